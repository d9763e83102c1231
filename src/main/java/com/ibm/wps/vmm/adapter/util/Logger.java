/*
 * Wraps a java.util.logging logger named after a class and maps this code's integer trace levels
 * onto its levels. entry and exit forward to entering and exiting, which that library logs at
 * FINER, without looking at the level argument, while text builds a LogRecord at the mapped level
 * only when isLogging allows it.
 */
package com.ibm.wps.vmm.adapter.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class Logger {
	private final static String COPYRIGHT = "Licensed Materials"
		+ " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		+ "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	String iClassName;

	java.util.logging.Logger iLogger;

	public static final int TRACE_HIGH = 112;

	/**
	 * Indexed by trace level 0 to TRACE_HIGH: TRACE_HIGH maps to FINEST and every other index to
	 * INFO, and a negative level lies outside the table and throws ArrayIndexOutOfBoundsException.
	 */
	private static final Level[] levels = new Level[113];
	
	static {
		Arrays.fill(levels,Level.INFO);
		levels[TRACE_HIGH] = Level.FINEST;
	}

	public Logger( final String className ) {
		iClassName = className;

		iLogger = java.util.logging.Logger.getLogger(className);
	}

	public void entry(final int s, final String loggingMethod,
			final Object[] parms) {
		iLogger.entering(iClassName, loggingMethod, parms);
	}

	public void entry(final int s, final String loggingMethod,
			final Object parm) {
		iLogger.entering(iClassName, loggingMethod, parm);
	}

	public void entry(final int s, final String loggingMethod) {
		iLogger.entering(iClassName, loggingMethod);
	}

	public void exit(final int s, final String loggingMethod,
			final Object retValue) {
		iLogger.exiting(iClassName, loggingMethod, retValue);
	}

	public void exit(final int s, final String loggingMethod) {
		iLogger.exiting(iClassName, loggingMethod);
	}

	public boolean isLogging(final int logLevel) {
		// Levels above TRACE_HIGH fall back to INFO instead of indexing past the table; for
		// example 200 checks INFO, 112 checks FINEST and 5 checks INFO.
		if (logLevel > TRACE_HIGH) {
			return iLogger.isLoggable(Level.INFO);
		}
		return iLogger.isLoggable(levels[logLevel]);
	}

	public void text(final int i, final String loggingMethod, final String text)
	{		
		text( i, loggingMethod, text, null, null );
	}

	public void text(final int i, final String loggingMethod, final String text,
			final Object[] parms)
	{
		text( i, loggingMethod, text, parms, null );
	}
	
	public void text(final int i, final String loggingMethod, final String text,
			final Object[] parms, final Throwable t)
	{
		if (!isLogging(i))
			return;

		// levels above TRACE_HIGH are logged as INFO, like in isLogging
		Level jsrLevel = i > TRACE_HIGH ? Level.INFO : levels[i];

		final LogRecord record = new LogRecord(jsrLevel, text);
		// Setting the logger and source names here makes the record report the wrapped class and
		// the caller-given method as its source, rather than this wrapper.
		record.setLoggerName(iClassName);
		record.setSourceClassName(iClassName);
		record.setSourceMethodName(loggingMethod);

		if (parms != null)
		{
			record.setParameters(parms);
		}

		if (t != null)
		{
			record.setThrown(t);
		}
		
		iLogger.log(record);

	}
}
