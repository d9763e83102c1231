/*
 * Supplies the lifecycle manager with its platform services: the extension registry, remote or
 * local AppManagement proxies, JMX ObjectNames, the cache factory and the work manager. The
 * constructor builds the admin service helper and fetches the admin service, which the
 * AppManagement ObjectName lookup later queries. getAppManagement asks the helper for an admin
 * client, using the static security flag, and picks a client or server JMX proxy depending on
 * whether the helper reports a managed setup. Both ObjectName getters keep their first non-null
 * result in instance fields, while the work manager is kept in a static field shared by every
 * instance.
 */
package com.ibm.wps.management.event;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.pe.mgr.exceptions.InitException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.platform.Platform;
import com.ibm.wps.services.workmanager.WorkManager;
import com.ibm.wps.services.workmanager.WorkManagerService;
import com.ibm.wps.util.SecurityConfigHelper;
import com.ibm.wps.was.helper.WASAdminServiceHelper;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * This implementation of the interface
 * {@link LifecycleManagerImpl.Parameters} provides the services used by the
 * lifecycle manager.
 */
public class LifecycleManagerParameters implements LifecycleManagerImpl.Parameters {

  /**
   * Copyright statement
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";


  private static final String LOG_CLASS = LifecycleManagerParameters.class.getName();

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private static final Level DEFAULT_LEVEL = Level.FINEST;

  /**
   * Evaluated once when the class is loaded and passed to the helper when it creates the admin
   * client in getAppManagement.
   */
  public static final boolean isWASSecEnabled = Platform.isServerSecurityEnabled();

  private WASAdminServiceHelper adminServiceHelper;

  private AdminService adminService;

  private ObjectName objNameforAppMan;

  private ObjectName objNameoforAllApps;

  private static WorkManager iWrkMgr = null;  


  /**
   * Creates the parameters with a new admin service helper and the admin service.
   * 
   * @throws InitException
   * @throws AdminException
   * @throws ConnectorException
   */
  public LifecycleManagerParameters() throws InitException, AdminException, ConnectorException {
    boolean isWASSecEnabled = SecurityConfigHelper.isWASSecEnabled;
    // Initialize the ADMIN service Helper class.
    adminServiceHelper = new WASAdminServiceHelper();
    // Kept so that getObjectNameForAppManagementInternal can run its queryNames call against this
    // service.
    adminService = AdminServiceFactory.getAdminService();
  }

  /**
   * {@inheritDoc}
   */
  public IExtensionRegistry getExtensionRegistry() {
    return com.ibm.portal.resolver.helper.eclipse.Platform.getExtensionRegistry();
  }

  /**
   * {@inheritDoc}
   */
  public AppManagement getAppManagement() throws Exception {
    AppManagement appMgt = null;
    // Refreshes the admin service field before each lookup, so later ObjectName queries use the
    // service most recently returned by the factory.
    adminService = AdminServiceFactory.getAdminService();
    AdminClient adminClient = adminServiceHelper.getAdminClient(isWASSecEnabled);

    // Without an admin client no proxy is created, the case is logged at FINEST, and null is
    // returned, so callers must handle a null AppManagement.
    if (adminClient != null) {
      // A managed setup goes through the client's JMX connection; otherwise the proxy talks
      // directly to the local server.
      if (adminServiceHelper.isManaged())
        appMgt = AppManagementProxy.getJMXProxyForClient(adminClient);
      else
        appMgt = AppManagementProxy.getJMXProxyForServer();
    } else {
      LOGGER.log(Level.FINEST, "adminClient == null");
    }

    return appMgt;
  }

  /**
   * {@inheritDoc}
   */
  public AppManagement getLocalAppManagement() throws Exception {
    // Needs neither the helper nor an admin client, unlike getAppManagement.
    return AppManagementProxy.getLocalProxy();
  }

  /**
   * {@inheritDoc}
   */
  public ObjectName getObjectNameForAppManagement() throws ConnectorException, MalformedObjectNameException {
    // Lazy lookup; if the internal query finds no match, the field stays null and the next call
    // queries again.
    if (objNameforAppMan == null) {
      objNameforAppMan = this.getObjectNameForAppManagementInternal();
    }

    return objNameforAppMan;
  }

  /**
   * Retrieves the WebSphere AppManagement ObjectName.
   * 
   * @return the WebSphere AppManagement ObjectName
   * @exception ConnectorException
   * @exception MalformedObjectNameException
   */
  protected ObjectName getObjectNameForAppManagementInternal() throws ConnectorException,
    MalformedObjectNameException {
    // The trailing wildcard matches any AppManagement MBean in the WebSphere domain, whatever its
    // other key properties are.
    ObjectName queryName = new ObjectName("WebSphere:type=AppManagement,*");

    java.util.Set appManNames = this.adminService.queryNames(queryName, null);

    Iterator it = appManNames.iterator();

    // Only the first name the iterator yields is used, so if several MBeans match, one is chosen
    // arbitrarily; an empty result gives null.
    if (it.hasNext())
      return (ObjectName) it.next();
    else
      return null;
  }

  /**
   * {@inheritDoc}
   */
  public ObjectName getObjectNameForApplication() throws ConnectorException, MalformedObjectNameException {
    final boolean isDebugEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
    
    if (isDebugEnabled)
    LOGGER.entering(LOG_CLASS, "getObjectNameForApplication ()", new Object[] {});

    // Because the internal method always returns a new pattern, this field is filled on the first
    // call and reused afterwards.
    if (objNameoforAllApps == null) {
      objNameoforAllApps = this.getObjectNameForApplicationInternal();
    }

    if (isDebugEnabled)
    LOGGER.exiting(LOG_CLASS, "getObjectNameForApplication ()", objNameoforAllApps);

    return objNameoforAllApps;
  }

  /**
   * Creates the ObjectName pattern for the WebSphere applications.
   * 
   * @return the ObjectName for Application
   * @exception ConnectorException
   * @exception MalformedObjectNameException
   */
  protected ObjectName getObjectNameForApplicationInternal() throws ConnectorException, MalformedObjectNameException {
    // Builds a pattern locally without querying the server, so it cannot come back null.
    return new ObjectName("WebSphere:type=Application,*");
  }

  /**
   * {@inheritDoc}
   */
  public CacheFactory getCacheFactory() {
    CacheManagerService cacheService = (CacheManagerService) ServiceManager.getService(CacheManagerService.class,
      true);

    return cacheService.getCacheFactory();
  }

  /**
   * {@inheritDoc}
   */
  public WorkManager getWorkManager() {
    // The static field is shared by all instances; the service is looked up only while it is still
    // null.
    if (iWrkMgr == null)
      iWrkMgr = (WorkManager) ServiceManager.getService(WorkManagerService.class, true);

    return iWrkMgr;
  }
}
