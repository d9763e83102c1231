package com.ibm.wps.pe.pc.std.cs.information;

import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.PortletContainerServices;

public class InformationProviderAccess
{
   // Purpose:  The small helper class for incorporating User-Info-Providers
   //           into Portlet Container Services
   
    private final static String COPYRIGHT = 
          "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

   /**
    * get user info provider for a specified servlet request
    * @param request the given servlet request
    * @return the user info provider
    */
   public static UserInformationProvider getUserInfoProvider( HttpServletRequest request )
   {
      // The service is looked up again on every call rather than cached.
      return getContainerService( ).getUserInfoProvider( request );
   }
   
   
   private static UserInformationProviderService getContainerService( )
   {
      // The cast assumes the registered service implements UserInformationProviderService. Any
      // other type throws ClassCastException.
      return (UserInformationProviderService) PortletContainerServices.get(UserInformationProviderService.class);
   }
}
