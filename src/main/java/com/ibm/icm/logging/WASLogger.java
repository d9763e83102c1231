package com.ibm.icm.logging;

import com.ibm.ras.RASIMessageLogger;
import com.ibm.ras.RASITraceLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * <p>Provides {@link java.util.logging} compliant publication to the IBM
 * WebSphere Application Server <em>Log and Trace</em> facility.</p>
 */

final class WASLogger extends Logger
{
	
	//===========================================================================
	//  M e m b e r   V a r i a b l e s

	private final RASIMessageLogger  messageLogger;
	private final RASITraceLogger    traceLogger;

	/**
	 * <p>Console handler flag; always off for this logger.</p>
	 */
	private static final boolean  useConsoleHandler = false;
	
	//===========================================================================
	//  M e m b e r   C l a s s 

	static Class wasLoggerClass;



	//===========================================================================
	//  C o n s t r u c t o r s   &   F i n a l i z e r


	/**
	 * Create a {@link WASLogger} object that uses the specified
	 * name.
	 *
	 * @param  logger
	 *            the {@link java.util.logging.Logger} constructed with the
	 *            appropriate name that performs filtering for this
	 *            implementation.
	 */
	WASLogger(java.util.logging.Logger logger)
	{
		super(logger);

		Manager manager = Manager.getManager();

		String organization = "IBM";
		String group        = "ICM";

		String product = "CLF";

		String name = logger.getName();

		// Both loggers are created under the same organization, group and product, and under the
		// wrapped logger's name.
		messageLogger = manager.createRASMessageLogger(organization, group, product, name);
		traceLogger   = manager.createRASTraceLogger(organization, group, product, name);

		// Only the trace logger joins the group; the message logger is not added. The cast assumes
		// the manager returns a RASTraceLogger, otherwise construction fails with
		// ClassCastException.
		manager.addLoggerToGroup( (RASTraceLogger) traceLogger, group);
	}

	//===========================================================================
	//  I n t e r f a c e   J a v a   L o g g i n g   A P I


