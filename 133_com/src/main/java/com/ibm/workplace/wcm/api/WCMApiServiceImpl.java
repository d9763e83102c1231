/*
 * Acts as the single WCM service home, created eagerly at class load; init publishes that instance
 * in portal JNDI and getRepository delegates to the web content service instance.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;

import javax.naming.CompositeName;

public class WCMApiServiceImpl extends WCMApiService implements WCMServiceHome
{
  private static WCMServiceHome m_serviceHome = new WCMApiServiceImpl();
  static WCMServiceHome getInstance()
  {
    return(m_serviceHome);
  }
  
  private void init() throws Exception 
  {
    RootPortalJNDIContext.bindObject(new CompositeName("portal:service/wcm/WCMService"), getInstance());
  }
  
  
  public Repository getRepository()
  {
    return WebContentServiceImpl.getInstance().getRepository();
    
  }
}
