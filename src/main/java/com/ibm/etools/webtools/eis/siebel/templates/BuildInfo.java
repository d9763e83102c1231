package com.ibm.etools.webtools.eis.siebel.templates;

public class BuildInfo {
    /**
     * Both level() and getWSABuildLevel() return this value unchanged.
     */
    public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
    public final static String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Works Limited, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    public static String level() {
		return fgBuildLevel;
	}
    public static String getWSABuildLevel() {
         return fgBuildLevel;
    }

}
