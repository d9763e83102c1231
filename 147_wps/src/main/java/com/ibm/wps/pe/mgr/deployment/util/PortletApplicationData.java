package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *	This is a JavaBeans compliant class. Attributes are applied 
 * using "get", "set" and "is" methods, which map thus to the 
 * attribute "foo". 
 * For list attributes an additional method to access the
 * attribute as a Vector is available.
 */
public class PortletApplicationData
	extends PortletApplicationXmlDocument
{

	/** 
	 * Constant for the Javadoc-copyright. 
	 */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	// Attributes
	private Hashtable context;
	private String name;
	private Vector allPortlets = new Vector();

	// Accessor methods:
	public String getAppName() 
	{
		return name;
	}
	public void setAppName( String aAppName )
	{ 
		name = aAppName; 
	}
	
	// Collection of objects

	public Enumeration getPortlets()
	{
		return allPortlets.elements();
	}
	/**
	 * Returns the live Vector, so changes made through it show in getPortlets and in toString.
	 */
	public Vector portlets()
	{
		return allPortlets;
	}
	public void addPortletData( PortletData aPortlet )
	{
		allPortlets.addElement( aPortlet );
	}
	
	// Context collection operations
	
	public void addContext( String key, String value )
	{
		// context starts as an empty table, but setContextParams can replace it. After
		// setContextParams(null), this call throws NullPointerException.
		context.put( key, value );
	}
	
	public Hashtable getContextParams()
	{ 
		return context; 
	}
	
	public void setContextParams(Hashtable aContext)
	{
		// The given table itself is stored, so later changes by the caller show in toString.
		context = aContext;
	}	
	
	// Constructor
	public PortletApplicationData()
	{
		super();
		// Initialise collection attributes
		context = new Hashtable();
	}	
}
