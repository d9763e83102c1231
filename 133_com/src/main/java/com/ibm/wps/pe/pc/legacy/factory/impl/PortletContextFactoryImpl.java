/*
 * Creates a PortletContext for a portlet application definition.
 * SecurityConfigHelper.isJava2SecEnabled decides whether the proxies-package or the legacy-package
 * PortletContextImpl is instantiated. A new object is returned on each call, and init and destroy
 * hold no logic.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletContextFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletContextImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletContext;

public class PortletContextFactoryImpl implements PortletContextFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{    
	}

    public void destroy()
	{
	}

    /**
     * The application definition is passed on unchanged. With the flag false the legacy
     * implementation is used.
     */
    public PortletContext getPortletContext(PortletApplicationDefinition portletApplicationDefinition)
    {
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletContextImpl(portletApplicationDefinition);
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.impl.PortletContextImpl(portletApplicationDefinition);
        }
    }
	
}
