package com.ibm.etools.struts.portlet.config.file.identifiers;

public class BuildInfo {

	public final static String copyright = 
	"Licensed Materials -- Property of Northwind\n" +
	"(c) Copyright Northwind Software Group, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	"restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so both accessors always report the identical value.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
