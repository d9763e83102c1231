/*
 * Exposes the filter service operations as static methods, each passing its arguments unchanged to
 * one PortletFilterService instance that ServiceManager supplies when the class is initialized.
 * Callers need no service reference of their own, and every method returns whatever that instance
 * returns and lets its exceptions propagate.
 */
package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.services.ServiceManager;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletException;

/** 
 * Call-through class to the PortletFilterService.
 */
public class PortletFilter
{  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  public static void doFilter( PortletFilterService.Context context )
      throws PortletException, IOException
  {
    cService.doFilter( context );
  }


  public static Vector getFilterList(String serviceName)
{
return cService.getFilterList( serviceName );
}

public static boolean isMethodDesired( com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter filter,
        com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method )
{
return cService.isMethodDesired( filter, method );
}

public static boolean isMethodDesiredByAll( String serviceName,
        com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method )
{
return cService.isMethodDesiredByAll( serviceName, method );
}

public static boolean supportsMarkupTranscodingFromTo( String contentTypeFrom,
        String contentTypeTo,
        String serviceName )
{
return cService.supportsMarkupTranscodingFromTo( contentTypeFrom,
                                                   contentTypeTo,
                                                   serviceName );
}


public static Map getFilterListByName()
{
return cService.getFilterListByName();
}

private static final PortletFilterService cService;
  
  static {
      // Runs once, at class initialization; if the lookup yields null, each static method above
      // throws NullPointerException when called.
      cService = (PortletFilterService)ServiceManager.getService(PortletFilterService.class);
  }
  
}
