package com.ibm.portal;

/**
 * Constants used in the attribute list of
 * a PortletSignal <code>REQUEST</code>. The keys are set as attributes of
 * the signal.
 */
public class RequestConstants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Attribute key under which a problem object is set on a REQUEST signal. The string value is
     * the contract, so both sides must use this same text.
     */
    public static final String REQUEST_PROBLEM_OBJECT = "com.ibm.portal.engine.problem";
    /**
     * Deprecated, but still a compile-time constant. Callers compiled against it hold the inlined
     * string, so changing the value also requires recompiling them.
     */
    @Deprecated
    public static final String REQUEST_USER_OBJECT = "com.ibm.portal.puma.request-user"; 
}
