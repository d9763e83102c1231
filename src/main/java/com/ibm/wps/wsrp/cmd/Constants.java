/*
 * Holds shared int and String constants for the WSRP commands as plain static finals with no
 * behavior; ParameterChecker.isEmptyString compares its argument against EMPTY_STRING.
 */
package com.ibm.wps.wsrp.cmd;

/**
 * The constants for WSRP.
 *
 */
public class Constants
{
    /**     
     * Identify copyright issues
     */
    public final static String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - " +
            "All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";


    /**
     * UNKNOWN is -1, so it cannot collide with either of the positive type codes 1 and 2.
     */
    public static final int WSRP_PORTLET = 1;
    public static final int WSRP_PRODUCER = 2;
    public static final int UNKNOWN = -1;

    /**
     * The cookie codes run from 0 to 2, with COOKIE_NONE as 0.
     */
    public static final int COOKIE_NONE = 0;
    public static final int COOKIE_PER_USER = 1;
    public static final int COOKIE_PER_GROUP = 2;


    /**
     * The SF_ codes run from 0 to 2, with SF_ALL as 0.
     */
    public static final int SF_ALL = 0;
    public static final int SF_PUBLISHED_ONLY = 1;
    public static final int SF_PROVIDED_ONLY = 2;

    /**
     * The AF_ codes are consecutive from 0 to 7, so each value is distinct and AF_NONE is 0.
     */
    public static final int AF_NONE = 0;
    public static final int AF_MODIFY = 1;
    public static final int AF_DELETE = 2;
    public static final int AF_PUBLISH = 3;
    public static final int AF_UNPUBLISH = 4;
    public static final int AF_PROVIDE = 5;
    public static final int AF_WITHDRAW = 6;
    public static final int AF_INTEGRATE = 7;

    // major policy enums
    public static final String POLICY_UNDEFINED = "undefined";
    public static final String POLICY_NONE = "none";
    public static final String POLICY_PER_USER = "per_user";
    public static final String POLICY_PER_GROUP = "per_group";

    // uddi
    public static final int UDDI_MAX_RESULTS = 100;
    /**
     * ParameterChecker.isEmptyString calls equals on this constant rather than on its argument, so
     * a null argument yields false instead of throwing.
     */
    public static final String EMPTY_STRING = "";
}
