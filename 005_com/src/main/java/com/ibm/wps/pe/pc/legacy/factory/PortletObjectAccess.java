/*
 * Static facade through which container code obtains legacy Jetspeed portlet objects (requests,
 * responses, config, context, URIs, data, settings and windows) without holding factory references
 * itself. Each factory is fetched once from the Pluto FactoryManager during class initialisation,
 * keyed by the legacy API interface class, and cast to the matching factory interface. Every
 * public method then forwards its arguments unchanged to exactly one of these factories. Because
 * lookup runs in static initialisers, the FactoryManager must be populated before this class is
 * first used, and a factory of the wrong type makes class initialisation fail.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.services.factory.FactoryManager;

/**
 * This class is intended for access to legacy objects.
 */
public class PortletObjectAccess
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Keyed by the legacy Jetspeed PortletRequest interface rather than the factory interface; every
   * field below follows the same pattern.
   */
  private static PortletRequestFactory requestFactory =
    (PortletRequestFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletRequest.class);

  private static PortletResponseFactory responseFactory =
    (PortletResponseFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletResponse.class);

  private static PortletConfigFactory configFactory =
    (PortletConfigFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletConfig.class);

  private static PortletContextFactory contextFactory =
    (PortletContextFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletContext.class);

  private static PortletURIFactory portletURIFactory =
    (PortletURIFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletURI.class);

  private static PortletDataFactory portletDataFactory =
    (PortletDataFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletData.class);
    
  private static PortletSettingsFactory portletSettingsFactory =
    (PortletSettingsFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletSettings.class);

  private static PortletApplicationSettingsFactory portletApplicationSettingsFactory =
    (PortletApplicationSettingsFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletApplicationSettings.class);

  /**
   * The key is the Jetspeed PortletWindow, while the methods below take the container's own
   * PortletWindow from the om.window package.
   */
  private static PortletWindowFactory portletWindowFactory =
    (PortletWindowFactory) FactoryManager.getFactory(org.apache.jetspeed.portlet.PortletWindow.class);

  /**
   * The three flags pass straight through; their effect is decided by the PortletRequestFactory
   * implementation.
   */
  public static PortletRequest getPortletRequest(
    PortletWindow portletWindow,
    HttpServletRequest servletRequest,
    HttpServletResponse servletResponse,
    PortletConfig portletConfig,
    boolean eventBasedRequest,
    boolean responseCommitted,
    boolean portalSessionExists)
  {
    return requestFactory.getPortletRequest(portletWindow, servletRequest, servletResponse, portletConfig, eventBasedRequest, responseCommitted, portalSessionExists);
  }

  /**
   * Needs a PortletRequest as input, which getPortletRequest in this class can supply for the same
   * window.
   */
  public static PortletResponse getPortletResponse(
    PortletWindow portletWindow,
    PortletRequest request,
    HttpServletResponse servletResponse,
    boolean beginPageResponse)
  {
    return responseFactory.getPortletResponse(portletWindow, request, servletResponse, beginPageResponse);
  }

  /**
   * Takes a PortletContext, such as the one getPortletContext returns, together with the portlet's
   * definition.
   */
  public static PortletConfig getPortletConfig(PortletContext context, PortletDefinition portletDef)
  {
    return configFactory.getPortletConfig(context, portletDef);
  }

  public static PortletContext getPortletContext(PortletApplicationDefinition portletAppDef)
  {
    return contextFactory.getPortletContext(portletAppDef);
  }

  public static PortletURI getPortletURI(PortletWindow window, PortletRequest request)
  {
    return portletURIFactory.getPortletURI(window, request);
  }

  /**
   * Same as the two-argument overload but also passes a mode and window state for the factory to
   * place in the URI.
   */
  public static PortletURI getPortletURI(PortletWindow window, Portlet.Mode mode, org.apache.jetspeed.portlet.PortletWindow.State state, PortletRequest request)
  {
    return portletURIFactory.getPortletURI(window, mode, state, request);
  }

  /**
   * Data is looked up per container window, not per definition.
   */
  public static PortletData getPortletData(PortletWindow window)
  {
    return portletDataFactory.getPortletData(window);
  }

  public static PortletSettings getPortletSettings(PortletDefinition portletDefinition)
  {
    return portletSettingsFactory.getPortletSettings(portletDefinition);
  }

  /**
   * Application-level settings are still reached through a single portlet's definition.
   */
  public static PortletApplicationSettings getPortletApplicationSettings(PortletDefinition portletDefinition)
  {
    return portletApplicationSettingsFactory.getPortletApplicationSettings(portletDefinition);
  }

  /**
   * Builds the legacy Jetspeed window view from the container window, using the request and config
   * as well.
   */
  public static org.apache.jetspeed.portlet.PortletWindow getPortletWindow(
    PortletWindow window,
    PortletRequest request,
    PortletConfig config,
    boolean eventBasedRequest)
  {
    return portletWindowFactory.getPortletWindow(window, request, config, eventBasedRequest);
  }


}
