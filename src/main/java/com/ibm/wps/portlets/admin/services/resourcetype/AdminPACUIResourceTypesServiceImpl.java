/*
 * Keeps the set of resource types the administration console should display, stored as their
 * string forms in a static HashSet. init fills the set from the multi-valued
 * displayableResourceType service property. The query, add and remove methods then read or change
 * it while holding the class lock. destroy empties the set and drops it, so the lookup methods
 * rely on init having run first.
 */
package com.ibm.wps.portlets.admin.services.resourcetype;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.util.HashSet;

import javax.servlet.ServletContext;

public class AdminPACUIResourceTypesServiceImpl extends AdminPACUIResourceTypesService
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and " +
        "5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    static private final Logger logger = LogManager.getLogManager().getLogger(AdminPACUIResourceTypesServiceImpl.class);

    /**
     * Holds ResourceType.toString values rather than the objects, so membership is decided by
     * string equality; it is shared by all instances and guarded by the class lock in the public
     * methods.
     */
    private static HashSet displayableResourceTypes = null;

    /**
     * @param aContext
     * @param aProperties
     * @throws Exception
     *
     * @see com.ibm.wps.services.Service#init(javax.servlet.ServletContext, com.ibm.wps.util.Properties)
     */
    protected void init(ServletContext aContext, Properties aProperties) throws Exception
    {
        boolean trh = ( logger.isLogging( 111 ) );

        if (trh)
        {
          logger.entry(111, "init(aContext, aProperties)" );
        }

        String resourceTypes[] = aProperties.getStrings(DISPLAYABLE_RESOURCE_TYPES_KEY);
        // The empty set is created before the null check, so a missing property leaves an empty
        // set and every type reads as not displayable.
        displayableResourceTypes = new HashSet();

        if(resourceTypes == null)
        {
          if (trh)
          {
            logger.text(111, "init", "no displayableResourceTypes found in service properties file.");
          }
          return;
        }
        // Duplicate values collapse in the set, so two identical entries produce one element.
        for(int i = 0; i < resourceTypes.length;i++)
        {
            displayableResourceTypes.add(resourceTypes[i]);
            if (trh)
            {
                logger.text(111, "init", "adding displayableResourceType "+resourceTypes[i]);
            }
        }
        if (trh)
        {
            logger.exit(111, "init");
        }
    }

    public boolean isDisplayableResourceType(com.ibm.portal.ResourceType aResourceType)
    {
        boolean trh = ( logger.isLogging( 111 ) );

        if(trh)
        {
          logger.entry(111, "isDisplayableResourceType(resourceType)");
        }

        // A null type is never displayable and returns before the lock is taken.
        if(aResourceType == null)
        {
          return false;
        }
        synchronized (AdminPACUIResourceTypesServiceImpl.class)
        {
            return displayableResourceTypes.contains(aResourceType.toString());
        }
    }

    public void addDisplayableResourceType(com.ibm.portal.ResourceType aResourceType)
    {
        // Null is ignored, and adding a type that is already present leaves the set unchanged.
        if(aResourceType == null)
        {
          return;
        }
        // add and remove hold the class lock while changing the shared set.
        synchronized (AdminPACUIResourceTypesServiceImpl.class)
        {
            displayableResourceTypes.add(aResourceType.toString());
        }
    }

    public void removeDisplayableResourceType(com.ibm.portal.ResourceType aResourceType)
    {
        // Null is ignored, and removing a type that is not present changes nothing.
        if(aResourceType == null)
        {
          return;
        }
        synchronized(AdminPACUIResourceTypesServiceImpl.class)
        {
            displayableResourceTypes.remove(aResourceType.toString());
        }
    }

    /**
     * @throws Exception
     *
     * @see com.ibm.wps.services.Service#destroy()
     */
    protected void destroy() throws Exception
    {
        displayableResourceTypes.clear();
        displayableResourceTypes = null;
    }
    
}
