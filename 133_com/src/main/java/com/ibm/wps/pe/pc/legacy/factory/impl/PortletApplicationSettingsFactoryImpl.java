/*
 * Supplies a PortletApplicationSettings object for a portlet definition, creating a new instance
 * on every call instead of caching one. SecurityConfigHelper.isJava2SecEnabled, read at the time
 * of the call, decides whether the proxies-package or the legacy-package
 * PortletApplicationSettingsImpl is used. init and destroy do nothing.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletApplicationSettingsFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletApplicationSettingsImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletApplicationSettings;

public class PortletApplicationSettingsFactoryImpl implements PortletApplicationSettingsFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{    
	}

    public void destroy()
	{
	}

    /**
     * Two calls with the same definition return two distinct objects, so callers cannot rely on
     * identity between calls.
     */
    public PortletApplicationSettings getPortletApplicationSettings(PortletDefinition portletDefinition)
    {                        
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletApplicationSettingsImpl(portletDefinition);
        }
        else
        {  
            return new com.ibm.wps.pe.pc.legacy.impl.PortletApplicationSettingsImpl(portletDefinition);
        }
    }
	
}
