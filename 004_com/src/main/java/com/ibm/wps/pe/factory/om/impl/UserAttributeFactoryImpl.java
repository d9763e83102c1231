/*
 * Builds UserAttribute objects that carry only a name. init keeps the ServletConfig, destroy does
 * nothing, and getUserAttribute makes and initializes a new UserAttributeImpl on every call.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.UserAttributeFactory;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.definition.impl.UserAttributeImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class UserAttributeFactoryImpl implements UserAttributeFactory
{

	//---------------------------- Copyright ----------------------------------------------------- 

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " 
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " 
		+ "US Government Users Restricted Rights - Use, duplication or " 
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private ServletConfig servletConfig;

	//----------------- UserAttributeFactory Interface -------------------------------------------
	
	public void init(ServletConfig config, Map properties) throws Exception
	{
	    servletConfig = config;
	}

	public void destroy() throws Exception
	{
	}

	public UserAttribute getUserAttribute(String name)
	{
		// There is no caching: asking twice for the same name gives two separate objects.
		UserAttributeImpl _UserAttribute = new UserAttributeImpl();
		// The name is passed on unchecked, so a null or empty name reaches UserAttributeImpl.init
		// as is.
		_UserAttribute.init(name);
		return _UserAttribute;
	}

}
