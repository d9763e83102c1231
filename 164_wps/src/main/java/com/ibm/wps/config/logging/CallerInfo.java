/*
 * Holds a class name and a method name as a fixed pair: the constructor stores both and each
 * getter returns its value unchanged.
 */
package com.ibm.wps.config.logging;

class CallerInfo {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * These fields are package-private, so code in this package can read or assign them directly,
	 * bypassing the getters.
	 */
	String m_className;
	String m_methodName;
	
	public CallerInfo(String in_ClassName, String in_MethodName)
	{
		m_className=in_ClassName;
		m_methodName=in_MethodName;
	}
	
	public String getClassName()
	{
		return m_className;
	}
	
	public String getMethodName()
	{
		return m_methodName;
	}

}
