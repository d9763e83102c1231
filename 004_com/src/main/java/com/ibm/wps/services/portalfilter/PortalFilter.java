package com.ibm.wps.services.portalfilter;

import com.ibm.wps.services.ServiceManager;

import java.util.Map;
import java.util.Vector;

/**
 * Static facade over the PortalFilterService registered with ServiceManager.
 */
public class PortalFilter
{
   /**
    * Resolved once, when this class is initialised; every static method below delegates to this
    * single service instance.
    */
   private static final PortalFilterService cService = (PortalFilterService) ServiceManager
      .getService(  PortalFilter.portalFilterServiceClass == null
          ? (PortalFilter.portalFilterServiceClass =
                  loadClass("com.ibm.wps.services.portalfilter.PortalFilterService"))
          : PortalFilter.portalFilterServiceClass );

   /**
    * Static method for creating a List of Filters from a Property N registered with the service
    *
    * @return A List of PortalFilter objects
    * @see PortalFilterService.getFilterList(String)
    */   
   public static Vector getFilterList(String aFilterList)
                                    {
      return cService.getFilterList(aFilterList);
   }
   
   
   
   public static boolean isEnabled()
   {
      return cService.isEnabled();
   }

   
   public static Map getFilterMap()
   {
      return cService.getFilterMap();
   }
   
   
static Class portalFilterServiceClass;

/**
 * Wraps the checked ClassNotFoundException in an error so the static field initialiser can call
 * it.
 */
static Class loadClass(String className)
{
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

}
