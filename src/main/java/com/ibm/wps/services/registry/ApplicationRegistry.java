package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.ServiceManager;

/**
 * Abstract registry of portlet applications; getInstance returns the implementation held by the
 * PortletRegistryService.
 */
public abstract class ApplicationRegistry
{
    public static ApplicationRegistry getInstance()
    {
		// ServiceManager is consulted only while no service has been set, either by an earlier
		// call or by setServiceInstance.
		if ( service == null )
			service = (PortletRegistryService)ServiceManager.getService( PortletRegistryService.class );
        // Each call asks the service again, so callers get whatever registry the service currently
        // holds.
        return service.getApplicationRegistry();
    }
    
    /**
     * Package-private hook for replacing the service; the next getInstance then uses it and skips
     * the ServiceManager lookup.
     */
    static void setServiceInstance( PortletRegistryService service ) 
    {
    	ApplicationRegistry.service  = service;
    }

	/**
	 * Returns a PortletApplicationDefinition for a given ObjectID
	 */
    public abstract PortletApplicationDefinition getApplicationDefinition(ObjectID oid);

    /**
     * Get the application descriptor for the given id from the registry.
     */
    @Deprecated
    public abstract ApplicationDescriptor getApplicationDescriptor(ObjectID oid);

    /**
     * Refresh the application descriptors.
     */
    public abstract void refreshApplications();

    /**
     * Causes the application desc for a given application id to be considered stale allowing it to be refreshed when next required.
     */
    public abstract void refreshApplication(ObjectID aid);
    
    /**
     * Updates Application Settings
     * @param portletDefinition the portlet definition whose application settings changed
     * @param applicationSettings the preference set for the application
     */
    public abstract void applicationSettingsChanged(PortletDefinition portletDefinition, ParameterSet applicationSettings);
    
    private static PortletRegistryService service = null;
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
