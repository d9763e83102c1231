/*
 * Declares the helper operations the object model factory offers: the context root and the portlet
 * name read from MBeans, a map from name to MBean for an application's portlets, and registration
 * of web module event listeners.
 */
package com.ibm.wps.pe.om;

import com.ibm.wps.services.registry.management.PortletApplicationNotificationListener;

import java.util.Map;

import javax.management.ObjectName;

/**
 * Interface of the helper methods supported by the object model.
 */
public interface ObjectModelHelper
{
  String getContextRoot(ObjectName portletApp);

  Map<String, ObjectName> getPortlets(final ObjectName webModuleName);

  String getPortlet(ObjectName name);

  void registerWebModuleEventHandler(PortletApplicationNotificationListener listener);

  void unregisterWebModuleEventHandler(PortletApplicationNotificationListener listener);

}
