package com.ibm.wps.standard.struts.util;

/**
 * Static holder of fixed version strings; the getters return them unchanged.
 */
public class VersionInfo {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2002 - All Rights reserved.";	
	/**
	 * Compile-time constants are inlined into subclasses that read these fields directly, so
	 * changing a value requires recompiling those subclasses.
	 */
	protected static final String	s_strutsVersion	= "1.1";	
	protected static final String	s_strutsPortletFrameworkVersion = "5.1.0.0";
	protected static final String	s_level			= "wp.510, wp510, standard";
	
	/**
	 *  Return the Struts version for the Struts Portlet Framework. 
	 * 
	 * @return Struts version string
	 */
	public static String getStrutsVersion()
	{
		return s_strutsVersion;		
	}
	
	/**
	 * Return the static level string.
	 * 
	 * @return The framework level string
	 */	
	public static String getLevel()
	{
		return s_level;		
	}
	
	/**
	 * Return the static framework version string.
	 * 
	 * @return Framework version string
	 */
	public static String getStrutsPortletFrameworkVersion()
	{
		return s_strutsPortletFrameworkVersion;		
	}
	
}
