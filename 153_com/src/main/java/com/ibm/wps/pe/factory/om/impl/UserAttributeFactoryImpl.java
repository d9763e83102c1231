package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.UserAttributeFactory;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.definition.impl.UserAttributeImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Implementation of User Attribute Factory of object model interface. 
 * This class represents actual implementation of default
 * internal Object Model user attribute factory. 
 * 
 */
public class UserAttributeFactoryImpl implements UserAttributeFactory
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Inc.";
   
    /**
     * @see com.ibm.wps.pe.factory.om.UserAttributeFactory#getUserAttribute(String)
     */
    public UserAttribute getUserAttribute(String attributeName)
    {
        // No lookup or caching: two calls with the same name return distinct objects, and the name
        // is passed through as given.
        return new UserAttributeImpl(attributeName);
    }

    /**
     * @see org.apache.pluto.factory.Factory#init(ServletConfig, Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {        
    }

    /**
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

}
