/*
 * Wraps the portlet entity behind a portlet window into a new PortletDataImpl, so the data object
 * is tied to the entity rather than to the window itself. getPortletData depends only on its
 * argument, not on anything stored by init.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletDataFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletDataImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletData;

public class PortletDataFactoryImpl implements PortletDataFactory {
    
    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the container's configuration; the properties map is not kept.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletDataFactory#getPortletData(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public PortletData getPortletData(PortletWindow portletWindow) {
        // The entity is cast to PortletEntity: an entity of another type throws ClassCastException
        // here, a null entity passes the cast and reaches the constructor as null, and a null
        // window throws NullPointerException before any object is built.
        return new PortletDataImpl( (PortletEntity) portletWindow.getPortletEntity());
    }
    
    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init runs.
     */
    private ServletConfig servletConfig;

}
