/*
 * Gives callers one static entry point to the portal's portlet registry and leaves the lookups to
 * subclasses. The entry point gets the registry from a PortletRegistryService held in a static
 * field. That service is either installed up front through setServiceInstance or looked up from
 * the ServiceManager on first use. Subclasses find portlet definitions by object ID, by servlet
 * definition, or all at once, and reload cached definitions through the refresh methods.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * The PortletRegistry allows to access portlet definitions already stored in the portal.
 */
public abstract class PortletRegistry
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
        + "5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Holds the service, not the registry, so every getInstance call asks the current service
     * again and a replaced service takes effect on the next call.
     */
    private static PortletRegistryService service = null;

    /**
     * Returns the instance of the portal's portlet registry
     */
    public static PortletRegistry getInstance()
    {
        // The ServiceManager is consulted only while no service is set, so one installed through
        // setServiceInstance always wins.
        if (service == null)
        {
            // The cast relies on the ServiceManager returning an object of the requested class.
            service = (PortletRegistryService) ServiceManager.getService(PortletRegistryService.class);
        }

        return service.getPortletRegistry();
    }
    
    /**
     * Sets the service that supplies the portlet registry.
     */
    public static void setServiceInstance(PortletRegistryService service)
    {
        // Replaces any stored service; passing null makes the next getInstance look the service up
        // again.
        PortletRegistry.service = service;
    }

    /**
     * Gets the portlet definition identified by the passed object ID.
     */
    public abstract PortletDefinition getPortletDefinition(ObjectID defId);

    /**
     * Gives the same definitions as the Collection variant below, as a one-pass iterator.
     */
    public abstract Iterator<PortletDefinition> getPortletDefinitionsOfServletDefinition(ObjectID defId);

    public abstract Collection<PortletDefinition> getPortletDefinitionCollectionOfServletDefinition(
                                                                                                    ObjectID defId);

    public abstract Iterator<PortletDefinition> getPortletDefinitions();

    public abstract void refreshPortlets();

    public abstract void refreshPortlet(ObjectID defId);

    @Deprecated
    public abstract PortletDescriptor getPortletDescriptor(ObjectID defId);
}
