/*
 * Hands out Logger wrappers through one shared instance; each getLogger call builds a new Logger
 * named after the class's fully qualified name, over the same java.util.logging logger for that
 * name.
 */
package com.ibm.wps.vmm.adapter.util;

public class LogManager {
	private final static String COPYRIGHT = "Licensed Materials"
		+ " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		+ "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	private static LogManager _singleton = new LogManager();

	public static LogManager getLogManager() {
		return _singleton;
	}

	public Logger getLogger(final Class<?> clazz) {
		return new Logger(clazz.getName());
	}
}
