package com.ibm.wps.wsrp.producer.provider;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

/**
 * Creates the URLs written into rendered markup. An action URL takes a target handle, mode and
 * window state. A render URL takes a handle and mode but no window state. A resource URL takes
 * neither a handle nor a mode, and adds a cacheable flag. When namespacing is off,
 * createNamespacedToken returns its input unchanged, so callers can pass every token through it
 * whether namespacing is on or off.
 */
public interface URLComposer
{
  /**
   * This class is responsible for creating URLs that are sent as part of the rendering markup.
   * 
  */
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  /**
   * Creates a URL that will invoke a blocking action.
   * 
   * @param baseURL The base URL.
   * @param targetHandle The portlet handle.
   * @param portletMode The portlet mode.
   * @param windowState The window state.
   * @param secure True for secure, false otherwise.
   * @param runtimeContext The runtime context.
   * @param portletContext The portlet context.
   * @param userContext The user context.
   * @return The URL.
   */ 
  public String createBlockingActionURL(String baseURL, String targetHandle, String portletMode, String windowState, boolean secure,
                                        RuntimeContext runtimeContext, PortletContext portletContext, UserContext userContext);
  
  /**
   * Creates a URL that will invoke a render command.
   * 
   * @param baseURL The base URL.
   * @param targetHandle The portlet handle.
   * @param portletMode The portlet mode.
   * @param secure True for secure, false otherwise.
   * @param runtimeContext The runtime context.
   * @param portletContext The portlet context.
   * @param userContext The user context.
   * @return The URL.
   */ 
  public String createRenderURL(String baseURL, String targetHandle, String portletMode, boolean secure, RuntimeContext runtimeContext, 
                                PortletContext portletContext, UserContext userContext);


  /**
   * Creates a URL that points to a resource.
   * 
   * @param baseURL The base URL.
   * @param secure True for secure, false otherwise.
   * @param cacheable True for cachable resource, false otherwise.
   * @param runtimeContext The runtime context.
   * @param portletContext The portlet context.
   * @param userContext The user context.
   * @return The URL.
   */ 
  public String createResourceURL(String baseURL, boolean secure, boolean cacheable, RuntimeContext runtimeContext, 
                                  PortletContext portletContext, UserContext userContext);
  
  /**
   * Creates a string that is namespaced with the target 
   * portlet handle, if namespacing is on. If namespacing is off then the input
   * token is returned. 
   * 
   * @param inputToken to be namespaced.
   * @param runtimeContext The runtime context.
   * @return The outputToken.
   */
  public String createNamespacedToken(String inputToken, RuntimeContext runtimeContext);
}
