/*
 * Resolves the name of the class that supplies localized info for a resource type. It first asks a
 * ResourceLocalizedInfoManagementService, obtained once from the ServiceManager when this class
 * initializes, and falls back to a fixed mapping for four built-in resource types when that gives
 * nothing. Both lookup entry points share the static service and logger. Those two fields are set
 * up in static initializers that load their classes by name through loadClass. The String overload
 * traces entry and exit, while the ResourceType overload does not trace and uses toString only for
 * the fallback.
 */
package com.ibm.wps.portlets.admin.services.localizedsetting;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;

public class ResourceLocalizedInfoManagement
{
    private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and " +
      "5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Both fields have no initializer, so they are null when the initializers below run, and each
     * ternary loads and stores its class by name at that point.
     */
    static Class resourceLocalizedInfoManagementClass;
    static Class resourceLocalizedInfoManagementServiceClass;

    static private final Logger logger = LogManager.getLogManager()
      .getLogger( ( resourceLocalizedInfoManagementClass == null ) ? (resourceLocalizedInfoManagementClass = 
        loadClass( "com.ibm.wps.portlets.admin.services.localizedsetting.ResourceLocalizedInfoManagement" )) : resourceLocalizedInfoManagementClass );
    /**
     * Fetched once at class initialization, with true passed as getService's second argument; when
     * the result is null, both lookups go straight to getDefaultClassName.
     */
    static private final ResourceLocalizedInfoManagementService cService = (ResourceLocalizedInfoManagementService)ServiceManager
      .getService( ( resourceLocalizedInfoManagementServiceClass == null ) ? ( resourceLocalizedInfoManagementServiceClass = 
        loadClass( "com.ibm.wps.portlets.admin.services.localizedsetting.ResourceLocalizedInfoManagementService" )) : resourceLocalizedInfoManagementServiceClass ,
      true);

    static public String getResourceLocalizedInfoClassName( String aResourceType )
    {
      // Read once per call so that the entry, text and exit traces stay consistent within that
      // call.
      boolean trh = logger.isLogging(112);

      if ( trh )
      {
       logger.entry( 112, "getResourceLocalizedInfoClassName", aResourceType );
      }

      String ret = null;
      if (cService != null)
      {
        ret = cService.getResourceLocalizedInfoClassName(aResourceType);
        if ( trh )
        {
         logger.text( 112, "getResourceLocalizedInfoClassName", "Get classname via service "+ret);
        }
      }

      // The fallback runs only when the service is absent or returns null, and a null type skips
      // it and returns null. Example: with no service entry, PORTLET_DEFINITION's string yields
      // the PortletResourceLocalizedInfoImpl name.
      if (ret == null && aResourceType!=null)
      {
        ret = getDefaultClassName(aResourceType);
      }
      
      if ( trh )
      {
       logger.exit( 112, "getResourceLocalizedInfoClassName", ret );
      }

      return ret;
    }

  /**
   * The service receives the ResourceType itself, and only the default mapping uses its toString
   * form.
   */
  static public String getResourceLocalizedInfoClassName(ResourceType aResourceType)
  {

    if (cService != null)
      {
        String ret = cService.getResourceLocalizedInfoClassName(aResourceType);
        if (ret != null)
          {
            return ret;
          }
      }

    if (aResourceType!=null)
      {
          return getDefaultClassName(aResourceType.toString());
      }

      return null;
  }


    /**
     * Compares the string in turn with the toString of four ResourceType constants and returns the
     * matching implementation class name; any other value, including null, returns null, because
     * equals on a constant's string is false for null.
     */
    static public String getDefaultClassName( String aResourceType )
    {
      boolean trh = logger.isLogging(112);

      if ( trh )
      {
       logger.entry( 112, "getDefaultClassName", aResourceType );
      }

      String ret = null;

      if (ResourceType.PORTLET_APPLICATION_DEFINITION.toString().equals(aResourceType))
      {
       ret = "com.ibm.wps.portlets.admin.localizedsetting.PortletAppResourceLocalizedInfoImpl";
      }
      else if (ResourceType.PORTLET_DEFINITION.toString().equals(aResourceType))
      {
          ret = "com.ibm.wps.portlets.admin.localizedsetting.PortletResourceLocalizedInfoImpl";
      }
      else if (ResourceType.WSRP_PRODUCER.toString().equals(aResourceType))
      {
         ret = "com.ibm.wps.portlets.admin.localizedsetting.WSProducerResourceLocalizedInfoImpl";
      }
      else if(ResourceType.VIRTUAL_PORTAL_DEFINITION.toString().equals(aResourceType))
        {
          ret = "com.ibm.wps.portlets.admin.localizedsetting.VirtualPortalResourceLocalizedInfoImpl";
        }

      if ( trh )
      {
       logger.exit( 112, "getDefaultClassName", ret );
      }
      return ret;
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so it can be called from
     * static field initializers, where a failure stops the class from initializing.
     */
    static Class loadClass( String className )
    {
      try
      {
        return Class.forName( className );
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError( e.getMessage() );
      }
    }

}
