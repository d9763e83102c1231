package com.ibm.workplace.util.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the LogMgr of a class; each class has one, so a severity set on it holds for every
 * caller that logs for that class.
 */
public final class Log {

	private static final Map managers = new HashMap();

	private Log() {
	}

	/**
	 * The LogMgr of a class, given as the class, its name, or an instance of it.
	 */
	public static synchronized LogMgr get(Object source) {
		String name = source instanceof String ? (String) source
				: source instanceof Class ? ((Class) source).getName() : source.getClass().getName();
		LogMgr mgr = (LogMgr) managers.get(name);
		if (mgr == null) {
			mgr = new LogMgr(name);
			managers.put(name, mgr);
		}
		return mgr;
	}
}
