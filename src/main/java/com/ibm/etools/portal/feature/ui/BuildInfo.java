/*
 * Exposes a fixed build-level string; level() returns the constant and getWSABuildLevel()
 * delegates to level(), so both always give the same value.
 */
package com.ibm.etools.portal.feature.ui;

public class BuildInfo {
    public final static String copyright="Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    public final static String fgBuildLevel="20051206_1756-RD-V6011D-R1";
    public static String level(){
    	return fgBuildLevel;
    }
    public static String getWSABuildLevel(){
    	return level();
    }
}
