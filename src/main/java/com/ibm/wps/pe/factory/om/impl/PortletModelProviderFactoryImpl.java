/*
 * Supplies the portlet model provider to callers through the factory interface. init and destroy
 * do nothing, so no setup is needed before getPortletModelProvider is called.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.PortletModelProviderFactory;
import com.ibm.wps.pe.om.InternalPortletModelProvider;
import com.ibm.wps.pe.portletmodel.impl.PortletModelProviderImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class PortletModelProviderFactoryImpl implements PortletModelProviderFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public void init(ServletConfig servletConfig, Map properties) throws Exception
    {
        // nothing to do here.
    }


    public void destroy() throws Exception
    {
        // nothing to do here.
    }


    public InternalPortletModelProvider getPortletModelProvider()
    {
        // This delegates to the static getInstance instead of constructing a provider, so that
        // method decides what is returned and whether it is shared.
        return PortletModelProviderImpl.getInstance();
    }


}
