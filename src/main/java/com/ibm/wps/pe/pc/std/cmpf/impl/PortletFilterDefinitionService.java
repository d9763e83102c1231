/*
 * Container service contract that supplies, for a portlet definition, the list of filter objects a
 * filter chain walks in order; the list may mix action and render filters, and
 * PortletFilterDefinition passes a null result on unchanged.
 */
package com.ibm.wps.pe.pc.std.cmpf.impl;

import java.util.List;

import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.services.ContainerService;

public interface PortletFilterDefinitionService extends ContainerService
{
    public static final String  COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44,"
                                                   + " (C) Copyright Examplesoft Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights -"
                                                   + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    /**
     * @return List of PortletFilters associated with this portlet definition.
     * 
     */
    List getFilters(PortletDefinition pd);

}
