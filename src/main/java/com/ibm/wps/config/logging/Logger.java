package com.ibm.wps.config.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * An abstract Logger whose methods follow those of java.util.logging.Logger.
 */
public abstract class Logger {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., " + 

			"5724-E76, 5724-E77, " + 

			"(C) Copyright Example Corp. 2001, 2003 - " + 

			"All Rights reserved. " + 

			"US Government Users Restricted Rights - " + 

			"Use, duplication or disclosure " + 

			"restricted by GSA ADP " + 

			"Schedule Contract with Example Corp." ;

	/* A byte array containing a dummy resource bundle */
	private static final byte[] DUMMY_RESOURCE_BUFFER = new byte[] { 35 };

	/* The local level for this Logger */
	private Level m_level;

	/* The name of this Logger */
	private String m_name;

	/* The name of the Resource Bundle associated with this Logger */
	private String m_bundleName;

	/* A associated ResourceBundle */
	private ResourceBundle m_bundle;

	/* A zero-length ResourceBundle */
	private ResourceBundle m_dummyBundle;

	/* The parent Logger */
	private Logger m_parent;

	/* Indicate if caller info should be calculated when logging */
	private boolean m_determineCallerInfo;

	/**
	 * Constructor for Logger.
	 */
	protected Logger(String name, String resourceBundleName) {
		m_name = name;
		m_bundleName = resourceBundleName;

		// Attempt to create a zero-length resource bundle
		try {
			// The empty bundle is loaded before the named bundle because the fallback below
			// assigns it. Any failure is printed and construction goes on with m_dummyBundle left
			// null.
			m_dummyBundle = ResourceBundle.getBundle(
					EmptyResourceBundle.class.getName());
		} catch (Exception e) {
			// Ignore, just dump the exception
			e.printStackTrace();
		}

		// Attempt to create the associated resource bundle, if specified
		if (resourceBundleName != null) {
		try {
			// Only a missing bundle is handled here. With a null resourceBundleName no bundle is
			// loaded and m_bundle stays null.
			m_bundle = ResourceBundle.getBundle(
					resourceBundleName, Locale.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println(mre);

			// If the empty bundle also failed to load, m_bundle ends up null.
			m_bundle = m_dummyBundle;
			// The name is switched as well, so getResourceBundleName reports the bundle actually
			// in use rather than the one requested.
			m_bundleName = EmptyResourceBundle.class.getName();
		}
		}

		// Default level is SEVERE
		m_level = Level.SEVERE;

		// No parent by default
		m_parent = null;

		// Default is to calculate caller information
		m_determineCallerInfo = true;
	}

	/**
	 * Add a Handler for this Logger.
	 */
	public abstract void addHandler(Handler handler);

	/**
	 * Log a CONFIG message. Does nothing by default.
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public void config(String msg) {
	}

	/**
	 * Log entry into a method.
	 * @param sourceClass    name of class that is being entered
	 * @param sourceMethod   name of method that is being entered
	 */
	public abstract void entering(String sourceClass, String sourceMethod);

	/**
	 * Log entry into a method, with one parameter.
	 * @param sourceClass    name of class that is being entered
	 * @param sourceMethod   name of method that is being entered
	 * @param param1         parameter to the method being entered
	 */
	public abstract void entering(String sourceClass, String sourceMethod, Object param1);

	/**
	 * Log entry into a method, with an array of parameters.
	 * @param sourceClass    name of class that is being entered
	 * @param sourceMethod   name of method that is being entered
	 * @param params         parameters to the method being entered
	 */
	public abstract void entering(String sourceClass, String sourceMethod, Object[] params);

	/**
	 * Log return from a method.
	 * @param sourceClass    name of class that is being exited
	 * @param sourceMethod   name of method that is being exited
	 */
	public abstract void exiting(String sourceClass, String sourceMethod);

	/**
	 * Log return from a method, with a result object.
	 * @param sourceClass    name of class that is being exited
	 * @param sourceMethod   name of method that is being exited
	 * @param requestResult  object that is being returned
	 */
	public abstract void exiting(String sourceClass, String sourceMethod, Object requestResult);

	/**
	 * Log a FINE trace message.
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public abstract void fine(String msg);

	/**
	 * Log a FINER trace message.
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public abstract void finer(String msg);

	/**
	 * Log a FINEST trace message.
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public abstract void finest(String msg);

	/**
	 * Return an array of Handlers for this Logger.
	 * Returns null by default.
	 */
	public Handler[] getHandlers() {
		// Callers get null rather than an empty array and must check for it before iterating.
		return null;
	}

	/** Get the log level specifying which messages will be
	 * logged by this Logger. Message levels lower than this
	 * value will be discarded.
	 * <p>
	 * If the level has been set explicitly using setLevel(),
	 * then this value is returned.
	 * <p>
	 * If the level has not been set explicitly, then we return
	 * the level of the parent logger, or null if there is none.
	 *
	 * @return  the level of the logger 
	 */
	public Level getLevel() {
		Level result = null;

		// m_level starts as SEVERE, so the parent is consulted only after setLevel(null).
		if (m_level != null) {
			result = m_level;
		} else {
			Logger parent = getParent();

			if (parent != null) {
				// The lookup climbs the parent chain until some logger has an explicit level. It
				// yields null when none of them has one.
				result = parent.getLevel();
			}
		}

		return result;
	}

	/**
	 * Returns the name of this Logger.
	 * @return the name of this Logger.
	 */	
	public String getName() {
		return m_name;
	}

	/**
	 * Return the parent Logger.
	 * @return the parent Logger, may be null
	 */
	public Logger getParent() {
		return m_parent;
	}

	/**
	 * Return the ResourceBundle associated with this Logger.
	 * @return the ResourceBundle associated with this Logger.
	 */
	public ResourceBundle getResourceBundle() {
		return m_bundle;
	}

	/**
	 * Attempt (using Locale#getDefault) to return the requested ResourceBundle;
	 * Prints a message and returns a dummy Resource Bundle, if the resource bundle cannot
	 * be found.
	 *
	 * @param	baseName	the name of the resource bundle
	 * @return	ResourceBundle
	 */
	protected ResourceBundle getResourceBundle (String baseName) {
		return getResourceBundle(baseName, Locale.getDefault());
	}

	/**
	 * Attempt to return the requested ResourceBundle with the given locale;
	 * Prints a message and returns a dummy Resource Bundle, if the resource bundle cannot
	 * be found.
	 *
	 * @param	baseName	the name of the resource bundle
	 * @param	locale	the locale to use
	 * @return	ResourceBundle
	 */
	protected ResourceBundle getResourceBundle (String baseName, Locale locale) {
		ResourceBundle bundle = null;

		try {
			bundle = ResourceBundle.getBundle(baseName, locale);
		} catch (MissingResourceException mre) {
			System.err.println(mre);
			// The fallback is the shared empty bundle, which may be null if it failed to load in
			// the constructor. Neither m_bundle nor m_bundleName of this logger is changed.
			bundle = m_dummyBundle;
		}

		return bundle;
	}

	/**
	 * Return the dummy resource bundle
	 *
	 * @return	dummy resource bundle
	 */
	protected ResourceBundle getDummyResourceBundle() {
		return m_dummyBundle;
	}

	/**
	 * Return the name of the ResourceBundle associated with this Logger.
	 * If the requested ResourceBundle could not be found, this is the name
	 * of the zero-length ResourceBundle used instead.
	 *
	 * @return the bundle name
	 */
	public String getResourceBundleName() {
		return m_bundleName;
	}

	/**
	 * Return whether this logger sends its output to its parent's Handlers.
	 * @return  false by default
	 */
	public boolean getUseParentHandlers() {
		// This is always false here, and setUseParentHandlers ignores its argument, so the two
		// stay consistent unless a subclass overrides both.
		return false;
	}

	/**
	 * Log an INFO message.
	 *
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public abstract void info(String msg);

	/**
	 * Check if a message of the given level would actually be logged
	 * by this logger.
	 * <p>
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @return true if the given message level is currently being logged.
	 */
	public boolean isLoggable(Level level) {
		boolean result;
		Level effective = getLevel();

		// With no level here or in any parent, use the default level
		if (effective == null) {
			effective = Level.SEVERE;
		}

		// First check for ALL
		if (effective.intValue() == Level.ALL.intValue()) {
			result = true;
		} else {
			// Now check for OFF
			// Finally, check the logging level
			if (effective.intValue() == Level.OFF.intValue()) {
				result = false;
			} else if (effective.intValue() <= level.intValue()) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Log a message, with no arguments and no parameters.
	 * <p>
	 * @param   level One of the message level identifiers, e.g. FINE
	 * @param   msg   The string message (or a key in the message catalog)
	 */
	public abstract void log(Level level, String msg);

	/**
	 * Log a message, specifying a single object argument.
	 * <p>
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @param msg     The string message (or a key in the message catalog)
	 * @param param1  parameter to the message
	 */
	public abstract void log(Level level, String msg, Object param1);

	/**
	 * Log a message, specifying an array of object arguments.
	 * <p>
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @param msg     The string message (or a key in the message catalog)
	 * @param params  parameter array
	 */
	public abstract void log(Level level, String msg, Object[] params);

	/**
	 * Log a message, with an associated Throwable.
	 * <p>
	 * @param level     One of the message level identifiers, e.g. FINE
	 * @param msg       The string message (or a key in the message catalog)
	 * @param throwable Throwable associated with log message
	 */
	public abstract void log(Level level, String msg, Throwable throwable);

	/**
	 * Log a complete message with record.
	 * <p>
	 * @param   record      a complete log message
	 */
	public abstract void log(LogRecord record);

	/**
	 * Log a message, specifying source class and method,
	 * but with no arguments.
	 *
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @param sourceClass    name of class that issued the logging request
	 * @param sourceMethod   name of method that issued the logging request
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public abstract void logp(Level level, String sourceClass, String sourceMethod, String msg);

	/**
	 * Log a message, specifying source class and method,
	 * and a single object argument.
	 *
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @param sourceClass    name of class that issued the logging request
	 * @param sourceMethod   name of method that issued the logging request
	 * @param msg     The string message (or a key in the message catalog)
	 * @param param1  Parameter to the message.
	 */
	public abstract void logp(Level level, String sourceClass, String sourceMethod, String msg, Object param1);

	/**
	 * Log a message, specifying source class and method,
	 * with an array of object arguments.
	 *
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @param sourceClass    name of class that issued the logging request
	 * @param sourceMethod   name of method that issued the logging request
	 * @param msg     The string message (or a key in the message catalog)
	 * @param params  Array of parameters to the message
	 */
	public abstract void logp(Level level, String sourceClass, String sourceMethod, String msg, Object[] params);

	/**
	 * Log a message, specifying source class and method,
	 * with an associated Throwable.
	 *
	 * @param level   One of the message level identifiers, e.g. FINE
	 * @param sourceClass    name of class that issued the logging request
	 * @param sourceMethod   name of method that issued the logging request
	 * @param msg     The string message (or a key in the message catalog)
	 * @param thrown  Throwable associated with log message.
	 */
	public abstract void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown);

	/**
	 * Log a message with no arguments, specifying a source class,
	 * source method and ResourceBundle.
	 *
	 * @param level         one of the message level identifiers, e.g. FINE
	 * @param sourceClass   name of class that issued the logging request
	 * @param sourceMethod  name of method that issued the logging request
	 * @param bundleName    name of ResourceBundle to localize msg with
	 * @param msg           The string message (or a key in the message catalog)
	 */
	public abstract void logrb(Level level, String sourceClass, String sourceMethod, String bundleName, String msg);

	/**
	 * Log a message with one argument, specifying a source class,
	 * source method and ResourceBundle.
	 *
	 * @param level         one of the message level identifiers, e.g. FINE
	 * @param sourceClass   name of class that issued the logging request
	 * @param sourceMethod  name of method that issued the logging request
	 * @param bundleName    name of ResourceBundle to localize msg with
	 * @param msg           The string message (or a key in the message catalog)
	 * @param param1        Parameter to the message.
	 */
	public abstract void logrb(Level level, String sourceClass, String sourceMethod, String bundleName, String msg, Object param1);

	/**
	 * Log a message with an array of arguments, specifying a source class,
	 * source method and ResourceBundle.
	 *
	 * @param level         one of the message level identifiers, e.g. FINE
	 * @param sourceClass   name of class that issued the logging request
	 * @param sourceMethod  name of method that issued the logging request
	 * @param bundleName    name of ResourceBundle to localize msg with
	 * @param msg           The string message (or a key in the message catalog)
	 * @param params        Array of parameters to the message
	 */
	public abstract void logrb(Level level, String sourceClass, String sourceMethod, String bundleName, String msg, Object[] params);

	/**
	 * Log a message with an associated Throwable, specifying a source class,
	 * source method and ResourceBundle.
	 *
	 * @param level         one of the message level identifiers, e.g. FINE
	 * @param sourceClass   name of class that issued the logging request
	 * @param sourceMethod  name of method that issued the logging request
	 * @param bundleName    name of ResourceBundle to localize msg with
	 * @param msg           The string message (or a key in the message catalog)
	 * @param thrown        Throwable associated with log message.
	 */
	public abstract void logrb(Level level, String sourceClass, String sourceMethod, String bundleName, String msg, Throwable thrown);

	/**
	 * Remove a Handler from this Logger.
	 * <p>
	 * @param handler the Handler to be removed.
	 */
	public abstract void removeHandler(Handler handler);

	/** Set the log level specifying which message levels will be
	 * logged by this logger.  Message levels lower than this
	 * value will be discarded.  The level value Level.OFF
	 * can be used to turn off logging, and Level.ALL can be used
	 * to enable logging of all messages.
	 *
	 * @param newLevel the new value for the log level 
	 */
	public void setLevel(Level newLevel) {
		// Null is accepted and makes getLevel defer to the parent.
		m_level = newLevel;
	}

	/**
	 * Specify the parent Logger.
	 *
	 * @param parent the parent Logger.  May be null if none.
	 */
	public void setParent(Logger parent) {
		m_parent = parent;
	}

	/**
	 * Specify whether or not this logger should send its output
	 * to its parent's Handlers. Ignored by default.
	 */
	public void setUseParentHandlers(boolean useParentHandlers) {
	}

	/**
	 * Log a SEVERE message. Does nothing by default.
	 * @param msg The string message (or a key in the message catalog)
	 */
	public void severe(String msg) {
	}

	/**
	 * Log throwing an exception. Does nothing by default.
	 * <p>
	 * @param sourceClass    name of class that issued the logging request
	 * @param sourceMethod   name of method that issued the logging request
	 * @param throwable      The Throwable that is being thrown.
	 */
	public void throwing(String sourceClass, String sourceMethod, Throwable throwable) {
	}

	/**
	 * Log a WARNING message. Does nothing by default.
	 * @param msg     The string message (or a key in the message catalog)
	 */
	public void warning(String msg) {
	}

	/**
	 * Get the current DetermineCallerInfo state for this Logger.
	 *
	 * @return the current DetermineCallerInfo state
	 */
	public boolean getDetermineCallerInfo() {
		return m_determineCallerInfo;
	}

	/**
	 * Set the new DetermineCallerInfo state for this Logger
	 *
	 * @param setting The new DetermineCallerInfo state
	 */
	public void setDetermineCallerInfo(boolean setting) {
		// This only affects later calls to getCallerInfo; with false they always return null.
		m_determineCallerInfo = setting;
	}

	/**
	 * Returns the CallerInfo for the caller of the method that called
	 * getCallerInfo(), if that can be determined from a stack trace.
	 * 
	 * @return  The CallerInfo, or null if it can't be determined.
	 */
	protected CallerInfo getCallerInfo() {
		CallerInfo callerInfo = null;

		// Only calculate caller info if it is required
		if (getDetermineCallerInfo()) {
			// A new Throwable and a full stack dump are costly, so with caller info turned off
			// this returns null without building a trace.
			try {
				// Create a stack trace
				Throwable t = new Throwable();
				StringWriter sWriter = new StringWriter();
				Throwable tmpT = new Throwable();
				PrintWriter pWriter = new PrintWriter(sWriter);
				tmpT.printStackTrace(pWriter);
				String callStack = sWriter.toString();
				sWriter.close();

				// Skip the first three lines of the stack trace
				int nlCount = 0;
				int charIndex = 0;

				int stackLength = callStack.length();

				// The trace text starts with the exception header line, then the getCallerInfo
				// frame, then the frame of the method that called it. Skipping three newlines
				// lands on the fourth line, which is the caller of that method.
				while (charIndex < stackLength && nlCount < 3) {
					if (callStack.charAt(charIndex) == '\n') {
						nlCount++;
					}
					charIndex++;
				}

				// Were three lines skipped?
				if (nlCount == 3) {
					// Extract the next line into a string buffer
					boolean found = false;
					// The capacity is only an initial size; the buffer grows for longer frames.
					StringBuffer sb = new StringBuffer(50);

					// Only a line ended by a newline is accepted. If the trace ends first, found
					// stays false and the result is null.
					while (found == false && charIndex < stackLength) {
						char aChar = callStack.charAt(charIndex);

						if (aChar == '\n') {
							found = true;
						} else {
							sb.append(aChar);
							charIndex++;
						}
					}

					// Make sure the line is complete
					if (found) {
						// Extract the class name and method name

						// The string should looks something like this:
						// "        at package class.method(class.java:nnn)
						String callLine = sb.toString().trim();
						// After trim the frame is expected to begin with "at ", so atPos is
						// normally 0 and the name starts three characters later.
						int atPos = callLine.indexOf("at ");
						int parenPos = callLine.indexOf("(", atPos + 3);

						// Did we find the opening parenthesis?
						String classAndMethod;

						if (parenPos > 0) {
							// For example, "at com.x.Foo.bar(Foo.java:12)" gives "com.x.Foo.bar".
							// The text from the parenthesis on, which holds the file and line, is
							// dropped.
							classAndMethod = callLine.substring(atPos + 3, parenPos);
						} else {
							// A frame with no opening parenthesis keeps everything after "at ".
							classAndMethod = callLine.substring(atPos + 3);
						}

						// The last dot splits class from method. "com.x.Foo.bar" yields class
						// "com.x.Foo" and method "bar", because package dots stay with the class.
						int dotPos = classAndMethod.lastIndexOf(".");

						// Did we find the dot between the class and method name?
						if (dotPos > 0) {
							String className = classAndMethod.substring(0, dotPos);
							String methodName = classAndMethod.substring(dotPos + 1);

							// We have a class name and a method name to return!
							callerInfo = new CallerInfo(className, methodName);
						}
					}
				}
			} catch (Exception e) {
				// Leave callerInfo as null
			}
		}

		return callerInfo;
	}

}
