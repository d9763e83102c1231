/*
 * Models a portal test server on top of the application-server test server. It builds browser URLs
 * for portal modules, prepares and starts the server process, and publishes the portal
 * configuration. Before a start, publishStart picks the single portal project to deploy. In a
 * working copy of the server configuration it swaps that project's EAR for a generated "wps" EAR
 * plus a portlets EAR, then saves the copy. publishConfiguration stages caches, test-client files,
 * the repository and security property files under the server temp directory. Workspace changes
 * after publishing mark the configuration for republish, and module restarts go through a SOAP JMX
 * admin client or a separate JVM.
 */
package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.v5.internal.WP5RepublishStrategy;
import com.ibm.etools.portal.server.tools.v5.internal.configurator.WpsConfigurator;
import com.ibm.etools.portal.server.tools.v5.internal.servers.PortalServletEngineLauncher;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppDataModel;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppOperation;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.internal.ApplicationModuleStatus;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.internal.servers.IServerStateListener;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.GenerateUTCWebExt;
import com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry;
import com.ibm.etools.websphere.tools.v5.common.internal.IStartableWASServer;
import com.ibm.etools.websphere.tools.v5.common.internal.util.LastJspSrcDebugLookupTable;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServer;
import com.ibm.etools.websphere.tools.v5.internal.NotificationHelper;
import com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v5.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.DefaultServerConfigPaths;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.LooseConfigModifier;
import com.ibm.etools.websphere.tools.v5.internal.util.WasProductInfoV5;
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
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.model.IRestartableModule;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;
import com.ibm.wtp.server.core.model.IStartableServer;
import com.ibm.wtp.server.core.util.ProgressUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

/**
 * The server state callbacks from the launcher (IServerStateListener) and workspace change events
 * (IResourceChangeListener) both arrive on this object. It shares the inherited serverLauncher,
 * deployableStatus and lastStartMode fields with its superclass. publishStart, start and
 * publishConfiguration set these fields, and the restart, republish and JSP-change methods read
 * them later.
 */
