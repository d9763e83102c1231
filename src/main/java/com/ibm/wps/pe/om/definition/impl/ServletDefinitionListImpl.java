/*
 * Lists the servlet definitions of one web module, set by init, taken from the servlet registry.
 * get scans that list in order and compares servlet names.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinitionList;
import com.ibm.wps.services.registry.ServletRegistry;

import java.util.Collections;
import java.util.Iterator;

import org.apache.pluto.om.servlet.ServletDefinition;

/**
 * Data model object implementing PLUTO ServletDefinitionList.
 */
public class ServletDefinitionListImpl implements ServletDefinitionList
{

    //-- Copyright
    //=================
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    //-- Logger
    //=================
    private static final Logger logger = LogManager.getLogManager().getLogger(ServletDefinitionListImpl.class); //$NON-NLS-1$

    //-- Fields
    //=================
    private WebModuleDescriptor webDesc = null;

    //-- Impl specific
    //=================
    public void init(WebModuleDescriptor webDesc)
    {
        // iterator reads this descriptor's object ID, so init must run first.
        this.webDesc = webDesc;
    }

    //-- ServletDefintionList
    //=================
    public Iterator iterator()
    {
    	Iterator servlets=null;
    	// Each call asks the registry again. Nothing is held in this object.
    	servlets = ServletRegistry.getInstance().getServletDefinitionsOfWebModule(webDesc.getObjectID());
        if (servlets==null)
        {
        	// A null from the registry becomes an empty iterator, so get and other callers can
        	// loop without a null check.
        	servlets = Collections.EMPTY_LIST.iterator();
        }
        return servlets;
    }

    public ServletDefinition get(String name)
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            // Each entry must implement this package's ServletDefinition, or the cast throws
            // ClassCastException.
            com.ibm.wps.pe.om.definition.ServletDefinition servletDefinition = (com.ibm.wps.pe.om.definition.ServletDefinition) iterator.next();
            // The first matching name wins, so with duplicate names later entries are never
            // returned. A null name matches nothing, and the method returns null.
            if (servletDefinition.getServletName().equals(name))
            {
                return servletDefinition;
            }
        }
        return null;
    }
    
}
