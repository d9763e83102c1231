package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * Abstract registry of portlet definitions, reached through the PortletRegistryService.
 */
public abstract class PortletRegistry
{
	
    public static PortletRegistry getInstance()
    {
		// The first call looks the service up from ServiceManager unless setServiceInstance has
		// already supplied one.
		if ( service == null )
			service = (PortletRegistryService)ServiceManager.getService( PortletRegistryService.class );
        return service.getPortletRegistry();
    }
    
	/**
	 * Public, unlike the package-private setters of the sibling registries, so code outside this
	 * package can swap the service; passing null makes the next getInstance look it up again.
	 */
	public static void setServiceInstance(PortletRegistryService service) {
		PortletRegistry.service = service;
	}

    public abstract PortletDefinition getPortletDefinition(ObjectID oid);

    /**
     * Returns the portlet definitions that belong to the servlet definition with the given id.
     */
    public abstract Iterator<PortletDefinition> getPortletDefinitionsOfServletDefinition(ObjectID oid);

    /**
     * The same definitions as a collection; null when the servlet definition is unknown.
     */
    public abstract Collection<PortletDefinition> getPortletDefinitionCollectionOfServletDefinition(ObjectID oid);

    public abstract Iterator<PortletDefinition> getPortletDefinitions();

    /**
     * Refresh the portlet descriptors.
    */
    public abstract void refreshPortlets();

    /**
     * Force refresh of the given portlet descriptor. This will cause it to be removed if there is currently a descriptor
     * and (re)generated from the source. 
     */
    public abstract void refreshPortlet( ObjectID pdid);


    /**
     * Get the portlet descriptor for the given id from the registry.
     */
    @Deprecated
    public abstract PortletDescriptor getPortletDescriptor( ObjectID pdid);
   
    private static PortletRegistryService service = null;
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
}
