/*
 * Runs a portal test server: it builds and configures the process launcher, checks ports before a
 * start, writes the files the server process reads into its temp directory, and rearranges the wps
 * and portal projects before modules are published. publishStart chooses the one portal project
 * and creates or reuses the wps EAR. It then edits deployables on a fresh configuration working
 * copy and saves it. After that it either defers to the superclass or, in server state 2, restarts
 * modules over JMX and republishes through the wpsConfigurator's reset and set calls.
 * handleServerStateChanged also triggers that XML access publishing, and resourceChanged moves the
 * configuration sync state from 1 to 2. The JMX helpers share one property set built from the
 * configuration's SOAP connector port and security settings.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.v51.internal.WP51RepublishStrategy;
import com.ibm.etools.portal.server.tools.v51.internal.configurator.WpsConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppDataModel;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppOperation;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.internal.ApplicationModuleStatus;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.IServerStateListener;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.GenerateUTCWebExt;
import com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry;
import com.ibm.etools.websphere.tools.v5.common.internal.IStartableWASServer;
import com.ibm.etools.websphere.tools.v5.common.internal.util.LastJspSrcDebugLookupTable;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServer;
import com.ibm.etools.websphere.tools.v51.internal.NotificationHelper;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.DefaultServerConfigPaths;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.util.LooseConfigModifier;
import com.ibm.etools.websphere.tools.v51.internal.util.WasProductInfoV5;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleEvent;
import com.ibm.wtp.server.core.model.IModuleFactoryEvent;
import com.ibm.wtp.server.core.model.IMonitorableServer;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.model.IRestartableModule;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;
import com.ibm.wtp.server.core.model.IStartableServer;
import com.ibm.wtp.server.core.resources.IModuleResourceDelta;
import com.ibm.wtp.server.core.util.ProgressUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.model.IProcess;

/**
 * A WebSphere Portal 5.1 test server
 */
