/*
 * Static entry point that finds the filter list for a portlet definition through the
 * PortletFilterDefinitionService registered with the container services. getFilters asks
 * getService for the service and returns that service's list. When no such service is registered
 * it returns null, and the service itself may also return null, so callers must treat null as no
 * filters.
 */
package com.ibm.wps.pe.pc.std.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.om.portlet.PortletDefinition;

public class PortletFilterDefinition
{
    private static final String  COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44,"
                                                   + " (C) Copyright Examplesoft Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights -"
                                                   + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    private static final Logger logger  = LogManager.getLogManager().getLogger(PortletFilterDefinition.class);

    /**
     * Get List of PortletFilters for this definition.
     * @return List of PortletFilters for this portlet definition.
     */

    public static List getFilters(PortletDefinition pd)
    {
        PortletFilterDefinitionService filterDefinitionService = getService();
        if (filterDefinitionService != null)
            return filterDefinitionService.getFilters(pd);
        return null;
    }
    
    private static PortletFilterDefinitionService getService()
    {
        PortletFilterDefinitionService filterDefinitionService =
            (PortletFilterDefinitionService)PortletContainerServices.get(PortletFilterDefinitionService.class);
       // The message only reports the missing service; the method name it logs is getFilters, the
       // only caller.
       if (filterDefinitionService == null && logger.isLogging(112))            logger.text(112, "getFilters","No filter definition service available");
       return filterDefinitionService;
    }
}
