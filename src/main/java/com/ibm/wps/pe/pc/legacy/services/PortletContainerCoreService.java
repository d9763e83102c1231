package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.pe.pc.legacy.impl.PortletDelegate;
import com.ibm.wps.services.Service;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Service for building portlet containers
 */
public abstract class PortletContainerCoreService extends Service
{

    /**
     * Create the delegate for the Portlet for use within a Portlet Container
     * 
     * @param portlet Portlet for which a delegate should be created
     * @see com.ibm.wps.pe.pc.legacy.impl.PortletDelegate
     * @return The delegate for the Portlet
     */
    public abstract PortletDelegate createPortletDelegate(Portlet portlet);

}
