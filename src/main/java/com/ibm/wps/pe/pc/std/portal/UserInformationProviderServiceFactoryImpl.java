/*
 * Gives out one UserInformationProviderImpl per request. It is cached as a request attribute under
 * the implementation's class name, so repeated calls in the same request reuse its lazily built
 * user map. init and destroy do nothing.
 */
package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.pe.factory.information.UserInformationProviderFactory;
import com.ibm.wps.pe.pc.std.cs.information.UserInformationProviderService;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class UserInformationProviderServiceFactoryImpl implements UserInformationProviderFactory, UserInformationProviderService
{
  private static final String USER_INFO_PROVIDER = "com.ibm.wps.pe.pc.std.portal.UserInformationProviderImpl";

  public void init(ServletConfig config, Map properties)
  {
  }

  public UserInformationProviderServiceFactoryImpl()
  {
  }

  public void destroy()
  {
  }

  public UserInformationProvider getUserInfoProvider(HttpServletRequest request)
  {
    // A null request throws here, before the provider's own null check is reached.
    UserInformationProvider uip = (UserInformationProvider) request.getAttribute(USER_INFO_PROVIDER);
    
    if (uip == null)
    {
      // Storing the new provider on the request lets later calls in the same request find it above
      // instead of building another.
      uip = new UserInformationProviderImpl(request);
      ((ServletRequest) request).setAttribute(USER_INFO_PROVIDER, uip);
    }

    return uip;
  }
}
