package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * The Logger class is responsible for all tracing and logging.
 */
public class Logger {

	/**
	 * A platform-specific variable that represents the line separator.
	 */
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");


	/**
	 *  The debug level identifier.
	 */
	public static final int ERROR = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int DETAILS = 3;

	/**
	 *  A global variable that holds a MsgLogger.
	 */
	private static MsgLogger msgLogger = null;

	/**
	 *  Used to determine if logging is enabled.
	 */
	private static boolean isLog = true;


	/**
	 * Initialize the debug log file.
	 */
	public static void initLogFile()
	{
		getLogger();
	}

	/**
	 * Close the debug log file.
	 */
	public static void closeLogFile()
	{
		// no-op
	}


	/**
	 * Convert the given level to one which adheres to the loggingUtil package.
	 * @param logLevel log level
	 * @return the loggingUtil level
	 */
	private static int convertToLoggingUtilLevel(int logLevel) {
		// Maps ERROR to 7 and WARNING to 6. INFO, DETAILS and any unknown level all map to 1.
		int level = 1;
		switch (logLevel) {
		case ERROR:
			level = 7;
			break;
		case INFO:
			level = 1;
			break;
		case WARNING:
			level = 6;
			break;
		//default - details keep level 1
		}

		return level;
	}

	/**
	 * Retrieve the plugin's MsgLogger, creating the handle on first use.
	 */
	private static MsgLogger getLogger()
	{
		// Created lazily. If creation fails, the method returns null after printing to standard
		// output, and the next call tries again.
		if (msgLogger != null)
			return msgLogger;
		else
			try {
				msgLogger = WPSDebugPluginV51.getInstance().getMsgLogger();
			} catch (Exception e) {
				System.out.println(WPSDebugPlugin.getResourceStr("E-CannotCreateLogFile") + e.toString());
			}
		
		return msgLogger;
	}



	/**
	 * Return whether logging is enabled.
	 */
	public static boolean isLog()
	{
		return isLog;
	}

	

	/**
	 * Set once by isShowDebug and then kept for the life of the class, so later changes to the
	 * debug options are not seen.
	 */
	private static transient Integer debugLevel = null;
	/**
	 * Indicate whether the workbench is running in -debug mode.
	 */
	protected static boolean isDebugging() {
		return WPSDebugPluginV51.getInstance().isDebugging();
	}

	/* debug options */
	private static final String DEBUG_OPTION_PREFIX = "com.ibm.etools.portal.server.tools.v51/debug/";
	/**
	 * Return whether messages of the given level are shown in debug mode.
	 */
	protected static boolean isShowDebug(int level) {
		if (!isDebugging()) return false;

		// The most verbose enabled option wins: details, then info, then warning, then error. With
		// none set, the level is WARNING. A message shows when debugLevel >= level, so WARNING (2)
		// shows ERROR, INFO and WARNING but not DETAILS (3).
		if (debugLevel == null) {
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details"))) {
				debugLevel = new Integer(DETAILS);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) {
				debugLevel = new Integer(WARNING);			
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) {
				debugLevel = new Integer(WARNING);			
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) {
				debugLevel = new Integer(ERROR);			
			} else {
				debugLevel = new Integer(WARNING);
			}
		}

		return debugLevel.intValue() >= level;
	}


	/**
	 *  Write out the log message.
	 */
	public static void print(int level, String message)
	{
		// Messages are dropped silently until getLogger has obtained a logger, which happens
		// through initLogFile.
		if (msgLogger != null)
		{
			// For example, level 1 gives "1 <current date> text".
			message = level + " " + new Date() + " " + message;
			msgLogger.write(convertToLoggingUtilLevel(level), message);
		}
	}

	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, Class c, String m1)
	{
		// The class name is written as its own log record, ahead of the message record.
		if (c != null)
			print(level, c.getName() + ": ");
		println(level, m1);
	}

	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, Class c, String m1, String m2)
	{
		StringBuffer trace = new StringBuffer();
		if (c != null)
			trace.append(c.getName());
		if (m1 != null)
			trace.append("." + m1 + ": ");
		if (m2 != null)
			trace.append(m2);
		println(level, trace.toString());
	}
	
	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, Class c, String m1, String m2, Throwable t)
	{
		// Only print if the level is enabled for debugging
		if (!isShowDebug(level))
			return;
		StringBuffer trace = new StringBuffer();
		if (c != null)
			trace.append(c.getName());
		if (m1 != null)
			trace.append("." + m1 + ": ");
		if (m2 != null)
			trace.append(m2);
		println(level, trace.toString());
		
		// Only the trace text goes to the MsgLogger. The throwable goes to standard output and its
		// stack trace to standard error.
		if (t != null) {
			System.out.print(level + " " + t);
			t.printStackTrace();
		}	
	}


	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, Object o, String m1)
	{
		if (o != null)
			print(level, o.getClass().getName() + ": ");
		println(level, m1);
	}

	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, Object o, String m1, String m2)
	{
		StringBuffer trace = new StringBuffer();
		if (o != null)
			trace.append(o.getClass().getName());
		if (m1 != null)
			trace.append("." + m1 + ": ");
		if (m2 != null)
			trace.append(m2);
		println(level, trace.toString());
	}
	
	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, Object o, String m1, String m2, Throwable t)
	{
		// Only print if the level is enabled for debugging
		if (!isShowDebug(level))
			return;
		StringBuffer trace = new StringBuffer();
		if (o != null)
			trace.append(o.getClass().getName());
		if (m1 != null)
			trace.append("." + m1 + ": ");
		if (m2 != null)
			trace.append(m2);
		println(level, trace.toString());		

		if (t != null) {
			System.out.print(level + " " + t);
			t.printStackTrace();
		}
	}



	/**
	 *  Debugging method used to write out trace messages.
	 */
	public static void println(int level, String s)
	{
		// Each message ends with the platform line separator.
		StringBuffer sb = new StringBuffer();
		sb.append(s).append(LINE_SEPARATOR);
		print(level, sb.toString());
	}
	
}
