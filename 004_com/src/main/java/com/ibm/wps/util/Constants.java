package com.ibm.wps.util;

/**
 * The session key carries the package name as a prefix, which keeps it apart from attributes
 * stored by other code.
 */
public class Constants {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // used by interceptor to store the authenticated user descriptor object in
    // the http session
    public static final String SESSION_USER = "com.ibm.wps.util.session_user";
}
