package com.ibm.portal.struts.portlet;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;

/**
 * Interface to implement by classes which have
 * associated portlet info.
 *
 */
public interface PortletInfoSupplier {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2002 - All Rights reserved.";
    /**
     * Return the portlet config
     * 
     * @return the portlet config
     */
    public PortletConfig getPortletConfig();

    /**
     * Return the portlet context
     * 
     * @return the portlet context
     */
    public PortletContext getPortletContext();

}
