package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
    "(c) Copyright Acme Software Group, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
/**
 * level() and getWSABuildLevel() both return the same fgBuildLevel string.
 */
public static String level(){
return fgBuildLevel;
}

public static String getWSABuildLevel() {
	return fgBuildLevel;
}
	
}
