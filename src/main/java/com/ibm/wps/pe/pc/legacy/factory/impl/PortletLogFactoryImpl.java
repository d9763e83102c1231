/*
 * Holds a single PortletLog created during init and returns that same object on every later call.
 * SecurityConfigHelper.isJava2SecEnabled is read only in init, so the choice of class is fixed
 * there.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.pc.legacy.factory.PortletLogFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletLogImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletLog;

public class PortletLogFactoryImpl implements PortletLogFactory
{

    /**
     * Null until init runs, so getPortletLog called before init returns null.
     */
    private PortletLog instance;
    
    public PortletLog getPortletLog()
    {
        return instance;
    }

    /**
     * Calling init again replaces the shared instance with a new one.
     */
    public void init(ServletConfig servletConfig, Map initProperties)
	{        
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            instance = new PortletLogImpl();
        }
        else
        {
            instance = new com.ibm.wps.pe.pc.legacy.impl.PortletLogImpl();
        }
	}

    public void destroy()
	{
	}
	
}
