package com.ibm.wps.portlets.admin.services.resourcetype;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;

/**
 * Class for managing the PACUI resource type.
 *
 */
public abstract class AdminPACUIResourceTypesService extends Service
{

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and " +
        "5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** The configuration key. */
    public final static String DISPLAYABLE_RESOURCE_TYPES_KEY = "displayableResourceType";

    /** The cached service instance. */
    private static AdminPACUIResourceTypesService resourceTypeService = null;

    /**
     * Fetches the registered service on first use and caches it. If the lookup yields null,
     * nothing is cached and the next call looks it up again.
     */
    public static AdminPACUIResourceTypesService getInstance()
    {
      if (resourceTypeService == null)
        {
          // Locks on the AdminPACUIResourceTypesService Class object.
          synchronized(AdminPACUIResourceTypesService.class)
            {
              resourceTypeService = (AdminPACUIResourceTypesService)ServiceManager.getService(AdminPACUIResourceTypesService.class, true);
            }
        }
      
      return resourceTypeService;
    }
    

    /**
     * Checks if the ResourceType should be handled by the Portal Administration Console
     * @param aResourceType
     * @return boolean
     */
    public abstract boolean isDisplayableResourceType(com.ibm.portal.ResourceType aResourceType);
    
    /**
     * add a new ResourceType.
     * @param aResourceType
     */
    public abstract void addDisplayableResourceType(com.ibm.portal.ResourceType aResourceType);
    
    /**
     * removes a ResourceType.
     * @param aResourceType
     */
    public abstract void removeDisplayableResourceType(com.ibm.portal.ResourceType aResourceType);

}