	/**
	 * <p>Modifies the assignment of Platform Log Message masks and
	 * Platform Trace Masks to the specified log record level.</p>
	 *
	 * <h3>Assignment of {@link java.util.logging} levels to
	 * WebSphere message and trace masks:</h3>
	 *
	 * <table border="0" cellspacing="2" cellpadding="1" width="100%">
	 * <caption valign="top">
	 * Levels and their assigned Controls
	 * </caption>
	 * <thead><tr bgcolor="#EEEEEE">
	 * <th align="left" width="10%">Level</th>
	 * <th align="left" width="90%">Description</th>
	 * </tr></thead>
	 *
	 * <tbody valign="top">
	 * <tr><td width="10%"><code class="Constant">OFF</code></td>
	 * <td width="90%" align="left">turns off message and trace logging.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">INFO</code></td>
	 * <td width="90%" align="left">message mask <code>1</code>.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">WARNING</code></td>
	 * <td width="90%" align="left">message mask <code>2</code>.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">SEVERE</code></td>
	 * <td width="90%" align="left">message mask <code>4</code>.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">FINE</code></td>
	 * <td width="90%" align="left">all message masks, trace mask <code>2048</code>.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">FINER</code></td>
	 * <td width="90%" align="left">all message masks, trace mask <code>4096</code>.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">FINEST</code></td>
	 * <td width="90%" align="left">all message masks, trace masks <code>2048</code>, <code>4096</code> and <code>8192</code>.</td></tr>
	 *
	 * <tr><td width="10%"><code class="Constant">ALL</code></td>
	 * <td width="90%" align="left">Turns on all message and trace masks.</td></tr>
	 * </tbody></table>
	 * <p></p>
	 *
	 * @param  newLevel
	 *            the minimum {@link Level#intValue() value} that a reference
	 *            logger will be allowed  to publish.
	 *
	 * @throws IllegalArgumentException
	 *            if <code>newLevel</code> is <em>null</em>.
	 */
	protected void
	setPublishable(Level newLevel)
			throws UnsupportedOperationException, IllegalArgumentException
	{
		// A null level is first published as a WARNING record describing this call and then
		// thrown. The record goes through publish, so it is written through the message logger
		// with mask 2.
		if (newLevel == null)
		{
			String clazz = getClass().getName();
			// The class name, the logger name and the method name fill arguments 0, 1 and 2 of the
			// inherited pattern.
			String exceptionMessage = MessageFormat.format(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE, clazz, getName(), "setPublishable");

			LogRecord exceptionRecord = new LogRecord(Level.WARNING, null);

			exceptionRecord.setSourceClassName( clazz );
			exceptionRecord.setSourceMethodName("setPublishable");
			exceptionRecord.setMessage( exceptionMessage );

			publish(exceptionRecord);

			throw new IllegalArgumentException(exceptionMessage);
		}

		synchronized(traceLogger)
		{
		synchronized(messageLogger)
		{
		// OFF only switches both loggers off; their masks keep whatever values the previous call
		// set.
		if (newLevel.equals(Level.OFF))
		{
			messageLogger.setLogging(false);
			traceLogger.setLogging(false);
		}

		// This range covers both CONFIG (700) and INFO (800), so both map to message mask 1. This
		// branch and the WARNING and SEVERE branches touch only the message logger; the trace
		// logger keeps its logging state and trace mask. Each branch replaces the mask rather than
		// adding to it, so a later WARNING turns mask 1 into 2.
		else if (
				(Level.CONFIG.intValue() <= newLevel.intValue() && newLevel.intValue() <  Level.WARNING.intValue())
		)
		{

			if (! messageLogger.isLogging()) messageLogger.setLogging(true);

			messageLogger.setMessageMask(1L);
		}
		else
			// WARNING:
			if (
					Level.WARNING.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.SEVERE.intValue()
			)
			{
				if (! messageLogger.isLogging()) messageLogger.setLogging(true);

				messageLogger.setMessageMask(2L);
			}
			else
				// SEVERE:
				if (
						Level.SEVERE.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.OFF.intValue()
				)
				{
					if (! messageLogger.isLogging()) messageLogger.setLogging(true);

					messageLogger.setMessageMask(4L);
				}
				else
					// FINE:
					if (
							Level.FINE.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.CONFIG.intValue()
					)
					{

						if (! messageLogger.isLogging()) messageLogger.setLogging(true);
						if (! traceLogger.isLogging())   traceLogger.setLogging(true);

						// -1L has every bit set, so every message mask is turned on alongside the
						// single trace mask chosen in this branch.
						messageLogger.setMessageMask(-1L);
						traceLogger.setTraceMask(2048L);
					}
					else
						// FINER:
						if (
								Level.FINER.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.FINE.intValue()
						)
						{

							if (! messageLogger.isLogging()) messageLogger.setLogging(true);
							if (! traceLogger.isLogging())   traceLogger.setLogging(true);


							messageLogger.setMessageMask(-1L);
							traceLogger.setTraceMask(4096L);
						}
						else
							// FINEST:
							if (
									Level.FINEST.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.FINER.intValue()
							)
							{

								if (! messageLogger.isLogging()) messageLogger.setLogging(true);
								if (! traceLogger.isLogging())   traceLogger.setLogging(true);

								messageLogger.setMessageMask(-1L);
								traceLogger.setTraceMask(2048L | 4096L | 8192L);
							}
							else
								// ALL:
								if (
										Level.ALL.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.FINEST.intValue()
								)
								{

									if (! messageLogger.isLogging()) messageLogger.setLogging(true);
									if (! traceLogger.isLogging())   traceLogger.setLogging(true);

									messageLogger.setMessageMask(-1L);
									// ALL sets both masks to -1L, turning on every message and
									// trace bit.
									traceLogger.setTraceMask(-1L);
								}
								else assert false : "Invalid Level Specified";
		}
		}

	}

	/**
	 * <p>Returns the lowest {@link Level#intValue() value} for which
	 * this {@link Logger} will publish.</p>
	 *
	 * @return
	 *            the lowest {@link Level#intValue() value} for which this
	 *            {@link Logger} will publish, or <code>OFF</code>.
	 */
	protected Level
	getPublishable() {
		Level level = Level.OFF;

		// The checks run from INFO to FINEST, and each match overwrites the previous one. A trace
		// bit therefore outranks any message bit, the finest accepted trace bit wins among trace
		// bits, and SEVERE wins among message bits. If all three message masks and only trace mask
		// 2048 are accepted, the result is FINE. ALL is never returned, and with nothing accepted
		// the result stays OFF.
		if (messageLogger.isLoggable(1L))
		{
			level = Level.INFO;
		}
		if (messageLogger.isLoggable(2L))
		{
			level = Level.WARNING;
		}
		if (messageLogger.isLoggable(4L))
		{
			level = Level.SEVERE;
		}
		if (traceLogger.isLoggable(2048L))
		{
			level = Level.FINE;
		}
		if (traceLogger.isLoggable(4096L))
		{
			level = Level.FINER;
		}
		if (traceLogger.isLoggable(8192L))
		{
			level = Level.FINEST;
		}

		return level;
	}

