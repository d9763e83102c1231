package com.ibm.wps.management.event;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.wps.management.event.utils.MBeanWarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one deployed application's name, its EAR install directory and the list of its web
 * modules.
 */
public class AppInfoImpl implements MBeanConstants, AppInfo {

  /**
   * Copyright statement
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = AppInfoImpl.class.getName();

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private static final Level DEFAULT_LEVEL = Level.FINEST;

  private final String appName;

  private File earDestination = null;

  private List<WebmoduleInfo> modules = new ArrayList<WebmoduleInfo>();


  public AppInfoImpl(String appName) {
    this.appName = appName;
  }

  /**
   * Constructor with parameter for module List
   * 
   * @param appName
   * @param earDestination
   * @param modules
   */
  public AppInfoImpl(String appName, File earDestination, List<WebmoduleInfo> modules) {
    // Chains through the two-argument constructor so appName and earDestination are set before the
    // given list replaces the default empty one.
    this(appName, earDestination);
    this.modules = modules;
  }

  /**
   * Constructor with parameter for earDestination
   * 
   * @param appName
   * @param earDestination
   */
  public AppInfoImpl(String appName, File earDestination) {
    this(appName);
    this.earDestination = earDestination;
  }

  /**
   * Loads the ear destination and the web modules from the given deployment tasks.
   * 
   * @param appInfo
   */
  public void loadAppInfoFromAppInfoVector(Vector<AppDeploymentTask> appInfo) {
    // When the deployment options have no installed.ear.destination this is null, and the current
    // earDestination is kept.
    String earDest = getEarDestinationFromAppInfo(appInfo);

    if (earDest != null)
      earDestination = new File(earDest);

    // Must run after earDestination is set, because each WebmoduleInfoImpl computes its install
    // location from it at construction.
    loadModuleInfo(appInfo);
  }

  /**
   * Loads the application info through the given AppManagement with empty options.
   * 
   * @param appManagement
   * @param id
   * @throws AdminException
   */
  public void loadAppInfoFromAppManagement(AppManagement appManagement, String id) throws AdminException {
    // Convenience overload that passes an empty options table.
    loadAppInfoFromAppManagement(appManagement, new Hashtable<String, String>(), id);
  }

  /**
   * Loads the application info of this application through the given AppManagement.
   * 
   * @param appManagement
   * @param options
   * @param id
   * @throws AdminException
   */
  public void loadAppInfoFromAppManagement(AppManagement appManagement, Hashtable<String, String> options, String id)
      throws AdminException {
    loadAppInfoFromAppInfoVector(appManagement.getApplicationInfo(appName, options, id));
  }

  /**
   * Adds one web module info per row of the module-to-server mapping task.
   * 
   * @param appInfo
   */
  public void loadModuleInfo(Vector<AppDeploymentTask> appInfo) {
    // Without a MapModulesToServers task no modules are added and the existing list stays as it
    // is.
    AppDeploymentTask appDepTasks = MBeanWarUtils.getAppDeploymentTask(appInfo, "MapModulesToServers");
    if (appDepTasks != null) {
      int rows = MBeanWarUtils.getRows(appDepTasks);
      // contextInfo is passed on to every module as returned, even when it is null.
      AppDeploymentTask contextInfo = MBeanWarUtils.getAppDeploymentTask(appInfo, "CtxRootForWebMod");

      // Row indexes run from 1 to rows inclusive. Entries are appended, so loading twice lists
      // each module twice.
      for (int i = 1; i <= rows; i++) {
        modules.add(new WebmoduleInfoImpl(earDestination, appName, appDepTasks, contextInfo, i));
      }
    }
  }

  /**
   * Returns the ear installation location from the given appInfo.
   * 
   * @param appInfo
   * @return the ear installation location
   */
  private static String getEarDestinationFromAppInfo(Vector<AppDeploymentTask> appInfo) {
    AppDeploymentTask appDepOpt = MBeanWarUtils.getAppDeploymentTask(appInfo, "AppDeploymentOptions");
    String earDest = MBeanWarUtils.getColumnValue(appDepOpt, "installed.ear.destination");

    if (earDest != null) {
      // Backslashes become forward slashes before expansion, so C:\apps\ears becomes C:/apps/ears.
      earDest = earDest.replace('\\', '/');
      earDest = MBeanWarUtils.expand(earDest);
    }
    return earDest;
  }

  /**
   * {@inheritDoc}
   */
  public String getAppName() {
    return appName;
  }

  /**
   * {@inheritDoc}
   */
  public File getEarDestination() {
    return earDestination;
  }

  /**
   * Setter method for the earDestination.
   * 
   * @param earDestination
   */
  public void setEarDestination(File earDestination) {
    this.earDestination = earDestination;
  }

  /**
   * {@inheritDoc}
   */
  public List<WebmoduleInfo> getModules() {
    return modules;
  }

  /**
   * Setter method for the list of module.
   * 
   * @param modules
   */
  public void setModules(List<WebmoduleInfo> modules) {
    this.modules = modules;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return getClass().getName() + "[appName=" + appName + ']';
  }
}
