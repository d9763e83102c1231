/*
 * Builds one XML string for a portlet application. toString writes the XML declaration and DOCTYPE
 * header and the application name, then one context-param element for each entry of the
 * context-parameter table, then the text of each portlet from getPortlets, and finally closes the
 * root element. Subclasses supply the three values through the abstract accessors.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Builds the XML representation of a portlet application document.
 */
public abstract class PortletApplicationXmlDocument
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	// Abstract accessor methods
	public abstract String getAppName();
	public abstract Enumeration getPortlets();
	public abstract Hashtable getContextParams();
	
	public String toString()
	{
		StringBuffer data = new StringBuffer();
		
		// header stuff
		data.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
		data.append( "<!DOCTYPE portlet-app PUBLIC \"-//IBM//DTD Portlet Application 1.0//EN\" \"portlet.dtd\">" );
		data.append( "<portlet-app>" );
		data.append( "<portlet-app-name>" );
		data.append( getAppName() );
		data.append( "</portlet-app-name>" );
		
		// Context parameters operations
		Hashtable initConfig = getContextParams();
		// A null table produces no context-param elements; Hashtable does not define a key order,
		// so these elements can come out in any order.
		if( initConfig != null )
		{
			Enumeration en = initConfig.keys();
			while( en.hasMoreElements() )
			{
				// Keys and values are cast to String, so an entry of any other type throws
				// ClassCastException.
				String key = (String)en.nextElement();
				String value = (String)initConfig.get( key );
				data.append( "<context-param><param-name>" );
				data.append( key );
				data.append( "</param-name><param-value>" );
				data.append( value );
				data.append( "</param-value></context-param>" );
			}
		}
		
		// Portlet-specific definitions
		Enumeration en = getPortlets();
		// A null enumeration is accepted and adds no portlet markup.
		while( en != null && en.hasMoreElements() )
		{
			// Each element must be a PortletXmlDocument, or the cast throws ClassCastException.
			PortletXmlDocument portletData = ( PortletXmlDocument ) en.nextElement();
			data.append( portletData.toString() );
		}
	
		// footer stuff
		data.append( "</portlet-app>" );
		
		return data.toString();
	}
	
}