public class WPTestServer extends WASTestServer implements IWASV5CommonServer,
IServerStateListener, IAdaptable, IRestartableModule, IStartableServer,
IStartableWASServer, IMonitorableServer, IResourceChangeListener {
  protected final String targetPortalVersion = "5.1.0.0";
  
  /**
   * Localized key that verifyFileKey accepts as this server's file key; the only other accepted
   * key is the one WPSDebugPluginV51 returns for L-PortalV50ServerFileKey.
   */
  protected static final String FILE_KEY_TEST_ENVIRONMENT = Messages.getString("WPTestServer.0");

  /**
   * Bound to this server at construction; performXMLAccessPublishing calls its resetConfiguration
   * and then its setConfiguration, and treats a null configurator as a failed publish.
   */
  protected WpsConfigurator wpsConfigurator = new WpsConfigurator(this);
  
  /**
   * Constructs an empty WPTestServer
   */
  public WPTestServer() {
    // Passes true, the same flag the one-argument constructor hands straight to the superclass.
    this(true);
  }
  
  /**
   * Constructs a WPTestServer
   */
  public WPTestServer(boolean forWebSphere) {
    super(forWebSphere);
  }
  
  /**
   * This method can return a null value 
   */
  public IPath getWPRuntimeLocation() {
    // Stays null when the server has no runtime or the runtime's delegate is not a WPSRuntime, so
    // callers get null in those cases instead of an exception.
    IPath wsLocation = null;
    
    IRuntime runtime = server.getRuntime();
    if (runtime != null) {
      IRuntimeDelegate runtimeDelegate = runtime.getDelegate();
      if (runtimeDelegate instanceof WPSRuntime) {
        WPSRuntime wpsRuntime = (WPSRuntime) runtimeDelegate;
        wsLocation = wpsRuntime.getWPSLocation();
      }
    }
    return wsLocation;
  }
   
  /**
   * Fixed type code of this server; publishConfiguration hands it to WASRuntimeLocator to find the
   * etc and properties sources, and launchServerProcessCommand maps it to a stub type when no
   * runtime location is set.
   */
  public byte getMementoServerType() {
    return 26;
  }
  
  /**
   * If fileKey equals to FILE_KEY_TEST_ENVIRONMENT of this test server, or
   * fileKey equals to FILE_KEY_TEST_ENVIRONMENT of 5.0 test server, then return
   * true. Otherwise, return false.
   */
  protected boolean verifyFileKey(String fileKey) {
    // Null is rejected before either equals call; after that, a key equal to this server's key or
    // to the L-PortalV50ServerFileKey resource string returns true, and any other string returns
    // false.
    return fileKey != null
        && (fileKey
            .equals(FILE_KEY_TEST_ENVIRONMENT) || fileKey
            .equals(WPSDebugPluginV51
                .getResourceStr("L-PortalV50ServerFileKey")));
  }

  
  /**
   * Returns a CommonServerLauncher that is used to launch server process
   */
  public com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher createServerLauncher(
      org.eclipse.debug.core.ILaunch launch, java.lang.String launchMode) {
    // The configuration delegate is read once because it supplies the Java 2 security flag, the
    // cell name and the node and server names set on the launcher further down.
    WASServerConfiguration config = getWASServerConfigurationDelegate();
    
    // The configuration data folder's file system location is preferred; when the configuration
    // has no such folder its data path is used instead, and either way the launcher gets it as an
    // OS path string.
    IPath path = null;
    IFolder folder = server.getServerConfiguration().getConfigurationDataFolder();
    if (folder != null)
      path = folder.getLocation();
    else
      path = server.getServerConfiguration().getConfigurationDataPath();    
    // Debug and profile flags both come from the launch mode string, so a mode such as run clears
    // both; the launcher is kept in the serverLauncher field, which start reassigns with the
    // return value.
    serverLauncher = new com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher(launch, launchMode.equals("debug"), path.toOSString(),
        launchMode.equals("profile"), isBSFDebuggingEnabled());

    // The sas.server.props file, the JSP cache, pathMaps.properties and the temp path itself all
    // sit under this directory, the same place start and publishConfiguration write them, so the
    // launcher and publishing must resolve the same temp directory.
    IPath tmpDir = getTempDirectory(); 
    
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setExtraClasspath(getRuntimeClasspathString());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setExtraPathStr(getJavaLibraryPath());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setExtraPathOption(getJavaLibraryPathOption());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setExtraVMArguments(getVMArguments());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setSysProps(getSysPropsStr());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setSasServerPropFile(tmpDir.append("properties").append("sas.server.props") .toString());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setDebugPortNum(getDebugPortNum());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setExtraWsExtDirsAppendFlag(getExtraWsExtDirsAppendFlag());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
      .setExtraWsExtDirsStr(getRuntimeWsExtDirsStr());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
      .setServerProcessLabel(getName());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
      .setRemotePlatform(FileUtil.getCurrentPlatform());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
      .setJspCacheDir(tmpDir.append("cache") .toString());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
      .setIsForcePrependJavaLibPath(getIsForcePrependJavaLibPath());

    // Hot method replace starts from the server setting and may be switched off below according to
    // the runtime's product version, before the final value reaches the launcher.
    boolean isHotMethodReplace = isHotMethodReplaceEnabled();
    if (isHotMethodReplace) {
      // If this is a base server, then J9 shall be disabled.
      // If it is 5.0 or 5.0.1, then J9 shall be disabled. 
      WasProductInfoV5 info = new WasProductInfoV5(
          getRuntimeLocation().toOSString());
      // An empty product info list gives no version to compare, so the setting is kept as the
      // server reports it.
      if (info.getProductInfoLst().size() > 0) {
        // 5.0.x base
        ProductInfoEntry latestEntry = info.getFinalProductInfo();
        // The latest product entry's version is compared with 5.0.2 by
        // WasProductInfoV5.isSmallerVersion; when that check returns true, the flag is cleared and
        // the version is logged at level 2 under createServerLauncher().
        if (WasProductInfoV5.isSmallerVersion("5.0.2", latestEntry.getVersion())) {
          isHotMethodReplace = false;
          Logger
              .println(
                  2,
                  this,
                  "createServerLauncher()",
                  "Disable J9 server support since the test environment server does not support J9: version="
                      + latestEntry.getVersion());
        }
      }
    }
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setIsHotMethodReplace(isHotMethodReplace);
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setJmsProvider(getJmsProvider());
    // Java 2 Security
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
        .setIsEnabledJava2Security(config.getIsEnabledJava2Security());
    
        
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
    .setIsJspSrcDebug(this.isEnableJspSrcDebug);
    
	((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher)
      .setCellName(config.getCellName());

    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher).setNodeName(config.getConfigModel().getNodeName());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher).setServerName(config.getConfigModel().getServerName());    
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher).setPathMapsFile(tmpDir.append("pathMaps.properties").toOSString());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher).setServerTempDirectory(tmpDir.toString());
    ((com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher) serverLauncher).setWebSphereInstallPath(getRuntimeLocation().toOSString());
    // The launcher is returned unstarted; start registers this server as its state listener before
    // calling launcher.start.
    return serverLauncher;
  }
  
  /**
   * @see com.ibm.etools.websphere.tools.internal.servers.contract.ICommonServer#getBaseURL()
   */
  public String getBaseURL() {
    WASServerConfiguration serverConfig = getWASServerConfigurationDelegate();
    if (serverConfig == null) {
      return null;
    }
    String baseURL = "http://" + server.getHostname();
    Integer num = serverConfig.getPortNum();
    if (num != null) {
      baseURL += (":" + num.intValue());
    }
    return baseURL;
  }
  
  /**
   * For event kind 2, publishes through XML access and terminates the server
   * if that fails. The super method is always called.
   */
  public void handleServerStateChanged(int serverEventKind, java.lang.String message) {
    // Only event kind 2 runs XML access publishing; when the reset or set of the configuration
    // fails the server is terminated, and the superclass is notified of the event in every case,
    // after that step.
    if (serverEventKind == 2 && !performXMLAccessPublishing()) {
      this.terminate();
    }
    super.handleServerStateChanged(serverEventKind, message);
  }
  
  /**
   * Builds one localized E-PortNumInUse message for each probed port that answers on the host. The
   * server, ORB bootstrap and admin host ports are skipped when the configuration leaves them
   * null, while the SOAP connector and DRS client ports from the config model are probed on every
   * call.
   */
  private static java.util.Vector pingServer(WASServerConfiguration config, String hostName) {
  	java.util.Vector errMsgLst = new java.util.Vector();
    Integer serverPort = config.getPortNum();
    if (serverPort != null && FileUtil.pingServer(hostName, serverPort)) {
      errMsgLst.addElement(WebSpherePlugin.getResourceStr(
        "E-PortNumInUse", WebSpherePlugin.getResourceStr("L-ServerPort"), serverPort.toString()));
    }

    Integer orbBootstrapPort = config.getOrbBootstrapPort();
    if (orbBootstrapPort != null && FileUtil.pingServer(hostName, orbBootstrapPort)) {
      errMsgLst.addElement(WebSpherePlugin.getResourceStr(
        "E-PortNumInUse", WebSpherePlugin.getResourceStr("L-OrbBootstrapPort"), String.valueOf(orbBootstrapPort.intValue())));
    }
    
    Integer adminHostPort = config.getAdminHostPort();
    if (adminHostPort != null && FileUtil.pingServer(hostName, adminHostPort)) {
      errMsgLst.addElement(WebSpherePlugin.getResourceStr(
          "E-PortNumInUse", WebSpherePlugin.getResourceStr("L-AdminHostPort"), String.valueOf(adminHostPort.intValue())));
    }
    
    // This is a management port, which will be eventually exposed by the 
    // configuration model store. Thus, we do not offer users to change 
    // this port number.
    int soapPortNum = config.getConfigModel().getSoapConnectorPort();
    // This SOAP port is the same one prepareJmxAdminClientProperties connects to, so a port
    // reported here also affects the JMX restart path.
    if (FileUtil.pingServer(hostName, soapPortNum)) {
      errMsgLst.addElement(WebSpherePlugin.getResourceStr(
          "E-PortNumInUse", WebSpherePluginV51.getResourceStr("L-SoapConnectorPort"), String.valueOf(soapPortNum)));
    }
    
    int drsPortNum = config.getConfigModel().getDrsClientPort();
    if (FileUtil.pingServer(hostName, drsPortNum)) {
      errMsgLst.addElement(WebSpherePlugin.getResourceStr(
          "E-PortNumInUse", WebSpherePluginV51.getResourceStr("L-DrsClientPort"), String.valueOf(drsPortNum)));
    }
 
    // An empty vector means that every probed port was free; start decides from its size alone.
    return errMsgLst;
  }

  /**
   * Start the server
   */
  public void start(IServerConfiguration serverConfig, org.eclipse.debug.core.ILaunch launch,
  java.lang.String launchMode, IProgressMonitor monitor) throws CoreException {
    if (Logger.isLog()) {
      Logger.println(2, this, "start()", "Starting the server");
    }
    
    // remember the launch mode
    lastStartMode = launchMode;
    // Starting clears any restart-needed flag, and the tranlog folder under the temp directory is
    // removed next with failures ignored so the start goes on.
    server.setRestartNeeded(false);
    try {
      // delete tranlog folder in beginning.
      FileUtil.deleteDirectory(getTempDirectory().append("tranlog").toOSString(), true) ;
    } catch (Exception e) {
      // ignored, so that the start goes on
    }

    // pathMaps.properties is rewritten on each start from the current launch mode and runtime
    // location; createServerLauncher points the launcher at the same file under the temp
    // directory.
    new DefaultServerConfigPaths(false, this, lastStartMode, getRuntimeLocation()).save(getTempDirectory().append("pathMaps.properties").toOSString());
    
    // ping port, if not available, launch will be aborted
    
    WPServerConfiguration config = (WPServerConfiguration) serverConfig.getDelegate(); 
    String hostName = server.getHostname();

    // Ports are probed twice: if any answers, the thread sleeps 2000 ms and probes again, and the
    // launch is refused only if some port is still in use on the second pass.
    java.util.Vector errMsgLst =  pingServer(config, hostName);
    if (errMsgLst.size() > 0) {
      // wait a couple of seconds and ping again before giving up
      Logger.println(2, this, "start()", "Ping server retry.");
      try {
        Thread.sleep(2000);
      } catch (InterruptedException e) {
      }
      errMsgLst =  pingServer(config, hostName);
      if (errMsgLst.size() > 0) {
        // The error text begins with the launch-failed message, lists each busy port on its own
        // line and ends with the hint to change port numbers; it is thrown as an ERROR
        // CoreException, so no launcher is created and the server state is not changed.
        StringBuffer errMsgBuf = new StringBuffer(WebSpherePlugin.getResourceStr("L-ServerLaunchFailed"));
        for (java.util.Iterator i = errMsgLst.iterator(); i.hasNext();) {
          errMsgBuf.append("\n").append((String) i.next());
        }
        errMsgBuf.append("\n").append(WebSpherePlugin
            .getResourceStr("L-ChangePortNum"));
        Logger.println(0, this, "start()", "Ping server failed: " + errMsgBuf);
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common",
            IStatus.OK, errMsgBuf.toString(), null));
      }
    }
    
    if (launchMode.equals("profile") && !isAgentControllerStarted("127.0.0.1", getRacPortNum())) {
      Logger.println(0, this, "start()", "Agent Controller not available in profile mode.");
      throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common",
          IStatus.OK, WebSpherePlugin.getResourceStr("E-ProfileFailWithRACNotAvailable"), null));
    }

    // State 1 is set only after every check has passed, so a refused launch leaves the earlier
    // server state as it was.
    server.setServerState((byte) 1);
    
    Logger.println(2, this, "start()", "Creating server launcher... launchMode=" + launchMode);
    serverLauncher = createServerLauncher(launch, launchMode);
    // Registering before launcher.start means state events raised during the launch reach
    // handleServerStateChanged, which runs XML access publishing on event kind 2.
    serverLauncher.addServerStateListener(this);

    // disable the verbose server state action
    this.isVerboseServerStateAction = false;
    serverLauncher.start();
    Logger.println(2, this, "start()", "Starting server launcher...");
    
    // Module status is rebuilt from the configuration on each start; webModuleWebInfChanged later
    // marks entries of this status by project name as needing a restart.
    java.util.List deployableLst = createDeployableStatusLst(config);
    deployableStatus = new ApplicationModuleStatus(deployableLst);
    
    // The launcher's process is recorded on this server and added to the debug launch; when the
    // launcher yields no process, nothing is added to the launch.
    setServerProcess(serverLauncher.getServerProcess());
    IProcess process = getServerProcess();
    if (process != null) {
      launch.addProcess(process);
    }
  }  
  
  public java.lang.String toString() {
    // The text is the server name between two localized resource strings.
    StringBuffer text = new StringBuffer(Messages.getString("WPTestServer.1")); //$NON-NLS-1$
    text.append(getName());
    text.append(Messages.getString("WPTestServer.2")); //$NON-NLS-1$
    return text.toString();
  }

  
  /*
   * Marks the module as needing a restart when web.xml or portlet.xml
   * has changed.
   */
  public void webModuleWebInfChanged(org.eclipse.core.resources.IProject projectToUpdate, org.eclipse.core.resources.IResourceDelta delta){
    try {
      // Only the direct children of the delta are checked, so web.xml or portlet.xml must sit
      // directly in the folder the delta describes; a match marks the whole project's module as
      // needing a restart, and any exception is swallowed, leaving the status as it was.
      org.eclipse.core.resources.IResourceDelta[] childDeltas = delta.getAffectedChildren();
      int len = childDeltas.length;
      for (int i = 0; i < len; i++) {
        if ("web.xml".equals(childDeltas[i].getResource().getName()) || "portlet.xml".equals(childDeltas[i].getResource().getName())) {
          deployableStatus.setModuleIsRestartNeeded(projectToUpdate.getName(), true);
        }
      }
    } catch (Exception e) {}
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.websphere.tools.v5.common.internal.IStartableWASServer#getStartTimeout()
   */
  public int getStartTimeout() {
    // The start limit is twice the stop limit, 600000 against 300000, in whatever unit the
    // IStartableWASServer caller applies.
    return 600000;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.websphere.tools.v5.common.internal.IStartableWASServer#getStopTimeout()
   */
  public int getStopTimeout() {
    return 300000;
  }

  public ITask[] getRepairCommands(IModuleFactoryEvent[] factoryEvents, IModuleEvent[] moduleEvents) {
    // Repair commands come from the working copy's delegate, which must be a
    // WPServerConfigurationWorkingCopy for the cast to succeed.
    return ((WPServerConfigurationWorkingCopy) server.getServerConfiguration().getWorkingCopy().getWorkingCopyDelegate()).getRepairCommands(factoryEvents, moduleEvents);
  }

  /*
   * The module URL of portlet and portal projects does not end with "/";
   * the module URL of other modules always ends with "/".
   */
  public java.net.URL getModuleRootURL(IModule module) {    
    try {
      WASServerConfiguration serverConfig = getWASServerConfigurationDelegate();
      if (serverConfig == null) {
        return null;
      }
      String root = getBaseURL();
      
      // A module URL without a leading slash gets one, so myapp becomes /myapp; an empty URL is
      // appended unchanged.
      String rootURI = serverConfig.getModuleURL(module);
      if (rootURI != null && rootURI.length() > 0 && !rootURI.startsWith("/")) 
        rootURI = "/" + rootURI;
      
      root += rootURI;
      
      // Portlet and portal projects are recognised through WPSDebugUtil on the module's project;
      // modules that are not IProjectModule instances are treated as ordinary modules.
      boolean isPortletApplication = false;
      if (module instanceof IProjectModule) {
        IProjectModule projectModule = (IProjectModule) module;
        IProject project = projectModule.getProject();
        if (WPSDebugUtil.isPortletProject(project) || WPSDebugUtil.isPortalProject(project)) {
          isPortletApplication = true;
        }
      }
      
      if (!isPortletApplication && !root.endsWith("/")) {
        root += "/";
      }
      return new java.net.URL(root);
    } catch (Exception e) {
      // Any failure, including a malformed URL, yields null instead of an exception.
      return null;
    }    
  }
  
  /**
   * Copies or generates what the server process reads from its temp directory: the UTC files, the
   * placeholder folder, the loose configuration, the repository, the security bootstrap file,
   * sas.server.props, log properties and a temp folder. The monitor is polled between steps and a
   * cancel returns an INFO status at once, leaving later steps undone. Only a failed loose
   * configuration rebuild returns ERROR; most other copy failures are swallowed. On success the
   * configuration sync state becomes 1, which resourceChanged checks.
   */
  public IStatus publishConfiguration(IProgressMonitor monitor) {
    WPServerConfiguration config = (WPServerConfiguration) server.getServerConfiguration().getDelegate();
    
    monitor = ProgressUtil.getMonitorFor(monitor);
    monitor.beginTask(WebSpherePlugin.getResourceStr("L-ProgressPublishingApplication"), 100);
    monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressFindProjects"));
    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    monitor.worked(20);
    monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressValidateProjects"));
    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    // Projects validation
    monitor.worked(10);
    monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressValidateJSPCache"));
    
    // JSP cache validation
    String jspCachePath = server.getTempDirectory().append("cache").toString();
    try {
      // JSP source debug settings are tracked per configuration file name; when the setting
      // recorded for that name differs from the current one, the JSP cache directory is deleted so
      // pages are compiled again, while the first publish for a name only records the setting.
      String instanceString = config.getServerConfiguration().getFile().getName();
      
      Boolean lastDebugSetting = LastJspSrcDebugLookupTable.getInstance().get(instanceString);
      if (lastDebugSetting == null) {
        LastJspSrcDebugLookupTable.getInstance().putItem(instanceString, getIsEnableJspSrcDebug());
      } else if (lastDebugSetting.booleanValue() != getIsEnableJspSrcDebug()) {
				FileUtil.deleteDirectory(jspCachePath, true);
        LastJspSrcDebugLookupTable.getInstance().putItem(instanceString, getIsEnableJspSrcDebug());
      }
    } catch (Exception e) {
    }
    
    if (monitor.isCanceled())
        return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    monitor.worked(25);
    monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressPublishTestClient"));
    // The UTC files are copied only when the configuration enables the test client and the UTC
    // plugin is available; otherwise the whole block is skipped.
    boolean testClientAvailable = WebSpherePlugin.getIsUTCPluginAvailable();
    if (config.getIsEnabledTestClient() && testClientAvailable) {
      // This time is taken before copying and stamped onto the copied files through
      // updateTimestamps, once for the UTC folder and once for its precompile cache.
      long startTime = System.currentTimeMillis();
      String sourcePath = WebSpherePlugin.getUTCPluginLocation().append("IBMUTC").toOSString();
      String targetPath = server.getTempDirectory().toString() + File.separator + "IBMUTC";
      FileUtil.makeDir(targetPath);
      try {
        // A failed copy is ignored, and the ibm-web-ext.xmi generation and the cache copy below
        // still run.
        FileUtil.smartCopyDir(sourcePath, targetPath);
        FileUtil.updateTimestamps(targetPath, startTime);
      } catch (IOException ie) {
        
      }
      if (monitor.isCanceled())
        return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0,
            WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);

      // generate ibm-web-ext.xmi for the UTC Web project
      String classPath[] = getUTCExtraClasspathLst();
      String separator = File.separator;
      // The path is temp/IBMUTC/IBMUTC.ear/UTC.war/WEB-INF, inside the copied UTC folder; it is
      // created before the extension file is generated there.
      StringBuffer webinfPathBuf = new StringBuffer(targetPath);
      webinfPathBuf.append(separator).append("IBMUTC")
                   .append(".ear").append(separator)
                   .append("UTC").append(".war").append(separator)
                   .append("WEB-INF");
      String webInfPath = webinfPathBuf.toString();
      // ensure it exists
      FileUtil.makeDir(webInfPath);
      // Appending to the same buffer makes webInfPath name the ibm-web-ext.xmi file inside that
      // WEB-INF, which is generated with the extra UTC classpath entries.
      webInfPath = webinfPathBuf.append(separator).append("ibm-web-ext.xmi").toString();
      GenerateUTCWebExt generateUTCWebExt = new GenerateUTCWebExt(webInfPath);
      generateUTCWebExt.setClasspath(classPath);
      generateUTCWebExt.generate();
      
      // overwrite the precompile cache
      String precompileTargetPath = server.getTempDirectory().append("cache")
                    .append(config.getConfigModel().getNodeName())
                    .append(config.getConfigModel().getServerName())
                    .append("IBMUTC")
                    .toOSString();
      String precompileSourcePath = 
          WebSpherePlugin.getUTCPluginLocation().append("precompileCache")
                    .append("v5")
                    .append("IBMUTC")
                    .toOSString();
      try {
        FileUtil.makeDir(precompileTargetPath);
        FileUtil.smartCopyDir(precompileSourcePath, precompileTargetPath);
        FileUtil.updateTimestamps(precompileTargetPath, startTime);
      } catch (IOException ie) {
        
      }
    }
    // Test client
    if (monitor.isCanceled())
        return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    monitor.worked(25);
    // The placeholder folder is copied only when the configuration names a portal project; its
    // source is the placeholder folder in WPSDebugPluginV51's install location, and any failure is
    // ignored.
    boolean createPlaceholder = !(config.getPortalProject() == null);    
    
    // Placeholder folder for Portal projects, copied only when there is a portal project
    
    long startTime = System.currentTimeMillis();
    String sourcePath = WPSDebugPluginV51.getInstallLocation().append("placeholder").toOSString();
    String targetPath = server.getTempDirectory().toString() + File.separator + "placeholder";
 
    if (createPlaceholder) {
	    try {
    	    FileUtil.makeDir(targetPath);
    	    FileUtil.smartCopyDir(sourcePath, targetPath);
    	    // Update the timestamps on the copied resources.
    	    FileUtil.updateTimestamps(targetPath, startTime);
	    } catch (Exception et) {
	    }
    }

    // End Placeholder folder for Portal projects    
    if (monitor.isCanceled())
        return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    monitor.worked(25);
    monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressPublishConfigResources"));
    
    // Regenerate the loose configuration
    try {
      // looseconfig.xmi is regenerated from the configuration's current modules; this is the one
      // step whose failure ends the publish with an ERROR status carrying the exception.
      String xmi = getTempDirectory().append("looseconfig.xmi").toOSString();
      new LooseConfigModifier(xmi).generate(config.getModules());
    } catch (Exception e) {
      Logger.println(0, this, "publishConfiguration()", "Cannot regenerate the loose configuration", e);
      return new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common", 0, e.toString(), e);
    }
        
    // The runtime's config/.repository is mirrored into repository/.repository under the temp
    // directory by smartCopyDir.
    String sourceRepositoryPath = getRuntimeLocation().append("config") .append(".repository").toOSString();
    String targetRepositoryPath = server.getTempDirectory().append("repository").append(".repository") .toString();
    try {
      FileUtil.makeDir(targetRepositoryPath);
      FileUtil.smartCopyDir(sourceRepositoryPath, targetRepositoryPath);
    } catch (IOException ie) {
      // should never be here
    }

    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0,
          WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    monitor.worked(25);
    
    // copy the secbootrep*  
    String secBootStrap = "secbootrep";
    // The bootstrap file is named secbootrep when os.name starts with Windows or is unset, and
    // secbootstrap on any other system.
    String osstr = System.getProperty("os.name");
    if (osstr!= null && !osstr.startsWith("Windows")) {
        secBootStrap = "secbootstrap";
    }
    try {
      IPath secPath = server.getTempDirectory().append("etc");
      String targetPathStr = secPath.append(secBootStrap).toOSString();
      // The bootstrap file and sas.server.props below are written only when the target is missing,
      // so changes made to the temp copies persist across later publishes.
      if (!(new File(targetPathStr)).exists()) {
        FileUtil.makeDir(secPath.toOSString());
        IPath runtimeEtcPath = WASRuntimeLocator.getRuntimeLocation(getMementoServerType());
        String sourcePathStr = runtimeEtcPath.append("etc").append(secBootStrap).toOSString();
        FileUtil.copyFile(sourcePathStr, targetPathStr);
      }
    } catch (Exception e) {
    }
    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0,
          WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    
    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0,
          WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    
    // update the sas.server.props                                          
    try {                                                               
      IPath propsPath = server.getTempDirectory().append("properties"); 
      String targetPathStr = propsPath.append("sas.server.props").toOSString();
      if (!(new File(targetPathStr)).exists()) {                        
        FileUtil.makeDir(propsPath.toOSString());                       
        IPath runtimePath = WASRuntimeLocator.getRuntimeLocation(getMementoServerType());
        String sasServerFilePath = runtimePath.append("properties").append("sas.server.props") .toOSString();
        // The runtime's sas.server.props is loaded, two of its properties are redirected into the
        // temp directory, and the result is stored as the temp copy: the security trace output
        // goes to logs/sas_server.log and the bootstrap repository to the etc file copied above,
        // so both use the same secBootStrap name.
        Properties sasProps = new Properties();                         
        FileInputStream sasIn = new FileInputStream(sasServerFilePath);
        try {
          sasProps.load(sasIn);
        } finally {
          sasIn.close();
        }
        // update the trace output property.	    
        sasProps.put("com.ibm.CORBA.securityTraceOutput",	server.getTempDirectory().toString() +
            File.separator +
            "logs" + 
            File.separator +
            "sas_server.log");
        // update the bootstrapRepositoryLocation
        sasProps.put("com.ibm.CORBA.bootstrapRepositoryLocation", 
            server.getTempDirectory().toString() +
            File.separator +
            "etc" +
            File.separator +
            secBootStrap);
                                                                        
        FileOutputStream sasOut = new FileOutputStream(targetPathStr);
        try {
          sasProps.store(sasOut, "");
        } finally {
          sasOut.close();
        }
      }                                                                 
    } catch (Exception e) {                                             
    }                                                                    
    try {
    	IPath wsLocation = getWPRuntimeLocation();
      // The log properties under the portal location are set to use or not use the application
      // server log, as the portal info says; a failure is logged at level 1 and publishing
      // continues.
      boolean isUseAppServerLog = config.getWpsInfo().getIsUseAppServerLog();
  		LogProperties lp = new LogProperties(wsLocation);
  		lp.setIsUseAppServerLog(isUseAppServerLog);
  		lp.publish();
    } catch (Exception e) {
    	// Log a failure to update the log properties files.
    	Logger.println(1, this, "publish()", "Cannot update properties files.", e);
    }
    // Create the temp folder in the deployment location
    try {
    	// mkdir creates only the temp folder itself, not missing parent directories, and any
    	// failure is ignored.
    	File tempDirectory = server.getTempDirectory().append("temp").toFile();
    	if (!tempDirectory.exists()) {
    		tempDirectory.mkdir();
    	}
    } catch (Exception e) {
    }
    
    if (monitor.isCanceled())
      return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", 0,
                        WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
    
    
    monitor.worked(20);
    monitor.done();
    // Sync state 1 marks the configuration as published; resourceChanged acts only in that state
    // and moves it to 2.
    server.setConfigurationSyncState((byte) 1);
    return new Status(IStatus.OK, "com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin.getResourceStr("L-PublishSuccess"), null);
  }  

  public WPServerConfiguration getWPServerConfigurationDelegate() {
    // Null is returned when the server has no configuration; otherwise the delegate is cast, so a
    // non-portal delegate throws ClassCastException.
    IServerConfiguration serverConfig = server.getServerConfiguration();
    if (serverConfig == null)
      return null;
    else
      return (WPServerConfiguration) serverConfig.getDelegate();
  }
  
  /**
   * Prepares the workspace and the server configuration before modules are published, then
   * publishes through the superclass or, in server state 2, restarts modules over JMX and runs XML
   * access publishing. A warning about a project newer than the installed portal is held and
   * returned only if the rest succeeds. Each early error is returned before the configuration
   * working copy is saved.
   */
  public IStatus publishStart(IProgressMonitor monitor) {
    IStatus projectSetUpStatus = null;
    WPServerConfiguration configuration = getWPServerConfigurationDelegate();
   
    // The working copy is taken from the original configuration, so deployable changes below go to
    // a fresh copy that is saved once near the end.
    IServerConfigurationWorkingCopy ourServerConfig = server.getServerConfiguration()
                    .getWorkingCopy().getOriginal().getWorkingCopy();
    WPServerConfigurationWorkingCopy wpServerConfigWC =
        (WPServerConfigurationWorkingCopy)ourServerConfig.getWorkingCopyDelegate(); 
    
    // Every workspace project is scanned later so that the portlets EAR of any portal project
    // other than the chosen one is removed from the working copy.
    IProject[] wkspaceProjects= ResourcesPlugin.getWorkspace().getRoot().getProjects();

    // need to make sure the wps.war and wps.portlets.ear are the only portal and 
    // portlet projects added to the server.
    // The server does not start if more than one portal project is included.
    IProject portalProject = null;
    // With server state 6, one portal project is used directly, and with two the one that is not
    // the wps portal project is chosen; three or more, or two where neither is the wps portal
    // project, leave portalProject null and end in the error below.
    List portalProjects = WPSDebugUtil.getPortalProjects(server);
    
    if (portalProjects.size() > 0) {
        if ((server.getServerState() == 6)) {
            // On republishing, pick the portal project that is not the wps one
            if (portalProjects.size() == 1) {
                portalProject = (IProject) portalProjects.get(0);
            } else if ((portalProjects.size() == 2)) {
                IProject wpsPortalProject = WPSDebugUtil.getWpsPortalProject();
                if (wpsPortalProject != null) {
                    if (wpsPortalProject.equals(portalProjects.get(0))) {
                        portalProject = (IProject) portalProjects.get(1);
                    } else if (wpsPortalProject.equals(portalProjects.get(1))) {
                        portalProject = (IProject) portalProjects.get(0);
                    }
                }
            } 
        } else {
            //Check server didn't include wps itself in other case fail
            if (portalProjects.size() > 1) {
                // In any other state exactly one portal project is allowed, and it must be the wps
                // portal project itself.
                return new Status(IStatus.ERROR,
                        "com.ibm.etools.portal.server.tools.v51",
                       IStatus.ERROR,
                       Messages.getString("WPTestServer.7"), null); //$NON-NLS-1$
            }
            portalProject = (IProject) portalProjects.get(0);
            if (!portalProject.equals(WPSDebugUtil.getWpsPortalProject())) {
              return new Status(IStatus.ERROR,
                    "com.ibm.etools.portal.server.tools.v51",
                   IStatus.ERROR,
                   Messages.getString("WPTestServer.8"), null); //$NON-NLS-1$                
            }
        }
        if(portalProject == null) {
            return new Status(
                IStatus.ERROR,
                "com.ibm.etools.portal.server.tools.v51",
               IStatus.ERROR,
               Messages.getString("WPTestServer.3"), null); //$NON-NLS-1$ 
        }
    }
    

    IProject portalProjectsEARProject = null;  
    if (portalProject != null) {
      portalProjectsEARProject =  WPSDebugUtil.getPortalProjectPortletsEARProject(portalProject); 
    }

    // remove the portlets EAR of every other portal project
    for (int i=0; i<wkspaceProjects.length;i++) {
      // The chosen portal project is skipped here, so its portlets EAR stays; a project with no
      // portlets EAR is also skipped.
      if(!wkspaceProjects[i].equals(portalProject)) {
        IProject ear = WPSDebugUtil.getPortalProjectPortletsEARProject(wkspaceProjects[i]);
        if (ear != null) {
          wpServerConfigWC.removeDeployable(ServerUtil.getModuleProject(ear));
        }      
      }
    }
    if (portalProject!= null) {
        
        PortalProjectNature portalNature = WPSDebugUtil.getPortalProjectNature(portalProject);
        if (portalNature != null) {
            String projectVersion = portalNature.getPortalVersion();
            String serverVersion = WPSDebugUtil.getPortalVersion(configuration.getWpsInfo().getPortalInstallLocation());
            // A project version not compatible with 5.1 fails the publish; otherwise, when the
            // installed portal reports a version lower than the project's, a WARNING is kept and
            // publishing continues.
            if (!VersionUtil.isCompatible(projectVersion, "5.1")) {
                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, 
                        MessageFormat.format(Messages.getString("WPTestServer.6"), new Object[] { portalNature.getPortalVersion() }), null); //$NON-NLS-1$ 
                
            } else if (serverVersion != null && VersionUtil.isGreater(projectVersion, serverVersion) && projectSetUpStatus == null) {
                // The warning text is built from three resource strings around the project and
                // server versions, followed by a line separator and a fourth resource string.
                String message = Messages.getString("WPTestServer.10") + projectVersion + Messages.getString("WPTestServer.11") + serverVersion + Messages.getString("WPTestServer.12"); 
                message += System.getProperty("line.separator");
                message += Messages.getString("WPTestServer.13");
                projectSetUpStatus = new Status(IStatus.WARNING, "com.ibm.etools.portal.server.tools.v51", IStatus.WARNING, message, null); //$NON-NLS-1$ 
                
            }
        }     
        
        IProject wpsProject;
        boolean wpsIsUpToDate = WPSDebugUtil.testWpsStatus(portalProject, "5.1.0.0");
        if (wpsIsUpToDate) {
            // The wps project exists. 
            wpsProject = ResourcesPlugin.getWorkspace().getRoot().getProject("wps");     
        } else {
            wpsProject = createWpsProject(monitor);                        
        }
        
        if (wpsProject == null) {
            return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR,
                    "Cannot create the wps project", null); //$NON-NLS-1$
        }
        
        // update the web.xml
        ModifyWpsWebAppDataModel model = new ModifyWpsWebAppDataModel();
        // web.xml of the portal project is updated with this server's id, a local runtime flag and
        // the portal install location; a failure is only logged, and publishing continues.
        model.setProperty("EditModelOperationDataModel.PROJECT_NAME", portalProject.getName());        
        model.setProperty("PortalServerDataModel.SERVER_ID", this.server.getId());        
        model.setProperty("ModifyWpsWebAppDataModel.LOCAL_RUNTIME", Boolean.TRUE  );
        model.setProperty("ModifyWpsWebAppDataModel.WPS_INSTALL_LOCATION", getWPRuntimeLocation().toString());
        
       
        try {
            new ModifyWpsWebAppOperation(model)
                    .run(null);
        } catch (Exception e) {
           Logger.println(0,
                    this, "publishStart()",
                    "Cannot update web.xml in the portal project" + e.toString(),
                    e);

        }
        
        // Only a freshly created wps EAR has its wps.war module replaced by the portal project.
        if (!wpsIsUpToDate) {
            WPSDebugUtil.removeWebModuleFromEARProject(EARNatureRuntime.getRuntime(wpsProject).getApplication().getFirstModule("wps.war"), wpsProject); //$NON-NLS-1$
            WPSDebugUtil.addWebProjectToEARProject(portalProject, wpsProject);
        }

        if (portalProjectsEARProject != null) {
          WPSDebugUtil.maintainPortletsEARProject(portalProject,portalProjectsEARProject);        
        }          
        // The portal EAR module is looked up before the working copy changes, so it can be removed
        // while the wps module and the portlets EAR module are added.
        IModule portalPortletsEARModule = configuration.getPortalEARModule(portalProject);  
        
        IModule portalPortletsModule = ServerUtil.getModuleProject(portalProjectsEARProject);
        if (portalPortletsModule != null) {
            // Leave out the portlets EAR module when it has no child modules
            IModule[] portletsEARModules = portalPortletsModule.getChildModules();
            if (portletsEARModules == null || portletsEARModules.length == 0) 
              portalPortletsModule = null;
        }
        IProjectModule wpsModule = ServerUtil.getModuleProject(wpsProject);
        
        if (wpServerConfigWC != null) {
            // removeDeployable is called with false, then the wps module and the portlets EAR
            // module are added; a portlets module cleared above because it has no children is
            // passed on as null.
            wpServerConfigWC.removeDeployable(portalPortletsEARModule, false);
            wpServerConfigWC.addDeployable(wpsModule);
            wpServerConfigWC.addDeployable(portalPortletsModule);
        }

        if (!wpsIsUpToDate){
            WPSDebugUtil.createWpsStatus(portalProject, "5.1.0.0");
        }
       
        // copy the properties files from project to server
        IPath nlsPath = getNlsPath();
        // The portal project's nls .properties files are copied to shared/app/nls of the portal
        // installation, only when both locations resolve and the project folder exists.
        IFolder projectFolder = getProjectNlsFolder(portalProject);
        
        if (nlsPath != null && projectFolder != null && projectFolder.exists()) {
        	copyPropertiesFolder(projectFolder, nlsPath);
        }
    }
    else {
        // Without a portal project, the selected project's portlet EAR is added when the selected
        // project is a portlet project and that EAR has a module.
        IProject wpUiProject = configuration.getSelectedProject();
        if ( WPSDebugUtil.isPortletProject(wpUiProject)) {
            IProject portalPortletsProject = WPSDebugUtil.getPortletEAR(wpUiProject);
            if (portalPortletsProject != null) {
                IProjectModule portalPortlets2Module = ServerUtil.getModuleProject(portalPortletsProject);
                if (portalPortlets2Module != null ) {
                    wpServerConfigWC.addDeployable(portalPortlets2Module);
                }                    
            }            
        }  
        // Delete the .properties files of the nls folder whose names are also
        // found in wp.ui.jar
        IPath nlsPath = getNlsPath();
        // Files in the installation's nls folder that share a name with an nls/ entry of wp.ui.jar
        // are deleted; for example an entry nls/foo.properties removes foo.properties from that
        // folder, and subfolders and non-properties files are not touched.
        List wpUiProperties = getWpUiProperties();
        if (nlsPath != null && wpUiProperties != null && !wpUiProperties.isEmpty()) {
        	File[] propertiesFiles = nlsPath.toFile().listFiles(new FileFilter() {
  				public boolean accept(File pathname){
  					return !pathname.isDirectory() && pathname.getName().endsWith(".properties");	
  				}	
        }); 		
        	for (int i = 0; i < propertiesFiles.length; ++i) {
        		if (wpUiProperties.contains(propertiesFiles[i].getName())) {
        			propertiesFiles[i].delete();       			
        		}	
        	}
	      }
    }    
    // The working copy is saved once, after either branch has changed deployables; a save failure
    // is logged and publishing continues.
    if (ourServerConfig != null) {
        try {
            ourServerConfig.save(new NullProgressMonitor());
        } catch (CoreException e) {
           Logger.println(0,
                    this, "publishStart()",
                    "Cannot save the server configuration", e);
        }
    }    
    
    
    
    
    
    // In any state other than 2, the superclass publish runs and a CANCEL or ERROR from it is
    // returned at once; in state 2 the modules are restarted in place instead.
    if (server.getServerState() != 2) {
      IStatus startupStatus = super.publishStart(monitor);
      if (startupStatus.getSeverity() == IStatus.CANCEL || startupStatus.getSeverity() == IStatus.ERROR) {
        return startupStatus;
      }
    } else {
      
      // If the server is running, restart each module except wps through JMX
      // and then publish through XML access.
      monitor.setTaskName(Messages.getString("WPTestServer.9")); //$NON-NLS-1$
      // Each module except the one named wps is restarted synchronously, one after the other, so
      // XML access publishing below starts only after every restart call has returned.
      IModule[] modules = getModules();      
      for (int i = 0; i < modules.length; i++) {
        // Do not restart wps        
        if (modules[i].getName().equals("wps")) {
          continue;
        }
        restartApplicationNoThread(modules[i].getName());
      }
      
      monitor.setTaskName(Messages.getString("WPTestServer.4")); //$NON-NLS-1$
      
      // A failed XML access publish returns an ERROR status, and the resource listener is not
      // registered.
      boolean isPublished = performXMLAccessPublishing(); 
      if (!isPublished) {
        return new Status(
            IStatus.ERROR,
            "com.ibm.etools.portal.server.tools.v51",
           IStatus.ERROR,
           Messages.getString("WPTestServer.5"), null); //$NON-NLS-1$
      } 
    }


    // The resource listener is registered after each successful publish start, so resourceChanged
    // can move the sync state to 2 after later edits.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this,IResourceChangeEvent.POST_CHANGE);  
    
    // An empty OK status is returned unless the version warning was set above.
    if (projectSetUpStatus == null){
        projectSetUpStatus = new Status(IStatus.OK, "com.ibm.etools.portal.server.tools.v51", IStatus.OK, "", null); //$NON-NLS-1$
    }   
    return projectSetUpStatus;
  }
  
    /**
     * Creates the wps EAR project.
     * @return the wps project, or null if it could not be created
     */
    protected IProject createWpsProject(IProgressMonitor monitor) { 
        //Delete wps.ear if existing
        WPSDebugUtil.deleteWps();
        // The existing wps EAR is deleted first so the creation below starts from nothing; the
        // server's runtime id becomes the EAR's runtime target.
        String runtimeId = null;
        IRuntime runtime = server.getRuntime();
        if (runtime != null) {
          runtimeId = runtime.getId();
        }
        // Without a runtime or runtime id, wps.base.v51 is used as the target.
        if (runtimeId == null) {
          runtimeId = "wps.base.v51";
        }
            
        //Create wps.ear
        EARProjectCreationDataModel earDataModel = new EARProjectCreationDataModel();
        // The EAR project is created enabled, without default files, named wps, with EAR version
        // 13 passed as given.
        earDataModel.setBooleanProperty("J2EEProjectCreationDataModel.IS_ENABLED", true);
        earDataModel.setBooleanProperty("J2EEProjectCreationDataModel.CREATE_DEFAULT_FILES", false);
        earDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", "wps");
        earDataModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", runtimeId);
        earDataModel.setProperty("EARProjectCreationDataModel.EAR_VERSION", new Integer(13));
        WPSProjectCreationOperation operation = new WPSProjectCreationOperation(earDataModel);
        // Any of the three operation failures yields null, which publishStart reports as a project
        // creation error.
        try {
            operation.doRun(monitor);
        } catch (InvocationTargetException e) {
            return null;
        } catch (CoreException e) {
            return null;
        } catch (InterruptedException e) {
            return null;
        }
        // The project is looked up by name after the operation, so the handle returned is the
        // workspace project named wps.
        return ResourcesPlugin.getWorkspace().getRoot().getProject("wps");
    }
    
    /**
     * Gets the nls folder of the Portal installation.
     */
    protected IPath getNlsPath() {
        IPath path;
        try {
            // A missing runtime or location surfaces as a NullPointerException and becomes null;
            // otherwise the result is the portal location with shared/app/nls appended.
            IRuntimeDelegate runtimeDelegate = server.getRuntime().getDelegate();
            if (runtimeDelegate instanceof WPSRuntime) {
                path = ((WPSRuntime) runtimeDelegate).getWPSLocation().append("/shared/app/nls");
            } else {
                path = null;
            }
        } catch (NullPointerException e) {
            path = null;
        }
        return path;
    }
    /**
     * Gets the nls folder of the project.
     */
    protected IFolder getProjectNlsFolder(IProject project) {        
        IFolder path = null;
        try {
        	// The nls folder is looked for in the project's J2EE source folder; a folder that does
        	// not exist, or a project whose lookup throws NullPointerException, gives null.
        	path = WebNatureRuntimeUtilities.getJ2EERuntime(project).getSourceFolder().getFolder("nls");
        	if (path != null && !path.exists()){
        	  path = null;
        	}
        } catch (NullPointerException e) {
            path = null;
        }
        return path;        
    }
    /**
     * Gets the name of .properties file in the wp.ui.jar file. 
     * These files are not aloowed to be overwritten by the properties file of portlets.
     */
    protected List getWpUiProperties() {
    	// Collects the names of entries under nls/ in wp.ui.jar without the prefix, so
    	// nls/foo.properties gives foo.properties; null means the runtime, its location or the jar
    	// could not be used, while an empty list means no such entries exist.
    	List wpUiProperties = new ArrayList();
    	ZipFile wpUIFile = null;
    	IPath wpUIJarPath;
    	try {
        	IRuntimeDelegate runtimeDelegate = server.getRuntime().getDelegate();
        	if (runtimeDelegate instanceof WPSRuntime) {
        		wpUIJarPath = ((WPSRuntime) runtimeDelegate).getWPSLocation().append("/shared/app/wp.ui.jar");
        		wpUIFile = new ZipFile(wpUIJarPath.makeAbsolute().toString());
        	}
        } catch (NullPointerException e) {
            return null;
        } catch (IOException e) {
    			return null;	
      }
    	if (wpUIFile == null) {
    		return null;
    	}
    	Enumeration wpUIEntries = wpUIFile.entries();
    	while (wpUIEntries.hasMoreElements()) {
    		String currentEntry = ((ZipEntry)wpUIEntries.nextElement()).getName();
    		// The length check above 4 skips the bare nls/ directory entry, whose remaining name
    		// would be empty.
    		if (currentEntry.startsWith("nls/") && currentEntry.length() > 4){
    			try {
    				wpUiProperties.add(currentEntry.substring(4));    				
    			} catch(IndexOutOfBoundsException e) {    				
    			} 
    		}    		
    	}
    	try {
    		wpUIFile.close();
    	} catch (IOException e) {
    	}
    	return wpUiProperties;
    }
    
    /**
     * Ensures that the external properties folder exists.
     * Copies recursively the content of the Properties folder in the project to the server.
     */
    protected void copyPropertiesFolder(IFolder from, IPath to) { 
        // Ensure that the destination folder exists.
        File toFolder = to.toFile();
        // The destination is created with mkdir, one level only; if a plain file already has that
        // name, nothing is copied.
        if (!toFolder.exists()) {
            toFolder.mkdir();
        } else if (!toFolder.isDirectory()) {
            // toFolder must be a directory.
            return;
        }
        IResource[] folderMembers;
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            // If the source folder's members cannot be listed, the method returns without copying
            // anything.
            folderMembers = from.members();
        } catch (CoreException e) {
            return;
        }
        for (int i = 0; i < folderMembers.length; ++i) {
            if (folderMembers[i] instanceof IFile) {
                try {
                    // Only .properties files are copied, overwriting any file of the same name at
                    // the destination; other files are skipped but folders still recurse below.
                    if (!folderMembers[i].getName().endsWith(".properties")) {
                        continue;
                    }
                    inStream = ((IFile)folderMembers[i]).getContents();
                    outStream = new FileOutputStream(to.append(folderMembers[i].getName()).toFile());
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // The file is copied in 1024-byte chunks, and the loop ends when read returns
                    // 0 or less, such as -1 at end of stream.
                    while((len = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, len);
                    }
                    inStream.close();
                    outStream.close();
                } catch (CoreException e) {
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                    // Missing sources and targets that cannot be opened are skipped silently,
                    // other IO failures are logged, and in each case the loop goes on to the next
                    // member.
                    Logger.println(0, this, "copyPropertiesFolder()", "Cannot copy properties file", e);
                } finally {
                    try { if (inStream != null) inStream.close(); } catch (IOException e) {}
                    try { if (outStream != null) outStream.close(); } catch (IOException e) {}
                    // Resetting both streams to null keeps the finally block of the next member
                    // from closing this member's streams again.
                    inStream = null;
                    outStream = null;
                }
            }
            if (folderMembers[i] instanceof IFolder) {
                // Subfolders recurse with a matching destination path, so de/x.properties in the
                // project lands in <target>/de/x.properties.
                copyPropertiesFolder((from.getFolder(folderMembers[i].getName())), to.append(folderMembers[i].getName()));
            }          
        }
    }
  
  public void updateModule(IModule module, IModuleResourceDelta delta) {
    // Any module update sets the server state to 2 whatever the delta holds; publishStart checks
    // for state 2 to choose the JMX restart path.
    server.setServerState((byte) 2);
  }
  
  public void resourceChanged(IResourceChangeEvent event) {    
    // Only react while the configuration is in sync state 1.
    if (server.getConfigurationSyncState() != 1) return;
    // Only republish when the source of a portlet or portal project has changed.
    if (!WP51RepublishStrategy.shouldRepublish(WPSDebugUtil.getPortalAndPortletProjects(server), event.getDelta())) return;
    
    // Sync state 2 marks the configuration as changed since the last publishConfiguration, which
    // sets it back to 1.
    server.setConfigurationSyncState((byte) 2);
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this,IResourceChangeEvent.POST_CHANGE);  
  }
  
  protected boolean performXMLAccessPublishing() {
    // Reset must succeed before set is tried; a failure of either, or a null configurator, returns
    // false, on which handleServerStateChanged terminates the server and publishStart returns an
    // error.
    if (this.wpsConfigurator != null) {
        if (wpsConfigurator.resetConfiguration()) {
          if (wpsConfigurator.setConfiguration()) {
            return true;
          }
        }
    } 
    return false;
  }
  
  /**
   * This method does the same as the super class's restartApplication(), but
   * it does it synchronously.
   */
  public void restartApplicationNoThread(String applicationname) {
    // Without a configuration nothing is restarted.
    WASServerConfiguration config = getWASServerConfigurationDelegate();
    if (config == null) return;
    
    Boolean securityEnabled = config.getIsEnabledSecurity();
    // With security off or unset, the restart runs in this process through a JMX admin client;
    // with security on it is passed to a separate JVM by launchServerProcessCommand.
    if (securityEnabled == null || !securityEnabled.booleanValue()) {  
        Thread currentThread = null;
        ClassLoader oldClassLoader = null;
        
        try {
            currentThread = Thread.currentThread() ;
            oldClassLoader = currentThread.getContextClassLoader();
            // The context class loader is switched to this class's loader while the admin client
            // is created and used, and the outer finally restores the old loader even when JMX
            // fails.
            currentThread.setContextClassLoader(this.getClass().getClassLoader());

            Properties jmxProperties = prepareJmxAdminClientProperties();
            
            AdminClient adminClient = AdminClientFactory.createAdminClient(jmxProperties);         
            
            // Find the jmx id for the application by its J2EE name; its object name
            // also carries type, name, mbeanIdentifier, node, process and server keys.
            ObjectName appRuntime = new ObjectName("WebSphere:type=Application,"
            		+ "J2EEName=" + applicationname + ",*");
           		Set s = adminClient.queryNames(appRuntime, null);
            ObjectName[] objArray = new ObjectName[s.size()];
            s.toArray(objArray);
            ObjectName appObjectName = null;
            // The loop leaves appObjectName set to the last name in the query result.
            for (int i =0; i < objArray.length; ++i){
                appObjectName = objArray[i];
            }
            
            ObjectName appManager = new ObjectName("WebSphere:type=ApplicationManager,*");
            String operation = null;
            Object[] params = null;
            String[] signature = null; 
            s = adminClient.queryNames(appManager, null);
            ObjectName managementMBean = null;
            for (Iterator iter = s.iterator(); iter.hasNext(); ) {
                managementMBean = (ObjectName) iter.next();
                // Only one Application Manager Management Bean
                break;
            }
            Logger.println(2, this, "restartDeployable()", "Stopping application");
            operation = "stopApplication";
            params = new Object[]{applicationname} ;
            signature = new String[]{java.lang.String.class.getName()} ;
            // The helper's listener watches for the stopped and running states, and
            // checkForNotification is called after each operation so the stop is awaited before
            // the start.
            NotificationHelper helper = NotificationHelper.getInstance();
            
            List stateLst = new ArrayList();
            stateLst.add("j2ee.state.stopped");
            stateLst.add("j2ee.state.running");
            
            // Handback passed with the application state change notifications
            class EarStateChangeNotificationHandback {
                private AdminClient adminClient;
                private String earName;
                private ObjectName applicationJmxObj;

                EarStateChangeNotificationHandback(AdminClient adminClient, String earName,
                        ObjectName applicationJmxObj) {
                    this.adminClient = adminClient;
                    this.earName = earName;
                    this.applicationJmxObj = applicationJmxObj;
                }

                public AdminClient getAdminClient() {
                    return adminClient;
                }

                public ObjectName getApplicationJmxObj() {
                    return applicationJmxObj;
                }

                public String getEarName() {
                    return earName;
                }
            }
            
            // The handback carries the admin client, the EAR name and the application's object
            // name with each notification sent to the listener registered on that object.
            EarStateChangeNotificationHandback handback = new EarStateChangeNotificationHandback(adminClient, applicationname, appObjectName);
            NotificationListener notificationListener = helper.createNotificationListener(stateLst, this);
            adminClient.addNotificationListener(appObjectName, notificationListener, null, handback);
            try {
            		// stopApplication and startApplication are invoked on the application manager
            		// MBean with the same single String parameter, each followed by
            		// checkForNotification(25, 300); an exception in either is logged and the
            		// start step is skipped if the stop fails.
            		adminClient.invoke(managementMBean, operation, params, signature);
                Logger.println(2, this, "restartDeployable()", "Waiting for notificaiton");
                helper.checkForNotification(25, 300);
                // Start the application  		

            		Logger.println(2, this, "restartDeployable()", "Starting application");
            		operation = "startApplication";
                adminClient.invoke(managementMBean, operation, params, signature);
                helper.checkForNotification(25, 300);
                
            } catch (Exception e) {
                Logger.println(0, this, "stop()", "Error in JMX stop", e);
            } finally {
                // The listener is removed in finally, so it does not stay registered on the
                // application object when an invoke fails.
                adminClient.removeNotificationListener(appObjectName, notificationListener);
            }             
        } catch (Exception e) {
            Logger.println(0, this, "stop()", "Error in JMX", e);
        } finally {
            if (currentThread != null && oldClassLoader != null) {
                try {
                    currentThread.setContextClassLoader(oldClassLoader); 
                } catch (Exception e) {
                    Logger.println(0, this, "stop()", "Could not revert classloader", e);
                }
            }
        }        
    } else {
        launchServerProcessCommand("OPERATION_RESTART_APPLICATION", applicationname);
    }
  }

  private void launchServerProcessCommand(String operation, String applicationName) {
    // Runs the operation in a new JVM: the runtime's java/jre/bin/javaw, a classpath of both
    // plugins' jars plus the runtime's admin and security jars, the launcher class name, the
    // operation, the application name and one key=value argument per JMX property.
    Properties jmxProperties = prepareJmxAdminClientProperties();
    IPath installPath = getRuntimeLocation();
    // Without a runtime location, the stub runtime for this server's type code is used instead.
    if (installPath == null) {
      installPath = WASRuntimeLocator.getRuntimeLocation(WASRuntimeLocator.getStubServerType(getMementoServerType()));
    }
    String installRoot = FileUtil.ensureEndingPathSeparator(installPath.toOSString(), true);
    
    String runtimeClasspathString = null;
    
    // The two plugin jar lists are joined with the platform path separator, and either one alone
    // is used when the other is null; if both are null no command is run.
    String classpath = WebSpherePlugin.getPluginJarFullPaths();
    if (classpath != null) {
      runtimeClasspathString = classpath;
    }
    classpath = WebSpherePluginV51.getPluginJarFullPaths();
    String classpathSeparator = java.io.File.pathSeparator;
    if (classpath != null) {
      if (runtimeClasspathString != null)
        runtimeClasspathString = runtimeClasspathString + classpathSeparator + classpath;
      else
        runtimeClasspathString = classpath;
    }
    
    if (jmxProperties != null &&
        installRoot != null &&
        runtimeClasspathString != null) {
      // Six fixed entries come first and the JMX properties follow, so the three non-security
      // properties give nine entries.
      String[] cmdLst = new String[6 + jmxProperties.size()];
      cmdLst[0] = new StringBuffer(installRoot).append("java/jre/bin/javaw").toString();
      cmdLst[1] = "-classpath";      
      cmdLst[2] = new StringBuffer(runtimeClasspathString)
                    .append(classpathSeparator)
                    .append(installRoot).append("lib/admin.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/ibmjcefw.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/ibmjceprovider.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/ibmjsse.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/ibmpkcs.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/ibmpkcs11.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/jmxc.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/wsexception.jar").append(classpathSeparator)
                    .append(installRoot).append("lib/wasjmx.jar").toString();
      // The launcher class is resolved once and cached in the static field; only its name is put
      // on the command line.
      cmdLst[3] = (serverProcessCommandLauncherClass != null ? serverProcessCommandLauncherClass 
          : (serverProcessCommandLauncherClass = 
            classForName("com.ibm.etools.websphere.tools.v51.internal.servers.ServerProcessCommandLauncher"))).getName();
      cmdLst[4] = operation;
      cmdLst[5] = applicationName;
      
      int index = 0;
      Enumeration names = jmxProperties.keys();
      // Keys and values are read by two iterations over the same Properties, and each pair is
      // written as key=value starting at index 6.
      Iterator values = jmxProperties.values().iterator();
      while (names.hasMoreElements()) {
        cmdLst[index + 6] = new StringBuffer().append(names.nextElement()).append("=").append(values.next()).toString();
        index ++;
      }
    
      try {
        // exec starts the process without waiting for it to finish; a launch failure is only
        // logged.
        java.lang.Runtime.getRuntime().exec(cmdLst);
      } catch (Exception e) {
        Logger.println(0, this, "stop()", "Cannot stop the server.", e);
      }
    }
  }
  
  private Properties prepareJmxAdminClientProperties() {
    // A SOAP connector type with the server host and the configuration's SOAP port is set on every
    // call; for example port 8880 on localhost gives type=SOAP, host=localhost, port=8880.
    Properties jmxProperties = new Properties();
    
    WASServerConfiguration serverConfig = getWASServerConfigurationDelegate();
    String host = server.getHostname();
    int soapPortNum = serverConfig.getConfigModel().getSoapConnectorPort();
    String portStr = soapPortNum + ""; 
    String connectorType = "SOAP";
    jmxProperties.setProperty("type", connectorType);
    jmxProperties.setProperty("host", host);
    jmxProperties.setProperty("port", portStr);
    
    // security
    Boolean securityEnabled = serverConfig.getIsEnabledSecurity();
    // Security keys are added only when the configuration's security flag is set; the user name
    // and password are added only when the configuration has them.
    if (securityEnabled != null && securityEnabled == true) {
      jmxProperties.setProperty("securityEnabled", "true");
      Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set security to true");
      String serverId = serverConfig.getSecurityServerId();
      if (serverId != null) {
        jmxProperties.setProperty("username", serverConfig.getSecurityServerId());
        Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set server id=" + serverId);
      }
      
      String passwd = serverConfig.getSecurityServerPasswd();
      if (passwd != null) {
        jmxProperties.setProperty("password", serverConfig.getSecurityServerPasswd());
        Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set server passwd.");
      }
      
      IPath installPath = getRuntimeLocation();
      // Trust and key store paths point at files under etc of the runtime location, with
      // backslashes turned into forward slashes, and their passwords are added only when the
      // config model has them.
      String trustFile = installPath.append("etc").append("DummyClientTrustFile.jks").toOSString().replace('\\', '/');
      jmxProperties.setProperty("javax.net.ssl.trustStore", trustFile);
      Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set trust store file=" + trustFile);
      
      String trustPasswd = serverConfig.getConfigModel().getSecurityDefaulltSslTrustFilePasswd();
      if (trustPasswd != null) {
        jmxProperties.setProperty("javax.net.ssl.trustStorePassword", trustPasswd);
        Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set trust file passwd.");
      }
      
      String keyFile = installPath.append("etc").append("DummyClientKeyFile.jks").toOSString().replace('\\', '/');
      jmxProperties.setProperty("javax.net.ssl.keyStore", keyFile);
      Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set key store file=" + keyFile);
      
      String keyPasswd = serverConfig.getConfigModel().getSecurityDefaulltSslKeyFilePasswd();
      if (keyPasswd != null) {
        jmxProperties.setProperty("javax.net.ssl.keyStorePassword", keyPasswd);
        Logger.println(2, this, "prepareJmxAdminClientProperties()", "Set key store passwd.");
      }
      
      // The protocol handler package is set only together with the other security settings.
      jmxProperties.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.www.protocol");
    }
    return jmxProperties;
  }
  
  
  /**
   * Launcher class cached by launchServerProcessCommand after the first lookup through
   * classForName.
   */
  static Class serverProcessCommandLauncherClass;

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so callers need
      // no checked exception handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
