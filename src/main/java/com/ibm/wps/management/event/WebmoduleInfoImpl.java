package com.ibm.wps.management.event;

import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.wps.management.event.utils.MBeanWarUtils;

import java.io.File;

/**
 * Describes a single web module of an enterprise application.
 */
public class WebmoduleInfoImpl implements MBeanConstants, WebmoduleInfo {

  /**
   * Copyright statement
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  private String module;

  private String uri;

  /**
   * server and moduleVersion are not set by the constructor; they stay null unless their setters
   * are called.
   */
  private String server;

  private String moduleVersion;

  private String moduleType;

  private String contextRoot;

  private File installLocation = null;

  private String appName;


  /**
   * Constructor
   * 
   * @param earDestination ear files destination
   * @param appName application name
   * @param appDepTasks application deployment tasks
   * @param ctxRootForWebMod context
   * @param row position of the module within the list of mapped modules
   */
  public WebmoduleInfoImpl(File earDestination, String appName, AppDeploymentTask appDepTasks,
    AppDeploymentTask ctxRootForWebMod, int row) {
    this.appName = appName;
    // Normalized to one leading slash and no trailing slash: "portal/" becomes "/portal". "/"
    // stays "/", and null stays null.
    this.contextRoot = getContextRootFromCtxInfoAppDeploymentTask(ctxRootForWebMod, row);

    this.module = MBeanWarUtils.getColumnValue(appDepTasks, "module", row);
    this.uri = MBeanWarUtils.getColumnValue(appDepTasks, "uri", row);

    // Resolves to earDestination/appName.ear/root dir. For /opt/apps, Foo and
    // remoteresources.war,WEB-INF/web.xml this gives /opt/apps/Foo.ear/remoteresources.war. With a
    // null earDestination the path is relative.
    this.installLocation = new File(earDestination, (appName + ".ear") + "/" + getRootDirFromURI(uri));
    this.moduleType = MBeanWarUtils.getColumnValue(appDepTasks, "moduletype", row);
  }

  /**
   * Extracts the context root info from additional infomation of the application deployment
   * 
   * @param ctxRootForWebMod
   * @param row
   * @return the extracted context root
   */
  private static String getContextRootFromCtxInfoAppDeploymentTask(AppDeploymentTask ctxRootForWebMod,
    int row) {
    String result = MBeanWarUtils.getColumnValue(ctxRootForWebMod, "web.contextroot", row);
    /*
     * Remove the trailing slash.
     */
    if (result != null && result.endsWith("/") == true) {
      // Only one trailing slash is removed, so "a//" becomes "a/".
      result = result.substring(0, result.length() - 1);
    }
    /*
     * Add a leading slash if it's missing.
     */
    if (result != null && result.startsWith("/") == false) {
      // Applied after trimming, so an empty result from "/" becomes "/" again.
      result = "/" + result;
    }
    return result;
  }

  /**
   * Extracts the module directory name from the given uri.
   * <p/>
   * The uri is typically similar to this: <i>remoteresources.war,WEB-INF/web.xml</i>
   * <p/>
   * The result of this operation is then <i>remoteresources.war</i>.
   * 
   * @param uri expected to be similar to: <i>remoteresources.war,WEB-INF/web.xml</i>
   * @return the root directory name, e.g. <i>remoteresources.war</i>
   */
  private static final String getRootDirFromURI(String uri) {
    // Splits at the first comma only. A uri without a comma is returned whole, and a null uri
    // throws NullPointerException.
    final int i = uri.indexOf(",");
    String pos = null;
    if (i == -1)
      pos = uri;
    else
      pos = uri.substring(0, i);
    return pos;
  }

  /**
   * {@inheritDoc}
   */
  public String getAppName() {
    return appName;
  }

  /**
   * Setter method for the appname
   * 
   * @param appName
   */
  public void setAppName(String appName) {
    this.appName = appName;
  }

  /**
   * {@inheritDoc}
   */
  public String getContextRoot() {
    return contextRoot;
  }

  /**
   * Setter method for the contextRoot
   * 
   * @param contextRoot
   */
  public void setContextRoot(String contextRoot) {
    this.contextRoot = contextRoot;
  }

  /**
   * {@inheritDoc}
   */
  public File getInstallLocation() {
    return installLocation;
  }

  /**
   * Setter method for the installLocation
   * 
   * @param installLocation
   */
  public void setInstallLocation(File installLocation) {
    this.installLocation = installLocation;
  }

  /**
   * {@inheritDoc}
   */
  public String getModule() {
    return module;
  }

  /**
   * Setter method for the module
   * 
   * @param module
   */
  public void setModule(String module) {
    this.module = module;
  }

  /**
   * {@inheritDoc}
   */
  public String getModuleType() {
    return moduleType;
  }

  /**
   * Setter method for the moduleType
   * 
   * @param moduleType
   */
  public void setModuleType(String moduleType) {
    this.moduleType = moduleType;
  }

  /**
   * {@inheritDoc}
   */
  public String getModuleVersion() {
    return moduleVersion;
  }

  /**
   * Setter method for the moduleVersion
   * 
   * @param moduleVersion
   */
  public void setModuleVersion(String moduleVersion) {
    this.moduleVersion = moduleVersion;
  }

  /**
   * {@inheritDoc}
   */
  public String getServer() {
    return server;
  }

  /**
   * Setter method for the server
   * 
   * @param server
   */
  public void setServer(String server) {
    this.server = server;
  }

  /**
   * {@inheritDoc}
   */
  public String getUri() {
    return uri;
  }

  /**
   * Setter method for the uri
   * 
   * @param uri
   */
  public void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * {@inheritDoc}
   */
  public String toString() {
    return  getClass().getName() + "[module=" + module + ",uri=" + uri + ", server=" + server + ", moduletype="
        + moduleType + ", moduleVersion=" + moduleVersion + ", contextRoot=" + contextRoot + ", appname=" + appName
        + ", installLocation=" + installLocation + ']' ;
  }
}
