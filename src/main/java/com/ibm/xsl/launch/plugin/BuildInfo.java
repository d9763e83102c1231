package com.ibm.xsl.launch.plugin;

/**
 * Copyright information (for build).
 */
public class BuildInfo {
    /** copyright information */
    public static final String  copyright =
        "Licensed Materials -- Property of Example Vendor\n" +
        "(c) Copyright Example Vendor Inc., 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
}
