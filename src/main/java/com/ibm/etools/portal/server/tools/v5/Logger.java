package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * The logger class. 
 */
public class Logger 
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Option keys are PLUGIN_ID + "/debug/" + level name, e.g.
	 * "com.ibm.etools.portal.server.tools.v5/debug/info".
	 */
	private static final String DEBUG_OPTION_PREFIX = WPSDebugPluginV5.PLUGIN_ID + "/debug/";
	/**
	 * For MessageLogger, this represents the highest level of error.
	 */
	
	public static final int ERROR   = 0;
	/**
	 * For MessageLogger, level of information.
	 */
	
	public static final int INFO    = 1;
	/**
	 * For MessageLogger, level of warning.
	 */
	
	public static final int WARNING = 2;
	/**
	 * For MessageLogger, lowest level, trace level.
	 */
	
	public static final int DETAILS = 3;
	
	private static MsgLogger logger;
	
	private static boolean isLog = true;
	private static transient Integer debugLevel = null; 
	
	protected static boolean isDebugging(){
		return WPSDebugPluginV5.getInstance().isDebugging();
	}
	
	/**
	 * True when debugging is on and the cached threshold is at least level. With the default
	 * threshold WARNING (2), ERROR, INFO and WARNING pass but DETAILS (3) does not.
	 */
	protected static boolean isShowDebug(int level){
		
		if (! isDebugging()) {
			return false;
		}
		
		if (debugLevel == null) {
			// This is the first time called so init: first active option wins.
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details"))) {
				debugLevel = new Integer(DETAILS);
			} else
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) {
				debugLevel = new Integer(WARNING);
			} else
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) {
				debugLevel = new Integer(WARNING);
			} else
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) {
				debugLevel = new Integer(ERROR);
			} else {
				// When no debug option is "true", the threshold defaults to WARNING. It is
				// computed once, so later option changes are not seen.
				debugLevel = new Integer(WARNING);
			}
		}
		
		// DETAILS=3 INFO=1 WARNING=2 ERROR=0
		return debugLevel.intValue() >= level;
	}
	
	/**
	 * Initialize the log file.
	 */
	public static void initLogFile() {
		getLogger();
	}
	
	/**
	 * Close the log file.
	 */
	public static void closeLogFile(){
	}
	
	/**
	 * Convert logger level to logger.util level.
	 * 
	 * @param loggerLevel logger level
	 * @return logger.util level
	 */
	private static int convertToLoggingUtilLevel(int loggerLevel) {
		// Maps to MsgLogger levels as ERROR to 7, WARNING to 6 and INFO to 1. DETAILS and unknown
		// values fall back to 1.
		int ret = 1;
		switch (loggerLevel) {
			case ERROR:
				ret = 7;
				break;
			case INFO:
				ret = 1;
				break;
			case WARNING:
				ret = 6;
				break;
			case DETAILS:
			default:
				break;
		}
		return ret;
	}
	
	/**
	 * Created lazily. On failure the error goes to standard output and null is returned, so the
	 * next call tries again.
	 */
	private static MsgLogger getLogger() {
		if (logger == null) {
			
			try {
				logger = WPSDebugPluginV5.getInstance().getMsgLogger();
			}
			catch (Exception e) {
				System.out.println(WPSDebugPlugin
						.getResourceStr("E-CannotCreateLogFile")
						+ e.toString());
			}
		}
		return logger;
	}
	
	/**
	 * Returns whether logging is enabled.
	 * 
	 * @return boolean
	 */
	public static boolean isLog() {
		return isLog;
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param type message type.
	 * @param message information to be displayed in log.
	 */
	public static void print(int type,
			String message) {
		
		// Nothing is written until getLogger() has set logger, e.g. through initLogFile(); print
		// never creates it.
		if (logger != null) {
			
			String date = (new Date()).toString();
			String log = type + " " + date + " " + message;
			
			logger.write(convertToLoggingUtilLevel(type), log);
		}
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param message information to be displayed in log.
	 * @param type message type.
	 * @param clazz class.
	 */
	public static void println(int type, Class clazz, String message) {
		// The class name and the message are separate print calls, so they become two log entries.
		if (clazz != null)
			print(type, clazz.getName() + ": ");
		println(type, message);
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param message information to be displayed in log.
	 * @param clazz class.
	 * @param type message type.
	 * @param methodName method name.
	 */
	public static void println(int type, Class clazz, String methodName,
			String message) {
		StringBuffer sb = new StringBuffer();
		if (clazz != null)
			sb.append(clazz.getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": ");
		if (message != null)
			sb.append(message);
		println(type, sb.toString());
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param clazz class.
	 * @param type message type.
	 * @param methodName method name.
	 * @param message information to be displayed in log.
	 * @param t throwable object.
	 */
	public static void println(int type, Class clazz, String methodName,
			String message, Throwable t) {
		
		// Only the Throwable overloads check isShowDebug. The other println overloads always
		// forward to print.
		if (!isShowDebug(type)){
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		if (clazz != null)
			sb.append(clazz.getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": ");
		if (message != null)
			sb.append(message);
		println(type, sb.toString());
		if (t != null) {
			// The throwable goes to standard output and standard error, not to the MsgLogger.
			System.out.print(type + " " + t);
			t.printStackTrace();
		}
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param type message type.
	 * @param obj object.
	 * @param message information to be displayed in log.
	 */
	public static void println(int type, Object obj, String message) {
		
		if (obj != null)
			print(type, obj.getClass().getName() + ": ");
		println(type, message);
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param type message type.
	 * @param obj object.
	 * @param methodName method name.
	 * @param message information to be displayed in log.
	 */
	public static void println(int type, Object obj, String methodName,
			String message) {
		StringBuffer sb = new StringBuffer();
		if (obj != null)
			sb.append(obj.getClass().getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": ");
		if (message != null)
			sb.append(message);
		println(type, sb.toString());
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param message information to be displayed in log.
	 * @param obj object.
	 * @param type message type.
	 * @param methodName method name.
	 * @param t throwable object.
	 */
	public static void println(int type, Object obj, String methodName,
			String message, Throwable t) {
		
		if (!isShowDebug(type)){
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		if (obj != null)
			sb.append(obj.getClass().getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": ");
		if (message != null)
			sb.append(message);
		println(type, sb.toString());
		if (t != null) {
			System.out.print(type + " " + t);
			t.printStackTrace();
		}
	}
	
	/**
	 * Writes the message to the log file.
	 * 
	 * @param type message type.
	 * @param message information to be displayed in log.
	 */
	public static void println(int type, String message) {
		
		print(type, message + LINE_SEPARATOR);
		
	}
	
}
