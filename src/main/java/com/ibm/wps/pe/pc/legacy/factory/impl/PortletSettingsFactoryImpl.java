/*
 * Creates PortletSettings for a portlet definition. SecurityConfigHelper.isJava2SecEnabled chooses
 * the proxies-package or the legacy-package PortletSettingsImpl. A new object is made on each
 * call, and the factory stores nothing.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletSettingsFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletSettingsImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletSettings;

public class PortletSettingsFactoryImpl implements PortletSettingsFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{    
	}

    public void destroy()
	{
	}

    /**
     * Callers must handle a null result. If either constructor throws ResourceDeletedException, it
     * is caught and null is returned, while other exceptions propagate.
     */
    public PortletSettings getPortletSettings(PortletDefinition portletDefinition)
    {   
        try
        {
            if (SecurityConfigHelper.isJava2SecEnabled)
            {
                return new PortletSettingsImpl(portletDefinition);
            }
            else
            {  
                return new com.ibm.wps.pe.pc.legacy.impl.PortletSettingsImpl(portletDefinition);
            }
        }
        catch (ResourceDeletedException rde)
        {
        	return null;
        }
    }
	
}
