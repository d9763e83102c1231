/*
 * Supplies the internal portlet model provider by delegating to the provider implementation's
 * static getInstance. The factory keeps no state of its own, and its lifecycle methods do nothing.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.PortletModelProviderFactory;
import com.ibm.wps.pe.om.InternalPortletModelProvider;
import com.ibm.wps.pe.portletmodel.impl.PortletModelProviderImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * <p> Singleton provider of internal representation of portlet model provider.
 *
 */
public class PortletModelProviderFactoryImpl implements PortletModelProviderFactory
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Inc.";
    
    public void init(ServletConfig config , Map properties) throws Exception
    {
    }

    public void destroy() throws Exception
    {
    }

    public InternalPortletModelProvider getPortletModelProvider()
    {
        // Asks getInstance on every call rather than caching here, so callers get whatever that
        // method returns at the time.
        return PortletModelProviderImpl.getInstance();
    }
}
