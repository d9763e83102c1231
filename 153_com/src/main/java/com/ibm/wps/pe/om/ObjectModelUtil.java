/*
 * Static helpers for the portlet object model. One fetches the portlet model provider factory from
 * FactoryManager on first use, caches it, and asks it for the provider. The other walks a portlet
 * window's chain in order: entity, definition, application (for non-standard definitions only),
 * servlet definition, then web application definition. It throws ResourceDeletedException at the
 * first null link, and each step needs the object found by the step before.
 */
package com.ibm.wps.pe.om;

import com.ibm.wps.pe.factory.om.PortletModelProviderFactory;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.factorymanager.FactoryManager;

public class ObjectModelUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * Set on the first call and never reset, so a factory registered later is not picked up; there
     * is no synchronization, so concurrent first calls may each do the lookup and the last
     * assignment stays.
     */
    private static PortletModelProviderFactory pmpFactory = null;

    public static final InternalPortletModelProvider getPortletModelProvider()
    {
        if (pmpFactory == null)
        {
            pmpFactory = (PortletModelProviderFactory) FactoryManager.getFactory(PortletModelProviderFactory.class);
        }
        // Only the factory is cached; the provider itself is requested from it on every call.
        return pmpFactory.getPortletModelProvider();
    }

    /**
     * throw ResourceDeletedException if the entity, the definitions or the application
     * belonging to the portlet window are missing
     * @param portletWindow the portlet window to check
     * @throws ResourceDeletedException
     */
    public static final void validatePortletWindow(PortletWindow portletWindow) throws ResourceDeletedException
    {
        // A null portletWindow fails here with NullPointerException, not ResourceDeletedException.
        PortletEntity portletEntity = portletWindow.getPortletEntity();
        if (portletEntity == null)
        {
            throw new ResourceDeletedException("No portlet entity found for " + portletWindow);
        }
        
        PortletDefinition portletDefinition = portletEntity.getPortletDefinition();
        if (portletDefinition == null)
        {
            throw new ResourceDeletedException("No portlet definition found for " + portletEntity);
        }
        
        // A standard definition skips this check, so a missing application definition raises
        // nothing for it.
        if (!portletDefinition.isStandard())
        {
            if (portletDefinition.getPortletApplicationDefinition() == null)
            {
                throw new ResourceDeletedException("No portlet application found for " + portletEntity);
            }
        }
        
        // The servlet and web application checks run for standard and non-standard definitions
        // alike.
        ServletDefinition servletDefinition = portletDefinition.getServletDefinition();
        if (servletDefinition == null)
        {
            throw new ResourceDeletedException("No servlet definition found for " + portletEntity);
        }

        if (servletDefinition.getWebApplicationDefinition() == null)
        {
            throw new ResourceDeletedException("No web application definition found for " + portletEntity);
        }
    }
}
