// Stand-in for the IDE's application server tools' log (com.ibm.etools.websphere.tools.v5.internal.util.Logger),
// which no registry serves: only the members the project calls. A line goes to java.util.logging
// under the writer's class name (type 0 an error, the others information).
package com.ibm.etools.websphere.tools.v5.internal.util;

import java.util.logging.Level;

public class Logger {

	public static boolean isLog() {
		return true;
	}

	public static void println(int type, Object obj, String methodName, String message) {
		String name = obj == null ? Logger.class.getName() : obj.getClass().getName();
		java.util.logging.Logger.getLogger(name).log(type == 0 ? Level.SEVERE : Level.INFO, name + "." + methodName + ": " + message);
	}

	public static void println(int type, Object obj, String methodName, String message, Throwable t) {
		String name = obj == null ? Logger.class.getName() : obj.getClass().getName();
		java.util.logging.Logger.getLogger(name).log(type == 0 ? Level.SEVERE : Level.INFO, name + "." + methodName + ": " + message, t);
	}
}
