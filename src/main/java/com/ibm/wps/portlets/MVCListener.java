package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This is a interface defining get and set methods of a "parent" portlet object.
 */
public interface MVCListener
{
	/**
	 * Every listener implementing this interface inherits this constant. It holds a licence notice
	 * only and plays no part in owner handling.
	 */
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, "
	+ "(C) Copyright Sample Vendor Inc. 2001, 2008 - All Rights reserved. " 
	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Sets the portlet (the object's "owner").
	 */
	public void setPortlet( Portlet portlet);

	/**
	 * Returns the portlet (the object's "owner").
	 */
	public Portlet getPortlet();
}
