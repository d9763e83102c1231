package com.ibm.wps.pe.om;

import com.ibm.wps.pe.om.common.ResourceDeletedException;

import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.servlet.ServletDefinition;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Utilities for dealing with object model components.
 */
public class ObjectModelUtil
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
            +"(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            +"US Government Users Restricted Rights - Use, duplication or "
            +"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Ensures that all the information required by the portlet window is
     * available.
     * 
     * @param portletWindow is the window that is checked for completeness.
     * @throws ResourceDeletedException if the data backing this window has been
     *             deleted.
     */
    public static final void validatePortletWindow(PortletWindow portletWindow) throws ResourceDeletedException
    {
        // A null portletWindow throws NullPointerException here, not ResourceDeletedException.
        PortletEntity portletEntity = portletWindow.getPortletEntity();
        // The checks run in this order because each step dereferences the object the previous
        // check proved non-null. From here on, messages name the entity, since the window is
        // already known to resolve to it.
        if(portletEntity == null)
            throw new ResourceDeletedException("No portlet entity found for " + portletWindow);
        PortletDefinition portletDefinition = portletEntity.getPortletDefinition();
        if(portletDefinition == null)
            throw new ResourceDeletedException("No portlet definition found for " + portletEntity);

        ServletDefinition servletDefinition = portletDefinition.getServletDefinition();
        if(servletDefinition == null)
            throw new ResourceDeletedException("No servlet definition found for " + portletEntity);
        // Standard (JSR) portlets have no application model here (ApplicationRegistryImpl2).
        if(!((com.ibm.wps.pe.om.definition.PortletDefinition) portletDefinition).isStandard()
            && portletDefinition.getPortletApplicationDefinition() == null)
            throw new ResourceDeletedException("No portlet application found for " + portletEntity);
        // If every check passes, the method returns normally, with the entity, definition,
        // servlet, web application and (unless standard) application present.
        if(servletDefinition.getWebApplicationDefinition() == null)
            throw new ResourceDeletedException("No web application definition found for " + portletEntity);
    }
}