	/**
	 * <p>Returns <code>true</code> when the log message level specified is
	 * publishable, or <code>false</code> if it is not publishable.</p>
	 *
	 * <p>The level is matched by its {@link java.util.logging.Level#intValue() value}
	 * divided by 100 against the message and trace masks currently enabled.</p>
	 *
	 * @param  level
	 *         the level to test; <code>OFF</code> yields <code>false</code>,
	 *         a <code>null</code> value raises an assertion and yields
	 *         <code>false</code>.
	 *
	 * @see java.util.logging.Level#intValue()
	 *
	 */
	protected boolean
	isPublishable(Level level)
	{
		if (level != null)
		{
			// OFF has to be caught before the division. Its value is Integer.MAX_VALUE, which
			// divides to well above 10 and would otherwise be answered with the SEVERE mask.
			if (level.equals(Level.OFF))
			{
				return false;
			}

			// Integer division sorts each level by its hundreds, so custom levels are checked like
			// the standard level just below them. A level of 850 gives 8 and is checked like INFO,
			// and 650 gives 6 and is checked like FINE. These groups match the ranges used by
			// setPublishable and publish.
			int levelValue = level.intValue() /100;

			switch (levelValue)
			{
				case 10: {
					/* SEVERE */
					return messageLogger.isLoggable(4L);
				}

				case  9: {
					/* WARNING */
					return messageLogger.isLoggable(2L);
				}

				case  8: {
					/* INFO */
					return messageLogger.isLoggable(1L);
				}

				case  7: {
					/* CONFIG */
					return messageLogger.isLoggable(1L);
				}

				case  6: {
					/* between FINE and CONFIG */
					return traceLogger.isLoggable(2048L);
				}

				case  5: {
					/* FINE */
					return traceLogger.isLoggable(2048L);
				}

				case  4: {
					/* FINER */
					return traceLogger.isLoggable(4096L);
				}

					case  3: {
						/* FINEST */
						return traceLogger.isLoggable(8192L);
					}

				default: {

					// Results above 10 come from levels of 1100 and up, and these are treated as
					// SEVERE. Results below 3 come from levels under 300, including ALL, whose
					// Integer.MIN_VALUE divides to -21474836. Such a level counts as publishable
					// only when both loggers accept every mask bit.
					if (levelValue > 10)
					{
						return messageLogger.isLoggable(4L);
					}
					else
						if (levelValue < 3)
						{

							if (
									messageLogger.isLoggable(-1L) && traceLogger.isLoggable(-1L)
							)
							{
								return true;
							}

							return false;
						}
						else /* invalid specified value */ assert false : "Invalid Level Specified.";
				}

			}
		}
		else /* null Value assertion*/ assert false : "Invalid Level Specified";


		return false;
	}

	//===========================================================================
	//  I n t e r f a c e   S u n   L o g g i n g   A P I

