/*
 * Builds one container-wide filter list at init from the comma-separated class names in the
 * std.portlet.filterchain container property. Each name is trimmed, loaded through the configured
 * class loader, instantiated with its no-argument constructor and cast to PortletFilter, and the
 * list keeps configuration order. getFilters then returns that same list for every portlet
 * definition. Before init runs, or when the property is missing or blank, the result is null.
 */
package com.ibm.wps.pe.pc.std.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.std.cs.InitializableContainerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.pluto.om.portlet.PortletDefinition;

public class PortletFilterDefinitionServiceImpl implements PortletFilterDefinitionService, InitializableContainerService
{
    private static final String  COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44,"
                                                   + " (C) Copyright Examplesoft Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights -"
                                                   + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static final Logger logger  = LogManager.getLogManager().getLogger(PortletFilterDefinitionServiceImpl.class);
    private static final String FILTER_CONFIG = "std.portlet.filterchain";
    private ClassLoader loader;
    private List filterList;
    
    public PortletFilterDefinitionServiceImpl()
    {
        // Without an explicit loader, filter classes are resolved against the loader that loaded
        // this class.
        loader = getClass().getClassLoader();
    }
    
    public PortletFilterDefinitionServiceImpl(ClassLoader loader)
    {
        this.loader = loader;
    }


    /**
     * @see com.ibm.wps.pe.pc.std.cs.InitializableContainerService#init(java.util.Properties)
     */
    public void init(Properties containerProperties) throws FilterUnavailableException
    {
        String filterConfig = containerProperties.getProperty(FILTER_CONFIG);
        // The field is assigned only after every filter has loaded; a failure leaves its previous
        // value in place.
        filterList = createFilterList(filterConfig, loader);
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterDefinitionService#getFilters(org.apache.pluto.om.portlet.PortletDefinition)
     */
    public List getFilters(PortletDefinition pd)
    {
        // The argument is not consulted, and the internal list itself is returned, so a caller's
        // changes are seen by all later callers.
        return filterList;
    }

    
    private List createFilterList(String filterConfig, ClassLoader loader) throws FilterUnavailableException
    {
        if (logger.isLogging(110)) logger.entry(110, "init", filterConfig);
        if (filterConfig == null || filterConfig.trim().length() == 0) return null; 
        
        List filterList = new ArrayList();
        // StringTokenizer drops empty tokens, so "A,,B" yields two names; the first class that
        // fails to load aborts the whole list.
        StringTokenizer tok = new StringTokenizer(filterConfig,",");
        
        while (tok.hasMoreTokens())
        {
            String filterClassName = tok.nextToken().trim();
            PortletFilter filter = loadFilter(filterClassName);
            filterList.add(filter);
        }
        if (logger.isLogging(110)) logger.exit(110, "init", filterList);
        
        return filterList;
    }
    
    private PortletFilter loadFilter(String filterClassName) throws FilterUnavailableException
    {
        if (logger.isLogging(110)) logger.text(110, "init", "loading " + filterClassName);
        try
        {
            Class filterClass = loader.loadClass(filterClassName);
            return (PortletFilter) filterClass.newInstance();
        }
        catch (Throwable t)
        {
            throw new FilterUnavailableException(PortletContainerMessages.CMPF_ERROR_INITIALIZING_FILTER_1, new Object[]{filterClassName}, t);
        }
    }
}