public class WPTestServer extends WASTestServer implements IWASV5CommonServer, IServerStateListener, IAdaptable,
		IRestartableModule, IStartableServer, IStartableWASServer, IResourceChangeListener {
	/**
	 * This string identifies this server type.
	 */
	protected static final String FILE_KEY_TEST_ENVIRONMENT = "WebSphere Portal v5.0 Test Environment Server";
	
    /**
     * Created once per instance in the constructor with this server as its owner.
     * performXMLAccessPublishing is its only user here; it resets and then re-applies the portal
     * configuration.
     */
    protected WpsConfigurator wpsConfigurator;
	/**
	 * Portal version that a portal project's nature must be compatible with in publishStart, and
	 * the version recorded by WPSDebugUtil.createWpsStatus after a new wps EAR is made.
	 * publishStart checks for an existing status with the same value written as a literal, so the
	 * two must be changed together.
	 */
	protected final String  targetPortalVersion   = "5.0.2.2";
	
    /**
     * Defaults to a local server by delegating to the boolean constructor with true.
     */
    public WPTestServer() {
        this(true);
    }
    
    /**
     * The superclass is built first, so the configurator created here receives an already
     * initialised server object.
     */
    public WPTestServer(boolean local) {
        super(local);
        wpsConfigurator = new WpsConfigurator(this);
    }

	/**
	 * Returns the portal install location only when the server's runtime delegate is a WPSRuntime.
	 * A missing runtime or another delegate type yields null. publishStart passes this to the
	 * web.xml update, and publishConfiguration passes it to the log and config service property
	 * publishers.
	 */
	public IPath getWPRuntimeLocation() {
		IRuntime wpRuntime = server.getRuntime();
		IPath runtimeLocation = null;
		if( wpRuntime != null ){
		   IRuntimeDelegate delegate = wpRuntime.getDelegate();
		   // With any other delegate type runtimeLocation stays null and is returned as null
		   // below.
		   if( delegate instanceof WPSRuntime )
		   runtimeLocation = ((WPSRuntime)delegate).getWPSLocation();
		}
		// Both branches return the same value, so a null location passes straight through to
		// callers.
		if( runtimeLocation == null ) return null;
        else 
           return runtimeLocation;
	}
	
	/**
	 * Returns the WebSphereServerConfiguration server type for WebSphere Portal
	 */
	public byte getMementoServerType() {
		// The returned code is also the key launchServerProcessCommand hands to
		// WASRuntimeLocator.getStubServerType when no runtime location is set.
		return 17;
	}
	
	/**
	 * Returns the URL where the given module is located on the server. This is
	 * the access URL for the application and includes the complete URL required
	 * for browser access.
	 */
	public URL getModuleRootURL(IModule module) {
		URL moduleRoot = null;
		try {
			WASServerConfiguration config = getWASServerConfigurationDelegate();
			// Without an application-server configuration there is no port or module path to build
			// from, so no URL is produced.
			if (config == null)
				return null;
			String baseURL = getBaseURL();
			String moduleRootStr = config.getModuleURL(module);
			// A leading slash is added only to a non-empty path that lacks one; an empty path
			// leaves the base URL unchanged before the slash check.
			if ((moduleRootStr != null) && (moduleRootStr.length() > 0)
					&& (!moduleRootStr.startsWith("/")))
				moduleRootStr = "/" + moduleRootStr;
			String urlStr = baseURL + moduleRootStr;
			boolean needTrailingSlash = true;
			if (module instanceof IProjectModule) {
				// if this module is for Portal or Portlet project, do not add
				// trailing slash.
				IProject project = ((IProjectModule) module).getProject();
				if (WPSDebugUtil.isPortletProject(project)
						|| WPSDebugUtil.isPortalProject(project)) {
					needTrailingSlash = false;
				}
			}
			// The slash is appended only when not already present, so a base that already ends in
			// "/" is not doubled.
			if (needTrailingSlash == true && !urlStr.endsWith("/"))
				urlStr += "/";

			moduleRoot = new URL(urlStr);
		} catch (Exception e) {
			// Any failure, including a malformed URL string, is reported as a null URL rather than
			// propagated.
			return null;
		}

		return moduleRoot;
	}

	/**
	 * Creates a launcher to run the application server.
	 */
	public CommonServerLauncher createServerLauncher(ILaunch launch,
			String launchMode) {
		// The application-server configuration read here supplies the Java 2 security flag and the
		// cell, node and server names passed to the launcher further down.
		WASServerConfiguration config = getWASServerConfigurationDelegate();

		IFolder wtpResourcesFolder = null;
		String userInstalledBundlesAndFiles = null;
		// The user-installed bundles path is the workspace folder's file-system location when the
		// configuration has a data folder. Otherwise it falls back to the configuration data path.
		wtpResourcesFolder = server.getServerConfiguration()
				.getConfigurationDataFolder();
		if (wtpResourcesFolder != null)
			userInstalledBundlesAndFiles = wtpResourcesFolder.getLocation()
					.toOSString();
		else {
			userInstalledBundlesAndFiles = server.getServerConfiguration()
					.getConfigurationDataPath().toOSString();
		}
		// The launcher is stored in the inherited serverLauncher field, which start() later uses
		// to register listeners and obtain the process. Debug and profile flags come from exact
		// string matches on launchMode, so any other mode turns both off.
		serverLauncher = new PortalServletEngineLauncher(launch, launchMode
				.equals("debug"),
				userInstalledBundlesAndFiles, launchMode
						.equals("profile"),
				isBSFDebuggingEnabled());

		// Set up the serverTemporaryDirectory
		IPath serverTempDir = getTempDirectory();
		((PortalServletEngineLauncher) serverLauncher)
				.setExtraClasspath(getRuntimeClasspathString());
		((PortalServletEngineLauncher) serverLauncher)
				.setExtraPathStr(getJavaLibraryPath());
		((PortalServletEngineLauncher) serverLauncher)
				.setExtraPathOption(getJavaLibraryPathOption());
		((PortalServletEngineLauncher) serverLauncher)
				.setExtraVMArguments(getVMArguments());
		((PortalServletEngineLauncher) serverLauncher)
				.setSysProps(getSysPropsStr());
		((PortalServletEngineLauncher) serverLauncher)
				.setSasServerPropFile(serverTempDir.append("properties")
						.append("sas.server.props").toString());
		((PortalServletEngineLauncher) serverLauncher)
				.setDebugPortNum(getDebugPortNum());
		((PortalServletEngineLauncher) serverLauncher)
				.setExtraWsExtDirsAppendFlag(getExtraWsExtDirsAppendFlag());
		((PortalServletEngineLauncher) serverLauncher)
				.setExtraWsExtDirsStr(getRuntimeWsExtDirsStr());
		((PortalServletEngineLauncher) serverLauncher)
				.setServerProcessLabel(getName());
		((PortalServletEngineLauncher) serverLauncher)
				.setRemotePlatform(FileUtil.getCurrentPlatform());
		((PortalServletEngineLauncher) serverLauncher).setJspCacheDir(serverTempDir.append("cache").toString());
		((PortalServletEngineLauncher) serverLauncher)
				.setIsForcePrependJavaLibPath(getIsForcePrependJavaLibPath());

		// Enable hot method replace server support if needed, unless the
		// installed test environment is too old to support J9
		boolean enableHotMethodReplace2 = isHotMethodReplaceEnabled();
		// The hot-method-replace flag is checked against the installed product only when it starts
		// out true. An empty product info list leaves the flag unchanged.
		if (enableHotMethodReplace2) {
			WasProductInfoV5 productInfo = new WasProductInfoV5(
					this.getRuntimeLocation().toOSString());
			if (productInfo.getProductInfoLst().size() > 0) {
				ProductInfoEntry finalProductInfoEntry = productInfo
						.getFinalProductInfo();
				// When WasProductInfoV5.isSmallerVersion returns true for "5.0.2" against the
				// installed final version, the flag is cleared and the reason is logged with that
				// version.
				if (WasProductInfoV5.isSmallerVersion("5.0.2",
						finalProductInfoEntry.getVersion())) {
					enableHotMethodReplace2 = false;
					com.ibm.etools.websphere.tools.v5.internal.util.Logger
							.println(
									2,
									this,
									"createServerLauncher()",
									"Disable J9 server support since the test environment server does not support J9: version="
											+ finalProductInfoEntry
													.getVersion());
				}
			}
		}
		((PortalServletEngineLauncher) serverLauncher)
				.setIsHotMethodReplace(enableHotMethodReplace2);
		((PortalServletEngineLauncher) serverLauncher)
				.setJmsProvider(getJmsProvider());
		((PortalServletEngineLauncher) serverLauncher)
				.setIsEnabledJava2Security(config
						.getIsEnabledJava2Security());
		((PortalServletEngineLauncher) serverLauncher)
						.setIsJspSrcDebug(isEnableJspSrcDebug);
		((PortalServletEngineLauncher) serverLauncher).setCellName(config.getCellName());
		((PortalServletEngineLauncher) serverLauncher).setNodeName(config.getConfigModel().getNodeName());
		((PortalServletEngineLauncher) serverLauncher).setServerName(config.getConfigModel().getServerName());
		((PortalServletEngineLauncher) serverLauncher).setPathMapsFile(serverTempDir.append("pathMaps.properties").toOSString());
		((PortalServletEngineLauncher) serverLauncher).setServerTempDirectory(serverTempDir.toString());
		((PortalServletEngineLauncher) serverLauncher).setWebSphereInstallPath(getRuntimeLocation().toOSString());
		// The same object is held in serverLauncher, so callers and later lifecycle methods see
		// one launcher per start.
		return serverLauncher;
	}

	/**
	 * Returns the user-accessible URL where the server is located.
	 */
	public String getBaseURL() {
		WASServerConfiguration config = getWASServerConfigurationDelegate();
		if (config == null)
			return null;

		String baseURL = "http://" + server.getHostname();
		Integer portNum = config.getPortNum();
		if (portNum != null) {
			baseURL += ":" + portNum.intValue();
		}
		return baseURL;
	}

	/**
	 * Returns the host address of the server.
	 */
	public String getHostAddress() {
		// start() pings the configured ports on this host name before launching.
		return server.getHostname();
	}
	
	/**
	 * Returns the URL where the given application is located on the server.
	 * This is the access URL for the application and includes the complete URL
	 * required for browser access. For the WebSphere Portal server, the URL is
	 * composed by adding the base and module roots.
	 */
	public URL getRootURL(IModule module) {
		// Works like getModuleRootURL, but the module path comes from the portal server
		// configuration delegate. If that cast fails, the exception is caught below and null is
		// returned.
		URL moduleRoot = null;
		try {
			WPServerConfiguration configWP = getWPServerConfigurationDelegate();
			if (configWP == null)
				return null;
			String baseURL = getBaseURL();
			String moduleRootStr = configWP.getModuleURL(module);
			if ((moduleRootStr != null) && (moduleRootStr.length() > 0)
					&& (!moduleRootStr.startsWith("/")))
				moduleRootStr = "/" + moduleRootStr;
			String urlStr = baseURL + moduleRootStr;
			boolean needTrailingSlash = true;
			if (module instanceof IProjectModule) {
				// if this module is for Portal or Portlet project, do not add
				// trailing slash.
				IProject project = ((IProjectModule) module).getProject();
				if (WPSDebugUtil.isPortletProject(project)
						|| WPSDebugUtil.isPortalProject(project)) {
					needTrailingSlash = false;
				}
			}
			// Portal and portlet project modules keep the URL without a trailing slash; every
			// other module gets exactly one.
			if (needTrailingSlash == true && !urlStr.endsWith("/"))
				urlStr += "/";
			moduleRoot = new URL(urlStr);
		} catch (Exception e) {
			return null;
		}

		return moduleRoot;
	}

	/**
	 * This method is called when the server state is changed.
	 */
	public void handleServerStateChanged(int serverState, String extraInfo) {
	   // On state 2 the portal configuration is re-applied through XML access before the
	   // superclass processes the same state change. If that publishing fails,
	   // performXMLAccessPublishing terminates the server, and the superclass call still runs
	   // afterwards.
	   if (serverState == 2) {
	      performXMLAccessPublishing();
        }
        super.handleServerStateChanged(serverState, extraInfo);
	}

	/**
	 * Checks whether the given file key belongs to this server type.
	 * 
	 * @return true if fileKey matches this server type.
	 */
	protected boolean verifyFileKey(String fileKey) {
		// A key is accepted when it equals either the fixed constant or the localized file key
		// from the resource bundle; null is rejected first.
		if (fileKey == null)
			return false;
		return fileKey.equals(FILE_KEY_TEST_ENVIRONMENT)
				|| fileKey.equals(WPSDebugPluginV5
						.getResourceStr("L-PortalV50ServerFileKey"));
	}

	/**
	 * Returns a message for each configured server port that is already in
	 * use on the given host.
	 */
	private static Vector pingServer(WASServerConfiguration config, String hostName) {

		// Collects one localized "port in use" message per port that answers a ping; an empty
		// vector means no conflicts were found.
		Vector infoMessages = new Vector();
		Integer portNum = null;
		portNum = config.getPortNum();
		// The server, ORB bootstrap and admin host ports are nullable and are skipped when unset.
		if (portNum != null) {
			if (FileUtil.pingServer(hostName, portNum)) {
				String m = WebSpherePlugin.getResourceStr("E-PortNumInUse",
								com.ibm.etools.websphere.tools.internal.WebSpherePlugin
										.getResourceStr("L-ServerPort"),
								portNum.toString());
				infoMessages.addElement(m);
			}
		}

		portNum = config.getOrbBootstrapPort();
		if (portNum != null) {
			if (FileUtil.pingServer(hostName, portNum)) {
				String m = WebSpherePlugin.getResourceStr("E-PortNumInUse",
								com.ibm.etools.websphere.tools.internal.WebSpherePlugin
										.getResourceStr("L-OrbBootstrapPort"),
								String.valueOf(portNum.intValue()));
				infoMessages.addElement(m);
			}
		}
		portNum = config.getAdminHostPort();
		if (portNum != null) {
			if (FileUtil.pingServer(hostName, portNum)) {
				String m = WebSpherePlugin.getResourceStr("E-PortNumInUse",
								com.ibm.etools.websphere.tools.internal.WebSpherePlugin
										.getResourceStr("L-AdminHostPort"),
								String.valueOf(portNum.intValue()));
				infoMessages.addElement(m);
			}
		}

		// The SOAP connector and DRS client ports are primitive ints from the config model, so
		// they are pinged without a null check.
		int pn = config.getConfigModel().getSoapConnectorPort();
		if (FileUtil.pingServer(hostName, pn)) {
			String m = WebSpherePlugin.getResourceStr("E-PortNumInUse",
							WebSpherePluginV5
									.getResourceStr("L-SoapConnectorPort"),
							String.valueOf(pn));
			infoMessages.addElement(m);
		}

		pn = config.getConfigModel().getDrsClientPort();
		if (FileUtil.pingServer(hostName, pn)) {
			String m = WebSpherePlugin.getResourceStr("E-PortNumInUse",
							WebSpherePluginV5
									.getResourceStr("L-DrsClientPort"),
							String.valueOf(pn));
			infoMessages.addElement(m);
		}

		return infoMessages;

	}

	/**
	 * This is run before this server is started.
	 */
	public IStatus publishStart(IProgressMonitor monitor) {
		// Find the portal project to deploy. Without a portal project, a
		// selected portlet project is deployed with its EAR.
		IStatus portalStatus = null;
		// The portal configuration is read for the installed portal location and the portal EAR
		// module. Deployable changes go to the working copy below and are saved before publishing
		// begins.
		WPServerConfiguration wpConfig = getWPServerConfigurationDelegate();
		// Taking the original of the current working copy and then a working copy of it bases the
		// edits on the original configuration. That copy is saved near the end of this method.
		IServerConfigurationWorkingCopy configWC = server
				.getServerConfiguration().getWorkingCopy().getOriginal()
				.getWorkingCopy();
		WPServerConfigurationWorkingCopy configWPWC = (WPServerConfigurationWorkingCopy) configWC
				.getWorkingCopyDelegate();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		// Chooses the portal project to deploy. In state 6, a single project is used, and with two
		// the one that is not the wps portal project is used. In any other state exactly one
		// project is allowed, and it must equal the wps portal project.
		List portalProjects = WPSDebugUtil.getPortalProjects(server);
		IProject portalProject = null;
		if (portalProjects.size() > 0) {
			byte currentServerState = server.getServerState();
			if (currentServerState == 6) {
				// With two projects the choice depends on the wps portal project matching one of
				// them. Any other count, or no match, leaves portalProject null and yields the
				// error below.
				if (portalProjects.size() == 1)
					portalProject = (IProject) portalProjects.get(0);
				else if (portalProjects.size() == 2) {
					// use the project that is not the wps portal project
					IProject wpsPortalProj = WPSDebugUtil
							.getWpsPortalProject();
					if (wpsPortalProj != null) {
						if (wpsPortalProj.equals(portalProjects.get(0)))
							portalProject = (IProject) portalProjects.get(1);
						else if (wpsPortalProj.equals(portalProjects.get(1)))
							portalProject = (IProject) portalProjects.get(0);
					}
				}
			} else if (portalProjects.size() > 1) {
				// Only one portal project can be deployed to this server
				return new Status(
						IStatus.ERROR,
						"com.ibm.etools.portal.server.tools.v5",
						IStatus.ERROR,
						Messages.getString("WPTestServer.12"), null); //$NON-NLS-1$
			} else {
				// Outside state 6 with one portal project, that project must be the wps portal
				// project or publishing stops with an error.
				portalProject = (IProject) portalProjects.get(0);
				if (!portalProject.equals(WPSDebugUtil.getWpsPortalProject()))
					return new Status(IStatus.ERROR,
							"com.ibm.etools.portal.server.tools.v5", IStatus.ERROR, Messages
									.getString("WPTestServer.6"), null); //$NON-NLS-1$
			}
			// Reached only when portal projects exist; a null choice here means the selection
			// rules above found no usable project.
			if (portalProject == null)
				return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v5",
						IStatus.ERROR, Messages.getString("WPTestServer.0"),
						null); //$NON-NLS-1$
		}
		// Remove the portlet EARs of all other portal projects from the
		// server configuration.
		IProject earProject = null;
		// See if a portlet EAR exists in the workspace that needs to be
		// maintained.
		if (portalProject != null)
			earProject = WPSDebugUtil
					.getPortalProjectPortletsEARProject(portalProject);
		// Every workspace project other than the chosen portal project has its portlets EAR
		// module, if any, removed from the configuration. As a result only the chosen project's
		// portlets EAR can remain deployed.
		for (int i = 0; i < projects.length; i++) {
			if (!projects[i].equals(portalProject)) {
				IProject earProj = WPSDebugUtil
						.getPortalProjectPortletsEARProject(projects[i]);
				if (earProj != null) {
					IModule earProjModule = ServerUtil
							.getModuleProject(earProj);
					configWPWC.removeDeployable(earProjModule);
				}
			}
		}

		// At this point we have a portal project
		if (portalProject != null) {
			// Compatibility check
			PortalProjectNature portalNature = WPSDebugUtil
					.getPortalProjectNature(portalProject);
			// Compatibility is checked only when the project has a portal nature. An incompatible
			// version returns an error naming that version. A compatible version newer than the
			// installed portal produces a warning that is returned at the end unless a later step
			// fails.
			if (portalNature != null) {
				String version = portalNature.getPortalVersion();
				String portalRootInstalledVersion = WPSDebugUtil
						.getPortalVersion(wpConfig.getWpsInfo()
								.getPortalInstallLocation());

				if (!VersionUtil
						.isCompatible(version, targetPortalVersion)) {
					return new Status(
							IStatus.ERROR,
							"com.ibm.etools.portal.server.tools.v5",
							IStatus.ERROR,
							MessageFormat.format(Messages
									.getString("WPTestServer.5"), portalNature
									.getPortalVersion()), // $NON-NLS-1$
							null);
				} else if (portalRootInstalledVersion != null) {
					if (VersionUtil
							.isGreater(version, portalRootInstalledVersion)) {
						if (portalStatus == null) {
							String warningMessage = Messages
									.getString("WPTestServer.8")//$NON-NLS-1$
									+ version
									+ Messages
											.getString("WPTestServer.9")//$NON-NLS-1$								
									+ portalRootInstalledVersion
									+ Messages.getString("WPTestServer.10")//$NON-NLS-1$			
									+ System.getProperty("line.separator")
									+ Messages.getString("WPTestServer.11");//$NON-NLS-1$
							// The warning message is built from the project version and the
							// installed version, joined with the platform line separator before
							// the final hint.
							portalStatus = new Status(
									IStatus.WARNING,
									"com.ibm.etools.portal.server.tools.v5",
									IStatus.WARNING, warningMessage, null);
						}
					}
				}
			}

			// A wps status already recorded for this version means the existing "wps" project is
			// reused. Otherwise a new wps EAR project is created, and that call may return null on
			// failure.
			boolean hasWPS = WPSDebugUtil.testWpsStatus(portalProject, "5.0.2.2");
			IProject wps = null;
			if (!hasWPS) {
				// Create the WPS project here
				wps = createWpsProject(monitor);				
			} else {
				wps = ResourcesPlugin.getWorkspace().getRoot().getProject(
						"wps");
			}

			// Update web.xml for the portal project
			ModifyWpsWebAppDataModel dataModel = new ModifyWpsWebAppDataModel();
			dataModel.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", portalProject
							.getName());
			dataModel.setProperty(
					"PortalServerDataModel.SERVER_ID", server.getId());
			dataModel.setProperty(
					"ModifyWpsWebAppDataModel.LOCAL_RUNTIME",
					Boolean.TRUE);
			dataModel.setProperty(
					"ModifyWpsWebAppDataModel.WPS_INSTALL_LOCATION",
					getWPRuntimeLocation() != null ? getWPRuntimeLocation().toString() : null);
			try {
				// A failure to update web.xml is only logged, and publishing continues with the
				// remaining steps.
				new ModifyWpsWebAppOperation(dataModel).run(null);
			} catch (Exception e) {
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(0, this,
						"modifyModulesForWP()",
						"Cannot update web.xml in the portal project"
								+ e.toString(), e);
			}			
			
			// Only a freshly created wps EAR is emptied and given the portal web project, so it
			// ends up holding that single module; a reused wps EAR is left as it is.
			if (!hasWPS && wps != null) {				
				// Make the new wps EAR contain only the portal project
				WPSDebugUtil.removeModulesFromEARProject(wps);
				WPSDebugUtil.addWebProjectToEARProject(portalProject, wps);
			}

			// Now check on the portlet EAR
			if (earProject != null) {
				WPSDebugUtil.maintainPortletsEARProject(portalProject, earProject);
			}

			// Replace the portal EAR on the server with the wps EAR and the
			// portlets EAR, if it has any modules
			IModule portalEARModule = wpConfig.getPortalEARModule(portalProject);
			IModule temEarModule = ServerUtil.getModuleProject(earProject);

			if (temEarModule != null) {
				IModule[] localModules = temEarModule.getChildModules();
				if (localModules == null || localModules.length == 0)
					temEarModule = null;
			}
			
			IProjectModule wpsEarModule = ServerUtil.getModuleProject(wps);
			
			// The portal EAR is replaced by the wps EAR module and the portlets EAR module in the
			// working copy.
			if (configWPWC != null) {
				configWPWC.removeDeployable(portalEARModule, false);
				// add the wps project into the add list deployables				
				configWPWC.addDeployable(wpsEarModule);	
				configWPWC.addDeployable(temEarModule);
			}
			// The wps status is written only when this call created the wps EAR. The next publish
			// then finds it and takes the reuse branch.
			if (hasWPS == false && wps != null) {
				// We created the WPS, update wpsstatus
				WPSDebugUtil.createWpsStatus(portalProject, targetPortalVersion);
			}
		}  else {
			// no portalProject so check for a portlet project and attempt to
			// handle things automatically for this case
			IProject portletProject = wpConfig.getSelectedProject();
			if (WPSDebugUtil.isPortletProject(portletProject)) {
				IProject portletEARProject = WPSDebugUtil
						.getPortletEAR(portletProject);
				if (portletEARProject != null) {
					IProjectModule moduleProject = ServerUtil
							.getModuleProject(portletEARProject);
					if (moduleProject != null)
						configWPWC.addDeployable(moduleProject);
				}
			}
		}	
			
		// Save the server configuration
		if (configWC != null) {
			try {
				// A save failure is logged only; publishing continues with the unsaved working
				// copy.
				configWC.save(new NullProgressMonitor());
			} catch (CoreException e) {
				com.ibm.etools.websphere.tools.v5.internal.util.Logger
						.println(
								0,
								this, "publishStart()",
								"Cannot save the server configuration", e);
			}
		}
		
		// Start publishing

   	    if (server.getServerState() == 2) { 	       
   	       // In state 2, every module except the one named "wps" is restarted synchronously, and
   	       // then the portal configuration is re-applied. A failed re-apply returns an error after
   	       // the server has already been terminated.
   	       monitor.setTaskName(Messages.getString("WPTestServer.7")); //$NON-NLS-1$
   	       // Restart every module except the wps EAR
   	       IModule[] testServerModules = getModules();      	       
   	       for( int i = 0; i < testServerModules.length; i++ ){   	    	   
   	    	   if(!testServerModules[i].getName().equals("wps") ){
   	    		   restartApplicationNoThreading(testServerModules[i].getName());
   	    	   }      	           	 
   	       }
   	       monitor.setTaskName(Messages.getString("WPTestServer.1")); //$NON-NLS-1$      	 
   	       if (!performXMLAccessPublishing()) {
		      return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v5", IStatus.ERROR, 
				            Messages.getString("WPTestServer.2"), null); //$NON-NLS-1$				
           }
        } else { 
	       // In any other state the superclass publish runs, and a cancel or error status from it
	       // stops this method before the listener is registered.
	       IStatus status = super.publishStart(monitor);
	       if (status.getSeverity() == IStatus.CANCEL || status.getSeverity() == IStatus.ERROR) {
		      return status;
	       }
   	    }
   	
		// Add resource change listener
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
				IResourceChangeEvent.POST_CHANGE);

		// An OK status with an empty message is returned when no version warning was raised.
		if (portalStatus == null) {
			portalStatus=new Status(IStatus.OK, "com.ibm.etools.portal.server.tools.v5", IStatus.OK, "", null); //$NON-NLS-1$
		}
		return portalStatus;
	}

	public void start(IServerConfiguration config, ILaunch launch,
			String launchMode, IProgressMonitor monitor) throws CoreException {
		if (com.ibm.etools.websphere.tools.v5.internal.util.Logger.isLog()) {
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					2,
					this, "start()", "Starting the server");
		}
		// The launch mode is kept in lastStartMode, and the restart-needed flag is cleared because
		// a new process is about to run.
		lastStartMode = launchMode;
		server.setRestartNeeded(false);
		// Update path mappings
		DefaultServerConfigPaths pathMaps = new DefaultServerConfigPaths(false,
				this, launchMode, getRuntimeLocation());
		String pathMapsFile = getTempDirectory().append(
				"pathMaps.properties").toOSString();
		pathMaps.save(pathMapsFile);

		WASServerConfiguration wasConfig = (WASServerConfiguration) config
				.getDelegate();
		String hostName = getHostAddress();

		// Ping twice in case the ports are still being released
		Vector infoMessages = pingServer(wasConfig, hostName);
		if (infoMessages.size() > 0) {
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					2,
					this, "start()", "Ping server retry.");
			try {
				// Sleep for 2 secs so that the socket can be released by the
				// OS
				Thread.sleep(2000);
			} catch (InterruptedException ie) {
			}
			Vector secondPingInfoMessages = pingServer(wasConfig, hostName);
			if (secondPingInfoMessages.size() > 0) {
				StringBuffer message = new StringBuffer(WebSpherePlugin
						.getResourceStr("L-ServerLaunchFailed"));
				for (Iterator it = secondPingInfoMessages.iterator(); it
						.hasNext();) {
					String m = (String) it.next();
					message.append("\n").append(m);
				}
				message.append("\n").append(
						WebSpherePlugin.getResourceStr("L-ChangePortNum"));
				com.ibm.etools.websphere.tools.v5.internal.util.Logger
						.println(
								0,
								this, "start()", "Ping server failed: "
										+ message);
				throw new CoreException(new Status(IStatus.ERROR,
						"com.ibm.etools.websphere.tools.common", 0, message.toString(),
						null));
			}
		}
		
		// In profile mode the agent controller must answer on the local address at the configured
		// port, or the start fails before the launcher is created.
		String rcAddress = "127.0.0.1";// always assume that RAC is running on
										// the local host.
		if (launchMode.equals("profile")) {
			int rcPort = getRacPortNum();
			boolean ok = isAgentControllerStarted(rcAddress, rcPort);
			if (!ok) {
				com.ibm.etools.websphere.tools.v5.internal.util.Logger
						.println(
								0,
								this, "start()",
								"Agent Controller not available in profile mode.");
				throw new CoreException(new Status(IStatus.ERROR,
						"com.ibm.etools.websphere.tools.common", 0, WebSpherePlugin
								.getResourceStr("E-ProfileFailWithRACNotAvailable"),
								null));
			}
		}
		// The state is set to 1 before the launcher exists, so listeners see this state even if
		// launcher creation fails.
		server.setServerState((byte) 1);

		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
				2,
				this, "start()", "Creating server launcher... launchMode="
						+ launchMode);
		// This server registers as a state listener before the launcher starts, so every state
		// change from the new process reaches handleServerStateChanged.
		serverLauncher = createServerLauncher(launch, launchMode);
		serverLauncher.addServerStateListener(this);
		isVerboseServerStateAction = false;
		serverLauncher.start();
		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
				2,
				this, "start()", "Starting server launcher...");

		// deployableStatus is rebuilt from the configuration on each start; webModuleWebInfChanged
		// writes restart flags into it.
		deployableStatus = new ApplicationModuleStatus(
				createDeployableStatusLst(wasConfig));

		// The launcher's process is stored and attached to the launch only when one exists.
		setServerProcess(serverLauncher.getServerProcess());
		IProcess serverProcess = getServerProcess();
		if (serverProcess != null) {
			launch.addProcess(serverProcess);
		}
	}

	public String toString() {
		// The display name is the server name wrapped between two localized message fragments.
		return Messages.getString("WPTestServer.3") //$NON-NLS-1$
				+ getName() + Messages.getString("WPTestServer.4"); //$NON-NLS-1$
	}
	
	/**
	 * Marks the module for restart when its web.xml or portlet.xml changes.
	 */
	public void webModuleWebInfChanged(IProject project, IResourceDelta delta) {
		// Only direct children of the delta are inspected. A change to a file named web.xml or
		// portlet.xml marks the module, keyed by project name, as needing a restart. Any
		// exception, such as deployableStatus not yet set before the first start, is swallowed.
		try {
			IResourceDelta[] children = delta.getAffectedChildren();
			int length = children.length;
			for (int i = 0; i < length; i++) {
				if ("web.xml".equals(children[i]
						.getResource().getName())
						|| "portlet.xml"
								.equals(children[i].getResource().getName())) {
					deployableStatus.setModuleIsRestartNeeded(project.getName(), true);
				}
			}

		} catch (Exception e) {
		}
	}

	public int getStartTimeout() {
		// 10 × 60000 ms = 600000 ms, a ten-minute start timeout.
		return 10 * 60000;
	}

	public int getStopTimeout() {
		// 5 × 60000 ms = 300000 ms, a five-minute stop timeout.
		return 5 * 60000;
	}

	public ITask[] getRepairCommands(IModuleFactoryEvent[] events,
			IModuleEvent[] stateEvents) {
		// Repair tasks come from the portal configuration working copy delegate, so the current
		// configuration must be a portal one.
		WPServerConfigurationWorkingCopy configDelegateWC = (WPServerConfigurationWorkingCopy) server
				.getServerConfiguration().getWorkingCopy()
				.getWorkingCopyDelegate();
		return configDelegateWC.getRepairCommands(events, stateEvents);
	}
	
	/**
	 * Stages server-side files in numbered steps and checks for cancellation between them. A
	 * cancel returns a CANCEL status, and steps already done stay done. Only a failed loose
	 * configuration regeneration returns an error; other step failures are ignored or logged. On
	 * success the configuration sync state is set to 1.
	 */
	public IStatus publishConfiguration(IProgressMonitor monitor) {
		WPServerConfiguration config = (WPServerConfiguration) server
				.getServerConfiguration().getDelegate();
		IProgressMonitor progressMonitor = ProgressUtil.getMonitorFor(monitor);
		progressMonitor.beginTask(
				WebSpherePlugin
						.getResourceStr("L-ProgressPublishingApplication"), 100);

		// 1. -----------------------------------------------
		progressMonitor.subTask(WebSpherePlugin
				.getResourceStr("L-ProgressFindProjects"));
		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);
		}
		progressMonitor.worked(20);

		// 2. -----------------------------------------------
		progressMonitor.subTask(WebSpherePlugin
				.getResourceStr("L-ProgressValidateProjects"));
		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);
		}
		progressMonitor.worked(10);

		// 3. -----------------------------------------------
		progressMonitor.subTask(WebSpherePlugin
				.getResourceStr("L-ProgressValidateJSPCache"));
		// The JSP cache is deleted only when the JSP source debug setting differs from the value
		// recorded for this configuration file name. The first publish for a file just records the
		// setting without deleting anything.
		String workCache = server.getTempDirectory().append("cache")
				.toString();
		try {
			String fileName = config.getServerConfiguration().getFile()
					.getName();
			Boolean lastSrcDebug = LastJspSrcDebugLookupTable.getInstance()
					.get(fileName);

			if (lastSrcDebug != null) {
				// Clear the JSP cache when the JSP source debug setting changed
				if (lastSrcDebug.booleanValue() != getIsEnableJspSrcDebug()) {
					FileUtil.deleteDirectory(workCache, true);
					LastJspSrcDebugLookupTable.getInstance().putItem(fileName,
							getIsEnableJspSrcDebug());
				}
			} else {
				LastJspSrcDebugLookupTable.getInstance().putItem(fileName,getIsEnableJspSrcDebug());
			}
		} catch (Exception e) {
			// leave work Directory
		}
		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);
		}
		progressMonitor.worked(25);

		// 4. -----------------------------------------------
		progressMonitor.subTask(WebSpherePlugin
				.getResourceStr("L-ProgressPublishTestClient"));
		// The test client is staged only when it is enabled in the configuration and its plugin is
		// installed.
		boolean generateTestClientEar = false;
		boolean utcPluginAvailable = WebSpherePlugin.getIsUTCPluginAvailable();
		if (config.getIsEnabledTestClient() && utcPluginAvailable) {
			generateTestClientEar = true;
		}
		if (generateTestClientEar) {

			// One timestamp taken here is applied to every copied file, so each copied file
			// receives the same modification time.
			long lastModTime = System.currentTimeMillis();
			String installedDir = WebSpherePlugin.getUTCPluginLocation()
					.append("IBMUTC").toOSString();
			String targetDir = server.getTempDirectory().toString();
			String targetUTCDir = targetDir + File.separator + "IBMUTC";
			FileUtil.makeDir(targetUTCDir);

			try {
				// Copy failures are ignored, leaving whatever is already in the target directory.
				FileUtil.smartCopyDir(installedDir, targetUTCDir);
				FileUtil.updateTimestamps(targetUTCDir, lastModTime);
			} catch (IOException ioe) {
				// dirCopy should only throw an exception if source directory
				// not given
			}
			if (progressMonitor.isCanceled()) {
				return new Status(
						IStatus.CANCEL,
						"com.ibm.etools.websphere.tools.common",
						0,
						WebSpherePlugin
								.getResourceStr("L-PublishCancelledByUser"),
						null);
			}

			// The generated ibm-web-ext.xmi is placed at temp/IBMUTC/IBMUTC.ear/UTC.war/WEB-INF
			// and carries the test client's extra classpath.
			String[] utcClasspath = getUTCExtraClasspathLst();
			String separator = File.separator;
			StringBuffer ibmWebExtDir = new StringBuffer(targetUTCDir);
			ibmWebExtDir.append(separator).append("IBMUTC").append(".ear")
					.append(separator).append("UTC").append(".war").append(
							separator).append("WEB-INF");
			FileUtil.makeDir(ibmWebExtDir.toString());
			String ibmWebExtFile = ibmWebExtDir.append(separator).append(
					"ibm-web-ext.xmi").toString();
			GenerateUTCWebExt generateUTCWebExt = new GenerateUTCWebExt(
					ibmWebExtFile);
			generateUTCWebExt.setClasspath(utcClasspath);
			generateUTCWebExt.generate();
			// Precompiled test client pages are copied into temp/cache/<node>/<server>/IBMUTC,
			// under the same cache root that the JSP cache step may delete.
			String UTCcache = server.getTempDirectory().append("cache").append(
					config.getConfigModel().getNodeName()).append(
					config.getConfigModel().getServerName())
					.append("IBMUTC").toOSString();
			String installedPrecompileUTCDir = WebSpherePlugin
					.getUTCPluginLocation().append("precompileCache").append(
							"v5").append("IBMUTC").toOSString();

			try {
				FileUtil.makeDir(UTCcache);
				FileUtil.smartCopyDir(installedPrecompileUTCDir, UTCcache);
				FileUtil.updateTimestamps(UTCcache, lastModTime);
			} catch (IOException ioe) {
				// dirCopy should only throw an exception if source directory
				// not given
			}
		}

		// warType is 1 when the configuration has a portal project and 0 otherwise; only 1 copies
		// the placeholder directory below.
		int warType = config.getPortalProject() != null ? 1 : 0; 

		// 5. -----------------------------------------------
		long lastModTime = System.currentTimeMillis();
		String installedDir = WPSDebugPluginV5.getInstallLocation().append(
				"placeholder").toOSString(); //$NON-NLS-1$
		String targetDir = server.getTempDirectory().toString();
		String targetPlaceDir = targetDir + File.separator + "placeholder"; //$NON-NLS-1$
		// Copy errors are discarded, so a missing placeholder source does not stop publishing.
		if( warType != 0){
		try {
			FileUtil.makeDir(targetPlaceDir);
			FileUtil.smartCopyDir(installedDir, targetPlaceDir);
			FileUtil.updateTimestamps(targetPlaceDir, lastModTime);
		} catch (Exception e) {
         
		}
       }
		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);

		}
		progressMonitor.worked(25);

		// 6. -----------------------------------------------
		progressMonitor.subTask(WebSpherePlugin
				.getResourceStr("L-ProgressPublishConfigResources"));

		// the loose configuration file
		try {
			// The loose configuration is regenerated from the current module list on every
			// publish.
			String fileName = getTempDirectory().append(
					"looseconfig.xmi").toOSString();
			// The loose configuration is rebuilt from the current module list. A failure here logs
			// the error and returns an ERROR status, stopping the remaining steps.
			LooseConfigModifier configModifier = new LooseConfigModifier(
					fileName);
			configModifier.generate(getModules());
		} catch (Exception e) {
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(0, this, "publishConfiguration()", "Cannot regenerate the loose configuration", e);
			return new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common", 0, e.toString(), e);
		}

		// the .repository
		String wpRepoFolder = getRuntimeLocation().append("config").append(
				".repository").toOSString();
		String targetRepoFolder = server.getTempDirectory().append("repository")
				.append(".repository").toString();
		try {
			FileUtil.makeDir(targetRepoFolder);
			FileUtil.smartCopyDir(wpRepoFolder, targetRepoFolder);
		} catch (IOException e) {
		}

		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);

		}
		progressMonitor.worked(25);

		// 7. -----------------------------------------------
		String fileName = "secbootrep";
		String osName = System.getProperty("os.name");
		if (osName != null) {
			if (!osName.startsWith("Windows"))
				fileName = "secbootstrap";
		}
		try {
			IPath etcTargetFolder = server.getTempDirectory()
					.append("etc");
			String durepoDest = etcTargetFolder.append(fileName).toOSString();
			File duFile = new File(durepoDest);
			// The bootstrap file is copied only if the target does not already exist, so an
			// existing copy in the temp directory is kept.
			if (!duFile.exists()) {
				FileUtil.makeDir(etcTargetFolder.toOSString());
				String durepoOrig = getRuntimeLocation().append(
						"etc").append(fileName).toOSString();
				FileUtil.copyFile(durepoOrig, durepoDest);
			}
		} catch (Exception e) {
		}
		
		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);

		}

		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);

		}

		// sas.server.props pointing to the server temp directory
		try {
			IPath propertiesTargetFolder = server.getTempDirectory()
					.append("properties");
			String sasPropsDest = propertiesTargetFolder.append(
					"sas.server.props").toOSString();
			// sas.server.props is generated only once per temp directory. It is loaded from the
			// runtime, its trace output is redirected to temp/logs/sas_server.log and its
			// bootstrap repository to temp/etc/<bootstrap file>, and it is written back.
			// createServerLauncher points the launcher at this same file.
			if (!new File(sasPropsDest).exists()) {
				FileUtil.makeDir(propertiesTargetFolder.toOSString());
				String sasPropsOrig = getRuntimeLocation().append(
						"properties").append("sas.server.props").toOSString();
				Properties sasProps = new Properties();
				FileInputStream sasIn = new FileInputStream(sasPropsOrig);
				try {
					sasProps.load(sasIn);
				} finally {
					// The streams are closed in finally blocks so a failed load or store does not
					// leave the file open; any such failure is logged by the outer catch.
					sasIn.close();
				}
				sasProps.put("com.ibm.CORBA.securityTraceOutput",
						server.getTempDirectory() + File.separator + "logs"
								+ File.separator + "sas_server.log");
				sasProps.put("com.ibm.CORBA.bootstrapRepositoryLocation",
						server.getTempDirectory() + File.separator + "etc"
								+ File.separator + fileName);
				FileOutputStream sasOut = new FileOutputStream(sasPropsDest);
				try {
					sasProps.store(sasOut, "");
				} finally {
					sasOut.close();
				}
			}
		} catch (Exception e) {
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					1, this, "publish()",
					"Cannot update sas.server.props.", e);
		}

		// portal log and config service properties
		try {
			IPath wpRuntimeLocation = getWPRuntimeLocation();
			// The log properties are written to the portal runtime location with the configured
			// choice of using the server log.
			boolean useAppServerLog = config.getWpsInfo()
					.getIsUseAppServerLog();
			LogProperties logProperties = new LogProperties(wpRuntimeLocation);
			logProperties.setIsUseAppServerLog(useAppServerLog);
			logProperties.publish();
			// HTTP port of the first host alias that matches every host
			String hostPortHttp = null;
			Vector hostAliasLst = config.getHostAliasLst();
			// The HTTP port is taken from the first host alias whose host is "*". Example: aliases
			// (localhost, 9080), (*, 9081), (*, 9082) give "9081". With no such alias the value
			// stays null.
			if (hostAliasLst != null) {
				for (Iterator it = hostAliasLst.iterator(); it.hasNext();) {
					HostAliasInfo hostAlias = (HostAliasInfo) it.next();
					if (hostAlias.getHostName().equals("*")
							&& hostPortHttp == null) {
						hostPortHttp = hostAlias.getPortStr();
					}
				}
			}
			ConfigServiceProperties configServiceProperties = new ConfigServiceProperties(
					wpRuntimeLocation);
			configServiceProperties.setHostPortHttp(hostPortHttp);
			configServiceProperties.publish();
		} catch (Exception e) {
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					1, this, "publish()",
					"Cannot update properties files.", e);
		}
		
		// Make sure the temp directory exists
        try {
           // Creates the temp/temp directory if missing; mkdir creates only that last level and
           // any error is ignored.
           File userLogsDir = server.getTempDirectory().append("temp").toFile();
           if (!userLogsDir.exists()) {
              userLogsDir.mkdir();
           }
        } catch (Exception e) {}
    	
		if (progressMonitor.isCanceled()) {
			return new Status(
					IStatus.CANCEL,
					"com.ibm.etools.websphere.tools.common",
					0,
					WebSpherePlugin
							.getResourceStr("L-PublishCancelledByUser"), null);

		}

		// 8. -----------------------------------------------
		progressMonitor.worked(20);
		progressMonitor.done();

		// Sync state 1 is the only state in which resourceChanged checks workspace deltas.
		server.setConfigurationSyncState((byte) 1);
		return new Status(
				IStatus.OK,
				"com.ibm.etools.websphere.tools.common",
				0,
				WebSpherePlugin.getResourceStr("L-PublishSuccess"), null);
	}

	/**
	 * Null when the server has no configuration. The cast assumes the configuration delegate is a
	 * WPServerConfiguration.
	 */
	public WPServerConfiguration getWPServerConfigurationDelegate() {
		if (server.getServerConfiguration() == null)
			return null;
		return (WPServerConfiguration) server.getServerConfiguration()
				.getDelegate();
	}
	
	/**
	 * Any existing wps project is deleted first so the EAR is created fresh. The runtime id comes
	 * from the server runtime, or "wps.base.v50" when there is none, and default files are not
	 * generated. Any of the three operation exceptions returns null; otherwise the workspace
	 * handle for "wps" is returned.
	 */
	protected IProject createWpsProject(IProgressMonitor monitor) {
		
  	    // Make sure there is no wps project on the workspace
		WPSDebugUtil.deleteWps();
		
		IRuntime r = server.getRuntime();
        String runtimeID = null;
        if( r != null )
        runtimeID = r.getId();
         if( runtimeID == null )
         runtimeID = "wps.base.v50";
        
        EARProjectCreationDataModel earModel = new EARProjectCreationDataModel();
        earModel.setBooleanProperty("J2EEProjectCreationDataModel.IS_ENABLED", true);
        earModel.setBooleanProperty("J2EEProjectCreationDataModel.CREATE_DEFAULT_FILES", false);
        earModel.setProperty("EditModelOperationDataModel.PROJECT_NAME",
				"wps");  
        earModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", runtimeID);
		earModel.setProperty(	"EARProjectCreationDataModel.EAR_VERSION",
				new Integer(13));
		
		WPSProjectCreationOperation op =  new WPSProjectCreationOperation(earModel);     
    	try {
			op.doRun(monitor);
		} catch (InvocationTargetException e) {
			return null;
		} catch (CoreException e) {
			return null;
		} catch (InterruptedException e) {
			return null;
		}
    	return ResourcesPlugin.getWorkspace().getRoot().getProject("wps");		
	}
	
	/*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event) {
     
       // Deltas are examined only while the sync state is 1. Once the state is set to 2 here,
       // later events are ignored until publishConfiguration sets it back to 1.
       int state = server.getConfigurationSyncState();
       if (state != 1) {
           return;
         }
         
       List projects = WPSDebugUtil.getPortalAndPortletProjects(server);         
       // The decision to republish is delegated to WP5RepublishStrategy, using the server's portal
       // and portlet projects and the event delta.
       if (WP5RepublishStrategy.shouldRepublish(projects, event.getDelta())) {
          server.setConfigurationSyncState((byte) 2);
          // Keep listening for resource changes
          ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);            
      }
       
    }
    /**
     * Because the && short-circuits, setConfiguration runs only after resetConfiguration succeeds.
     * A null configurator or either step returning false terminates the server and returns false,
     * and both callers rely on that false.
     */
    protected boolean  performXMLAccessPublishing(){
    	// Reset the portal configuration, then set it again; terminate the
    	// server if either step fails
        if(  wpsConfigurator != null && wpsConfigurator.resetConfiguration()
        		&& wpsConfigurator.setConfiguration() ){
    		  return true;
    	}
        terminate();
        return false;
    }

    /**
     * Restart an application on this server, blocking until complete.
     * 
     * @param applicationName
     *            application to restart.
     */
    protected void restartApplicationNoThreading(final String applicationName) {
       // Nothing happens without an application-server configuration. With security enabled, the
       // restart is handed to a separate JVM and this method returns without waiting. Otherwise
       // the application is stopped and started over JMX, waiting for notifications after each
       // step.
       WASServerConfiguration  config = getWASServerConfigurationDelegate();
       if( config == null ) return;
     
       Boolean isSecurityEnabled = config.getIsEnabledSecurity();
       // If security is enabled on the server, launch a new JVM to restart the application.

       if ((isSecurityEnabled != null) && isSecurityEnabled) { 	  
          launchServerProcessCommand("OPERATION_RESTART_APPLICATION", applicationName); //$NON-NLS-1$        
       } else {
          Thread currentThread = null;
          ClassLoader currentClassLoader = null;
    	  AdminClient adminClient;
          try {

			String operation = null;
			String[] params, signature;
            
			// Set up classloader.
			currentThread = Thread.currentThread();
			currentClassLoader = currentThread.getContextClassLoader();
			currentThread.setContextClassLoader(this.getClass().getClassLoader());
             
			// Create admin client, application object, and application manager
			// object.
			Properties props = prepareJmxAdminClientProperties();
			adminClient = AdminClientFactory.createAdminClient(props);

			// The loop leaves the last application MBean from the query in applicationJmxObj; an
			// empty result leaves it null.
			Set applicationSet = adminClient.queryNames(new ObjectName("WebSphere:type=Application,J2EEName=" + applicationName + ",*"), null);

			ObjectName params1[] = new ObjectName[applicationSet.size()];
			applicationSet.toArray(params1);
			ObjectName applicationJmxObj = null;
			for(int i=0; i<params1.length; i++){
                  applicationJmxObj = params1[i];   
			}
			 
		    // The first ApplicationManager MBean returned is the one that receives the stop and
		    // start operations.
		    Set applicationManagerSet = adminClient.queryNames(new ObjectName("WebSphere:type=ApplicationManager,*"), null);
 
			ObjectName applicationManagerJmxObj = null;
			Iterator iter = applicationManagerSet.iterator();
			if (iter.hasNext()) {
				applicationManagerJmxObj = (ObjectName) iter.next();
			}

			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					2, this, 
                    "restartDeployable()","Stopping application");
             
			// Set up stop operation parameters.
			operation = "stopApplication";
			signature = new String[] { "java.lang.String" };
			params = new String[] { applicationName };
			 
			// Add notification listener to application object.
			NotificationHelper notificationHelper = NotificationHelper.getInstance();
			// The listener is created for the stopped and running notification types, which the
			// checkForNotification waits below depend on.
			List typeList = new ArrayList();
			typeList.add("j2ee.state.stopped");
			typeList.add("j2ee.state.running");
			NotificationListener notificationListener =   notificationHelper.createNotificationListener(typeList, this);

             // This local class carries the admin client, EAR name and application MBean to the
             // listener as the JMX handback object.
             class EarStateChangeNotificationHandback {
        		private AdminClient adminClient = null;
        		private String earName = null;
        		private ObjectName applicationJmxObj = null;
        		
        		EarStateChangeNotificationHandback(AdminClient adminClient, String earName, ObjectName applicationJmxObj) {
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

			
			EarStateChangeNotificationHandback   handback =  new EarStateChangeNotificationHandback(adminClient, applicationName, applicationJmxObj);
			
			// The listener is registered before the stop is invoked so that notifications emitted
			// during the stop and start are delivered.
			adminClient.addNotificationListener(applicationJmxObj, notificationListener, null, handback);

			// Stop, wait, start and wait run in sequence. An exception in any of them is logged,
			// and the listener is still removed in the finally block.
			try {
				// Invoke application stop operation.
				adminClient.invoke(
						applicationManagerJmxObj,
						operation, params,
						signature);

				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						2, this, 
				             "restartDeployable()", "Waiting for notificaiton");
         	   
				// Wait for application to stop.
				notificationHelper.checkForNotification(25, 300);
          	   
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						2, this, 
	                         "restartDeployable()", "Starting application");
				adminClient.invoke(applicationManagerJmxObj, "startApplication", params, signature);

				// Wait for application to start.

				notificationHelper.checkForNotification(25, 300);
			} catch (Exception e) {
				com.ibm.etools.websphere.tools.v5.internal.util.Logger
						.println(
								0,
								this, "stop()", "Error in JMX stop", e);
			} finally {
				adminClient.removeNotificationListener(applicationJmxObj,
						notificationListener);
			}

		} catch (Exception e) {
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					0, this, "stop()", "Error in JMX", e);
		} finally {
	            if (currentThread != null && currentClassLoader != null) {
					try {
						currentThread.setContextClassLoader(currentClassLoader);
					} catch (Exception e) {
						// log this but do nothing else
						com.ibm.etools.websphere.tools.v5.internal.util.Logger
								.println(
										0,
										this, "stop()",
										"Could not revert classloader", e);
					}

				}
			}
		}
	}

    /**
	 * Create new serverProcessCommandLauncher process.
	 */

	void launchServerProcessCommand(String operationName, String moduleName) {
		// Get admin client properties.
		Properties props = prepareJmxAdminClientProperties();

		// Get WebSphere directory.
		IPath wasInstallDirectory = getRuntimeLocation();
		// Without a runtime location the install directory is looked up from the stub server type
		// mapped from getMementoServerType.
		if (wasInstallDirectory == null) {
			wasInstallDirectory = WASRuntimeLocator.getRuntimeLocation(WASRuntimeLocator.getStubServerType(getMementoServerType()));
		}

		// Add path separator to end if not already there.
		String wasDirectory = FileUtil.ensureEndingPathSeparator(wasInstallDirectory.toOSString(), true);

		// The classpath holds the base plugin jars followed by the V5 plugin jars, joined by the
		// platform path separator. It stays null when neither is available, and then no command is
		// run.
		String ibmwtpClasspath = null;
		String biboutClasspath = WebSpherePlugin.getPluginJarFullPaths();
		if (biboutClasspath != null) {
			ibmwtpClasspath = biboutClasspath;
		} 
		// also add the V5 plugin jars
		String v5PluginPath = WebSpherePluginV5.getPluginJarFullPaths();
		String pathSep = File.pathSeparator;
		if (v5PluginPath != null) {
			if (ibmwtpClasspath != null)
				ibmwtpClasspath += pathSep + v5PluginPath;
			else
				ibmwtpClasspath = v5PluginPath;
		}

		if ((props != null) && (wasDirectory != null)
				&& (ibmwtpClasspath != null)) {
			// Six fixed slots (java executable, -classpath, classpath, main class, operation,
			// module) are followed by one key=value slot per property. Example: three properties
			// without security give a nine-element array.
			String[] cmd = new String[props.size() + 6];
			// Build the command line
			cmd[0] = wasDirectory + "java/jre/bin/javaw"; 
			cmd[1] = "-classpath"; 
			// The plugin jars come first, then the runtime's admin, JCE, JSSE, PKCS, JMX and
			// exception jars from its lib directory.
			cmd[2] = ibmwtpClasspath + pathSep + wasDirectory
					+ "lib/admin.jar" + pathSep + wasDirectory
					+ "lib/ibmjcefw.jar" + pathSep + wasDirectory
					+ "lib/ibmjceprovider.jar" + pathSep + wasDirectory
					+ "lib/ibmjsse.jar" + pathSep + wasDirectory
					+ "lib/ibmpkcs.jar" + pathSep + wasDirectory
					+ "lib/ibmpkcs11.jar" + pathSep + wasDirectory
					+ "lib/jmxc.jar" + pathSep + wasDirectory
					+ "lib/wsexception.jar" + pathSep + wasDirectory
					+ "lib/wasjmx.jar"; 
			
			// Main class of the new process
			cmd[3] = (serverProcessCommandLauncherClass == null ? (serverProcessCommandLauncherClass = loadClass("com.ibm.etools.websphere.tools.v5.internal.servers.ServerProcessCommandLauncher")) : serverProcessCommandLauncherClass).getName();
			cmd[4] = operationName;
			cmd[5] = moduleName;
			// Append admin client properties.
			Enumeration keys = props.keys();
			// Each property is written as key=value starting at slot 6, reading the key
			// enumeration and the values iterator in step.
			int i = 0;
			Iterator values = props.values().iterator();
			while (keys.hasMoreElements()) {
				cmd[i + 6] = keys.nextElement() + "=" + values.next();
				i++;
			}

			// Run command
			try {
				// exec starts the process and returns at once; the command's completion is not
				// awaited, and a launch failure is only logged.
				Runtime.getRuntime().exec(cmd);
			} catch (Exception e) {
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						0, this, "stop()", "Cannot stop the server.", e);
			}
		}
	}

    /**
	 * Converts WebSphere commons and host beans into properties.
	 */
	Properties prepareJmxAdminClientProperties() {
		// Builds the admin client properties for the host and SOAP connector port. Without
		// security the result has exactly type, host and port. With security it adds the flag, the
		// user id and password when set, trust and key store paths under the runtime etc folder
		// with their passwords when set, and the protocol handler package.
		Properties result = new Properties();

		WASServerConfiguration commonServerConfiguration = getWASServerConfigurationDelegate();
		String hostName = server.getHostname();
		// Always default to SOAP since that protocol always works.

		int port = commonServerConfiguration.getConfigModel()
				.getSoapConnectorPort();

		String tempPort = port + "";
		String factoryType = "SOAP";
		result.setProperty(
				"type",
				factoryType);
		result.setProperty("host",
				hostName);
		result.setProperty("port",
				tempPort);

		Boolean securityEnabledBoolean = commonServerConfiguration
				.getIsEnabledSecurity();
		if (securityEnabledBoolean != null && securityEnabledBoolean) {
			result
					.setProperty(
							"securityEnabled",
							"true"); 
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					2, this, 
                	"prepareJmxAdminClientProperties()", "Set security to true");

			String serverId = commonServerConfiguration.getSecurityServerId();
			if (serverId != null) {
				result.setProperty(
						"username",
						commonServerConfiguration.getSecurityServerId());
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						2, this, 
	                    "prepareJmxAdminClientProperties()", "Set server id="
								+ serverId);
			}
			if (commonServerConfiguration.getSecurityServerPasswd() != null) {
				result
						.setProperty(
								"password",
								commonServerConfiguration
										.getSecurityServerPasswd());
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						2, this, 
	                    "prepareJmxAdminClientProperties()", "Set server passwd.");
			}

			IPath etcFolder = getRuntimeLocation().append("etc");
			// Backslashes are turned into forward slashes, so "C:\rt\etc\store.jks" becomes
			// "C:/rt/etc/store.jks".
			String trustFileName = etcFolder.append("DummyClientTrustFile.jks")
					.toString().replace('\\', '/');
			result
					.setProperty(
							"javax.net.ssl.trustStore",
							trustFileName);
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					2, this, 
	                    "prepareJmxAdminClientProperties()",
					"Set trust store file=" + trustFileName);
			String trustFilePassword = commonServerConfiguration
					.getConfigModel().getSecurityDefaulltSslTrustFilePasswd();
			if (trustFilePassword != null) {
				result
						.setProperty(
								"javax.net.ssl.trustStorePassword",
								trustFilePassword);
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						2, this, 
	                    "prepareJmxAdminClientProperties()",
						"Set trust file passwd.");
			}

			String clientKeyFileName = etcFolder.append("DummyClientKeyFile.jks")
					.toString().replace('\\', '/');
			result
					.setProperty(
							"javax.net.ssl.keyStore",
							clientKeyFileName);
			com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
					2, this, 
	                    "prepareJmxAdminClientProperties()",
					"Set key store file=" + clientKeyFileName);
			String clientKeyFilePassword = commonServerConfiguration
					.getConfigModel().getSecurityDefaulltSslKeyFilePasswd();
			if (clientKeyFilePassword != null) {
				result
						.setProperty(
								"javax.net.ssl.keyStorePassword",
								clientKeyFilePassword);
				com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(
						2, this, 
	                  "prepareJmxAdminClientProperties()",
						"Set key store passwd.");

			}
            
			result.setProperty("java.protocol.handler.pkgs",
					"com.ibm.net.ssl.www.protocol"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return result;
	}
 
	/**
	 * Cached on the first launchServerProcessCommand call, so the class is loaded only once across
	 * all instances.
	 */
	static Class serverProcessCommandLauncherClass;

	/**
	 * A ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with the same
	 * message, so callers need no checked exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
		
}
