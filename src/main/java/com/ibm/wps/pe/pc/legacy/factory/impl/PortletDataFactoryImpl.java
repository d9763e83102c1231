/*
 * Provides PortletData for a portlet window by taking the window's portlet entity and wrapping it
 * in a PortletDataImpl. SecurityConfigHelper.isJava2SecEnabled decides between the proxies-package
 * and the legacy-package class. No state is kept.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletDataFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletDataImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletData;

public class PortletDataFactoryImpl implements PortletDataFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{    
	}

    public void destroy()
	{
	}

    /**
     * portletWindow is dereferenced in both branches, so a null window raises NullPointerException
     * either way. Only the entity, not the window, reaches the constructor.
     */
    public PortletData getPortletData(PortletWindow portletWindow)
    {         
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletDataImpl(portletWindow.getPortletEntity());
        }
        else
        {  
            return new com.ibm.wps.pe.pc.legacy.impl.PortletDataImpl(portletWindow.getPortletEntity());
        }
    }
	
}
