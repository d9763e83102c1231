package com.ibm.wps.logging;

/**
 * Provides administrative access to the portal trace specification. These strings are formatted
 * using valid ras trace strings.
 * 
 */
public class ManagerAdmin {
    /**
     * Returns the current trace specification for PortalServer
     * 
     * @return A valid Trace Specification defining what packages/classes are enabled and what log level
     *         is required.
     */
    public static String getTraceSpecification() {
        return LogManager.getLogManager().getTraceSpecification();
    }

    /**
     * Enables tracing for WPS as specified by the given trace specification. (NOTE: calling this
     * disables any previously set trace spec).
     * 
     * @param traceSpec
     *            A valid trace spec to enable as the current trace spec.
     */
    public static void setTraceState(String traceSpec) {
        // Passing true here, and false in appendTraceString, is the only difference between
        // replacing and appending a specification.
        LogManager.getLogManager().processTraceString(traceSpec, true);
    }

    /**
     * Appends a given trace string to the currently enabled log levels.
     * 
     * @param traceString
     *            The trace specification to append to the existing trace specification.
     */
    public static void appendTraceString(String traceString) {
        LogManager.getLogManager().processTraceString(traceString, false);
    }

    /**
     * Trace state keywords used in trace specifications.
     */
    static final String enabled = "enabled";

    /**
     * This is the keyword that disables a component in a trace string, the counterpart of
     * "enabled".
     */
    static final String disabled = "disabled";

    /**
     * Private constructor since this class should never be instantiated.
     */
    private ManagerAdmin() {

    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
