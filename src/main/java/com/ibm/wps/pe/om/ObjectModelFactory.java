/*
 * Builds the portlet container's object model of web modules, servlet definitions and portlet
 * definitions from datastore descriptors, and for the MBean-backed variants also from management
 * MBeans. A single instance created at class load holds one portlet application accessor and one
 * portlet accessor, and the create, update and helper methods all share them. The createModel
 * overloads choose a legacy, standard or WSRP proxy implementation from the descriptor's API
 * version or from the owning web module. createWebModule, createServletDefinition and the two
 * update methods always fill standard implementations from MBean data. The inner helper offers
 * lookups and listener registration built on the same two accessors.
 */
package com.ibm.wps.pe.om;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.impl.LegacyServletDefinitionImpl;
import com.ibm.wps.pe.om.definition.impl.LegacyWebModuleImpl;
import com.ibm.wps.pe.om.definition.impl.PortletDefinitionImpl;
import com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl;
import com.ibm.wps.pe.om.definition.impl.StdServletDefinitionImpl;
import com.ibm.wps.pe.om.definition.impl.StdWebModuleImpl;
import com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl;
import com.ibm.wps.pe.om.definition.impl.WsrpProxyServletDefinitionImpl;
import com.ibm.wps.pe.pc.util.WSRPProxyHelper;
import com.ibm.wps.services.registry.management.PortletApplicationNotificationListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.management.ObjectName;

/**
 * This is a factory to create the implementation specific object models.
 */
