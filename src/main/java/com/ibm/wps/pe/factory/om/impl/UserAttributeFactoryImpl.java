/*
 * Creates user attribute objects by name. The init and destroy lifecycle methods are empty, so
 * getUserAttribute can be used without calling them first.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.UserAttributeFactory;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.definition.impl.UserAttributeImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class UserAttributeFactoryImpl implements UserAttributeFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	public void init(ServletConfig servletConfig, Map properties) throws Exception
	{
	}


	public void destroy() throws Exception
	{
	}
	

	public UserAttribute getUserAttribute(String name)
	{
		// Each call builds a new object from the name as given, with no lookup or reuse of earlier
		// attributes.
		return new UserAttributeImpl(name);
	}

}
