package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

/**
 * This class is the Java representation of the config-param element
 * of a concrete portlet.
 */

public class ConcretePortletConfigParam extends ParamObj
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Name and value are left to ParamObj's no-argument constructor.
	 */
	public ConcretePortletConfigParam()
	{
		super();
	}

	/**
	 * Create a new instance.
	 *
	 * @param name 		the param name
	 * @param value		the param value
	 */
	public ConcretePortletConfigParam(String name, String value)
	{
		super(name, value);
	}

	/**
	 * This method returns a string containing
	 * the config param data.  This method
	 * is mainly used for debugging.
	 *
	 * @return config param data as a String
	 */
	public String toString()
	{
		// Passes the element label to ParamObj so the debug output is tagged with this class name.
		return super.toString("ConcretePortletConfigParam");
	}
}
