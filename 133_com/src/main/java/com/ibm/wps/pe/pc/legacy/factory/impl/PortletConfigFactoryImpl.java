/*
 * Creates a PortletConfig that pairs a portlet definition with its portlet context.
 * SecurityConfigHelper.isJava2SecEnabled picks the proxies-package or the legacy-package
 * PortletConfigImpl. Nothing is stored between calls, and the lifecycle methods are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletConfigFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletConfigImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;

public class PortletConfigFactoryImpl implements PortletConfigFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{    
	}

    public void destroy()
	{
	}

    /**
     * The argument order is swapped on the way through. This method takes the context first, but
     * both constructors receive the definition first and the context second.
     */
    public PortletConfig getPortletConfig(PortletContext portletContext, PortletDefinition portletDefinition)
    {   
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletConfigImpl(portletDefinition, portletContext);
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.impl.PortletConfigImpl(portletDefinition, portletContext);
        }

    }
	
}
