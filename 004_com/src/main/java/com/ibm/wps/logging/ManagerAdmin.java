package com.ibm.wps.logging;

/**
 *
 * Class that allows runtime management of trace state.
 */
public class ManagerAdmin
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Only static methods; never instantiated.
	 */
	private ManagerAdmin() {
	}

	// constants
	final static String enabled = "enabled";
	/**
	 * TraceEnableEvent matches these words ignoring case.
	 */
	final static String disabled = "disabled";

	/**
	 * Get the state of trace.
	 */
	public static String getTraceSpecification() {
		return LogManager.getLogManager().getTraceSpecification();
	}

	/**
	 * Set the trace state to a passed in trace string.<br>
	 * If a trace string does not represent the total trace, and the current
	 * trace state should be updated with the passed in trace string, use appendTraceString().
	 */
	public static void setTraceState(String traceString) {
		// All trace is disabled first, so the string becomes the whole specification; null leaves
		// all trace disabled.
		LogManager.getLogManager().processTraceString(traceString, true);
	}

	/**
	 * Append a trace string to the current trace state. Trace enable events will be dynamically added or
	 * removed according to the received trace string. If the current trace state should be discarded and a
	 * new trace state should be established with the passed in trace string, setTraceState is more
	 * appropriate.
	 */
	public static void appendTraceString(String traceString) {
		// Stored events are kept, except those the new string supersedes.
		LogManager.getLogManager().processTraceString(traceString, false);
	}
}