	/**
	 * <p>Publishes the record to the WebSphere message or trace logger
	 * selected by the record's level.</p>
	 */
	protected void
	publish(LogRecord record)
	{
		Level level = record.getLevel();

		// A record with no level is dropped without any error, and a record at OFF is dropped the
		// same way.
		if (level != null)
		{
			if (level.equals(Level.OFF))
			{
				return;
			}

			if (
					Level.CONFIG.intValue() <= level.intValue() && level.intValue() < Level.WARNING.intValue()
			)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				// A null message becomes the empty string. With a bundle, the message is used as a
				// key and the bundle's text is formatted with the record's parameters; if the key
				// is missing, the raw message is kept. Without a bundle, the message goes out
				// unchanged and its parameters are not substituted. Only MissingResourceException
				// is caught, so an IllegalArgumentException from a malformed pattern reaches the
				// caller. Every branch below repeats these steps.
				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				// When the record carries no source class, the logger name stands in for it, and a
				// missing method name becomes the empty string.
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				// When a throwable is attached, only the throwable is passed on and the message
				// text prepared above is not written.
				if (throwable != null)
					messageLogger.exception(1L, clazz, method, throwable);
				else
					messageLogger.message(1L, clazz, method, message);
			}
			else if (
					Level.WARNING.intValue() <= level.intValue() && level.intValue() < Level.SEVERE.intValue()
		    )
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
					messageLogger.exception(2L, clazz, method, throwable);
				else
					messageLogger.message(2L, clazz, method, message);
			}
			else if (
					Level.SEVERE.intValue() <= level.intValue() && level.intValue() < Level.OFF.intValue()
					)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
					messageLogger.exception(4L, clazz, method, throwable);
				else
					messageLogger.message(4L, clazz, method, message);


			}
			else if (
					Level.FINE.intValue() <= level.intValue() && level.intValue() < Level.CONFIG.intValue()
					)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
					traceLogger.exception(2048L, clazz, method, throwable);
				else
					traceLogger.trace(2048L, clazz, method, message);
			}
			else if (
					Level.FINER.intValue() <= level.intValue() && level.intValue() < Level.FINE.intValue()
					)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
					traceLogger.exception(4096L, clazz, method, throwable);
				else
					traceLogger.trace(4096L, clazz, method, message);
			}
			else if (
					Level.FINEST.intValue() <= level.intValue() && level.intValue() < Level.FINER.intValue()
					)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
					traceLogger.exception(8192L, clazz, method, throwable);
				else
					traceLogger.trace(8192L, clazz, method, message);
			}
			else if  (
					Level.ALL.intValue() <= level.intValue() && level.intValue() < Level.FINEST.intValue()
			)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				// Levels below FINEST, such as ALL, go to both loggers with every mask bit set.
				Throwable throwable = record.getThrown();
				if (throwable != null)
				{
					messageLogger.exception(-1L, clazz, method, throwable);
					traceLogger.exception(-1L, clazz, method, throwable);
				}
				else
				{
					messageLogger.message(-1L, clazz, method, message);
					traceLogger.trace(-1L, clazz, method, message);
				}

			}
			else assert false : "Invalid Level Specified.";
		}
	}

	/**
	 * <p>Publishes the record regardless of the currently enabled masks:
	 * the mask for the record's level is set temporarily while the record
	 * is written and restored afterwards.</p>
	 *
	 * @param  record
	 *         the {@link LogRecord} object to publish.
	 *
	 * @see java.util.logging.LogRecord
	 */
	protected void
	forcedPublish(LogRecord record)
			throws UnsupportedOperationException
	{
		Level level = record.getLevel();

		if (level != null)
		{
			if (level.equals(Level.OFF))
			{
				return;
			}

			// The level ranges, message preparation and source fallbacks are the same as in
			// publish; only the write around the mask differs.
			if (
					Level.CONFIG.intValue() <= level.intValue() && level.intValue() < Level.WARNING.intValue()
			)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
				{
					// The previous mask is saved, the level's own bit is added to it for the single write,
					// and the saved mask is put back, so the caller's setting survives a forced
					// write. Holding the logger's monitor stops two forced writes from
					// interleaving, where one call could restore a mask that another had just set.
					synchronized(messageLogger)
					{
						long tempMessageMask = messageLogger.getMessageMask();
						messageLogger.setMessageMask(tempMessageMask | 1L);
						messageLogger.exception(1L, clazz, method, throwable);
						messageLogger.setMessageMask(tempMessageMask);
					}
				}
				else
				{
					synchronized(messageLogger)
					{
						long tempMessageMask = messageLogger.getMessageMask();
						messageLogger.setMessageMask(tempMessageMask | 1L);
						messageLogger.message(1L, clazz, method, message);
						messageLogger.setMessageMask(tempMessageMask);
					}
				}
			}
			else if (
					Level.WARNING.intValue() <= level.intValue() && level.intValue() < Level.SEVERE.intValue()
		    )
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
				{
					synchronized(messageLogger)
					{
						long tempMessageMask = messageLogger.getMessageMask();
						messageLogger.setMessageMask(tempMessageMask | 2L);
						messageLogger.exception(2L, clazz, method, throwable);
						messageLogger.setMessageMask(tempMessageMask);
					}
				}
				else
				{
					synchronized(messageLogger)
					{
						long tempMessageMask = messageLogger.getMessageMask();
						messageLogger.setMessageMask(tempMessageMask | 2L);
						messageLogger.message(2L, clazz, method, message);
						messageLogger.setMessageMask(tempMessageMask);
					}
				}
			}
			else if (
					Level.SEVERE.intValue() <= level.intValue() && level.intValue() < Level.OFF.intValue()
			)
			{
				ResourceBundle bundle = record.getResourceBundle();

				String message = record.getMessage();

				if (message == null) message = "";
				else if (message != null && bundle != null)
				{
					try
					{
						Object[] params = record.getParameters();

						message = MessageFormat.format(bundle.getString(message), params);
					}
					/* keep the untranslated message */
					catch (MissingResourceException exception)
					{}
				}

				String sourceClass = record.getSourceClassName();
				String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

				String sourceMethod = record.getSourceMethodName();
				String method = (sourceMethod != null)? sourceMethod : "";

				Throwable throwable = record.getThrown();
				if (throwable != null)
				{
					synchronized(messageLogger)
					{
						long tempMessageMask = messageLogger.getMessageMask();
						messageLogger.setMessageMask(tempMessageMask | 4L);
						messageLogger.exception(4L, clazz, method, throwable);
						messageLogger.setMessageMask(tempMessageMask);
					}
				}
				else
				{
					synchronized(messageLogger)
					{
						long tempMessageMask = messageLogger.getMessageMask();
						messageLogger.setMessageMask(tempMessageMask | 4L);
						messageLogger.message(4L, clazz, method, message);
						messageLogger.setMessageMask(tempMessageMask);
					}
				}
			}
			else
				if (
						Level.FINE.intValue() <= level.intValue() && level.intValue() < Level.CONFIG.intValue()
				)
				{
					ResourceBundle bundle = record.getResourceBundle();

					String message = record.getMessage();

					if (message == null) message = "";
					else if (message != null && bundle != null)
					{
						try
						{
							Object[] params = record.getParameters();

							message = MessageFormat.format(bundle.getString(message), params);
						}
						/* keep the untranslated message */
						catch (MissingResourceException exception)
						{}
					}

					String sourceClass = record.getSourceClassName();
					String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

					String sourceMethod = record.getSourceMethodName();
					String method = (sourceMethod != null)? sourceMethod : "";

					Throwable throwable = record.getThrown();
					if (throwable != null)
					{
						// This is the same save, set, write and restore sequence, guarded by the
						// trace logger's monitor.
						synchronized(traceLogger)
						{
							long tempTraceMask = traceLogger.getTraceMask();
							traceLogger.setTraceMask(tempTraceMask | 2048L);
							traceLogger.exception(2048L, clazz, method, throwable);
							traceLogger.setTraceMask(tempTraceMask);
						}
					}
					else
					{
						synchronized(traceLogger)
						{
							long tempTraceMask = traceLogger.getTraceMask();
							traceLogger.setTraceMask(tempTraceMask | 2048L);
							traceLogger.trace(2048L, clazz, method, message);
							traceLogger.setTraceMask(tempTraceMask);
						}
					}
				}
				else
					if (
							Level.FINER.intValue() <= level.intValue() && level.intValue() < Level.FINE.intValue()
					)
					{
						ResourceBundle bundle = record.getResourceBundle();

						String message = record.getMessage();

						if (message == null) message = "";
						else if (message != null && bundle != null)
						{
							try
							{
								Object[] params = record.getParameters();

								message = MessageFormat.format(bundle.getString(message), params);
							}
							/* keep the untranslated message */
							catch (MissingResourceException exception)
							{}
						}

						String sourceClass = record.getSourceClassName();
						String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

						String sourceMethod = record.getSourceMethodName();
						String method = (sourceMethod != null)? sourceMethod : "";

						Throwable throwable = record.getThrown();
						if (throwable != null)
						{
							synchronized(traceLogger)
							{
								long tempTraceMask = traceLogger.getTraceMask();
								traceLogger.setTraceMask(tempTraceMask | 4096L);
								traceLogger.exception(4096L, clazz, method, throwable);
								traceLogger.setTraceMask(tempTraceMask);
							}
						}
						else
						{
							synchronized(traceLogger)
							{
								long tempTraceMask = traceLogger.getTraceMask();
								traceLogger.setTraceMask(tempTraceMask | 4096L);
								traceLogger.trace(4096L, clazz, method, message);
								traceLogger.setTraceMask(tempTraceMask);
							}
						}
					}
					else
						if (
								Level.FINEST.intValue() <= level.intValue() && level.intValue() < Level.FINER.intValue()
						)
						{
							ResourceBundle bundle = record.getResourceBundle();

							String message = record.getMessage();

							if (message == null) message = "";
							else if (message != null && bundle != null)
							{
								try
								{
									Object[] params = record.getParameters();

									message = MessageFormat.format(bundle.getString(message), params);
								}
								/* keep the untranslated message */
								catch (MissingResourceException exception)
								{}
							}

							String sourceClass = record.getSourceClassName();
							String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

							String sourceMethod = record.getSourceMethodName();
							String method = (sourceMethod != null)? sourceMethod : "";

							Throwable throwable = record.getThrown();
							if (throwable != null)
							{
								synchronized(traceLogger)
								{
									long tempTraceMask = traceLogger.getTraceMask();
									traceLogger.setTraceMask(tempTraceMask | 8192L);
									traceLogger.exception(8192L, clazz, method, throwable);
									traceLogger.setTraceMask(tempTraceMask);
								}
							}
							else
							{
								synchronized(traceLogger)
								{
									long tempTraceMask = traceLogger.getTraceMask();
									traceLogger.setTraceMask(tempTraceMask | 8192L);
									traceLogger.trace(8192L, clazz, method, message);
									traceLogger.setTraceMask(tempTraceMask);
								}
							}
						}
						else if (
								Level.ALL.intValue() <= level.intValue() && level.intValue() < Level.FINEST.intValue()
						)
						{
							ResourceBundle bundle = record.getResourceBundle();

							String message = record.getMessage();

							if (message == null) message = "";
							else if (message != null && bundle != null)
							{
								try
								{
									Object[] params = record.getParameters();

									message = MessageFormat.format(bundle.getString(message), params);
								}
								/* keep the untranslated message */
								catch (MissingResourceException exception)
								{}
							}

							String sourceClass = record.getSourceClassName();
							String clazz = (sourceClass != null)? sourceClass : record.getLoggerName();

							String sourceMethod = record.getSourceMethodName();
							String method = (sourceMethod != null)? sourceMethod : "";

							Throwable throwable = record.getThrown();
							if (throwable != null)
							{
								// When both locks are needed, the trace logger is always locked
								// first and the message logger second, here and in the branch
								// below. Any other code that holds both must keep this order, or
								// two threads can deadlock.
								synchronized(traceLogger)
								{
									synchronized(messageLogger)
									{
										long tempMessageMask = messageLogger.getMessageMask();
										messageLogger.setMessageMask(-1L);
										messageLogger.exception(-1L, clazz, method, throwable);
										messageLogger.setMessageMask(tempMessageMask);
									}

									long tempTraceMask = traceLogger.getTraceMask();
									traceLogger.setTraceMask(-1L);
									traceLogger.exception(-1L, clazz, method, throwable);
									traceLogger.setTraceMask(tempTraceMask);
								}
							}
							else
							{
								synchronized(traceLogger)
								{
									synchronized(messageLogger)
									{
										long tempMessageMask = messageLogger.getMessageMask();
										messageLogger.setMessageMask(-1L);
										messageLogger.message(-1L, clazz, method, message);
										messageLogger.setMessageMask(tempMessageMask);
									}

									long tempTraceMask = traceLogger.getTraceMask();
									traceLogger.setTraceMask(-1L);
									traceLogger.trace(-1L, clazz, method, message);
									traceLogger.setTraceMask(tempTraceMask);
								}
							}

						}
						else assert false : "Invalid Level Specified.";
		}
	}


	/**
	 * Loads the named class, reporting a missing class as
	 * {@link NoClassDefFoundError}.
	 */
	static Class
	loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			// ClassNotFoundException is checked, so wrapping it in NoClassDefFoundError lets
			// callers such as static initializers use this without a catch block. initCause keeps
			// the original exception as the cause, and the cast is needed because initCause
			// returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
		}
	}
}