public class ObjectModelFactory
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Northwind Systems 2001, 2012 - " +
                                          "All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with Northwind Systems.";

  private static final Logger log = LogManager.getLogManager().getLogger(ObjectModelFactory.class);

  /**
   * Shared by createWebModule, updateWebModule and the helper's application lookups and listener
   * registration.
   */
  private final PortletAppMBeanAccessor portletAppMBeanAccessor;
  /**
   * Shared by createServletDefinition, updateServletDefinition and the helper's portlet lookups.
   */
  private final PortletMBeanAccessor portletMBeanAccessor;
  private final ObjectModelHelper helper;

  /**
   * Created eagerly, so both accessors are constructed when the class is first initialized.
   */
  private static ObjectModelFactory INSTANCE = new ObjectModelFactory();

  /**
   * @return the instance of the factory
   */
  public static ObjectModelFactory newInstance()
  {
    // Despite the method name, every call returns the same shared instance.
    return INSTANCE;
  }

  private ObjectModelFactory()
  {
    portletAppMBeanAccessor = new PortletAppMBeanAccessor();
    portletMBeanAccessor = new PortletMBeanAccessor();
    // The helper is an inner class so that it can reach the two accessors of this instance.
    helper = new ObjectModelFactoryHelper();
  }

  /**
   * Accessor for a helper that can be used to do some basic operations. 
   * 
   * @return an ObjectModelHelper for the factory
   */
  public ObjectModelHelper getObjectModelHelper()
  {
    return helper;
  }

  /**
   * Create a new Portlet application object model. 
   * 
   * @param name object name that idetifies the webmodule MBean
   * @param applicationInfo the descriptor of the web module
   * @return a new WebApplicationDefinition object
   */
  public WebApplicationDefinition createWebModule(final ObjectName name, final WebModuleDescriptor applicationInfo) throws MBeanAccessException
  {
    if (log.isLogging(112))
      log.entry(112, "createWebModule");

    // Descriptor data is applied first and MBean data second; the MBean step can throw
    // MBeanAccessException, which reaches the caller with no partly built module returned.
    final StdWebModuleImpl result = new StdWebModuleImpl();
    result._init(applicationInfo);
    result._init(portletAppMBeanAccessor, name);

    if (log.isLogging(112))
      log.exit(112, "createWebModule");
    return result;
  }

  /**
   * Create a new servlet definition object model. 
   * @param name the object name of the corresponding management MBean
   * @param servletInfo the descriptor of the servlet
   * @param webModule the web module this servlet belongs to
   * @return a new ServletDefinition
   */
  public ServletDefinition createServletDefinition(final ObjectName name, final ServletDescriptor servletInfo, final WebApplicationDefinition webModule)
      throws MBeanAccessException
  {
    final boolean logging = log.isLogging(112);

    if (logging)
      log.entry(112, "createServletDefinition");

    // Built the same way as createWebModule, but linked to its web module and filled through the
    // portlet accessor.
    final StdServletDefinitionImpl result = new StdServletDefinitionImpl();
    result._init(servletInfo, webModule);
    result._init(portletMBeanAccessor, name);

    if (logging)
      log.exit(112, "createServletDefinition");
    return result;
  }

  /**
   * Create an WebApplicationDefinition
   * 
   * @param portletAppInfo the info class for the web module
   * @return an WebApplicationDefinition
   */
  public WebApplicationDefinition createModel(WebModuleDescriptor portletAppInfo)
  {
    final WebApplicationDefinitionImpl result;

    // Only the IBM API version produces a legacy module, and every other version gets the standard
    // implementation; getAPIVersion must not return null here.
    if (portletAppInfo.getAPIVersion().equals(PortletAPIVersion.IBM_API))
      result = new LegacyWebModuleImpl();
    else
      result = new StdWebModuleImpl();

    result._init(portletAppInfo);
    return result;
  }

  /**
   * Create a ServletDefinition
   * 
   * @param servletInfo the info class for the servlet
   * @param webModule the web module this servlet belongs to 
   * @return an ServletDefinition
   */
  public ServletDefinition createModel(ServletDescriptor servletInfo, WebApplicationDefinition webModule)
  {
    final ServletDefinitionImpl result;

    // The WSRP proxy check comes first, so a proxy module gets a proxy servlet definition even if
    // it also reports itself as standard; a null web module falls through to the legacy branch.
    if (webModule != null && WSRPProxyHelper.isWsrpProxy(webModule))
    {
      if (log.isLogging(112))
      log.text(112, "createModel", "creating WSRP Proxy for ServletDefinition");

      result = new WsrpProxyServletDefinitionImpl();
      result._init(servletInfo, webModule);
    }
    else if (webModule != null && webModule.isStandard())
    {
      if (log.isLogging(112))
        log.text(112, "createModel", "creating Standard ServletDefinition (the old way)");

      result = new StdServletDefinitionImpl();
      result._init(servletInfo, webModule);
    }
    else
    {
      if (log.isLogging(112))
        log.text(112, "createModel", "creating Legacy ServletDefinition");

      result = new LegacyServletDefinitionImpl();
      result._init(servletInfo, webModule);
    }
    return result;
  }

  /**
   * Create a PortletDefinition
   * 
   * @param portletInfo the info class for the portlet
   * @param servletDefinition the related servlet definition (we need it in the create method)
   * @return an PortletDefinition
   */
  public PortletDefinition createModel(PortletDescriptor portletInfo, ServletDefinition servletDefinition)
  {
    final PortletDefinitionImpl result;
    // An active servlet definition is handed to the portlet definition, while an inactive one is
    // left out; servletDefinition must not be null.
    if( servletDefinition.isActive() )
      result = new PortletDefinitionImpl( servletDefinition );
    else
      result = new PortletDefinitionImpl();
    
    result.init(portletInfo);
    
    return result;
  }
  
  /**
   * Implementation of the helper interface for the object model.
   */
  private class ObjectModelFactoryHelper implements ObjectModelHelper
  {
    @Override
    public void registerWebModuleEventHandler(PortletApplicationNotificationListener listener)
    {
      portletAppMBeanAccessor.addNotificationListener(listener);
    }

    @Override
    public void unregisterWebModuleEventHandler(PortletApplicationNotificationListener listener)
    {
      portletAppMBeanAccessor.removeNotificationListener(listener);
    }

    @Override
    public String getContextRoot(ObjectName portletApp)
    {
      String result = null;
      // Only names whose type key is PortletApplication are accepted; any other name is treated as
      // a caller error and throws instead of returning null.
      if (!"PortletApplication".equals(portletApp.getKeyProperty("type")))
      {
        throw new IllegalArgumentException("wrong type: " + portletApp);
      }
      try
      {
        result = portletAppMBeanAccessor.getWebApplicationContextRoot(portletApp);
      }
      catch (MBeanAccessException e)
      {
        // A failed MBean read is logged and gives null, so callers have to handle a missing
        // context root.
        log.text(101, "getContextRoot", "Could not retrieve contextRoot from MBean", e);
      }
      return result;
    }

    @Override
    public String getPortlet(ObjectName name)
    {
      // Only names whose type key is Portlet are accepted; a failed read below returns null.
      if (!"Portlet".equals(name.getKeyProperty("type")))
      {
        throw new IllegalArgumentException("wrong type: " + name);
      }
      String result = null;
      try
      {
        result = portletMBeanAccessor.getPortletName(name);
      }
      catch (MBeanAccessException e)
      {
        log.text(101, "getPortlet", "Could not retrieve data from MBean", e);
      }
      return result;
    }

    @Override
    public Map<String, ObjectName> getPortlets(final ObjectName webModuleName)
    {
      final Map<String, ObjectName> result = new HashMap<String, ObjectName>();

      if (!"PortletApplication".equals(webModuleName.getKeyProperty("type")))
      {
        throw new IllegalArgumentException("wrong type: " + webModuleName);
      }
      try
      {
        // For each portlet name of the application, the first matching Portlet MBean is used and
        // stored under the name that MBean reports, and names with no match are skipped. If two
        // beans report the same name, the later one replaces the earlier; a single failure ends
        // the loop and returns what has been collected so far.
        for (final String portlet : portletAppMBeanAccessor.getPortletNames(webModuleName))
        {
          final Iterator hits = portletMBeanAccessor.findPortlet(portlet);
          if (hits.hasNext())
          {
            ObjectName name = (ObjectName) hits.next();
            result.put(portletMBeanAccessor.getPortletName(name), name);
          }
        }
      }
      catch (MBeanAccessException e)
      {
        log.text(101, "getPortlets", "Could not retrieve data from MBean", e);
      }

      return result;
    }
  }

  /**
   * Refreshes an existing standard module from the MBean named by objectName through the shared
   * application accessor.
   */
  public void updateWebModule(final WebApplicationDefinition webApp, final ObjectName objectName) throws MBeanAccessException
  {
    if (log.isLogging(112))
      log.entry(112, "updateWebModule");
    // With assertions disabled, passing a module that is not standard fails at the cast with
    // ClassCastException instead.
    assert webApp instanceof StdWebModuleImpl;
    ((StdWebModuleImpl) webApp)._init(portletAppMBeanAccessor, objectName);
    if (log.isLogging(112))
      log.exit(112, "updateWebModule", webApp);
  }

  public void updateServletDefinition(final ServletDefinition servletApp, final ObjectName objectName) throws MBeanAccessException
  {
    if (log.isLogging(112))
      log.entry(112, "updateServletDefinition");
    // With assertions disabled, a non-standard servlet definition fails at the cast with
    // ClassCastException.
    assert servletApp instanceof StdServletDefinitionImpl;
    ((StdServletDefinitionImpl) servletApp)._init(portletMBeanAccessor, objectName);
    if (log.isLogging(112))
      log.exit(112, "updateServletDefinition", servletApp);
  }

}
