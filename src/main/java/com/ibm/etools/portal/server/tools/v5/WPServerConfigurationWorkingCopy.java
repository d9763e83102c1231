/*
 * Editable working copy of a portal test server configuration, layered over a WAS configuration
 * model reached through getConfigModel(). Mutators typically change that model and then notify
 * registered PropertyChangeListeners with a named event. The edit methods return a snapshot of the
 * previous values so a caller can undo by passing the snapshot back. A memento store kept beside
 * the model maps application, war and module names either to "factoryId:id" strings for workspace
 * projects or to NON_DEPLOY_PROJECT markers, and the add and remove methods keep it in step with
 * the installed applications. importFromRuntime builds a fresh configuration from a runtime and
 * rewrites it for portal use; makeServerConfigUnique then renumbers ports consecutively from
 * firstPortNum, and getRepairCommands and fixValidationErr turn workspace module events and
 * validation errors into model and memento corrections.
 */
package com.ibm.etools.portal.server.tools.v5;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.mail.MailProvider;
import com.ibm.ejs.models.base.resources.url.URLProvider;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigAddChildModuleCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigChangeLooseArchiveCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigRemoveChildModuleCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigRemoveEarModuleCommand;
import com.ibm.etools.portal.server.tools.v5.internal.editor.ListenerPortInfo;
import com.ibm.etools.portal.server.tools.v5.internal.editor.SSLConfigInfo;
import com.ibm.etools.portal.server.tools.v5.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v5.common.internal.util.MqEmbeddedInstallInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.ApplicationExtModifier;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.VariableMapEntryInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.IWASV5ServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.EJBContainer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.host.HostAlias;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.ipc.ssl.SslPackage;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.websphere.models.config.security.Security;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleEvent;
import com.ibm.wtp.server.core.model.IModuleFactoryEvent;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.ProjectModuleFile;
import com.ibm.wtp.server.core.resources.ProjectModuleFolder;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Class used to represent a working copy of a server configuration
 */
public class WPServerConfigurationWorkingCopy extends WPServerConfiguration implements IWASV5ServerConfigurationWorkingCopy {
	/**
	 * Working copy handed in by initialize. setFirstPortNum writes the firstPortNum attribute
	 * through it, so initialize has to run before a non-null first port number is set.
	 */
	protected IServerConfigurationWorkingCopy serverConfigWC;
	
	/**
	 * @return the extended Classloader 
	 */
	public Classloader addApplicationServerClassLoader(ClassLoadingMode mode) {
		// Delegates straight to the model and fires no property change event, so listeners are not
		// told about the new classloader.
		return getConfigModel().addApplicationServerClassLoader(mode);
	}

	/**
	 * Adds library reference to the classloader
	 */
	public void addClassLoaderLibraryRef(Classloader loader, String libraryRef) {
		// Like the classloader methods around it, this changes the model without notifying
		// listeners.
		getConfigModel().addClassLoaderLibraryRef(loader, libraryRef);
	}

	/**
	 * Add the classpath
	 */
	public void addClasspathEntry(int index, String entry) {
		// The event's old value is null for a negative index and the Integer index otherwise, so
		// listeners can tell an append request from a positioned insert.
		getConfigModel().addExtraClasspath(index, entry);
		if (index < 0)
			firePropertyChangeEvent("addClasspath", null, entry);
		else
			firePropertyChangeEvent("addClasspath", new Integer(index), entry);
	}

	/**
	 * Add the default wps web module and copy over the default deployment settings
	 */
	public void setupDefaultWPSModule() {
		// Registers the wps web module against the EAR under the WAS install root, using
		// wasRuntimePath. The deployment record this creates is overwritten below with values
		// taken from the default WPS deployment.
		getConfigModel().addWebModule("wps", "$(WAS_INSTALL_ROOT)/installedApps/localhost/wps.ear", "wps.war", wasRuntimePath);

		ApplicationDeployment appDeploy = null;
		// Bean Settings
		ApplicationDeployment wpsAppDeploy = getDefaultWPSAppDeployInfo();
		// Get the existing modules defined for this ear 
		ApplicationDeploymentInfo wpsAppDeployInfo = getConfigModel().getInstalledApp("wps");
		// The copy needs both the default deployment and the record just installed; if either is
		// missing, the module keeps whatever addWebModule produced.
		if (wpsAppDeploy != null && wpsAppDeployInfo != null) {
			appDeploy = wpsAppDeployInfo.getApplicationDeployment();
			if (appDeploy != null) {
				// Put in the IDs so the delta works correctly
				try {
					((XMLResource) appDeploy.eResource()).getEObjectToIDMap().putAll(((XMLResource) wpsAppDeploy.eResource()).getEObjectToIDMap());
				} catch (Exception ex) {
					// ignore
				}

				// Identity, start weight and reload interval come from the default deployment.
				// Distribution and MBean creation are forced on, and reloading is forced off,
				// whatever the default says.
				appDeploy.setDeploymentId(wpsAppDeploy.getDeploymentId());
				appDeploy.setStartingWeight(wpsAppDeploy.getStartingWeight());
				appDeploy.setEnableDistribution(true);
				appDeploy.setCreateMBeansForResources(true);
				appDeploy.setReloadInterval(wpsAppDeploy.getReloadInterval());
				appDeploy.setReloadEnabled(false);
				// Only the first target mapping of each deployment is paired. Its config reference
				// is copied so the new record targets the same server configuration as the
				// default.
				DeploymentTargetMapping dtm = (appDeploy.getTargetMappings().get(0));
				DeploymentTargetMapping dtmInstalled = (wpsAppDeploy.getTargetMappings().get(0));
				if (dtm != null && dtmInstalled != null) {
					dtm.setConfig(dtmInstalled.getConfig());
				}

				// Add the default installedApps properties
				EList appList = wpsAppDeploy.getConfigs();
				// The default configs are appended to any the new deployment already holds rather
				// than replacing them.
				if (appList != null && appDeploy.getConfigs() != null)
					appDeploy.getConfigs().addAll(appList);

				// Set the module with the correct deployment id
				EList wpsModListDefault = wpsAppDeploy.getModules();
				EList wpsModList = appDeploy.getModules();
				// Only the first module of each list is paired: the default's first module lends
				// its deployment id to the new first module. If either list is empty, the module
				// id is left unchanged.
				if (wpsModListDefault != null && wpsModListDefault.size() > 0) {
					if (wpsModList != null && wpsModList.size() > 0) {
						ModuleDeployment user = (ModuleDeployment) wpsModList.get(0);
						ModuleDeployment dflt = (ModuleDeployment) wpsModListDefault.get(0);
						user.setDeploymentId(dflt.getDeploymentId());
					}
				}

				defaultAdminConsoleAppDeploy = null;
			}
		}
	}

