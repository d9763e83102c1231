/*
 * Holds fixed integer codes and string values for the WSRP commands in this package;
 * ParameterChecker compares its input against EMPTY_STRING.
 */
package com.ibm.wps.wsrp.cmd;

/**
 * class that holds constant values for commands
 */
public class Constants {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Examplesoft 2001, 2005 " +
        "- All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Codes for the kind of WSRP object a command works on, with UNKNOWN as -1 so that it can't
     * clash with either positive kind.
     */
    public static final int WSRP_PORTLET = 1;
    public static final int WSRP_PRODUCER = 2;
    public static final int UNKNOWN = -1;

    /**
     * Cookie handling modes, numbered from 0 for no cookie.
     */
    public static final int COOKIE_NONE = 0;
    public static final int COOKIE_PER_USER = 1;
    public static final int COOKIE_PER_GROUP = 2;

    public static final int SF_ALL = 0;
    public static final int SF_PUBLISHED_ONLY = 1;
    public static final int SF_PROVIDED_ONLY = 2;

    /**
     * Action codes 0 to 7, each distinct, with AF_NONE as 0 for no action.
     */
    public static final int AF_NONE = 0;
    public static final int AF_MODIFY = 1;
    public static final int AF_DELETE = 2;
    public static final int AF_PUBLISH = 3;
    public static final int AF_UNPUBLISH = 4;
    public static final int AF_PROVIDE = 5;
    public static final int AF_WITHDRAW = 6;
    public static final int AF_INTEGRATE = 7;

    public static final String PROXY_PORTLET_CLASSNAME =
        "com.ibm.wps.wsrp.consumer.std.impl.ProxyPortlet";

    /**
     * Upper limit of 100 results for a UDDI query.
     */
    public static final int UDDI_MAX_RESULTS = 100;

    public static final String EMPTY_STRING = "";
}
