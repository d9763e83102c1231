/*
 * Lists the portlet definitions of the one application descriptor set by init. iterator searches
 * the portlet descriptor home for that application's descriptors and turns each object ID into its
 * definition through the portlet registry. get and findByID ask the registry by ID directly and do
 * not use the application descriptor, so they return a definition whether or not it belongs to
 * this application.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinitionList;
import com.ibm.wps.services.registry.PortletRegistry;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;

import org.apache.pluto.om.common.ObjectID;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Data model object implementing PLUTO PortletDefinitionList.
 */
public class PortletDefinitionListImpl implements PortletDefinitionList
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
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletDefinitionListImpl.class); //$NON-NLS-1$

    //-- Fields
    //=================
    private ApplicationDescriptor appDesc = null;

    //-- Impl specific
    //=================
    public void init(ApplicationDescriptor appDesc)
    {
        // iterator passes this descriptor to the search, so init must run first.
        this.appDesc = appDesc;
    }

    //-- PortletDefintionList
    //=================
    public Iterator iterator()
    {
        // Nothing is cached here; every call finds the application's portlets again and asks the
        // registry for their definitions.
        final List<PortletDefinition> portlets = new ArrayList<PortletDefinition>();
        try
        {
            // The search result is iterated as plain objects, and each one is cast to
            // PortletDescriptor on the next line.
            for (Object portlet : ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).findByApplicationDescriptor(appDesc))
            {
                // Definitions are added in the order the search returns their descriptors.
                portlets.add(PortletRegistry.getInstance().getPortletDefinition(((PortletDescriptor) portlet).getObjectID()));
            }
        }
        catch (DataBackendException e)
        {
            // A failed search leaves an empty list, so callers can loop without a null check.
            logger.message(100, "iterator", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e); //$NON-NLS-1$
        }
        return portlets.iterator();
    }

    public PortletDefinition get(ObjectID objectId)
    {
        PortletDefinition portlet = null;
        // The ID must be the portal's own ObjectID type, or the cast throws ClassCastException.
        portlet = PortletRegistry.getInstance().getPortletDefinition((com.ibm.portal.ObjectID) objectId);

        return portlet;
    }

    public com.ibm.wps.pe.om.definition.PortletDefinition findByID(ObjectID id)
    {
        // Narrows get's result to this package's PortletDefinition. A null from the registry
        // passes through the cast as null.
        return (com.ibm.wps.pe.om.definition.PortletDefinition) get(id);
    }

}