	/**
	 * Add an enterprise application and its child modules to the configuration
	 */
	public void addDeployable(IModule m) {
		// A null module is ignored.
		if (m == null)
			return;

		try {
			// Only enterprise applications are added. Other module kinds fall through without any
			// change.
			if (J2EEUtil.isEnterpriseApplication(m)) {
				IEnterpriseApplication earProj = (IEnterpriseApplication) m;
				String appName = earProj.getName();
				// A workspace project named wps takes the place of the built-in one.
				// removeDeployable(m, false) drops the built-in application and its wps.war
				// memento first, so the getInstalledApp check below finds nothing and the project
				// is added.
				if ("wps".equals(m.getName()))
					removeDeployable(m, false);

				// An application already installed under this name is left untouched, including
				// its children, so adding the same EAR twice changes nothing.
				if (getConfigModel().getInstalledApp(appName) == null) {
					// The EAR location is stored as a variable reference built from the name, not
					// as a file path. For example, application "Shop" gives "${WS_EAR_Shop}".
					String earPath = "${WS_EAR_" + appName + "}";
					getConfigModel().addEarModule(appName, earPath, null);
					getConfigModel().setApplicationClassLoaderMode(appName, ClassLoadingMode.get(1));
					// The memento joins factory id and module id with a colon. getRepairCommands
					// later splits on that first colon to match removed workspace modules back to
					// this application.
					mementoStore.addMementoMapEntry(appName, m.getFactoryId() + ":" + m.getId());

					IJ2EEModule[] modules = earProj.getModules();
					if (modules != null) {
						for (int i=0; i<modules.length; i++) {
							// Each child module of the EAR project is added through the inherited
							// addChildModule, in the order the project returns them.
							addChildModule(earProj, modules[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, so an EAR can remain installed with only some
			// of its children added.
			Logger.println(1, this, "addDeployable()", "Cannot add the deployable: " + m, e);
		}
	}

	/**
	 * @see IServerConfigurationWorkingCopy#importFromPath(IPath, IProgressMonitor)
	 */
	 public void importFromPath(IPath path, IProgressMonitor monitor) throws CoreException {
	 	// Loads the configuration files found at path into this working copy.
	 	load(path, monitor);
	}
	
	/**
	 * @see IServerConfigurationWorkingCopy#importFromRuntime(IRuntime, IProgressMonitor)
	 */
	public void importFromRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		// path for this server config
		IPath newPath = runtime.getWorkingCopy().getLocation();
		
		// Delegate for this runtime
		IRuntimeDelegate runtimeDelegate = runtime.getDelegate(); 
		IPath path = null;
		// The portal install location is read only from a WPSRuntime delegate. For any other
		// delegate, path stays null.
		if (runtimeDelegate instanceof WPSRuntime) {
			WPSRuntime wpsRuntimeDelegate = (WPSRuntime) runtimeDelegate;    
			path = wpsRuntimeDelegate.getWPSLocation();
		}
		
		// Load the configuration model and initialize its defaults
		load(newPath.append("config"), monitor);
		// The configuration is loaded from the "config" folder under the runtime working copy's
		// location before initDefaultConfig, so the defaults are applied on top of what was
		// loaded.
		getConfigModel().initDefaultConfig(getServerType(), false, newPath);
		
		// All portal customisation sits in one catch of Throwable. The first failure is logged and
		// the remaining steps are skipped, leaving the model customised only up to that point.
		try {
			// Modify the configuration model with the portal settings
			getWpsInfo().setPortalInstallLocation(path.toString());
			// Each extension element names an application to strip ("name") and the server kinds
			// it applies to ("target").
			IConfigurationElement[] ies = WPSDebugUtilV5.getConfigurationElements("removedEarName");
			String appNamePrefix = "";
			// The prefix is chosen from the server type: 17 gives "base_v5" and 18 gives "ee_v5".
			// For any other type it stays empty, and indexOf("") returns 0, so every listed
			// application matches.
			if (getServerType() == 17)
				appNamePrefix = "base_v5";
			else if (getServerType() == 18)
				appNamePrefix = "ee_v5";
			
			// The strip pass runs first with the portal server name set to server1 and then again
			// with WebSphere_Portal, which leaves WebSphere_Portal as the active name afterwards.
			setPortalServerName("server1");
			for (int i=0, max=ies.length; i < max; i++) {
				// Remove the applications targeted at this server type
				try {
					// A missing target attribute makes getAttribute return null. The resulting
					// exception is swallowed, so the remaining elements are still processed.
					if (ies[i].getAttribute("target").indexOf(appNamePrefix) >= 0) {
						removeEarModule(ies[i].getAttribute("name"));
					}
				} catch (Throwable t) {
					// Do nothing
				}
			}

			// Second pass over the same elements, now under the WebSphere_Portal server name.
			setPortalServerName("WebSphere_Portal");
			for (int i=0; i < ies.length; i++) {		
				try {
					if (ies[i].getAttribute("target").indexOf(appNamePrefix) >= 0) {
						removeEarModule(ies[i].getAttribute("name"));
					}
				} catch (Throwable t) {
					// Do nothing
				}
			}

			// Do not add the admin client to a new server
			setIsEnabledAdminClient(false);
			
			// Rewrites the binaries URLs and war mementos of the installed applications, then
			// rebuilds the default_host aliases from the transports present at this point.
			modifyInstalledAppsProperties();
			modifyDefaultHostHostAlias();

			// Base portlets are disabled by default
			setIsEnabledBasePortlets(false);

			// Set the default JDBCProvider settings
			int resourceType = 2;
			// The provider count is read once. Because each removal shifts the remaining entries
			// down, index 0 is removed that many times: three providers mean three calls to
			// removeDatabase(2, 0).
			int num = getConfigModel().getJDBCProviderResources(resourceType).size();
			// delete all JDBC provider entries
			int rmvIndex = 0;
			for (int i=0; i<num; i++) {
				removeDatabase(resourceType, rmvIndex);
			}
			// Add the builtin Cloudscape database
			addDatabase(2, "Cloudscape JDBC Driver", "Cloudscape JDBC Provider",
				"com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource", null, null);
			// After the list is cleared, two providers are added back: Cloudscape with no
			// classpath, and DB2 with a classpath entry resolved through the DB2_JDBC_DRIVER_PATH
			// variable.
			addDatabase(2, "Default DB2 JDBC Provider", "DB2 JDBC Provider",
				"COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource", new String[] {"${DB2_JDBC_DRIVER_PATH}/db2java.zip"}, null);
			
			// With embedded MQ installed for this server type, MQ_INSTALL_ROOT and WAS_PUBSUB_ROOT
			// point at path-map variables. Otherwise only MQ_INSTALL_ROOT is set, to the mqjms
			// folder under the WAS install root. setVariableMapEntry updates an existing entry or
			// appends a new one.
			if (MqEmbeddedInstallInfo.getInstance().getIsInstalledMqEmbedded(getServerType())) {
				// Set the variables to embedded MQ setting
				setVariableMapEntry(1, "MQ_INSTALL_ROOT", "${MQ_INSTALL_ROOT_PATH_MAP}", null);
				setVariableMapEntry(1, "WAS_PUBSUB_ROOT", "${WAS_PUBSUB_ROOT_PATH_MAP}", null);
			} else {
				// Set the variables to run in WAS MQ by default
				setVariableMapEntry(1, "MQ_INSTALL_ROOT", "${WAS_INSTALL_ROOT}/mqjms", null);
			}
			
			// Default Java2Security to off
			setIsEnabledJava2Security(false);
			
			// Delete the transports that use the default admin ports
			Vector lst = getHttpTransportLst();
			// The list is walked backwards so that removing entry i does not shift entries not yet
			// visited. For example, with transports on 9080, 9090 and 9043, index 2 (9043) and
			// then index 1 (9090) are removed, and 9080 stays at index 0.
			int sz = lst.size();
			for (int i=(sz-1); i>=0; i--) {
				HttpTransportInfo info = (HttpTransportInfo) lst.get(i);
				int dnaps[] = getDefaultAdminPorts();
				if (dnaps != null) {
					int portNum = info.getPort();
					boolean found = false;
					// found ends the inner scan at the first matching port, so each transport is
					// removed at most once.
					for (int j=0; !found && j<dnaps.length; j++) {
						if (portNum == dnaps[j]) {
							removeHttpTransport(i);
							found = true;
						}
					}
				}
			}
		} catch (Throwable t) {
			// Log the problem
			Logger.println(0, this, "create()", "There are problems when customizing the server configuration.", t);
		}
	}
	
	/**
	 * Returns a new array on each call. It is protected so a subclass can supply other ports; a
	 * null result makes importFromRuntime keep every transport.
	 */
	protected int[] getDefaultAdminPorts() {
		int[] rc = {
			9090, 9043
		};
		return rc;
	}
	/**
	 * Enable or disable the base portlets
	 * @param b  true if enabled, otherwise false
	 */	
	public void setIsEnabledBasePortlets(boolean b) {
		// Enabling installs, from the portal install folder, each application marked removable
		// that is not installed yet. Disabling removes every removable application. In both cases
		// the flag is then stored in wpsInfo.
		if (b) {
			// Go though and add them
			IConfigurationElement[] ies = getConfigurationElements(); 
			String appname = null;
			for (int i=0, max=ies.length; i<max; i++) {
				try {
					if ("true".equals(ies[i].getAttribute("removable"))) {
						appname = ies[i].getAttribute("name");
						if (getConfigModel().getInstalledApp(appname) == null) {
							// The EAR is expected as a directory at <portal
							// install>/installedApps/<name>.ear. File.list returns null when that
							// is not a directory, and the application is then skipped.
							IPath newPath = new Path(getWpsInfo().getPortalInstallLocation()).append("installedApps")
								.append(appname+".ear");
							// Accepts names ending in ".war" regardless of case, so "News.WAR"
							// matches as well.
							class warFilenameFilter implements FilenameFilter {
								public boolean accept(File dir, String name) {
									return name.toLowerCase().endsWith(".war");										
								}
							} 	
							File newFile = new File(newPath.toString());
							String[] warFiles = newFile.list(new warFilenameFilter());
							if (warFiles != null) {
								// Only the first war listed is installed, and File.list gives no
								// ordering guarantee. Any exception for this element, including
								// one from an empty listing, goes to the catch below.
								String warFile = warFiles[0];
								getConfigModel().addWebModule(appname, newPath.toString(), warFile, null);
								// The memento is keyed by the war name and uses the
								// NON_DEPLOY_PROJECT marker instead of a factory:id pair, the same
								// form used for wps, adminconsole, IBMUTC and placeholder.
								getMementoStore().addMementoMapEntry(warFile, "NON_DEPLOY_PROJECT:"+appname);
							}
						}
					}
				} catch (Throwable t) {
					// A failure for one element is logged, and the loop continues with the next
					// one.
					Logger.println(0, this, "setIsEnabledBasePortlets()", "Error", t);
				}
			}
		} else {
			removeBasePortlets();
		}
		
		// The field is read directly rather than through getWpsInfo(), so when it is null the flag
		// is not recorded anywhere.
		if (wpsInfo != null)
			wpsInfo.setIsEnabledBasePortlets(b);
	}

	public void modifyInstalledAppsProperties() {
		IConfigurationElement[] ies = getConfigurationElements();
		int max = ies.length;
		ApplicationDeployment appDeploy = null;
		// Every installed application is switched to use metadata from its binaries. Those known
		// to the extension elements, plus wps, also get their binaries URL and war memento
		// rewritten by the private overload.
		Iterator iterator = getInstalledApps().iterator();
		while(iterator.hasNext()) {
			ApplicationDeploymentInfo info = (ApplicationDeploymentInfo) iterator.next();
			appDeploy = info.getApplicationDeployment();
			appDeploy.setUseMetadataFromBinaries(true);
			// wps is always treated as non-removable, without consulting the extension elements.
			if (info.getName().equals("wps")) {
				modifyInstalledAppsProperties("wps", appDeploy, false);
				continue;
			}
			// Applications that no element names keep their binaries URL and get no war memento.
			// The first element whose name matches decides whether the application is removable.
			for (int i=0; i<max; i++) {
				String appname = ies[i].getAttribute("name");
				if (info.getName().equals(appname)) {
					modifyInstalledAppsProperties(appname, appDeploy, "true".equals(ies[i].getAttribute("removable")));
					break;
				}
			}
		}	
	}

	/**
	 * Rewrites one application's binaries URL, then records a NON_DEPLOY_PROJECT memento under the
	 * war name derived from the application name.
	 */
	private void modifyInstalledAppsProperties(String appname, ApplicationDeployment appDeploy, boolean removable) {
		String binariesURL = null;
		if (!removable) {
			// For non-removable applications, a URL containing $(APP_INSTALL_ROOT) is redirected
			// to the localhost folder under the WAS install root; any other URL is kept. Removable
			// applications always point into the portal install, so app News with portal install
			// /opt/wp gives /opt/wp/installedApps/News.ear.
			if (appDeploy.getBinariesURL().indexOf("$(APP_INSTALL_ROOT)") >= 0) {
				binariesURL = "$(WAS_INSTALL_ROOT)/installedApps/localhost/" + appname + ".ear";
			} else {
				binariesURL = appDeploy.getBinariesURL();
			}
		} else {
			binariesURL = new Path(getWpsInfo().getPortalInstallLocation()).append("installedApps").toString() + "/" + appname + ".ear";
		}
		appDeploy.setBinariesURL(binariesURL);
		
		String appFileName = null;
		// The war name is the text before the first "_PA" plus ".war": "News_PA_1" gives
		// "News.war", and "wps" gives "wps.war".
		if (appname.indexOf("_PA") >= 0)
			appFileName = appname.substring(0, appname.indexOf("_PA")) + ".war";
		else
			appFileName = appname + ".war";
		getMementoStore().addMementoMapEntry(appFileName, "NON_DEPLOY_PROJECT:" + appname);
	}

	public void modifyDefaultHostHostAlias() {
		//  Remove all of the default_host aliases and rebuild them from the HTTP transport ports
		VirtualHost vhost = getConfigModel().getVirtualHost("default_host");
		// The aliases are counted once and index 0 is removed that many times. Each
		// removeHostAlias call fires its own event, so listeners drop the aliases one by one.
		if (vhost != null) {
			int sz = vhost.getAliases().size();
			for (int i=0; i<sz; i++) {
				removeHostAlias(0);
			}
		}

		// One alias with host "*" is added per transport port, so transports on 9080 and 9443 give
		// *:9080 and *:9443.
		Vector lst = getHttpTransportLst();
		Iterator iterator = lst.iterator();
		while(iterator.hasNext()) {
			HttpTransportInfo propInfo =(HttpTransportInfo) iterator.next();
			String port = String.valueOf(propInfo.getPort());
			addHostAlias(new HostAliasInfo("*", port));
		}
		
	}

	/**
	 * Linear scan of the shared libraries that returns the first one named TestEnvironmentLib, or
	 * null when none has that name.
	 */
	public Library getTestEnvironmentSharedLibrary() {
		List list = getSharedLibraries();
		Library library = null;
		for (int i = 0; i < list.size(); i++) {
			library = (Library) list.get(i);
			if (library.getName().equals("TestEnvironmentLib"))
				return (library);
		}
		return (null);
	}

	/**
	 * Returns the index the entry had before removal, or -1 when the library, the entry or a match
	 * is missing. Only the first equal entry is removed, and the event fires whenever the library
	 * exists and the entry is non-null, even with no match.
	 */
	public int removeTestEnvironmentSharedLibEntry(String entry) {
		int rc = -1;
		Library library = getTestEnvironmentSharedLibrary();
		if (library == null || entry == null)
			return rc;
		
		EList list = library.getClassPath();
		if (list != null) {
			rc = list.indexOf(entry);
			if (rc != -1)
				list.remove(rc);
		}
		
		firePropertyChangeEvent("removeSharedLibEntry", entry, null);
		return rc;
	}

	public void addTestEnvironmentSharedLibEntry(int index, String entry) {
		// Check to make sure the shared library exists
		Library library = getTestEnvironmentSharedLibrary();
		// With no library yet, one is created holding only this entry, so index has no effect in
		// that case.
		if (library == null)
			((WPSConfigurationModel)configModel).setSharedLibrary("TestEnvironmentLib", "Shared library for Test Environment", new String[] {entry}, null);
		else {   
			EList list = library.getClassPath();
			// An index outside 0..size-1 appends instead: with two entries and index 5, the entry
			// lands at position 2, while the event still reports 5.
			if (list != null) {
				// Append the entry when the index is out of range
				if (index >= 0 && index < list.size()) {
					list.add(index, entry);
				} else {
					list.add(entry);
				}
			}
		}
		
		// The event's old value is null for a negative index and the Integer index otherwise,
		// matching addClasspathEntry.
		if (index < 0)
			firePropertyChangeEvent("addSharedLibEntry", null, entry);
		else
			firePropertyChangeEvent("addSharedLibEntry", new Integer(index), entry);
	}

	public void swapTestEnvironmentSharedLibEntries(int index1, int index2) {
		Library library = getTestEnvironmentSharedLibrary();
		// A missing library or a negative index returns without any change or event.
		if (library == null || index1 < 0 || index2 < 0)
			return;
		
		EList list = library.getClassPath();
		Object tmp = null;	
		if (list != null) {
			// Swap the two classpath entries
			int sz = list.size();
			// An index at or beyond the list size also returns without an event. If the library
			// has no classpath list, nothing is swapped but the event still fires.
			if (index1 >= sz || index2 >= sz)
				return;
			
			tmp = list.get(index1);
			Object tmp2 = list.get(index2);
			list.set(index1, "x");
			list.set(index2, tmp);
			list.set(index1, tmp2);
		}
	
		// Listeners receive the two swapped positions as old and new value.
		firePropertyChangeEvent("swapSharedLibEntries", new Integer(index1), new Integer(index2));
	}

	public void removeBasePortlets() {
		IConfigurationElement[] ies = getConfigurationElements();
		for (int i=0, max=ies.length; i<max; i++) {
			try {
				// Each element marked removable is removed by name through removeEarModule, which
				// also clears its mementos. Failures are ignored so one bad element does not stop
				// the rest.
				if ("true".equals(ies[i].getAttribute("removable"))) {
					removeEarModule(ies[i].getAttribute("name"));
				}
			} catch (Throwable t) {
				// Continue
			}
		}
	}

	/**
	 * A null or unchanged name is a no-op.
	 */
	public void setPortalServerName(String newServerName) {
		if (newServerName == null)
			return;
		
		String oldServerName = getDefaultServerName();
		if (newServerName.equals(oldServerName))
			return;
		
		// Only a WPSConfigurationModel can rename the portal server, and the event fires only when
		// the model reports a change. The event reuses the name fired by setDefaultServerName, so
		// listeners treat it as a default server name change.
		if (getConfigModel() instanceof WPSConfigurationModel) {
			if (((WPSConfigurationModel) getConfigModel()).setPortalServerName(newServerName)) {
				firePropertyChangeEvent("setDefaulServerName", oldServerName, newServerName);
			}
		}
	}
	
	public void handleSave(byte id, IProgressMonitor monitor) {
	}

	public void setDefaults() {}

	/**
	 * Initialize the config WC
	 */
	public void initialize(IServerConfigurationWorkingCopy serverConfigWC) {
		// Keeps the working copy for later attribute writes; see serverConfigWC.
		this.serverConfigWC = serverConfigWC;
	}
	
	/**
	 * Add a new entry
	 */
	public int addDatabase(int newServerName, JDBCProvider jdbcProvider) {
		// newServerName is passed as the model's first index argument, in the same position as
		// resourceType 2 in importFromRuntime, and labels the event. Failures are logged and
		// return -1 without an event.
		int rc = -1;
		try {
			rc = getConfigModel().addDatabase(newServerName, jdbcProvider);

			DatabaseInfo propInfo = new DatabaseInfo(jdbcProvider);
			firePropertyChangeEvent("addDatabase", new Integer(newServerName), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addDatabase()", "Could not add the database entry to the server configuration", e);
		}
		return rc;
	}

	public int addDatabase(int newServerName, String name, String description, String className,
			String[] classpaths, String[] nativepaths) {
		// Packs the loose fields into a DatabaseInfo so the event carries the same object type as
		// the overload below.
		return (addDatabase(newServerName, new DatabaseInfo(name, description, className, classpaths,
				nativepaths)));
	}

	/**
	 * Add a new entry
	 */
	public int addDatabase(int newServerName, DatabaseInfo propInfo) {
		// Unlike the JDBCProvider overload, failures here are swallowed silently and return -1
		// with no event.
		int rc = -1;
		try {
			rc = getConfigModel().addDatabase(newServerName, propInfo.getName(), propInfo.getDescription(), propInfo.getClassName(),
					propInfo.getClasspaths(), propInfo.getNativepaths());

			firePropertyChangeEvent("addDatabase", new Integer(newServerName), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	public void addDataSource(int index, int index2, JDBCProvider jdbcProvider, DataSource ds,
			boolean isUseInCmp) {
		try {
			
			// index2 goes to the model as the position; index only labels the event.
			getConfigModel().addDataSource(index, index2, jdbcProvider, ds, isUseInCmp);

			DataSourceInfo propInfo = new DataSourceInfo(ds, isUseInCmp);
			firePropertyChangeEvent("addDataSource", new Integer(index), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addDataSource()", "Could not add the database entry to the server configuration", e);
		}
	}

	/**
	 * Add a new entry
	 */
	public int addDataSource(int index, JDBCProvider jdbcProvider, DataSourceInfo propInfo) {
		int rc = -1;
		try {
			// Each field of propInfo is passed to the model, and the same propInfo object is sent
			// as the event's new value.
			rc = getConfigModel().addDataSource(index, jdbcProvider, 
			propInfo.getDsName(), propInfo.getDsJndiName(), propInfo.getDsDescription(), 
			propInfo.getDsCategory(), 
			propInfo.getDsStatementCacheSize(), 
			propInfo.getDsDatasouceHelperClassname(), 
			propInfo.getDsConnectionTimeout(), 
			propInfo.getDsMaxConnections(), 
			propInfo.getDsMinConnections(),
			propInfo.getDsReapTime(),
			propInfo.getDsUnusedTimeout(), 
			propInfo.getDsAgedTimeout(), 
			propInfo.getDsPurgePolicy(), 
			propInfo.getDsComponentManagedAuthenticationAlias(), 
			propInfo.getDsContainerManagedAuthenticationAlias(),  
			propInfo.getDsIsUseInCmp()
			);

			firePropertyChangeEvent("addDataSource", new Integer(index), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	public void addEarLibraryRef(String earName, String libRef) {
		// Changes the model without firing an event.
		getConfigModel().addEarLibraryRef(earName, libRef);
	}

	public int addHostAlias(HostAlias hostAlias) {
		int rc = -1;
		try {
			// Aliases are always added to default_host. The model's returned position becomes the
			// event's old value, so listeners insert at the same place; on failure the result is
			// -1 and no event fires.
			rc = getConfigModel().addHostAliasPortNum("default_host", hostAlias);
			HostAliasInfo propInfo = new HostAliasInfo(hostAlias);
			firePropertyChangeEvent("addHostAlias", new Integer(rc), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	/**
	 * Add a new host alias port number
	 */
	public int addHostAlias(HostAliasInfo propInfo) {
		int rc = -1;
		try {
			// Same as above, built from the host name and port string of propInfo.
			rc = getConfigModel().addHostAliasPortNum("default_host", propInfo.getHostName(), propInfo.getPortStr());
			firePropertyChangeEvent("addHostAlias", new Integer(rc), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	/**
	 * Add a new host transport
	 */
	public int addHttpTransport(HTTPTransport httpTransport) {
		int rc = -1;
		try {
			// The model's returned position labels the event, and a failure is logged and returns
			// -1.
			rc = getConfigModel().addHttpTransport(httpTransport);
			HttpTransportInfo propInfo = new HttpTransportInfo(httpTransport);
			firePropertyChangeEvent("addHttpTransport", new Integer(rc), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addHttpTransport()", "Could not add the HTTP Transport entry to the server configuration", e);
		}
		return rc;
	}

	/**
	 * Add a new host transport
	 */
	public int addHttpTransport(HttpTransportInfo propInfo) {
		int rc = -1;
		try {
			// The transport name is passed as null; host, port, SSL and external flags come from
			// propInfo.
			rc = getConfigModel().addHttpTransport(null, propInfo.getHostName(), propInfo.getPort(), propInfo.isSslEnabled(), propInfo.isExternal());
			firePropertyChangeEvent("addHttpTransport", new Integer(rc), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	public void addJ2CConnectionFactory(int index, int index2, J2CResourceAdapter jra, J2CConnectionFactory jcf) {
		try {
			// index2 positions the factory in the model; index only labels the event. Failures are
			// logged.
			getConfigModel().addJ2CConnectionFactory(index2, jra, jcf);
			firePropertyChangeEvent("addJ2CConnectionFactory", new Integer(index), jcf);
		} catch (Exception e) {
			Logger.println(3, this, "addJ2CConnectionFactory()", "Could not add the J2C Connection Factory to the server configuration", e);
		}
	}

	/**
	 * Add a new J2C connection factory
	 */
	public int addJ2CConnectionFactory(int index, J2CResourceAdapter jra, J2CConnectionFactory jcf) {
		int rc = -1;
		try {
			// The caller's index, not the model's return value, labels the event. A failure
			// returns -1 after logging.
			rc = getConfigModel().addJ2CConnectionFactory(jra, jcf);
			firePropertyChangeEvent("addJ2CConnectionFactory", new Integer(index), jcf);
		} catch (Exception e) {
			rc = -1;
			Logger.println(3, this, "addJ2CConnectionFactory()", "Could not add the J2C Connection Factory to the server configuration", e);
		}
		return rc;
	}

	public int addJMSConnectionFactory(int index, JMSProvider jmsProvider, JMSConnectionFactory jmsConnFactory) {
		int rc = -1;
		try {
			// As with the other provider children, the caller's index labels the event while the
			// model's result is returned.
			rc = getConfigModel().addJMSConnectionFactory(jmsProvider, jmsConnFactory);
			firePropertyChangeEvent("addJMSConnectionFactory", new Integer(index), jmsConnFactory);
		} catch (Exception e) {
			rc = -1;
			Logger.println(3, this, "addJMSConnectionFactory()", "Could not add the JMS Connection Factory to the server configuration", e);
		}
		return rc;
	}

	public int addJMSDestination(int index, JMSProvider jmsProvider, JMSDestination jmsDestFactory) {
		int rc = -1;
		try {
			rc = getConfigModel().addJMSDestination(jmsProvider, jmsDestFactory);
			firePropertyChangeEvent("addJMSDestination", new Integer(index), jmsDestFactory);
		} catch (Exception e) {
			rc = -1;
			Logger.println(3, this, "addJMSDestination()", "Could not add the JMS Destination Factory to the server configuration", e);
		}
		return rc;
	}

	public int addListenerPort(int index, MessageListenerService parent, ListenerPort listenerPort) {
		int rc = -1;
		try {
			// Adds the port under the given message listener service; a failure logs and returns
			// -1.
			rc = getConfigModel().addListenerPort(parent, listenerPort);
			firePropertyChangeEvent("addListenerPort", new Integer(index), listenerPort);
		} catch (Exception e) {
			rc = -1;
			Logger.println(3, this, "addListenerPort()", "Could not add the Listener Port to the server configuration", e);
		}
		return rc;
	}

	/**
	 * Add a new ssl configuration
	 */
	public int addSSLConfig(SSLConfig sslConfig) {
		int rc = -1;
		try {
			// SSL repertoires fire with a null old value, so listeners get no position.
			rc = getConfigModel().addSSLRepertoire(sslConfig);
			firePropertyChangeEvent("addSSL", null, sslConfig);
		} catch (Exception e) {
			rc = -1;
			Logger.println(3, this, "addSSLConfig()", "Could not add the SSL Configuration to the Repetoire list", e);
		}
		return rc;
	}

	public int addJ2CResourceAdapter(int index, J2CResourceAdapter jca) {
		int rc = -1;
		try {
			// Here the same index both positions the adapter in the model and labels the event.
			rc = getConfigModel().addJ2CResourceAdapter(index, jca);
			firePropertyChangeEvent("addJ2CResourceAdapter", new Integer(index), jca);
		} catch (Exception e) {
			rc = -1;
			Logger.println(3, this, "addJ2CResourceAdapter()", "Could not add the J2CResource Adaptor entry to the server configuration", e);
		}
		return rc;
	}

	public int addJAASAuthDataEntry(JAASAuthData jad) {
		int rc = -1;
		try {
			// The event carries the model's returned position, and a failure returns -1.
			rc = getConfigModel().addJAASAuthDataEntry(jad);
			
			firePropertyChangeEvent("addJaasAuthDataEntry", new Integer(rc), jad);
		} catch (Exception e) {
			Logger.println(3, this, "addJAASAuthDataEntry()", "Could not add JAAS Authority Data entry to server configuration", e);
			rc = -1;
		}
		return rc;
	}

	public void addMimeEntry(int index, MimeEntry mimeEntry) {
		try {
			getConfigModel().addMimeEntry(index, mimeEntry);
			// The extension string is read back from the model after insertion, so the event shows
			// the extensions as stored.
			String newExtensions = getConfigModel().getMimeExtensionStr(mimeEntry);
			MimeTypeInfo propInfo = new MimeTypeInfo(mimeEntry.getType(), newExtensions);
			firePropertyChangeEvent("addMimeType", new Integer(index), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addMimeEntry()", "Could not add Mime entry to server configuration", e);
		}
	}

	/**
	 * Add a MIME entry into ther configuration
	 */
	public int addMimeEntry(MimeTypeInfo propInfo) {
		int rc = -1;
		try {
			// The event is labelled with the model's returned position, and a failure returns -1
			// silently.
			rc = getConfigModel().addMimeEntry(propInfo.getType(), propInfo.getExtensionStr());
			firePropertyChangeEvent("addMimeType", new Integer(rc), propInfo); 
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The listener list is created lazily. Vector.add does not check for duplicates, so a
		// listener added twice receives every event twice.
		if (propertyListeners == null)
			propertyListeners = new Vector();
		propertyListeners.add(listener);
	}

	public void addResourceProperty(int index, int index2, DataSource ds, J2EEResourceProperty rp) {
		try {
			// index2 positions the property in the data source; index only labels the event.
			// Failures are logged.
			getConfigModel().addResourceProperty(index2, ds, rp);
			ResourcePropertyInfo propInfo = new ResourcePropertyInfo(rp);
			firePropertyChangeEvent("addResourceProperty", new Integer(index), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addResourceProperty()", "Could not add Resource Property to server configuration", e);
		}															
	}

	public void addResourceProperty(int index, int index2, WAS40DataSource ds, J2EEResourceProperty rp) {
		try {
			// Same as the DataSource overload, for a WAS 4.0 data source.
			getConfigModel().addResourceProperty(index2, ds, rp);
			ResourcePropertyInfo propInfo = new ResourcePropertyInfo(rp);
			firePropertyChangeEvent("addResourceProperty", new Integer(index), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addResourceProperty()", "Could not add Resource Property to server configuration", e);
		}															
	}

	public int addResourceProperty(int index, J2EEResourceFactory rf, ResourcePropertyInfo propInfo) {
		int rc = -1;
		try {
			// Failures return -1 silently, with no event.
			rc = getConfigModel().addResourceProperty(rf, propInfo.getName(), propInfo.getType(), propInfo.getValue(), propInfo.getDescription(),propInfo.isRequired());
			firePropertyChangeEvent("addResourceProperty", new Integer(index), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	/**
	 * Add a new entry
	 */
	public int addResourceProperty(J2EEResourceFactory rf, String name, String type, String value, String description, boolean required) {
		// The convenience overloads label their events with the fixed index 2, as
		// addWAS40DataSource and removeResourceProperty do.
		return addResourceProperty(2, rf, new ResourcePropertyInfo(name, type, value, description, required));
	}

	/**
	 * Add a new entry
	 */
	public int addResourceProperty(J2EEResourceFactory rf, String name, String type, String value, String description, Boolean required) {
		// Same as above, taking the required flag as a Boolean.
		return addResourceProperty(2, rf, new ResourcePropertyInfo(name, type, value, description, required.booleanValue()));
	}

	public int addSharedLibrary(String name, String desc, String[] classPaths, String[] nativePaths) {
		// Changes the model without firing an event.
		return getConfigModel().addSharedLibrary(name, desc, classPaths, nativePaths);
	}

	public void addSystemProperty(int index, String name, String value) {
		// The model is given a null description and false as its last argument. The event's old
		// value is null for a negative index.
		getConfigModel().addSystemProperty(index, name, value, null, false);
		if (index < 0)
			firePropertyChangeEvent("addSystemProperty", null, name);
		else
			firePropertyChangeEvent("addSystemProperty", new Integer(index), name);
	}

	/**
	 * Adds a variable map entry
	 * @param symbolicName  is the symbolic name for this entry
	 * @param value  is the value
	 * @param description  is the descriptive message for this entry
	 */
	public int addVariableMapEntry(int type, int position, String symbolicName, String value, String description) {
		int rc = getConfigModel().addVariableMapEntry(type, position, symbolicName, value, description);
		VariableMapEntryInfo propInfo = new VariableMapEntryInfo(symbolicName, value, description);
		// The event's old value pairs the position with the map type, so listeners can find the
		// entry in a two-level list. rc is whatever the model returned.
		firePropertyChangeEvent("addVariableMap", new EditMultiLevelListEventInfo(position, type), propInfo);
		return rc;
	}

	/**
	 * Adds a variable map entry
	 * @return -1 if no entry is given
	 */
	public int addVariableMapEntry(int type, int index, VariableMapEntryInfo propInfo) {
		// A null info returns -1 without touching the model.
		if (propInfo == null) {
			return -1;
		}
		return addVariableMapEntry(
			type,
			index,
			propInfo.getName(),
			propInfo.getValue(),
			propInfo.getDescription());
	}

	/**
	 * Adds a variable map entry
	 * @return -1 if no entry is given
	 */
	public int addVariableMapEntry(int type, int index, VariableSubstitutionEntry varSubEntry) {
		if (varSubEntry == null) {
			return -1;
		}
		// The model takes the substitution entry object itself, while listeners get a
		// VariableMapEntryInfo built from it.
		int rc = getConfigModel().addVariableMapEntry(type, index, varSubEntry);
		VariableMapEntryInfo propInfo = new VariableMapEntryInfo(varSubEntry);
		firePropertyChangeEvent("addVariableMap", new EditMultiLevelListEventInfo(index, type), propInfo);
		return rc;
	}

	/**
	 * Add a new setting
	 */
	public void addWAS40DataSource(int index, int index2, JDBCProvider jdbcProvider, WAS40DataSource ds) {
		try {
			// index2 positions the data source in the model; index only labels the event. Failures
			// are logged.
			getConfigModel().addWAS40DataSource(index2, jdbcProvider, ds);
			WAS40DataSourceInfo propInfo = new WAS40DataSourceInfo(ds);
			firePropertyChangeEvent("addWas40DataSource", new Integer(index), propInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addWAS40DataSource()", "Could not add data source entery to server configuration", e);
		}
	}

	/**
	 * Add a new entry
	 */
	public int addWAS40DataSource(JDBCProvider jdbcProvider, WAS40DataSourceInfo propInfo) {
		// Uses the fixed event index 2.
		return (addWAS40DataSource(2, jdbcProvider, propInfo));
	}

	/**
	 * Add a new database
	 */
	public int addWAS40DataSource(int index, JDBCProvider jdbcProvider, WAS40DataSourceInfo propInfo) {
		int rc = -1;
		try {
			// An empty user id or password is turned into null before reaching the model: ""
			// becomes null, and any non-empty value is passed unchanged.
			String wdsuserid = propInfo.getDsDefaultUserId();
			if (wdsuserid != null && wdsuserid.length() <= 0)
				wdsuserid = null;
			String wdspwd = propInfo.getDsDefaultUserPasswd();
			if (wdspwd != null && wdspwd.length() <= 0)
				wdspwd = null;
			
			rc = getConfigModel().addWAS40DataSource(jdbcProvider,
				propInfo.getDsName(), 
				propInfo.getDsJndiName(),
				propInfo.getDsDescription(),
				propInfo.getDsCategory(),
				propInfo.getDsDatabaseName(),
				wdsuserid,
				wdspwd,
				propInfo.getDsMinimumPoolSize(),
				propInfo.getDsMaximumPoolSize(),
				propInfo.getDsConnectionTimeout(),
				propInfo.getDsIdleTimeout(),
				propInfo.getDsOrphanTimeout(),
				propInfo.getDsStatementCacheSize(), 
				propInfo.isDsDisableAutoConnectionCleanup()
				);

			firePropertyChangeEvent("addWas40DataSource", new Integer(index), propInfo);
		} catch (Exception e) {
			rc = -1;
		}
		return rc;
	}

	
	/**
	 * Edit the configProperty information
	 */
	public ResourcePropertyInfo editConfigProperty(int index, J2CResourceAdapter jca, ResourcePropertyInfo rpInfo) {
		// The property is found by position through a static lookup on the adapter. When none
		// exists, null is returned and no event fires.
		ConfigProperty rp = WASConfigurationModel.getConfigProperty(jca, index);
		if (rp == null) {
			return null;
		}
		
		// Create the info in case of undo
		ResourcePropertyInfo rpInfoOld = new ResourcePropertyInfo();
		rpInfoOld.setName(rp.getName());
		rpInfoOld.setType(rp.getType());
		rpInfoOld.setValue(rp.getValue());
		rpInfoOld.setDescription(rp.getDescription());

		if (rp != null) {
			rp.setName(rpInfo.getName());
			rp.setType(rpInfo.getType());
			rp.setValue(rpInfo.getValue());
			rp.setDescription(rpInfo.getDescription());
		}
		firePropertyChangeEvent("editJ2CConfigProperty", new Integer(index), rpInfo);

		return (rpInfoOld);
	}

	/**
	 * Edit the J2C Connection Factory property information
	 */
	public ResourcePropertyInfo editJ2CConnectionFactoryProperty(int index, int index2,
			J2CConnectionFactory jcf, ResourcePropertyInfo propInfo) {
		// editResourceProperty fires its own editResourceProperty event, so listeners receive two
		// events per call. The returned snapshot is null when no property exists at index2.
		ResourcePropertyInfo propInfoOld = editResourceProperty(index, index2, jcf, propInfo);
		firePropertyChangeEvent("editJ2CResourceProperty", new EditMultiLevelListEventInfo(index2, index), propInfo);
		return (propInfoOld);
	}

	/**
	 * Edit the JMS server settings
	 */
	public JMSServerInfo editJMSServer(JMSServer parent, JMSServerInfo propInfo) {
		// The snapshot is taken before any change. A null propInfo leaves the server untouched,
		// but the event still fires with a null new value.
		JMSServerInfo propInfoOld = new JMSServerInfo(parent);
		if (propInfo != null) {
			parent.setNumThreads(propInfo.getNumThreads());
			// The queue names are cleared and re-added one by one, so the model keeps its own list
			// object and only its contents change.
			parent.getQueueNames().clear();
			// copy the list over instead of setting it
			Iterator it = propInfo.getQueueNames().iterator();
			while (it.hasNext())
				parent.getQueueNames().add(it.next());
				
			parent.getSecurityPort().setHost(propInfo.getHost());
			parent.getSecurityPort().setPort(propInfo.getPort());
			parent.getStateManagement().setInitialState(propInfo.getInitialState());
		}
		firePropertyChangeEvent("editJMSServer", new Integer(2), propInfo);
		return (propInfoOld);
	}
	
	/**
	 * Edit the listener port property information
	 */
	public ListenerPortInfo editListenerPort(ListenerPort parent, ListenerPortInfo propInfo) {
		ListenerPortInfo propInfoOld = new ListenerPortInfo(parent);
		// A null propInfo skips every setter, but the event below still fires.
		if (propInfo != null) {
			parent.setName(propInfo.getName());
			parent.setConnectionFactoryJNDIName(propInfo.getConnectionFactoryJNDIName());
			parent.setDestinationJNDIName(propInfo.getDestinationJNDIName());
			parent.setMaxMessages(propInfo.getMaxMessages());
			parent.setMaxRetries(propInfo.getMaxRetries());
			parent.setMaxSessions(propInfo.getMaxSessions());
			// A failure while setting the initial state is ignored, so the fields already applied
			// above stay in place.
			try {
				parent.getStateManagement().setInitialState(propInfo.getInitialState());
			} catch (Exception e) {
				//Do nothing
			}
		}
		firePropertyChangeEvent("editListenerPort", new Integer(2), propInfo);
		return (propInfoOld);
	}

	/**
	 * Edit the SSL Config property information
	 */
	public SSLConfigInfo editSSLConfig(SSLConfig parent, SSLConfigInfo propInfo) {
		// The snapshot holds the alias and settings as they were before the edit.
		SSLConfigInfo propInfoOld = new SSLConfigInfo(parent);
		if (propInfo != null) {
			parent.setAlias(propInfo.getAlias());
			
			// A missing SSL setting is created before anything is copied into it.
			if (parent.getSetting() == null) {
				parent.setSetting(SslPackage.eINSTANCE.getSslFactory().createSecureSocketLayer());
			}
			
			SecureSocketLayer ss = parent.getSetting();
			ss.setKeyFileName(propInfo.getKeyFileName());
			ss.setKeyFilePassword(propInfo.getKeyFilePassword());
			// The key file format, trust file format and security level are copied only when
			// non-null, so null keeps the current value. The other fields are copied as given,
			// including nulls.
			if (propInfo.getKeyFileFormat() != null)
				ss.setKeyFileFormat(propInfo.getKeyFileFormat());
			ss.setTrustFileName(propInfo.getTrustFileName());
			ss.setTrustFilePassword(propInfo.getTrustFilePassword());
			if (propInfo.getTrustFileFormat() != null)
				ss.setTrustFileFormat(propInfo.getTrustFileFormat());
			ss.setClientAuthentication(propInfo.getClientAuthentication());
			if (propInfo.getSecurityLevel() != null)
				ss.setSecurityLevel(propInfo.getSecurityLevel());
			ss.setEnableCryptoHardwareSupport(propInfo.getEnableHardware());

			// A crypto hardware token is created when absent, even if hardware support has just
			// been turned off.
			if (ss.getCryptoHardware() == null) {
				ss.setCryptoHardware(SslPackage.eINSTANCE.getSslFactory().createCryptoHardwareToken());
			}
			
			CryptoHardwareToken ch = ss.getCryptoHardware();
			ch.setTokenType(propInfo.getCryptoToken());
			ch.setLibraryFile(propInfo.getCryptoLibrary());
			ch.setPassword(propInfo.getCryptoPassword());
				
			// Copy over the list of properties
			if (ss.getProperties() != null) {
				// The properties are replaced as a whole: the list is cleared and rebuilt with new
				// Property objects whose fields are copied, so the model never shares instances
				// with propInfo.
				EList p = ss.getProperties();
				p.clear();

				// Copy over the list into the model
				List lst = propInfo.getProperties();
				Iterator it = lst.iterator();
				while (it.hasNext()) {
					Property property = (Property) it.next();
					
					Property newProperty = PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
					newProperty.setName(property.getName());
					newProperty.setValue(property.getValue());
					newProperty.setDescription(property.getDescription());
					newProperty.setRequired(property.isRequired());
					newProperty.setValidationExpression(property.getValidationExpression());
					p.add(newProperty);
				}
			}
		}
		firePropertyChangeEvent("editSSL", null, propInfo);
		return (propInfoOld);
	}
	
	/**
	 * Edit the database setting
	 */
	public DatabaseInfo editDatabase(int index, int index2, DatabaseInfo propInfo) {
		// The provider is found by two indices. When it is missing, null is returned and no event
		// fires; otherwise the name, description and class are always overwritten.
		JDBCProvider parent = getConfigModel().getJDBCProvider(index, index2);
		if (parent == null) {
			return null;
		}
		
		DatabaseInfo rpInfoOld = new DatabaseInfo(parent);
		if (parent != null) {
			parent.setName(propInfo.getName());
			parent.setDescription(propInfo.getDescription());
			parent.setImplementationClassName(propInfo.getClassName());
			
			String[] classpaths = propInfo.getClasspaths();
			EList classpath = parent.getClasspath();
			// Classpath and native path are replaced only when propInfo supplies an array. A null
			// array keeps the current entries, while an empty array clears them.
			if (classpath != null) {
				if (classpaths != null) {
					classpath.clear();
					for (int i=0; i<classpaths.length; i++) {
						classpath.add(classpaths[i]);
					}
				}
			}

			String[] nativepaths = propInfo.getNativepaths();
			EList nativepath = parent.getNativepath();
			if (nativepath != null) {
				if (nativepaths != null) {
					nativepath.clear();
					for (int i=0; i<nativepaths.length; i++) {
						nativepath.add(nativepaths[i]);
					}
				}
			}
		}

		firePropertyChangeEvent("editDatabase", new EditMultiLevelListEventInfo(index2, index), propInfo);
		return (rpInfoOld);
	}

	/**
	 * Edit the datasource setting
	 */
	public DataSourceInfo editDataSource(int index, int index2, JDBCProvider jdbcProvider, DataSourceInfo propInfo) {
		// The data source is found by position under the given provider; when it is missing, null
		// is returned and no event fires.
		DataSource parent = getConfigModel().getDataSource(jdbcProvider, index2);
		if (parent == null) {
			return null;
		}
		
		// The CMP flag is read before the edit, so the returned snapshot holds its previous value.
		boolean isUseInCmp = getConfigModel().getDataSourceIsUseInCmp(index, parent);
		DataSourceInfo rpInfoOld = new DataSourceInfo(parent, isUseInCmp);

		if (parent != null) {
			parent.setName(propInfo.getDsName());
			parent.setJndiName(propInfo.getDsJndiName());
			parent.setDescription(propInfo.getDsDescription());
			parent.setCategory(propInfo.getDsCategory());
			parent.setStatementCacheSize(propInfo.getDsStatementCacheSize());
			parent.setDatasourceHelperClassname(propInfo.getDsDatasouceHelperClassname());
			
			// Pool settings are applied only when the data source has a pool. The CMP flag and
			// both authentication aliases are always set through the model using index.
			ConnectionPool cp = parent.getConnectionPool();
			if (cp != null) {
				cp.setConnectionTimeout(propInfo.getDsConnectionTimeout());
				cp.setMaxConnections(propInfo.getDsMaxConnections());
				cp.setMinConnections(propInfo.getDsMinConnections());
				cp.setReapTime(propInfo.getDsReapTime());
				cp.setUnusedTimeout(propInfo.getDsUnusedTimeout());
				cp.setAgedTimeout(propInfo.getDsAgedTimeout());
				cp.setPurgePolicy(propInfo.getDsPurgePolicy());
			}
			getConfigModel().setDataSourceIsUseInCmp(index, parent, propInfo.getDsIsUseInCmp());
			getConfigModel().setDataSourceComponentManagedAuthenticationAlias(index, parent, propInfo.getDsComponentManagedAuthenticationAlias());
			getConfigModel().setDataSourceContainerManagedAuthenticationAlias(index, parent, propInfo.getDsContainerManagedAuthenticationAlias());
		}

		firePropertyChangeEvent("editDataSource", new EditMultiLevelListEventInfo(index2, index), propInfo);
		return (rpInfoOld);
	}

	/**
	 * Edit the database setting
	 */
	public WAS40DataSourceInfo editWAS40DataSource(int index, int index2, JDBCProvider jdbcProvider, WAS40DataSourceInfo propInfo) {
		// Missing data source gives null and no event.
		WAS40DataSource parent = getConfigModel().getWAS40DataSource(jdbcProvider, index2);
		if (parent == null) {
			return null;
		}
		
		WAS40DataSourceInfo rpInfoOld = new WAS40DataSourceInfo(parent);
		if (parent != null) {
			parent.setName(propInfo.getDsName());
			parent.setJndiName(propInfo.getDsJndiName());
			parent.setDescription(propInfo.getDsDescription());
			parent.setCategory(propInfo.getDsCategory());
			parent.setDatabaseName(propInfo.getDsDatabaseName());
			// An empty default user or password is stored as null. The password passes through the
			// model's encodeString, so the stored value is the encoded form.
			String defaultUser = propInfo.getDsDefaultUserId();
			if (defaultUser != null && defaultUser.length() <= 0)
				defaultUser = null;
			parent.setDefaultUser(defaultUser);
			String defaultPWD = propInfo.getDsDefaultUserPasswd();
			if (defaultPWD != null && defaultPWD.length() <= 0)
				defaultPWD = null;
			parent.setDefaultPassword(this.getConfigModel().encodeString(defaultPWD));
			
			WAS40ConnectionPool wcp = parent.getConnectionPool();
			if (wcp != null) {
				wcp.setConnectionTimeout(propInfo.getDsMinimumPoolSize());
				wcp.setMaximumPoolSize(propInfo.getDsMaximumPoolSize());
				wcp.setMinimumPoolSize(propInfo.getDsMinimumPoolSize());
				wcp.setConnectionTimeout(propInfo.getDsConnectionTimeout());
				wcp.setIdleTimeout(propInfo.getDsIdleTimeout());
				wcp.setOrphanTimeout(propInfo.getDsOrphanTimeout());
				wcp.setStatementCacheSize(propInfo.getDsStatementCacheSize());
				wcp.setDisableAutoConnectionCleanup(propInfo.isDsDisableAutoConnectionCleanup());
			}
		}
		
		firePropertyChangeEvent("edit40DataSource", new EditMultiLevelListEventInfo(index2, index), propInfo);
		return (rpInfoOld);
	}

	public HostAliasInfo editHostAlias(int index, HostAliasInfo propInfo) {

		// Edits an alias of default_host by its position there. A missing alias returns null and
		// fires no event.
		VirtualHost vhost = getConfigModel().getVirtualHost("default_host");
		HostAlias ha = getConfigModel().getHostAlias(vhost, index);
		if (ha == null) {
			return null;
		}
		
		HostAliasInfo rpInfoOld = new HostAliasInfo(ha);

		if (ha != null) {
			ha.setHostname(propInfo.getHostName());
			ha.setPort(propInfo.getPortStr());
		}
		
		firePropertyChangeEvent("editHostAlias", new Integer(index), propInfo);
		return (rpInfoOld);
	}

	/**
	 * Edit the Transport settings
	 */
	public HttpTransportInfo editHttpTransport(int index, HttpTransportInfo propInfo) {
		// The address is updated only when the transport has an endpoint, while the SSL and
		// external flags are always set.
		HTTPTransport ht = getConfigModel().getHttpTransport(index);
		if (ht == null) {
			return null;
		}
		
		HttpTransportInfo rpInfoOld = new HttpTransportInfo(ht);
		if (ht != null) {
			EndPoint ep = ht.getAddress();
			if (ep != null) {
				ep.setHost(propInfo.getHostName());
				ep.setPort(propInfo.getPort());
			}
			
			ht.setSslEnabled(propInfo.isSslEnabled());
			ht.setExternal(propInfo.isExternal());
		}
			
		firePropertyChangeEvent("editHttpTransport", new Integer(index), propInfo);
		return (rpInfoOld);
	}

	/**
	 * Edit a MIME entry
	 */
	public MimeTypeInfo editMimeEntry(int index, MimeTypeInfo propInfo) {
		// With no entry at index, the model is left unchanged, the returned info has null type and
		// extensions, and the event still fires.
		MimeEntry mimeEntry = getConfigModel().getMimeEntry(index);
		String oldType = null;
		String oldExtensions = null;
		if (mimeEntry != null) {
			// Edit the content type
			oldType = mimeEntry.getType();
			mimeEntry.setType(propInfo.getType());

			// Save the current extensions and replace them with the new list
			EList extensions = mimeEntry.getExtensions();
			// The old extensions are joined with commas, and the new ones are parsed from
			// propInfo's comma-separated string, so ".html,.htm" becomes two entries.
			oldExtensions = FileUtil.getObjectArrayStr(extensions.toArray(), ",", false);

			Vector propValues = FileUtil.parseObjectArrayStr(propInfo.getExtensionStr(), ",", false);
			extensions.clear();
			extensions.addAll(propValues);
		}

		MimeTypeInfo rpInfoOld = new MimeTypeInfo(oldType, oldExtensions);

		firePropertyChangeEvent("editMimeType", new Integer(index), propInfo);
		return rpInfoOld;
	}

	/**
	 * Edit Resource Property
	 */
	public ResourcePropertyInfo editResourceProperty(int index, int index2,
			J2EEResourceFactory factory, ResourcePropertyInfo propInfo) {
		// The returned snapshot also carries the required flag, unlike the one from
		// editConfigProperty.
		J2EEResourceProperty rp = getConfigModel().getResourceProperty(factory, index2);
		if (rp == null) {
			return null;
		}
		
		ResourcePropertyInfo rpInfoOld = new ResourcePropertyInfo(rp);
		if (rp != null) {
			rp.setName(propInfo.getName());
			rp.setType(propInfo.getType());
			rp.setValue(propInfo.getValue());
			rp.setDescription(propInfo.getDescription());
			rp.setRequired(propInfo.isRequired());
		}
		
		firePropertyChangeEvent("editResourceProperty", new EditMultiLevelListEventInfo(index2, index), propInfo);
		return (rpInfoOld);
	}

	/**
	 * Edit a variable map entry
	 */
	public VariableMapEntryInfo editVariableMapEntry(int type, int index, VariableMapEntryInfo propInfo) {
		// A null info or list returns null. An index outside the list also returns null, and no
		// event fires then.
		EList list = getConfigModel().getVariableMaps(type);

		if (propInfo == null || list == null) {
			return null;
		}

		VariableSubstitutionEntry item = null;
		if (index >= 0 && index < list.size()) {
			item = (VariableSubstitutionEntry) list.get(index);
		}
		
		VariableMapEntryInfo rpInfoOld = null;
		if (item != null) {
			rpInfoOld = new VariableMapEntryInfo(item);
							
			item.setSymbolicName(propInfo.getName());
			item.setValue(propInfo.getValue());
			item.setDescription(propInfo.getDescription());

			firePropertyChangeEvent("editVariableMap", new EditMultiLevelListEventInfo(index, type), propInfo);
		}
		return (rpInfoOld);
	}

	/**
	 * Enable the server listener
	 */
	public void enabledServerListener() {
		// Registers a custom service under a fixed listener class name, with a display name and
		// description taken from the plugin's resources.
		String className = "com.ibm.etools.websphere.tools.internal.listener.WASServerListener";
		String displayName = WebSpherePluginV5.getResourceStr("L-ServerListenerDisplayName");
		String desc = WebSpherePluginV5.getResourceStr("L-ServerListenerDescription");
		getConfigModel().enableCustomService(className, displayName, desc);
	}

	/**
	 * Fires the editJ2CConnectionFactory event
	 */
	public void fireEditJ2CConnectionFactory(int type, J2CConnectionFactory jcf) {
		// Fires only. Callers use it after changing the factory object directly, so listeners
		// refresh.
		firePropertyChangeEvent("editJ2CConnectionFactory", new Integer(type), jcf);
	}
	
	/**
	 * Fires the editJ2CResourceAdapter event
	 */
	public void fireEditJ2CResourceAdapter(int type, J2CResourceAdapter jcf) {
		// Fire-only, like the factory variant above.
		firePropertyChangeEvent("editJ2CResourceAdapter", new Integer(type), jcf);
	}

	/**
	 * Fires the editJAASAuthDataEntry event
	 */
	public void fireEditJAASAuthDataEndtry(int type, JAASAuthData jad) {
		// Fire-only, like the factory variant above.
		firePropertyChangeEvent("editJaasAuthDataEntry", new Integer(type), jad);
	}

	/**
	 * Fires a property change event to all registered listeners
	 */
	protected void firePropertyChangeEvent(String property, Object oldValue, Object newValue) {
		// With no listeners registered, no event object is created.
		if (propertyListeners == null)
			return;

		PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);

		// The listener list is cloned first, so listeners added or removed during dispatch do not
		// affect the current round.
		try {
			// Clone the listeners in case something is added
			Vector list2 = (Vector) propertyListeners.clone();
			// Loop through and send the events
			int size = list2.size();
			for (int i = 0; i < size; i++) {
				// Each listener runs in its own try, so one that throws is logged and the rest are
				// still notified.
				try {
					PropertyChangeListener listener = (PropertyChangeListener) list2.elementAt(i);
					listener.propertyChange(event);
				} catch (Exception e) {
					Logger.println(3, this, "firePropertyChangeEvent()", "Could not change the listener property event", e);
				}
			}
		} catch (Exception e) {
			Logger.println(3, this, "firePropertyChangeEvent()", "Could not clone the property listener.", e);
		}
	}

	/**
	 * Fix up the entries that have might have problems
	 */
	public void fixValidationErr(ValidationError[] errs, boolean bDeletewps) {
		// Errors are handled in array order, and unknown error types are ignored.
		if (errs == null) {
			return;
		}

		int errType = 0;
		for (int i=0; i<errs.length; i++) {
			errType = errs[i].getErrorType();
			switch (errType) {
				// Type 1 removes the EAR and its memento only when bDeletewps is true; otherwise
				// it does nothing.
				case 1: 
					if (bDeletewps) {
						getConfigModel().removeEarModule(errs[i].getEarName());		
						mementoStore.removeMementoMapEntry(errs[i].getEarName());
					}
					break;
				// Type 2 removes the module from its EAR and drops the memento keyed by the module
				// name.
				case 2: 
					getConfigModel().removeModule(errs[i].getEarName(), errs[i].getModuleName());
					mementoStore.removeMementoMapEntry(errs[i].getModuleName());
					break;
				case 3: 
					// Type 3 re-adds the child module by EAR name and module name through the
					// inherited addChildModule.
					addChildModule(errs[i].getEarName(), errs[i].getModuleName());
					break;
				// Type 11 rebuilds the EAR's memento from the workspace project of that name, when
				// one is found.
				case 11: 
					// Restore the memento entry of the EAR
					String earName = errs[i].getEarName();
					if (earName != null) {
						IEnterpriseApplication ear = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
						if (ear != null) {
							mementoStore.addMementoMapEntry(earName, ear.getFactoryId() + ":" + ear.getId());
						}
					}
					break;
				// Type 12 looks for the workspace module whose URI within the EAR equals the
				// reported module name, and writes its memento. bSet stops the search at the first
				// match.
				case 12: 
					Logger.println(1, this, "execute()", "Fixing J2EE module memento.");
					earName = errs[i].getEarName();
					String moduleName = errs[i].getModuleName();
					if (earName != null && moduleName != null) {
						IEnterpriseApplication ear = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
						if (ear != null) {
							boolean bSet = false;
							IJ2EEModule[] modules = ear.getModules();
							if (modules != null) {
								IJ2EEModule module = null;
								int len = modules.length;
								for (int j=0; !bSet && j<len; j++) {
									module = modules[j];
									if (module != null && moduleName.equals(J2EEProjectsUtil.getModuleURI(ear, module))) {
										mementoStore.addMementoMapEntry(moduleName, module.getFactoryId()+":"+module.getId());
										bSet = true;
									}
								}
							}
						}
					}
					break;   
				default:
					break;
			}
		}

    }



	public ITask[] getRepairCommands(IModuleFactoryEvent[] mfe, IModuleEvent[] me) {
		// Builds and returns repair commands without running them: EAR removals first, then child
		// module changes in event order.
		List list = new ArrayList();
		
		// Loop through the factory events and find the WAS ears
		// that should have existed but have been removed.
		if (mfe != null) {
			// Each installed EAR with a memento is split at the first colon into factory id and
			// id. For example, "a:b" gives factory "a" and id "b".
			Vector earNames = getConfigModel().getInstalledAppEarNames();
			int max = earNames.size();
			for (int i=0; i<max; i++) {
				String earName = (String) earNames.get(i);
				String memento = getMementoStore().getMemento(earName);
				if (memento != null) {
					boolean foundMatch = false;
					int idx = memento.indexOf(":");
					String factoryId = memento.substring(0, idx);
					String id = memento.substring(idx+1);
					// An EAR gets at most one removal command. foundMatch ends both inner loops at
					// the first removed module with the same factory id and id.
					for (int j=0, max2=mfe.length; !foundMatch && j<max2; j++) {
						IModuleFactoryEvent fe = mfe[j];
						IModule[] removed = fe.getRemovedModules();
						if (removed != null) {
							for (int k=0, len4=removed.length; !foundMatch && k<len4; k++) {
								if (removed[k] != null) {
									if (removed[k].getFactoryId().equals(factoryId) && removed[k].getId().equals(id)) {
										list.add(new ConfigRemoveEarModuleCommand(this, earName));
										foundMatch = true;
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Loop through the module events looking for WebSphere ear (IEnterpriseApplication)
		// and child module (IJ2EEModule) changes
		if (me != null) {
			for (int i=0; i<me.length; i++) {
				IModule m = me[i].getModule();
				if (m instanceof IEnterpriseApplication) {
					IEnterpriseApplication earProject = (IEnterpriseApplication) m;
					// Make sure a module with the same name exists
					if (getConfigModel().getInstalledApp(m.getName()) != null) {
						IModule[] addedChildModules = me[i].getAddedChildModules();
						if (addedChildModules != null) {
							for (int j=0, max2=addedChildModules.length; j<max2; j++) {
								list.add(new ConfigAddChildModuleCommand(this, earProject, addedChildModules[j]));
							}
						}

						IModule[] removedChildModules = me[i].getRemovedChildModules();
						if (removedChildModules != null) {
							for (int j=0, max2=removedChildModules.length; j<max2; j++) {
								// The child's URI within the EAR is used when it can be found; if
								// the lookup throws or returns null, the module name is used
								// instead.
								String uri = null;
								try {
									uri = J2EEProjectsUtil.getModuleURI(earProject, (IJ2EEModule) removedChildModules[j]);
								} catch (Exception ex) {
									// do nothing
								}
								if (uri == null)
									uri = removedChildModules[j].getName();
								list.add(new ConfigRemoveChildModuleCommand(this, m.getName(), uri));
							}
						}
					}
				} else if (m instanceof IJ2EEModule) {
					IJ2EEModule changedModule = (IJ2EEModule) m;
					// For a changed loose module, each installed parent EAR adds one command for
					// the first added child and one for the first removed child; other children
					// are ignored. Two installed parents therefore produce two commands for the
					// same name.
					IEnterpriseApplication[] enterpriseApps = J2EEUtil.getEnterpriseApplications(changedModule);
					if (enterpriseApps != null) {
						// There may be more than one parent of this module, check them all
						for (int i2 = 0; i2 < enterpriseApps.length; i2++) {
							if (getConfigModel().getInstalledApp(enterpriseApps[i2].getName()) != null) {
								IModule[] addedChildModules = me[i].getAddedChildModules();
								if (addedChildModules != null && addedChildModules.length > 0) {
									list.add(new ConfigChangeLooseArchiveCommand(this, addedChildModules[0].getName()));
								}
		
								IModule[] removedChildModules = me[i].getRemovedChildModules();
								if (removedChildModules != null && removedChildModules.length > 0) {
									list.add(new ConfigChangeLooseArchiveCommand(this, removedChildModules[0].getName()));
								}
							}
						}
					}
				}
			}
		}
		
		ITask[] commands = new ITask[list.size()];
		list.toArray(commands);
		return commands;
	}

	public void setServerType(byte config) {
		// The server type is kept in the memento store, not in the configuration model.
		mementoStore.setServerType(config);
	}

	/**
	 * Set the general port numbers based on the internal counter
	 */
	public void makeServerConfigUnique() {

		// Return if this property has not been set yet
		try {
			// Nothing is renumbered until a first port number has been set.
			if (firstPortNum == null)
				return;
				
			// Ports are handed out consecutively. Starting at 10000: SOAP 10000, DRS 10001, JMS
			// queued 10002, JMS direct 10003, ORB 10004, admin 10005 and admin secure 10006, then
			// the JMS server port (if any), transports and aliases continue from the next value.
			int currentPort = firstPortNum.intValue();
			
			setSoapConnectorPort(currentPort++);
			setDrsClientPort(currentPort++);
			setJmsServerQueuedPort(currentPort++);
			setJmsServerDirectPort(currentPort++);
			setOrbBootstrapPort(new Integer(currentPort++));

			// Do not update the admin host and secure port setting when this port is disabled
			List ukiList = new ArrayList();
			// A disabled admin client still uses up two numbers, so later ports are the same
			// either way. The +5 and +6 here match the ports setIsEnabledAdminClient picks from
			// firstPortNum.
			if (getIsEnabledAdminClient()) {
				ukiList.add(new Integer(currentPort));
				setAdminHostPort(new Integer(currentPort++));
				ukiList.add(new Integer(currentPort));
				setAdminHostSecurePort(new Integer(currentPort++));
			} else {
				currentPort += 2;
			}

			// Need to update the queue port if a queue has been defined
			JMSServer js = getConfigModel().getWASInternalJMSServer();
			// The internal JMS server's port goes through editJMSServer, so its event fires. A
			// number is consumed only when the server exists.
			if (js != null) {
				JMSServerInfo jsInfo = new JMSServerInfo(js);
				jsInfo.setPort(currentPort++);
				editJMSServer(js, jsInfo);
			}
			
			// Set the http transport numbers
			Hashtable portTable = new Hashtable();
			WebContainer wc = getConfigModel().getWebContainer();
			if (wc != null) {
				EList list = wc.getTransports();
				if (list != null) {
					int portNum = 0;
					// Each transport whose port is not one of the admin ports just assigned gets
					// the next number. portTable maps the old port string to the new one, for
					// example "9080" to "10008", so the aliases below can follow.
					for (int i = 0, size = list.size(); i < size; i++) { 
						HttpTransportInfo propInfo =getHttpTransportInfo(i);	
						if (propInfo != null) {
							portNum = propInfo.getPort();
							if (!ukiList.contains(new Integer(portNum))) {
								int newPortNum = currentPort++;    
								portTable.put(String.valueOf(propInfo.getPort()), String.valueOf(newPortNum));
								propInfo.setPort(newPortNum);
								editHttpTransport(i, propInfo);
							}
						}
					}
				}
			}
					
			// Set the host aliases
			Iterator iterator = getConfigModel().getVirtualHosts().iterator();
			
			int mli=0;
			// Every virtual host is visited. Aliases with port "*" are left alone; the others take
			// the mapped port, or a fresh number when their port matches no transport.
			while(iterator.hasNext()) {
				VirtualHost vhost = (VirtualHost) iterator.next();
				if (vhost != null) {
					// mli is the alias position within the current host. It is reset per host and
					// also counts "*" aliases, so it stays aligned with the alias list.
					mli = 0;
					boolean isDefaultHost = "default_host".equals(vhost.getName());
					EList hlist = vhost.getAliases();
					HostAlias alias = null;
					Iterator aliasIterator = hlist.iterator();
					while(aliasIterator.hasNext()) {
						alias = (HostAlias) aliasIterator.next();
						if (!"*".equals(alias.getPort())) {
							String newPortStr = null;
							try {
								newPortStr = (String) portTable.get(alias.getPort());
							} catch (NumberFormatException nfex) {
								// use next port number
							}
							
							if (newPortStr == null) {
								newPortStr = String.valueOf(currentPort++);
							}
							
							// default_host aliases are changed through editHostAlias, which fires
							// events; aliases of other hosts are set directly on the model object.
							if (isDefaultHost) {
								HostAliasInfo propInfo = getHostAliasInfo(mli);	
								if (propInfo != null) {
									propInfo.setPortStr(newPortStr);
									editHostAlias(mli, propInfo);
								}
							} else {
								alias.setPort(newPortStr);
							}
						}
						mli++;
					}
				}
			}

			// Set the application definition name to match the server name which should be unique
			if (uniqueServerName != null && uniqueServerName.length() > 0) { 
				// The old default server name is recorded as removed, then the model is renamed
				// directly, without the event that renameDefaultServer would fire.
				removeDefaultServerName(uniqueServerName);
				getConfigModel().renameDefaultServer(uniqueServerName);
			}
			
		} catch (Throwable t) {
			// Log the problem
			System.out.println(Messages.getString("WPServerConfigurationWorkingCopy.0") + t.toString()); //$NON-NLS-1$
			// A failure prints a message and stack trace. Ports assigned before the failure stay
			// changed.
			t.printStackTrace();
		}
	}
	
	/**
	 * Remove the default server name if the server name is changed. 
	 * @param newServerName
	 */
	private void removeDefaultServerName(String newServerName) {
		// The old name is recorded as removed only when both names are non-empty and differ.
		String oldServerName = getDefaultServerName();
		if (newServerName != null && newServerName.length() != 0
			&& oldServerName != null && oldServerName.length() != 0
			&& !newServerName.equals(oldServerName)) {
			getConfigModel().addRemovedServerName(oldServerName);
		}

	}
	
	/**
	 * Returns IModuleResources for the server configuration
	 * @return
	 */
	public IModuleResource[] members() {
		// The configuration's file is expected to be a folder; its direct children become the
		// module resources.
		IFolder folder = (IFolder) getServerConfiguration().getFile();

		IModuleResource[] resources = null;
		
    	try {
    		// list of direct configuration files
    		IResource[] children = folder.members();
    		int max = children.length;
    		List list = new ArrayList();
    		// Only direct children are listed, and memento.xml is skipped. Any child that is not a
    		// file is wrapped as a folder.
    		for (int i = 0; i < max; i++) {
    			if (children[i] instanceof IFile) {
    				// Skip the memento file
    				if (!"memento.xml".equals(children[i].getName()))
    					list.add(new ProjectModuleFile((IModule) this, null, (IFile) children[i]));	// IModuleResource
    			} else
    				list.add(new ProjectModuleFolder((IModule) this, null, (IContainer) children[i]));	// IModuleFolder
    		}

    		resources = new IModuleResource[list.size()];
    		list.toArray(resources);
    	} catch (Exception e) {
    		// On error the failure is logged and null is returned, not an empty array.
    		Logger.println(0, this, "members()", "Error getting configuration members.", e);
    	}
    	return resources;
	}

	/**
	 * Serialize out the app ext information to a file
	 */
	void publishAppExtFile(String terminalFileName) {
		// Nothing is written unless a modifier was set through setAppExtModifier.
		if (this.appExtModifier != null) {
			this.appExtModifier.save(new File(terminalFileName));
		}
	}

	/**
	 * Remove all of the installed applications
	 */
	protected void removeAllModules() {
		// Does nothing when no model is loaded.
		if (getConfigModel() == null)
			return;

		getConfigModel().clearAllApplications();
	}


	/**
	 * From the classloader defined in EObject extension model, 
	 * invoke API to remove particular classloader.
	 */
	public void removeApplicationServerClassLoader(int index) {
		// Changes the model without firing an event.
		getConfigModel().removeApplicationServerClassLoader(index);
	}

	/**
	 * Remove the LibraryRef for the Classloader,
	 */
	public void removeClassLoaderLibraryRef(Classloader loader, String libraryRef) {
		// Changes the model without firing an event.
		getConfigModel().removeClassLoaderLibraryRef(loader, libraryRef);
	}

	public int removeClasspathEntry(String key) {
		int rc = -1;
		EList list = getConfigModel().getExtraClasspath();
		// Removal and its event happen only when the key is present. The model's result is
		// returned, or -1 otherwise.
		if (key != null && list != null && list.contains(key)) {
			rc = getConfigModel().removeExtraClasspath(key);
			firePropertyChangeEvent("removeClasspath", key, null);
		}
		return rc;
	}

	/**
	 * Remove a database
	 */
	public void removeDatabase(int index, int index2) {
		// The event carries both indices as old and new value.
		getConfigModel().removeDatabase(index, index2);

		firePropertyChangeEvent("removeDatabase", new Integer(index), new Integer(index2));
	}

	/**
	 * Remove a data source, clearing the default data source if it refers to it
	 */
  	public boolean removeDataSource(int index, JDBCProvider jdbcProvider, int index2) {
		boolean clearedDefault = false;
		
		// If the EJB container's default data source JNDI name equals the removed source's, it is
		// cleared and true is returned.
		DataSource dataSource = getConfigModel().getDataSource(jdbcProvider, index2);
		if (dataSource != null) {
			EJBContainer ec = getConfigModel().getEJBContainer();
			if (ec != null) {
				String oldJndiName = ec.getDefaultDatasourceJNDIName();
				if (oldJndiName != null && oldJndiName.equals(dataSource.getJndiName())) {
					clearedDefault = true;
					ec.setDefaultDatasourceJNDIName(null);
				}
			}
		}
		
		getConfigModel().removeDataSource(index, jdbcProvider, index2);
		firePropertyChangeEvent("removeDataSource", new Integer(index), new Integer(index2));
		return (clearedDefault);
	}

	/**
	 * Remove a WAS40DataSource entry, index is a 0 based entry
	 */
	public boolean removeWAS40DataSource(JDBCProvider jdbcProvider, int index) {
		// Uses the fixed event type 2.
		return (removeWAS40DataSource(2, jdbcProvider, index));
	}

	public boolean removeWAS40DataSource(int type, JDBCProvider jdbcProvider, int index) {
		boolean clearedDefault = false;
		
		// Same default-data-source check as removeDataSource, for a WAS 4.0 data source.
		WAS40DataSource ds40 = getConfigModel().getWAS40DataSource(jdbcProvider, index);
		if (ds40 != null) {
			EJBContainer ec = getConfigModel().getEJBContainer();
			if (ec != null) {
				String oldJndiName = ec.getDefaultDatasourceJNDIName();
				if (oldJndiName != null && oldJndiName.equals(ds40.getJndiName())) {
					clearedDefault = true;
					ec.setDefaultDatasourceJNDIName(null);
				}
			}
		}
		
		getConfigModel().removeWAS40DataSource(jdbcProvider, index);
		firePropertyChangeEvent("remove40DataSource", new Integer(type), new Integer(index));
		return clearedDefault;
	}

	public void removeEarLibraryRef(String earName, String libRef) {
		getConfigModel().removeEarLibraryRef(earName, libRef);
	}

	public void removeEarModule(String appName) {
		if (appName == null)
			return;

		// The EAR project is found through the memento first, falling back to a workspace project
		// named appName.
		IEnterpriseApplication earProj = J2EEProjectsUtil.getEnterpriseApplicaitonFromMemento(getMementoStore(), appName);
		// If the ear name is not available in the internal
		// model (usually when encountering bogus data), lookup in the workspace directly
		List children = new ArrayList();
		// Child URIs are collected before the model removal, because the fallback reads them from
		// the installed application, which is gone afterwards.
		if (earProj == null) {
			IProjectModule pm = J2EEProjectsUtil.getJ2EEModuleProject(ResourcesPlugin.getWorkspace().getRoot().getProject(appName));
			if (J2EEUtil.isEnterpriseApplication(pm))
				earProj = (IEnterpriseApplication) pm;
		}

		// Collect the child module URIs from the EAR project, or else from the installed application
		if (earProj != null) {
			IJ2EEModule[] ijMod = earProj.getModules();
			if (ijMod != null) {
				for (int i=0, max=ijMod.length; i<max; i++) {
					IJ2EEModule em = ijMod[i];
					String uri = J2EEProjectsUtil.getModuleURI(earProj, em);
					if (uri != null)
						children.add(uri);
				}
			}
		} else {
			ApplicationDeploymentInfo appDeployInfo = getConfigModel().getInstalledApp(appName);
			if (appDeployInfo != null) {
				ApplicationDeployment appDeploy = appDeployInfo.getApplicationDeployment();
				if (appDeploy != null) {
					EList modules = appDeploy.getModules();
					if (modules != null) {
						ModuleDeployment md = null;
						Iterator iterator = modules.iterator();
						while(iterator.hasNext()) {
							md = (ModuleDeployment) iterator.next();
							if (md != null)
								children.add(md.getUri());
						}
					}
				}
			}
		}
			
		// The application is removed from the model, then its own memento and one memento per
		// collected child URI.
		getConfigModel().removeEarModule(appName);
		mementoStore.removeMementoMapEntry(appName);
		// Remove child mementos
		Iterator iterator = children.iterator();
		while(iterator.hasNext()) {
			mementoStore.removeMementoMapEntry((String) iterator.next());
		}
	}

	/**
	  * Method removeHostAlias
	  */
	public void removeHostAlias(int index) {                         
		// Only default_host aliases are affected. The event has a null old value and the removed
		// index as the new value.
		getConfigModel().removeHostAliasPortNum("default_host", index);
		firePropertyChangeEvent("removeHostAlias", null, new Integer(index));
	}

	/**
	 * Remove a host transport entry
	 */
	public void removeHttpTransport(int index) {                         
		getConfigModel().removeHttpTransport(index);
		firePropertyChangeEvent("removeHttpTransport", null, new Integer(index));

	}

	public void removeJ2CConnectionFactory(int index, J2CResourceAdapter jca, int index2) {
		getConfigModel().removeJ2CConnectionFactory(jca, index2);
		firePropertyChangeEvent("removeJ2CConnectionFactory", new Integer(index), new Integer(index2));
	}

	public void removeJMSConnectionFactory(int index, JMSProvider jmsProvider, int index2) {
		getConfigModel().removeJMSConnectionFactory(jmsProvider, index2);
		firePropertyChangeEvent("removeJMSConnectionFactory", new Integer(index), new Integer(index2));
	}

	public void removeJMSDestination(int index, JMSProvider jmsProvider, int index2) {
		getConfigModel().removeJMSDestination(jmsProvider, index2);
		firePropertyChangeEvent("removeJMSDestination", new Integer(index), new Integer(index2));
	}

	public void removeListenerPort(int index, MessageListenerService parent, int index2) {
		getConfigModel().removeListenerPort(parent, index2);
		firePropertyChangeEvent("removeListenerPort", new Integer(index), new Integer(index2));
	}

	public void removeSSLConfig(int index) {
		getConfigModel().removeSSLRepertoire(index);
		firePropertyChangeEvent("removeSSL", null, new Integer(index));
	}

	public void removeJ2CResourceAdapter(int index, int index2) {
		getConfigModel().removeJ2CResourceAdapter(index, index2);
		firePropertyChangeEvent("removeJ2CResourceAdapter", new Integer(index), new Integer(index2));
	}

	public void removeJAASAuthDataEntry(int index) {

		getConfigModel().removeJAASAuthDataEntry(index);
		firePropertyChangeEvent("removeJaasAuthDataEntry", null, new Integer(index));
	}

	public void removeJAASAuthDataEntry(String jaasAuthDataAlias) {
		if (jaasAuthDataAlias == null)
			return;

		// The position of the first matching alias is used as the entry index for removal; later
		// duplicates are kept.
		String[] aliases = getConfigModel().getJaasAuthAliases();
		if (aliases != null) {
			boolean found = false;
			for (int i=0; !found && i<aliases.length; i++) {
				if (jaasAuthDataAlias.equals(aliases[i])) {
					getConfigModel().removeJAASAuthDataEntry(i);
					found = true;
				}
			}
		}
	}

	/**
	 * Remove a MIME entry from ther configuration
	 */
	public void removeMimeEntry(int index) {
		getConfigModel().removeMimeEntry(index);
		firePropertyChangeEvent("removeMimeType", null, new Integer(index));
	}

	public void removeDeployable(IModule m) {
		// Removing without a flag restores the built-in wps application when m is named wps.
		removeDeployable(m, true);
	}
	
	public void removeDeployable(IModule m, boolean deploy) {
		if (m == null)
			return;

		// The EAR is removed by name whatever it is.
		removeEarModule(m.getName());
		
		// For wps, deploy true reinstalls the built-in module and records its wps.war marker.
		// deploy false only drops the wps.war memento, which is what addDeployable relies on
		// before installing a workspace wps project.
		if ("wps".equals(m.getName())) {
			if (deploy) {
				setupDefaultWPSModule();
				// Update the memento to keep track of the non-deployable project
				mementoStore.addMementoMapEntry("wps.war", "NON_DEPLOY_PROJECT:wps");
			} else {
				mementoStore.removeMementoMapEntry("wps.war");
			}
		}
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Vector.remove drops only the first occurrence, so a listener added twice stays
		// registered once.
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	/**
	 * Remove a property information, index is a 0 based entry
	 */
	public void removeResourceProperty(J2EEResourceFactory jrf, int index) {
		removeResourceProperty(2, jrf, index);
	}

	/**
	 * Remove a property information, index is a 0 based entry
	 */
	public void removeResourceProperty(int index, J2EEResourceFactory jrf, int index2) {
		getConfigModel().removeResourceProperty(jrf, index2);
		firePropertyChangeEvent("removeResourceProperty", new Integer(index), new Integer(index2));
	}

	/**
	 * Remove a shared library
	 * @param index
	 */
	public void removeSharedLibrary(int index) {
		// The library is removed directly from the model's list with no event. An out-of-range
		// index is ignored.
		List list = getConfigModel().getSharedLibraries();
		if (index >= 0 && index < list.size())
			list.remove(index);
	}

	public int removeSystemProperty(String symbolicName, String value) {
		int rc = -1;
		// The property is matched on both name and value. A null argument or no match returns -1
		// without an event.
		Property property = getConfigModel().getSystemProperty(symbolicName, value);
		if (symbolicName != null && value != null && property != null) {
			rc = getConfigModel().removeSystemProperty(property);
			firePropertyChangeEvent("removeSystemProperty", symbolicName, null);
		}
		return rc;
	}

	/**
	 * Remove a variable map entry
	 * @param index  is the 0 based index of the variable map that needs to be deleted
	 */
	public void removeVariableMapEntry(int type, int index) {
		// The event fires even when the index is out of range and nothing was removed.
		EList list = getConfigModel().getVariableMaps(type);
		if (list != null && index >= 0 && index < list.size()) {
			list.remove(index);
		}
		firePropertyChangeEvent("removeVariableMap", new Integer(type), new Integer(index));
	}

	/**
	 * Rename the default server (also used to set the server name of server.xml)
	 */
	public void renameDefaultServer(String name) {
		String oldName = getDefaultServerName();
		// The call is a no-op when both names are null or when they are equal.
		if (oldName == null && name == null || (oldName != null && oldName.equals(name)))
			return;
		
		getConfigModel().renameDefaultServer(name);
		firePropertyChangeEvent("renameDefaultServer", oldName, name);
	}

	public void setAdminHostPort(Integer newAdminHostPort) {
		// A null old port counts as -1, so a new port of -1 is then a no-op. The event fires
		// before the model changes, and afterwards the transport named IBM_Admin_Http_Transport is
		// re-read and announced through editHttpTransport so port lists show its current values.
		Integer oldAdminHostPort = getAdminHostPort();
		int a = -1;
		if (oldAdminHostPort != null)
			a = oldAdminHostPort.intValue();
		if (a == newAdminHostPort.intValue())
			return;

		firePropertyChangeEvent("setAdminHostPort", new Integer(a), newAdminHostPort);
		getConfigModel().setAdminHostPort(newAdminHostPort);

		// Update the editor for the port list
		int index = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport");
		if (index >= 0) {
			HTTPTransport ht = getConfigModel().getHttpTransport(index);
			if (ht != null) {
				HttpTransportInfo info= new HttpTransportInfo(ht);
				firePropertyChangeEvent("editHttpTransport", new Integer(index), info);
			}
		}
	}

	public void setAdminHostSecurePort(Integer newAdminHostSecurePort) {
		// Same as setAdminHostPort, for the secure port and the IBM_Admin_Http_Transport_Secure
		// transport.
		Integer oldAdminHostSecurePort = getAdminHostSecurePort();
		int a = -1;
		if (oldAdminHostSecurePort != null)
			a = oldAdminHostSecurePort.intValue();
		if (a == newAdminHostSecurePort.intValue())
			return;

		firePropertyChangeEvent("setAdminHostSecurePort", new Integer(a), newAdminHostSecurePort);
		getConfigModel().setAdminHostSecurePort(newAdminHostSecurePort);

		// Update the editor for the port list
		int index = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport_Secure");
		if (index >= 0) {
			HTTPTransport ht = getConfigModel().getHttpTransport(index);
			if (ht != null) {
				HttpTransportInfo info= new HttpTransportInfo(ht);
				firePropertyChangeEvent("editHttpTransport", new Integer(index), info);
			}
		}
	}

	public void setAppExtModifier(ApplicationExtModifier appExtModifier) {
		this.appExtModifier = appExtModifier;
	}

	/**
	 * Set the classLoader policy accordingly.
	 */
	public void setApplicationClassLoaderPolicy(ClassLoaderPolicy clPolicy) {
		// Equal or both-null policies return without an event; otherwise the event fires before
		// the model changes.
		ClassLoaderPolicy p = getApplicationClassLoaderPolicy();

		// No change if both have no value, or if both values are the same
		if ((p == null && clPolicy == null) ||
			(p != null && p != null && p.equals(clPolicy)))
			return;

		firePropertyChangeEvent("applicationClassLoaderPolicy", p, clPolicy);
		getConfigModel().setApplicationClassLoaderPolicy(clPolicy);
	}

    public void setApplicationClassLoaderMode(String appName, ClassLoadingMode newMode) {
        // The event's old value is the application name, not the previous mode.
        ClassLoadingMode a = getApplicationClassLoaderMode(appName);
        if ((a == null && newMode == null) || (a != null && a != null && a.equals(newMode)))
                return;

        firePropertyChangeEvent("setAppClassLoaderMode", appName, newMode);
        getConfigModel().setApplicationClassLoaderMode(appName, newMode);
    }

	public void setApplicationStartWeight(IEnterpriseApplication sproj, IJ2EEModule child, int weight) {
		// Both arguments are needed, along with a resolvable module URI and application name and
		// an installed deployment; otherwise nothing changes.
		if (sproj != null && child != null) {
			String uri = J2EEProjectsUtil.getModuleURI(sproj, child);
			String appName = sproj.getName();
			if (uri == null || appName == null)
				return;
			
			ApplicationDeploymentInfo appDeployInfo = getConfigModel().getInstalledApp(appName);
			if (appDeployInfo != null) {
				ApplicationDeployment appDeploy = appDeployInfo.getApplicationDeployment();
				if (appDeploy != null)
					setApplicationStartWeight(appDeploy, appName, uri, weight);
			}
		}
	}

	public void setApplicationStartWeight(ApplicationDeployment appDeploy, String appName, String uri, int weight) {
		// An unchanged weight fires nothing.
		int oldWeight = getApplicationStartWeight(appDeploy, uri);
		if (oldWeight == weight)
			return;
		
		// A null URI means an EAR-level weight and fires an event keyed by the application name;
		// otherwise the module event identifies the deployment and URI.
		if (uri == null)
			firePropertyChangeEvent("setEarStartWeight", appName, new Integer(weight));
		else
			firePropertyChangeEvent("setModuleStartWeight", new EditApplicationModuleEventInfo(appDeploy, uri), new Integer(weight));
			
		getConfigModel().setApplicationStartWeight(appDeploy, uri, weight);
	}

	public void setConfigModel(WASConfigurationModel configModel) {
		this.configModel = configModel;
	}

	public void setDefaultCellName(String newCellName) {
		// Unlike several setters here, the model is updated before the event fires.
		String oldCellName = getDefaultCellName();
		if ((oldCellName == null && newCellName == null) || (oldCellName != null && oldCellName.equals(newCellName)))
			return;
		
		getConfigModel().setDefaultCellName(newCellName);
		firePropertyChangeEvent("setDefaultCellName", oldCellName, newCellName);
	}

	/**
	 * Set the default datasource jndi name. If it is null, unset it.
	 */			
	public void setDefaultDataSourceJndiName(String newDataSourceJndiName) {
		// A null JNDI name unsets the default data source, and no event fires when nothing
		// changes.
		String oldDataSourceJndiName = getDefaultDataSourceJndiName();
		if ((oldDataSourceJndiName == null && newDataSourceJndiName == null)
			|| (oldDataSourceJndiName != null && oldDataSourceJndiName.equals(newDataSourceJndiName)))
			return;
			
		firePropertyChangeEvent("setDefaultDataSource", oldDataSourceJndiName, newDataSourceJndiName);
		getConfigModel().setDefaultDataSourceJndiName(newDataSourceJndiName);
	}

	/**
	 * Set the new node name
	 */	
	public void setDefaultNodeName(String newNodeName) {
		String oldNodeName = getDefaultNodeName();
		if ((oldNodeName == null && newNodeName == null) || (oldNodeName != null && oldNodeName.equals(newNodeName)))
			return;
		
		getConfigModel().setDefaultNodeName(newNodeName);
		firePropertyChangeEvent("setDefaultNodeName", oldNodeName, newNodeName);
	}

	/**
	 * Set the default server name
	 */	
	public void setDefaultServerName(String newServerName) {
		String oldServerName = getDefaultServerName();
		if (oldServerName == null && newServerName == null )
			return;
		else if (oldServerName != null && oldServerName.equals(newServerName))
			return;
		
		getConfigModel().setDefaultServerName(newServerName);
		firePropertyChangeEvent("setDefaulServerName", oldServerName, newServerName);
	}

	public void setDrsClientPort(int newDrsClientPort) {
		int oldDrsClientPort = getDrsClientPort();
		if (oldDrsClientPort == newDrsClientPort)
			return;
		
		firePropertyChangeEvent("setDrsClientPort", new Integer(oldDrsClientPort), new Integer(newDrsClientPort));
		getConfigModel().setDrsClientPort(newDrsClientPort);
	}


	public void setFirstPortNum(Integer i) {
		// Set an attribute to persist
		if (i != null) {
			// The attribute is written only for a non-null value, while the field is always
			// assigned. Clearing to null therefore leaves the previously persisted attribute in
			// place.
			serverConfigWC.setAttribute("firstPortNum", i);
		}
		
		firstPortNum = i;
	}
	
	/**
	 * Method setIsAdminClient.
	 */
	public void setIsEnabledAdminClient(boolean b) {
		// Unchanged state returns early.
		boolean oldBool = getIsEnabledAdminClient();
		if (oldBool == b)
			return;

		// Keep the old ports for the notifications
		Integer oldAdminHostPort = getAdminHostPort();
		// The old ports are captured before any change, so the port events can report them.
		Integer oldAdminHostSecurePort = getAdminHostSecurePort();

		// Pass along the event
		firePropertyChangeEvent("isEnableAdminClient", new Boolean(oldBool), new Boolean(b));

		// The event above fires before any change is made.
		if (b) {
			// Add the admin client
			if (getConfigModel().getInstalledApp("adminconsole") == null) {
				// The admin console is installed only once. Its deployment record then receives
				// the default admin console values, in the same way setupDefaultWPSModule treats
				// wps.
				String warPath = "${WS_EAR_adminconsole}";
				getConfigModel().addWebModule("adminconsole", warPath, "adminconsole.war", wasRuntimePath);

				//Update the installedApps.xml file for the Admin
				ApplicationDeployment appDeploy = null;
				// Bean Settings
				ApplicationDeployment adminAppDeploy = getDefaultAdminConsoleAppDeployInfo();
				// Get the existing modules defined for this ear 
				ApplicationDeploymentInfo adminAppDeployInfo = getConfigModel().getInstalledApp("adminconsole");
				if (adminAppDeploy != null && adminAppDeployInfo != null) {
					appDeploy = adminAppDeployInfo.getApplicationDeployment();
					if (appDeploy != null) {
						// Put in the IDs so the delta works correctly
						try {
							((XMLResource) appDeploy.eResource()).getEObjectToIDMap().putAll(((XMLResource) adminAppDeploy.eResource()).getEObjectToIDMap());
						} catch (Exception ex) {
							// ignore
						}
	
						// Update using the "adminAppDeploy" object values
						appDeploy.setDeploymentId(adminAppDeploy.getDeploymentId());
						appDeploy.setStartingWeight(adminAppDeploy.getStartingWeight());
						appDeploy.setEnableDistribution(true);
						appDeploy.setCreateMBeansForResources(true);
						appDeploy.setReloadInterval(adminAppDeploy.getReloadInterval());
						appDeploy.setReloadEnabled(false);
						DeploymentTargetMapping dtm = (appDeploy.getTargetMappings().get(0));
						DeploymentTargetMapping dtmInstalled = (adminAppDeploy.getTargetMappings().get(0));
						if (dtm != null && dtmInstalled != null) {
							dtm.setConfig(dtmInstalled.getConfig());
						}
	
						// Add the default installedApps properties
						EList  appList = adminAppDeploy.getConfigs();
						if (appList != null && appDeploy.getConfigs() != null)
							appDeploy.getConfigs().addAll(appList);								
						
						// Set the module with the correct deployment id
						EList adminModListDefault = adminAppDeploy.getModules(); // Modules loaded with the default settings
						EList adminModList = appDeploy.getModules(); // Modules loaded with the user defined settings
						if (adminModListDefault != null && adminModListDefault.size() > 0) {
							if (adminModList != null && adminModList.size() > 0) {
								ModuleDeployment user = (ModuleDeployment) adminModList.get(0);
								ModuleDeployment dflt = (ModuleDeployment) adminModListDefault.get(0);
								user.setDeploymentId(dflt.getDeploymentId());
							}
						}
	
						// Clear out the default now that is loaded up
						defaultAdminConsoleAppDeploy = null;
					}
				}
				// Update the memento to keep track of the non-deployable project
				mementoStore.addMementoMapEntry("adminconsole.war", "NON_DEPLOY_PROJECT:admin");
			}

			// Create the Host Alias
			VirtualHost vhost = getConfigModel().addVirtualHost("admin_host");
			// admin_host gets the default admin console MIME types when both lists exist;
			// otherwise a fixed set of five entries is added by hand.
			if (vhost != null) {
				EList list1 = getDefaultAdminConsoleMimeTypeLst();
				EList list2 = vhost.getMimeTypes();
				if (list1 != null && list2 != null)
					list2.addAll(list1);								
				else {
					// Add these anyway by hand
					getConfigModel().addMimeEntry(vhost, "image", ".gif");
					getConfigModel().addMimeEntry(vhost, "text", ".txt");
					getConfigModel().addMimeEntry(vhost, "text/html", ".html,.htm");
					getConfigModel().addMimeEntry(vhost, "x-application", ".exe");
					getConfigModel().addMimeEntry(vhost, "x-application/zip", ".zip");
				}
			}

			// With nodeFlag false, the defaults are 9090 and 9043.
			boolean nodeFlag = false;
			int port = nodeFlag ? 7090 : 9090;
			int securePort = nodeFlag ? 7043 : 9043;

			// If a specific port has been set, use it
			Integer firstPort = getFirstPortNum();
			// A first port number overrides the defaults: 10000 gives 10005 and 10006, the same
			// numbers makeServerConfigUnique assigns to the admin ports.
			if (firstPort != null) {
				port = firstPort.intValue()+5;
				securePort = firstPort.intValue()+6;
			} 

			// Both ports get a "*" alias on admin_host.
			getConfigModel().addHostAliasPortNum("admin_host", "*", String.valueOf(port));
			getConfigModel().addHostAliasPortNum("admin_host", "*", String.valueOf(securePort));

			// Add the admin HTTP_TRANSPORT settings
			int index = getConfigModel().addHttpTransport("IBM_Admin_Http_Transport", "*", port, false, false);
			// The plain admin transport is announced with its new position, followed by the admin
			// port change event.
			firePropertyChangeEvent("addHttpTransport", new Integer(index), new HttpTransportInfo("IBM_Admin_Http_Transport", "", port, false, false));
			// Fire the event that the admin port has change as well
			firePropertyChangeEvent("setAdminHostPort", oldAdminHostPort, new Integer(port));
			
			// The secure transport is created with SSL on and given the SSL config
			// localhost/DefaultSSLSettings when the model returns it.
			index = getConfigModel().addHttpTransport("IBM_Admin_Http_Transport_Secure", "", securePort, true, false);
			// Set the ssl settings
			HTTPTransport ht = getConfigModel().getHttpTransport(index);
			if (ht != null)
				ht.setSslConfig((nodeFlag ? "DefaultNode" : "localhost")+"/DefaultSSLSettings");
			firePropertyChangeEvent("addHttpTransport", new Integer(index), new HttpTransportInfo("IBM_Admin_Http_Transport_Secure", "", securePort, true, false));
			
		} else {
			// Remove the entrie admin app
			removeEarModule("adminconsole");

			// Remove the virtual host
			getConfigModel().removeVirtualHost("admin_host");

			// Remove the HTTPTransport entries
			int index = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport");
			// When disabling, each admin transport is removed only if found by name, but the port
			// change events fire with null in either case.
			if (index >= 0) {
				getConfigModel().removeHttpTransport(index);
				firePropertyChangeEvent("removeHttpTransport", null, new Integer(index));
			}
			firePropertyChangeEvent("setAdminHostPort", oldAdminHostPort, null);
			
			index = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport_Secure");
			if (index >= 0) {
				getConfigModel().removeHttpTransport(index);
				firePropertyChangeEvent("removeHttpTransport", null, new Integer(index));
			}
			firePropertyChangeEvent("setAdminHostSecurePort", oldAdminHostSecurePort, null);
		}
	}

	/**
	 * Enable or disable the cookies
	 */	
	public void setIsEnabledCookies(boolean b) {
		boolean oldBool = isEnabledCookies();
		if (oldBool == b)
			return;

		// The event fires before the model changes, the same order used by the other boolean
		// setters below.
		firePropertyChangeEvent("setIsCookies", new Boolean(oldBool), new Boolean(b));
		getConfigModel().setIsCookiesEnabled(b);
	}

	/**
	 * Set security to yes or no
	 */
	public void setIsEnabledSecurity(boolean b) {
		boolean oldBool = isEnabledSecurity();
		if (oldBool == b)
			return;

		firePropertyChangeEvent("setIsSecurity", new Boolean(oldBool), new Boolean(b));
		getConfigModel().setIsSecurityEnabled(b);
	}

	/**
	 * Enable or disable the java2security setting
	 * @param b  true if enabled, otherwise false
	 */	
	public void setIsEnabledJava2Security(boolean b) {
		boolean oldBool = isEnabledJava2Security();
		if (oldBool == b)
			return;
			
		
		firePropertyChangeEvent("setIsJava2Security", new Boolean(oldBool), new Boolean(b));
		getConfigModel().setIsJava2SecurityEnabled(b);
	}

	/**
	 * Enable or disable the session manager
	 */	
	public void setIsEnabledSessionManager(boolean b) {
		boolean oldBool = isEnabledSessionManager();
		if (oldBool == b)
			return;
			
		firePropertyChangeEvent("setIsSessionManager", new Boolean(oldBool), new Boolean(b));
		getConfigModel().setIsSessionManagerEnabled(b);
	}

	/**
	 * Enable or disable the test client
	 */	
	public void setIsEnabledTestClient(boolean b) {
		boolean oldBool = getIsEnabledTestClient();
		if (oldBool == b)
			return;

		// Pass along the event
		firePropertyChangeEvent("isEnableTestClient", new Boolean(oldBool), new Boolean(b));
		if (b) {
			if (getConfigModel().getInstalledApp("IBMUTC") == null) {
				// The EAR path is a variable reference. The module is UTC.war, while its memento
				// is keyed IBMUTC.war.
				String earPath = "${WS_EAR_IBMUTC}";
				getConfigModel().addWebModule("IBMUTC", earPath, "UTC.war", null);
				// Update the memento to keep track of the non-deployable project
				mementoStore.addMementoMapEntry("IBMUTC.war", "NON_DEPLOY_PROJECT:IBMUTC");
			}
		} else {
			removeEarModule("IBMUTC");
		}
	}

	/**
	 * Enable or disable the place holder
	 */	
	public void setIsEnabledPlaceHolder(boolean b, String extensionPath) {
		// No event fires for the placeholder. Its EAR is read from extensionPath plus the
		// separator plus "placeholder.ear".
		if (getIsEnabledPlaceHolder() == b)
			return;
		
		if (b) {
			if (getConfigModel().getInstalledApp("placeholder") == null) {
				String earPath = extensionPath + File.separator + "placeholder" + ".ear";
				getConfigModel().addWebModule("placeholder", earPath, "placeholder.war", null);

				// Update the memento to keep track of the non-deployable project
				mementoStore.addMementoMapEntry("placeholder.war", "NON_DEPLOY_PROJECT:placeholder");
			}
		} else {
			removeEarModule("placeholder");
		}
	}

	/**
	 * Enable or disable the trace service
	 */	
	public void setIsEnabledTraceService(boolean b) {
		boolean oldBool = isEnabledTraceService();
		if (oldBool == b)
			return;

		// Pass along the event
		firePropertyChangeEvent("isEnableTraceService", new Boolean(oldBool), new Boolean(b));
		getConfigModel().setIsTraceServiceEnabled(b);
	}

	/**
	 * Enable or disable the URL Rewriting
	 */	
	public void setIsEnabledUrlRewrite(boolean b) {
		boolean oldBool = isEnabledUrlRewrite();
		if (oldBool == b)
			return;

		firePropertyChangeEvent("setIsUrlRewrite", new Boolean(oldBool), new Boolean(b));
		getConfigModel().setIsUrlRewriteEnabled(b);
	}

	/**
	 * Method setIsMakeTemplateExist.
	 */
	public void setIsMakeTemplateExist(boolean b) {
		boolean oldBool = isMakeTemplateExist();
		if (oldBool == b)
			return;

		// Pass along the event
		firePropertyChangeEvent("isMakeTemplateExists", new Boolean(oldBool), new Boolean(b));
		// The flag is stored in the memento store, not in the configuration model.
		mementoStore.setIsMakeTemplateExist(b);
	}

	/**
	 * Method setJmsServerDirectPort.
	 */
	public void setJmsServerDirectPort(int newJmsServerDirectPort) {
		int oldJmsServerDirectPort = getJmsServerDirectPort();
		if (oldJmsServerDirectPort == newJmsServerDirectPort)
			return;

		firePropertyChangeEvent("setJmsServerDirectPort", new Integer(oldJmsServerDirectPort), new Integer(newJmsServerDirectPort));
		getConfigModel().setJmsServerDirectPort(newJmsServerDirectPort);
	}

	/**
	 * Method setJmsServerQueuedPort.
	 */
	public void setJmsServerQueuedPort(int newJmsServerQueuedPort) {
		int oldJmsServerQueuedPort = getJmsServerQueuedPort();
		if (oldJmsServerQueuedPort == newJmsServerQueuedPort)
			return;

		firePropertyChangeEvent("setJmsServerQueuedPort", new Integer(oldJmsServerQueuedPort), new Integer(newJmsServerQueuedPort));
		getConfigModel().setJmsServerQueuedPort(newJmsServerQueuedPort);
	}

	/**
	 * Method setMailProvider.
	 */
	public void setMailProvider(MailProvider provider) {
		this.mailProvider = provider;
	}

	/**
	 * Set the name of the server configuration
	 */	
	public void setName(String newName) {
		String oldName = getName();
		if ((oldName == null && newName == null) || (oldName != null && oldName.equals(newName)))
			return;

		firePropertyChangeEvent("name", oldName, newName);
		// The configuration name is stored in the memento store.
		mementoStore.setConfigName(newName);
	}

	/**
	 * Method setOrbBootstrapHost.
	 */
	public void setOrbBootstrapHost(String host) {
		String oldHost = getOrbBootstrapHost();
		if ((oldHost == null && host == null) || (oldHost != null && oldHost.equals(host)))
			return;

		firePropertyChangeEvent("setOrbBootstrapHost", oldHost, host);
		getConfigModel().setOrbBootstrapHost(host);
	}

	/**
	 * Sets the orb bootstrap port
	 */
	public void setOrbBootstrapPort(Integer newOrbBootstrapPort) {
		Integer oldOrbBootstrapPort = getOrbBootstrapPort();
		int a = -1;
		if (oldOrbBootstrapPort != null)
			a = oldOrbBootstrapPort.intValue();
		// A null old port counts as -1, as in setAdminHostPort.
		if (a == newOrbBootstrapPort.intValue())
			return;

		firePropertyChangeEvent("setOrbBootstrapPort", new Integer(a), newOrbBootstrapPort);
		getConfigModel().setOrbBootstrapPort(newOrbBootstrapPort);
	}

	/**
	 * Method setPortNum.
	 */
	public void setPortNum(Integer newPortNum) {
		// A null port is ignored.
		if (newPortNum != null)
			setPortNum(newPortNum.intValue());
	}

	/**
	 * Method setPortNum.
	 */
	public void setPortNum(int portNum) {
		// Changes the model without firing an event.
		getConfigModel().setPortNum(portNum);
	}

	/**
	 * Method setSecurity.
	 */
	public void setSecurity(Security security) {
		this.security = security;
	}

	public void setSecurityServerId(String newSecurityServerId) {
		String oldSecurityServerId = getSecurityServerId();
		if ((oldSecurityServerId == null && newSecurityServerId == null) || (oldSecurityServerId != null && oldSecurityServerId.equals(newSecurityServerId)))
			return;
			
		firePropertyChangeEvent("setSecurityServerId", oldSecurityServerId, newSecurityServerId);

		getConfigModel().setSecurityServerId(newSecurityServerId);
	}

	public void setSecurityServerPasswd(String newSecurityServerPassword) {
		String oldSecurityServerPasswd = getSecurityServerPasswd();
		if ((oldSecurityServerPasswd == null && newSecurityServerPassword == null) || (oldSecurityServerPasswd != null && oldSecurityServerPasswd.equals(newSecurityServerPassword)))
			return;
			
		firePropertyChangeEvent("setSecurityServerPasswd", oldSecurityServerPasswd, newSecurityServerPassword);
		getConfigModel().setSecurityServerPasswd(newSecurityServerPassword);
	}

	public void setSoapConnectorPort(int newSoapConnectorPort) {
		int oldSoapConnectorPort = getSoapConnectorPort();
		if (oldSoapConnectorPort == newSoapConnectorPort)
			return;

		firePropertyChangeEvent("setSoapConnectorPort", new Integer(oldSoapConnectorPort), new Integer(newSoapConnectorPort));
		getConfigModel().setSoapConnectorPort(newSoapConnectorPort);
	}

	public void setTraceOutputFileName(String newTraceOutputFileName) {
		String oldTraceOutputFileName = getTraceOutputFileName();
		if ((oldTraceOutputFileName == null && newTraceOutputFileName == null) || (oldTraceOutputFileName != null && oldTraceOutputFileName.equals(newTraceOutputFileName)))
			return;

		firePropertyChangeEvent("traceOutputFileName", oldTraceOutputFileName, newTraceOutputFileName);
		getConfigModel().setTraceOutputFileName(newTraceOutputFileName);
	}

	public void setTraceSpecification(String newTraceSpecification) {
		String oldTraceSpecification = getTraceSpecification();
		if ((oldTraceSpecification == null && newTraceSpecification == null) || (oldTraceSpecification != null && oldTraceSpecification.equals(newTraceSpecification)))
			return;

		firePropertyChangeEvent("traceSpecification", oldTraceSpecification, newTraceSpecification);
		getConfigModel().setTraceSpecification(newTraceSpecification);
	}

	/**
	 * Sets the transaction timeout values
	 */
  	public void setTransactionTimeout(int newTimeout) {
		int oldTimeout = getTransactionTimeout();
 		// All negative values count as unset: old -1 and new -5 is a no-op, old 30 and new 30 is a
 		// no-op, while old -1 and new 30 fires. The event values are strings.
 		if ((oldTimeout < 0 && newTimeout < 0) || (oldTimeout > -1 && oldTimeout == newTimeout))
			return;

		firePropertyChangeEvent("setTransactionTimeout", oldTimeout+"", newTimeout+"");
		getConfigModel().setTransactionServiceLifetimeTimeout(newTimeout);
	}

  	public void setUniqueServerName(String serverName) {    
  		this.uniqueServerName = serverName;
  	}
  	
	/**
	 * Method setURLProvider.
	 */
	public void setURLProvider(URLProvider provider) {
		this.urlProvider = provider;
	}

	/**
	 * Set the settings into the model
	 */
	public void setVariableMapEntry(int type, String key, String value, String description) {
		if (key == null || value == null)
			return;
			
		// An existing entry is updated in place without an event, and a null description keeps the
		// current one. A missing entry is appended at position -1 through addVariableMapEntry,
		// which does fire an event.
		VariableSubstitutionEntry item =  getConfigModel().getVariableMapEntry(type, key);
		if (item != null) {
			item.setValue(value);
			if (description != null)
				item.setDescription(description);
		} else {
			addVariableMapEntry(type, -1, key, value, description); 
		}
	}

	public void setVMArguments(String newVMArguments) {
		String oldVMArguments = getVMArguments();
		if ((oldVMArguments == null && newVMArguments == null) || (oldVMArguments != null && oldVMArguments.equals(newVMArguments)))
			return;

		firePropertyChangeEvent("jvmArgumentsProperty", oldVMArguments, newVMArguments);
		getConfigModel().setGenericJvmArguments(newVMArguments);
	}

	/**
	 * Set the classLoader policy accordingly.
	 */
	public void setWarClassLoaderPolicy(String uri, ClassLoaderPolicy clPolicy) {
		// Equal or both-null policies return without an event.
		ClassLoaderPolicy p = getWarClassLoaderPolicy(uri);

		// No change if both have no value, or if both values are the same
		if ((p == null && clPolicy == null) ||
			(p != null && p != null && p.equals(clPolicy)))
			return;

		firePropertyChangeEvent("setWarClassLoaderPolicy", uri, clPolicy);
		getConfigModel().setWarClassLoaderPolicy(uri, clPolicy);
	}

	public void setWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String uri, ClassLoadingMode newMode) {
		// Equal or both-null modes return without an event.
		ClassLoadingMode a = getWebModuleClassLoaderMode(appDeploy, uri);
		if ((a == null && newMode == null) || (a != null && a != null && a.equals(newMode)))
			return;
			
		firePropertyChangeEvent("setWebModuleClassLoaderMode", new EditApplicationModuleEventInfo(appDeploy, uri), newMode);
		getConfigModel().setWebModuleClassLoaderMode(appDeploy, uri, newMode);
	}

	public void setWebModuleClassLoaderMode(IEnterpriseApplication eproj, IJ2EEModule imod, ClassLoadingMode newMode) {

		// Check for the existance of the modules involved
		if (eproj == null || imod == null || newMode == null)
			return;
			
		// All three arguments are needed; the module must also resolve to a URI within the EAR,
		// and the EAR must be installed, or nothing changes.
		String uri = J2EEProjectsUtil.getModuleURI(eproj, imod);
		if (uri == null)
			return;

		ApplicationDeploymentInfo appDeployInfo = getConfigModel().getInstalledApp(eproj.getName());
		if (appDeployInfo != null)
			setWebModuleClassLoaderMode(appDeployInfo.getApplicationDeployment(), uri, newMode);
	}

	public void setWebModuleClassLoaderMode(IEnterpriseApplication eproj, IJ2EEModule imod, int newModeIndex) {

		try {
			// Any exception while converting or applying the index is logged with the index and
			// not rethrown.
			setWebModuleClassLoaderMode(eproj, imod, ClassLoadingMode.get(newModeIndex));
		} catch (Exception e) {
			Logger.println(1, this, "setWebModuleClassLoaderMode()", "Cannot set the web class loader mode: index=" + newModeIndex);
		}
	}

	public void swapClasspathEntries(int index1, int index2) {
		// The model swaps the entries, and the event carries both indices.
		getConfigModel().swapExtraClasspathEntries(index1, index2);
		firePropertyChangeEvent("swapClasspath", new Integer(index1), new Integer(index2));
	}

	public void swapWsExtDirsEntries(int index1, int index2) {
		getConfigModel().swapWsExtDirsEntries(index1, index2);
		firePropertyChangeEvent("swapWsExtDirsProperty", new Integer(index1), new Integer(index2));
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		// The name is wrapped between two localised message strings.
		return Messages.getString("WPServerConfigurationWorkingCopy.1") + getName() + Messages.getString("WPServerConfigurationWorkingCopy.2"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
