package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.logging.util.MsgLogger;

import java.util.Date;

/**
 * The common server tools' log: each line goes to the message logger of the common plug-in
 * (WPSDebugPlugin), with its type (0 error, 1 information, 2 warning, 3 details), the date, the
 * class and method that write it.
 */
public class Logger
{
	private static MsgLogger logger;

	public static void initLogFile() {
		if (logger == null && WPSDebugPlugin.getInstance() != null)
			logger = WPSDebugPlugin.getInstance().getMsgLogger();
	}

	public static boolean isLog() {
		return true;
	}

	public static void println(int type, Class clazz, String methodName, String message) {
		print(type, clazz == null ? null : clazz.getName(), methodName, message);
	}

	public static void println(int type, Object obj, String methodName, String message) {
		print(type, obj == null ? null : obj.getClass().getName(), methodName, message);
	}

	private static void print(int type, String className, String methodName, String message) {
		initLogFile();
		if (logger == null)
			return;
		StringBuffer sb = new StringBuffer().append(type).append(' ').append(new Date()).append(' ');
		if (className != null)
			sb.append(className);
		if (methodName != null)
			sb.append('.').append(methodName).append(": ");
		if (message != null)
			sb.append(message);
		// the message logger's scale: 7 error, 6 warning, 1 information and details
		logger.write(type == 0 ? 7 : type == 2 ? 6 : 1, sb.toString());
	}
}
