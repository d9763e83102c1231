/*
 * Wraps one of two portal trace-logging backends behind a single logger API for Struts code,
 * calling both entirely through reflection. The static initializer first tries to resolve
 * BaseTraceLogger's methods, constructor and level fields; if any lookup fails it switches the
 * whole class to the jlog-based TraceLogger and ILogger and resolves those instead. Each instance
 * then builds its delegate for the chosen backend. Every public method maps the caller's level
 * through getJLogLogLevel or getBaseTraceLogLevel and invokes the matching cached Method. All
 * backend errors are swallowed, so a failed setup makes logging do nothing rather than throw.
 */
package com.ibm.wps.portlets.struts.logging;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WpsStrutsTraceLogger
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Caller-facing level codes 1 to 6; every public method takes one of these, and the two
	 * mapping helpers translate it to the active backend's value, treating any other number as
	 * TRACE.
	 */
	public static int TRACE = 1;

	public static int DEBUG = 2;

	public static int INFO = 3;

	public static int WARN = 4;

	public static int ERROR = 5;

	public static int FATAL = 6;

	private static final String BASE_TRACE_LOGGER_CLASS_NAME = "com.ibm.wps.struts.base.BaseTraceLogger";

	private static final String IRECORDTYPE_CLASS_NAME = "com.ibm.logging.IRecordType";

	private static final String ILOGGER_CLASS_NAME = "com.ibm.logging.ILogger";

	private static final String TRACE_LOGGER_CLASS_NAME = "com.ibm.wps.struts.base.TraceLogger";

	/**
	 * jlog record-type masks, filled only when the fallback is chosen; each is one IRecordType
	 * constant or an OR of several, and they stay 0 if that lookup fails.
	 */
	private static long s_jlog_trace;

	private static long s_jlog_debug;

	private static long s_jlog_info;

	private static long s_jlog_warn;

	private static long s_jlog_error;

	private static long s_jlog_fatal;

	/**
	 * Level values read from BaseTraceLogger's own static TRACE..FATAL fields, so the mapping
	 * follows whatever numbers that class defines.
	 */
	private static int s_wps_trace;

	private static int s_wps_debug;

	private static int s_wps_info;

	private static int s_wps_warn;

	private static int s_wps_error;

	private static int s_wps_fatal;

	/**
	 * Reflective handles resolved once in the static block and shared by all instances; the
	 * BaseTraceLogger ones are used only while s_useTraceLogger is false, the TraceLogger and
	 * ILogger ones only while it is true.
	 */
	private static Constructor s_BaseTraceLogger_ctr;

	private static Method s_BaseTraceLogger_text;

	private static Method s_BaseTraceLogger_text_t;

	private static Method s_BaseTraceLogger_entry;

	private static Method s_BaseTraceLogger_exit;

	private static Method s_BaseTraceLogger_isLogging;

	private static Method s_BaseTraceLogger_stackTrace;

	private static Method s_TraceLogger_getLogger;

	private static Method s_TraceLogger_isLoggable;

	private static Method s_ILogger_text;

	private static Method s_ILogger_text_t;

	private static Method s_ILogger_entry;

	private static Method s_ILogger_exit;

	/**
	 * Per-instance delegate for the BaseTraceLogger path; stays null if construction failed, and
	 * every method then skips the call.
	 */
	private Object m_BaseTraceLogger;

	/**
	 * Object returned by the static TraceLogger.getLogger() in fallback mode; the class name
	 * travels separately in m_className with each call.
	 */
	private Object m_ILogger;

	/**
	 * Chosen once at class load and never changed afterwards, so every instance uses the same
	 * backend.
	 */
	private static boolean s_useTraceLogger = false;

	private String m_className = null;

	// Resolve BaseTraceLogger reflectively; if that fails, fall back to the jlog based TraceLogger.
	static {
		// Any missing class, method, constructor or field in this block lands in the catch and
		// switches the whole class to the fallback; handles assigned before the failure stay set
		// but are no longer used.
		try {
			Class BaseTraceLoggerClass = Class
					.forName(BASE_TRACE_LOGGER_CLASS_NAME);
			Class parameterClasses[] = {
					Integer.TYPE,
					String.class,
					String.class };
			s_BaseTraceLogger_text = BaseTraceLoggerClass.getMethod("text",
					parameterClasses);
			parameterClasses = new Class[]{Integer.TYPE,String.class,
					String.class,
					Throwable.class };
			s_BaseTraceLogger_text_t = BaseTraceLoggerClass.getMethod("text",
					parameterClasses);
			parameterClasses = new Class[]{Integer.TYPE,String.class };
			s_BaseTraceLogger_entry = BaseTraceLoggerClass.getMethod("entry",
					parameterClasses);
			parameterClasses = new Class[]{Integer.TYPE,String.class };
			s_BaseTraceLogger_exit = BaseTraceLoggerClass.getMethod("exit",
					parameterClasses);
			parameterClasses = new Class[]{Integer.TYPE};
			s_BaseTraceLogger_isLogging = BaseTraceLoggerClass.getMethod(
					"isLogging", parameterClasses);
			parameterClasses = new Class[]{Integer.TYPE,String.class,
					String.class };
			s_BaseTraceLogger_stackTrace = BaseTraceLoggerClass.getMethod(
					"stackTrace", parameterClasses);

			parameterClasses = new Class[]{Class.class};
			s_BaseTraceLogger_ctr = BaseTraceLoggerClass
					.getConstructor(parameterClasses);

			// A null target is passed because these are static fields.
			Object obj = null;
			Field field = BaseTraceLoggerClass.getDeclaredField("TRACE");
			s_wps_trace = field.getInt(obj);
			field = BaseTraceLoggerClass.getDeclaredField("DEBUG");
			s_wps_debug = field.getInt(obj);
			field = BaseTraceLoggerClass.getDeclaredField("INFO");
			s_wps_info = field.getInt(obj);
			field = BaseTraceLoggerClass.getDeclaredField("WARN");
			s_wps_warn = field.getInt(obj);
			field = BaseTraceLoggerClass.getDeclaredField("ERROR");
			s_wps_error = field.getInt(obj);
			field = BaseTraceLoggerClass.getDeclaredField("FATAL");
			s_wps_fatal = field.getInt(obj);
			s_useTraceLogger = false;
		}
		catch (Exception ex) {
			System.out.println("Fix the reason we are here");
			s_useTraceLogger = true;
		}

		// The fallback is resolved only when the first path failed; if it fails too, the exception
		// is swallowed and the handles stay null, so later invokes throw inside the methods' own
		// catch blocks and logging silently does nothing.
		if (s_useTraceLogger) {
			try {
				Class IRecordTypeClass = Class.forName(IRECORDTYPE_CLASS_NAME);
				Object obj = null;
				Field field = IRecordTypeClass.getDeclaredField("TYPE_LEVEL1");
				long level1 = field.getLong(obj);
				field = IRecordTypeClass.getDeclaredField("TYPE_LEVEL2");
				long level2 = field.getLong(obj);
				field = IRecordTypeClass.getDeclaredField("TYPE_LEVEL3");
				long level3 = field.getLong(obj);
				// TRACE enables all three level bits, while DEBUG combines the debug range bits
				// with levels 2 and 3 but leaves out level 1.
				s_jlog_trace = level1 | level2 | level3;
				field = IRecordTypeClass.getDeclaredField("TYPE_DEBUG_MIN");
				long debugMin = field.getLong(obj);
				field = IRecordTypeClass.getDeclaredField("TYPE_DEBUG_MAX");
				long debugMax = field.getLong(obj);
				s_jlog_debug = debugMin | debugMax | level2 | level3;
				field = IRecordTypeClass.getDeclaredField("TYPE_MISC_DATA");
				long miscData = field.getLong(obj);
				s_jlog_info = miscData;
				field = IRecordTypeClass.getDeclaredField("TYPE_ERROR_EXC");
				long errorExc = field.getLong(obj);
				s_jlog_warn = errorExc;
				field = IRecordTypeClass.getDeclaredField("TYPE_ERROR");
				long error = field.getLong(obj);
				s_jlog_error = error;
				field = IRecordTypeClass.getDeclaredField("TYPE_FATAL");
				long fatal = field.getLong(obj);
				s_jlog_fatal = fatal;

				Class TraceLoggerClass = Class.forName(TRACE_LOGGER_CLASS_NAME);
				// getLogger takes no arguments and isLoggable takes a primitive long, which is why
				// levels are later passed as boxed Long values.
				Class parameterClasses[] = new Class[0];
				s_TraceLogger_getLogger = TraceLoggerClass.getMethod("getLogger",
						parameterClasses);
				parameterClasses = new Class[1];
				parameterClasses[0] = Long.TYPE;
				s_TraceLogger_isLoggable = TraceLoggerClass.getMethod(
						"isLoggable", parameterClasses);

				Class ILoggerClass = Class.forName(ILOGGER_CLASS_NAME);
				// Each ILogger method takes the record type first and an Object slot second that
				// receives m_className, matching the params arrays built in text, entry and exit.
				parameterClasses = new Class[]{Long.TYPE,Object.class,
						String.class,
						String.class };
				s_ILogger_text = ILoggerClass.getMethod("text", parameterClasses);
				parameterClasses = new Class[]{Long.TYPE,Object.class,
						String.class,
						String.class,
						Object.class };
				s_ILogger_text_t = ILoggerClass
						.getMethod("text", parameterClasses);
				parameterClasses = new Class[]{Long.TYPE,Object.class,
						String.class };
				s_ILogger_entry = ILoggerClass
						.getMethod("entry", parameterClasses);
				parameterClasses = new Class[]{Long.TYPE,Object.class,
						String.class };
				s_ILogger_exit = ILoggerClass
						.getMethod("exit", parameterClasses);
			}
			catch (Exception exc) {
			}
		}
	}

	/**
	 * Creates a new logger instance.
	 *
	 * @param    aClass class that this logger belongs to.
	 */
	public WpsStrutsTraceLogger(Class aClass)
	{
		// In fallback mode every instance makes the same no-argument getLogger() call, so the
		// class name is stored here and passed with each message instead of being bound into the
		// logger.
		if (s_useTraceLogger) {
			try {
				m_className = aClass.getName();
				Object temp = null;
				Object params[] = new Object[0];
				m_ILogger = s_TraceLogger_getLogger.invoke(temp, params);
				System.out.println("created m_ILogger");
			}
			catch (Exception ex) {
				m_ILogger = null;
			}
		}
		else {
			try {
				Object params[] = new Object[]{aClass};
				// Any failure, including a null constructor handle after a failed static setup,
				// leaves the delegate null rather than throwing from the constructor.
				m_BaseTraceLogger = s_BaseTraceLogger_ctr.newInstance(params);
			}
			catch (Exception ex) {
				m_BaseTraceLogger = null;
			}
		}
	}

	/**
	* Constructor
	* @param classname name of the class that this logger belongs to
	*/
	public WpsStrutsTraceLogger(String classname)
	{
		if (s_useTraceLogger) {
			try {
				m_className = classname;
				Object temp = null;
				Object params[] = new Object[0];
				m_ILogger = s_TraceLogger_getLogger.invoke(temp, params);
				System.out.println("created m_ILogger");
			}
			catch (Exception ex) {
				m_ILogger = null;
			}
		}
		else {
			try {
				Class cl = this.getClass();
				try {
					// An unknown class name falls back to this class itself so a delegate is still
					// built; a null name makes Class.forName throw NullPointerException, which the
					// outer catch turns into a null delegate.
					cl = Class.forName(classname);
				}
				catch (ClassNotFoundException ex) {
					cl = this.getClass();
				}
				Object params[] = new Object[]{cl};
				m_BaseTraceLogger = s_BaseTraceLogger_ctr.newInstance(params);
			}
			catch (Exception ex) {
				m_BaseTraceLogger = null;
			}
		}

	}

	/**
	 * Returns true if tracing enabled in the given level.
	 *
	 * @return   boolean - log flag.
	 */
	public boolean isLogging(int logLevel)
	{
		// Starts false so that any failure or a missing delegate reports logging as disabled.
		boolean isLogging = false;
		try {
			if (s_useTraceLogger) {
				// isLoggable is static and invoked with a null target, so in this mode the answer
				// does not depend on m_ILogger; for example isLogging(INFO) asks about
				// s_jlog_info.
				Object temp = null;
				Object params[] = new Object[]{getJLogLogLevel(logLevel)};
				Boolean isLoggingTemp = (Boolean) s_TraceLogger_isLoggable
						.invoke(temp, params);
				if (isLoggingTemp != null) {
					isLogging = isLoggingTemp.booleanValue();
				}
			}
			else {
				if (m_BaseTraceLogger != null) {
					Object params[] = new Object[]{getBaseTraceLogLevel(logLevel)};
					Boolean result = (Boolean) s_BaseTraceLogger_isLogging
							.invoke(m_BaseTraceLogger, params);
					// Unlike the fallback branch there is no null check here; a null result would
					// throw and be swallowed, leaving false.
					isLogging = result.booleanValue();
				}
			}
		}
		catch (Exception ex) {
		}

		return isLogging;
	}

	/**
	 * Writes a message in the given level
	 *
	 * @param logLevel level to write
	 * @param loggingMethod The method this message is logged for
	 * @param text The text to be printed
	 */
	public void text(int logLevel, String loggingMethod, String text)
	{
		try {
			if (s_useTraceLogger) {
				// The params order must match the four-argument ILogger text signature resolved in
				// the static block; exceptions thrown by the invoked method arrive wrapped by
				// Method.invoke and are discarded with the rest.
				Object params[] = new Object[]{getJLogLogLevel(logLevel), m_className, loggingMethod, text};
				s_ILogger_text.invoke(m_ILogger, params);
			}
			else {
				if (m_BaseTraceLogger != null) {
					Object params[] = new Object[]{getBaseTraceLogLevel(logLevel), loggingMethod, text};
					s_BaseTraceLogger_text.invoke(m_BaseTraceLogger, params);
				}
			}
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Writes a message in the given level
	 *
	 * @param logLevel level to write
	 * @param loggingMethod The method this message is logged for
	 * @param text The text to be printed
	 * @param t the exception to print the stack trace of
	 */
	public void text(int logLevel, String loggingMethod, String text,
			Throwable t)
	{
		try {
			if (s_useTraceLogger) {
				// The Throwable fills the trailing Object parameter of the five-argument ILogger
				// text.
				Object params[] = new Object[]{getJLogLogLevel(logLevel), m_className, loggingMethod, text, t};
				s_ILogger_text_t.invoke(m_ILogger, params);
			}
			else {
				if (m_BaseTraceLogger != null) {
					Object params[] = new Object[]{getBaseTraceLogLevel(logLevel), loggingMethod, text, t};
					s_BaseTraceLogger_text_t.invoke(m_BaseTraceLogger, params);
				}
			}
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Writes entry information in the given level
	 *
	 * @param logLevel level to write
	 * @param loggingMethod The method this message is logged for
	 */
	public void entry(int logLevel, String loggingMethod)
	{
		try {
			if (s_useTraceLogger) {
				// The ILogger variant gets the class name from m_className, while the
				// BaseTraceLogger delegate was bound to its class at construction and only
				// receives the method name.
				Object params[] = new Object[]{getJLogLogLevel(logLevel), m_className, loggingMethod};
				s_ILogger_entry.invoke(m_ILogger, params);
			}
			else {
				if (m_BaseTraceLogger != null) {
					Object params[] = new Object[]{getBaseTraceLogLevel(logLevel), loggingMethod};
					s_BaseTraceLogger_entry.invoke(m_BaseTraceLogger, params);
				}
			}
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Writes exit information in the given level
	 *
	 * @param logLevel level to write, can be WpsStrutsTraceLogger.TRACE,
	 *   WpsStrutsTraceLogger.DEBUG, WpsStrutsTraceLogger.INFO,
	 *   WpsStrutsTraceLogger.WARN, WpsStrutsTraceLogger.ERROR or
	 *   WpsStrutsTraceLogger.FATAL
	 * @param loggingMethod The method this message is logged for
	 */
	public void exit(int logLevel, String loggingMethod)
	{
		try {
			if (s_useTraceLogger) {
				// Same argument layout as entry, using the resolved exit handles.
				Object params[] = new Object[]{getJLogLogLevel(logLevel), m_className, loggingMethod};
				s_ILogger_exit.invoke(m_ILogger, params);
			}
			else {
				if (m_BaseTraceLogger != null) {
					Object params[] = new Object[]{getBaseTraceLogLevel(logLevel), loggingMethod};
					s_BaseTraceLogger_exit.invoke(m_BaseTraceLogger, params);
				}
			}
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Write a stack trace in the given level; only supported by the BaseTraceLogger.
	 *
	 * @param logLevel level to write
	 * @param loggingMethod The method this message is logged for
	 * @param text The text to be printed
	 */
	public void stackTrace(int logLevel, String loggingMethod, String text)
	{
		try {
			// In fallback mode nothing is written, since no ILogger stack-trace method is
			// resolved.
			if (s_useTraceLogger) {
			}
			else {
				if (m_BaseTraceLogger != null) {
					Object params[] = new Object[]{getBaseTraceLogLevel(logLevel), loggingMethod, text};
					s_BaseTraceLogger_stackTrace.invoke(m_BaseTraceLogger, params);
				}
			}
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Maps a caller level to the jlog record-type mask, starting from the trace mask so any
	 * unrecognised value, for example 0 or 7, maps as TRACE; the result is boxed because
	 * Method.invoke unboxes it into the primitive long parameter.
	 */
	private Long getJLogLogLevel(int logLevel)
	{
		long result = s_jlog_trace;
		if (logLevel == WpsStrutsTraceLogger.TRACE)
			result = s_jlog_trace;
		else if (logLevel == WpsStrutsTraceLogger.DEBUG)
			result = s_jlog_debug;
		else if (logLevel == WpsStrutsTraceLogger.INFO)
			result = s_jlog_info;
		else if (logLevel == WpsStrutsTraceLogger.WARN)
			result = s_jlog_warn;
		else if (logLevel == WpsStrutsTraceLogger.ERROR)
			result = s_jlog_error;
		else if (logLevel == WpsStrutsTraceLogger.FATAL)
			result = s_jlog_fatal;

		return new Long(result);
	}

	/**
	 * Maps a caller level to BaseTraceLogger's own level value, defaulting to its TRACE for
	 * unrecognised input; boxed as Integer so Method.invoke can unbox it into the primitive int
	 * parameter.
	 */
	private Integer getBaseTraceLogLevel(int logLevel)
	{
		int result = s_wps_trace;
		if (logLevel == WpsStrutsTraceLogger.TRACE)
			result = s_wps_trace;
		else if (logLevel == WpsStrutsTraceLogger.DEBUG)
			result = s_wps_debug;
		else if (logLevel == WpsStrutsTraceLogger.INFO)
			result = s_wps_info;
		else if (logLevel == WpsStrutsTraceLogger.WARN)
			result = s_wps_warn;
		else if (logLevel == WpsStrutsTraceLogger.ERROR)
			result = s_wps_error;
		else if (logLevel == WpsStrutsTraceLogger.FATAL)
			result = s_wps_fatal;

		return new Integer(result);
	}
	
}
