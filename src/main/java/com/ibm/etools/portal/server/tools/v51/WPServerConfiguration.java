package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.server.tools.common.PortalProjectException;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.internal.util.ModuleUtil;
import com.ibm.etools.websphere.tools.model.IPredefinedEARFactory;
import com.ibm.etools.websphere.tools.model.PredefinedEAREntry;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.util.ProgressUtil;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;
import com.ibm.wtp.server.j2ee.IWebModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Commons functions to handle the WebSphere to create, read, and modify the Portal configuration data.
 *
 */
public class WPServerConfiguration extends WASServerConfiguration implements IWASV51ServerConfiguration {
	
	public static final String TYPE_ID = "com.ibm.websphere.portal.v51.configuration";
	
	protected static ApplicationDeployment defaultWPSAppDeploy = null;
	
	public static final String WEBSPHERE_JMS_PROVIDER_REF_ID = "builtin_jmsprovider";

	/** Wps info */
	protected WPSInfo wpsInfo;
	
	/** selected project. */
	protected IProject selectedProject = null;
	
	/** The WAS runtime path */
	protected static IPath wasRuntimePath = null;
	
	public static final String SET_IS_BASE_PORTLETS_PROPERTY = "isEnabledBasePortlets";
	/**
	 * Property name to add an entry (projects) to the shared library.
	 */
	public static final String ADD_SHARED_LIBRARY_PROPERTY = "addSharedLibEntry";
	/**
	 * Property name to remove an entry (projects) to the shared library.
	 */
	public static final String REMOVE_SHARED_LIBRARY_PROPERTY = "removeSharedLibEntry";
	/**
	 * Property name to swap the old project and the new project entries in the shared library.
	 */
	public static final String SWAP_SHARED_LIBRARY_PROPERTY = "swapSharedLibEntries";
	
	/**
	 * Constructor
	 */
	public WPServerConfiguration() {
		super();
		mementoStore.setServerType((byte)26);
		wpsInfo = new WPSInfo();
	}

	/**
	 * Adds the child module of the enterprise application to the configuration model.
	 */
	public void addChildModule(IEnterpriseApplication earModule, IJ2EEModule childModule) {
		if (childModule == null || earModule == null)
			return;
		String earName = earModule.getName();
		String earRelUrl = null;
		try {
			String earPath = earModule.getLocation().toOSString();
			// An EAR under the platform location is recorded as ${APP_INSTALL_ROOT}/<earName>,
			// otherwise by its absolute path. If the location lookup throws, earRelUrl stays null
			// and the modules below are still added with a null URL.
			if (earPath.startsWith(FileUtil.getPlatformLocation()))
				earRelUrl = "${APP_INSTALL_ROOT}/"+ earName;
			else
				earRelUrl = earPath;
		} catch (Exception anyE) {
		}
		
		// adding any web module			
		try {
			// Each module kind is tried in its own try block, so a failure for one kind is
			// swallowed and does not stop the others. A successful add also maps the module URI to
			// "factoryId:id" in the memento store.
			if (J2EEUtil.isWebModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earModule, childModule);	
				getConfigModel().addWebModule(earName, earRelUrl, uri, null);
				ApplicationDeploymentInfo depl = getConfigModel().getInstalledApp(earName);
				if (depl != null) {
					ApplicationDeployment data = depl.getApplicationDeployment();
					if (data != null)
						getConfigModel().setWebModuleClassLoaderMode(data, uri, ClassLoadingMode.get(1));	
				}
				mementoStore.addMementoMapEntry(uri, childModule.getFactoryId()+":"+childModule.getId());
			}
		} catch (Exception anyE) {
		}			
		
		// adding any ejb module
		try {
			if (J2EEUtil.isEJBModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earModule, childModule);
				getConfigModel().addEJBModule(earName, earRelUrl, uri);
				mementoStore.addMementoMapEntry(uri, childModule.getFactoryId()+":"+childModule.getId());
			}
		} catch (Exception anyE) {
		}
		
		// adding any client module
		try {
			if (J2EEUtil.isApplicationClientModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earModule, childModule);			
				getConfigModel().addJavaClientModule(earName, earRelUrl, uri);
				mementoStore.addMementoMapEntry(uri, childModule.getFactoryId()+":"+childModule.getId());
			}	
		} catch (Exception anyE) {
		}
		
		// adding any connector module
		try {
			if (J2EEUtil.isConnectorModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earModule, childModule);			
				
				String rarRelUrl = null;
				try {
					String rarPath = childModule.getLocation().toOSString();
					String platformLocation = FileUtil.getPlatformLocation();
					if (rarPath.startsWith(platformLocation))
						rarRelUrl = "${APP_INSTALL_ROOT}"+ rarPath.substring(platformLocation.length());
					else
						rarRelUrl = rarPath;
				} catch (Exception anyE) {
				}					
				getConfigModel().addConnectorModule(earName, earRelUrl, uri, rarRelUrl);
				mementoStore.addMementoMapEntry(uri, childModule.getFactoryId()+":"+childModule.getId());
			}	
		} catch (Exception anyE) {
		}			
	}

	/**
	 * Only supported enterprise applications can be added.
	 */
	public void addChildModule(String earName, String childName) {
		IEnterpriseApplication ear = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
		IJ2EEModule child = J2EEProjectsUtil.getContainedJ2EEModule(ear, childName);
		if (ear != null && child != null)
			this.addChildModule(ear, child);
	}

	public boolean canAddModule(IModule module) {
		boolean ok = false;
		if (J2EEUtil.isEnterpriseApplication(module))
			ok = isEarSupported((IEnterpriseApplication)module);
		return ok;
	}

	/**
	 * Removal is allowed for the same modules as adding.
	 */
	public boolean canRemoveModule(IModule module) {
		return canAddModule(module);
	}
	
	/**
	 * Gets the IPath of the WAS runtime
	 * 
	 * @return the WAS runtime path
	 */
	public IPath getWASRuntimePath() {
		return wasRuntimePath;
	}
	
	/**
	 * Returns the specific WebSphere configuration Factory ID.  
	 * 
	 * @return the factory ID for the WebSphere configuration type
	 */
	public String getFactoryId() {
		return "com.ibm.websphere.portal.v51.configuration.base";
	}
	
	/**
	 * Gets the installed application names, without the predefined and the wps applications.
	 */
	public String[] getProjectRefs() {
		List filterEARLst = new Vector();
		
		Vector projectRefs = getConfigModel().getInstalledAppEarNames();
		// remove references for static portlet apps.
		List predefinedEARLst = WebSpherePlugin.getPredefinedEarLst("5.1"); //$NON-NLS-1$
		IPredefinedEARFactory earFactory;
		String[] earNames;
		for (Iterator itr=predefinedEARLst.iterator(); itr.hasNext();) {
			PredefinedEAREntry entry = (PredefinedEAREntry)itr.next();
			if (entry.isStatic()) {
				// Vector.remove drops only the first matching name.
				projectRefs.remove(entry.getEarName());
			} else {
				try {
					// Non-static entries name a factory class that is instantiated by reflection.
					// A failing factory is logged and its EARs stay in the list.
					earFactory = (IPredefinedEARFactory)entry.getClassEntry().newInstance();
					earNames = earFactory.getEARNames();
					for (int i=0; i<earNames.length;++i) 
						projectRefs.remove(earNames[i]);
				} catch (Exception e) {
					Logger.println(1, this, "getProjectRefs()", 
													"Cannot get the predefined EAR factory: "+entry.getFactoryClassname(), e);
				}
			}
		}
		
		// The WPS applications listed in the runtime serverindex.xml are removed too, so this
		// needs the WAS runtime path.
		String[] wpsAppNames = getWpsApplicationNames();
		for (int i=0; i<wpsAppNames.length; ++i)
			projectRefs.remove(wpsAppNames[i]);
		return FileUtil.makeStringArrayFromVector(projectRefs, false, false);
	}
	
	/**
	 * Gets the URL of the module: the portal home page for portlet and portal projects,
	 * otherwise the context root of a web module.
	 * 
	 * @param module the module to get URL
	 * @return the module URL
	 */
	public String getModuleURL(IModule module) {
        String moduleprojectURL = null;
        
		IProject p = ModuleUtil.getProject(module); 
		// Side effect: remembers the project for getSelectedProject.
		selectedProject = p;
		if (WPSDebugUtil.isPortletProject(p) || WPSDebugUtil.isPortalProject(p)) {
			WPSInfo wpsInfo = getWpsInfo();
			// Portal and portlet projects open the portal home page, the base URI followed by the
			// home page. With automatic login, the login URL and a userid/password query are
			// appended. Other web modules yield their context root. Anything else, or a null
			// result, gives "".
			moduleprojectURL = wpsInfo.getPortalBaseURI() + wpsInfo.getPortalHomePage();
			
			if (wpsInfo.getIsUseAutomaticLogin()) {
				moduleprojectURL = moduleprojectURL + WPSDebugUtilV51.getLoginURL() 
													+ "?userid=" + wpsInfo.getDebuggerId() 
													+ "&password=" + wpsInfo.getDebuggerPassword();
			}
		} else {
			if (J2EEUtil.isWebModule(module))
				moduleprojectURL = ((IWebModule) module).getContextRoot();
		}
        
		if (moduleprojectURL == null)
			moduleprojectURL = "";
		return moduleprojectURL;
	}

	/**
	 * Return the currently selected project in Module of the server editor
	 * 
	 * @return <code>IProject</code>
	 */
	public IProject getSelectedProject() {
		return selectedProject;
	}	

	public boolean getIsUseSeparatePage() {
		return getWpsInfo().getIsUseSeparatePage();
	}
	
	/**
	 * Only J2EE 1.2 and 1.3 enterprise applications are supported.
	 */
	public static boolean isEarSupported(IEnterpriseApplication earModule) {
		boolean ok = false;
		if (earModule != null) {
			String version = earModule.getJ2EESpecificationVersion();
			// Only exactly "1.2" or "1.3" passes. A null module, a null version or any other value
			// such as "1.4" is rejected.
			if ((version != null && version.equals("1.3")) || (version != null && version.equals("1.2"))) 
				ok = true;
		}
		return ok;
	}

	/**
	 * Load the server configuration from the disk folder where it is located or should be stored.
	 * 
	 * @param dir The absolute path where the config data is located or should be stored.
	 * @param mon The progress monitor
	 * @return WASServerConfiguration the new server configuration in case of success or null otherwise.
	 */
	public static WASServerConfiguration load(String dir, IProgressMonitor mon){
		if (Logger.isLog())
			Logger.println(1, WPServerConfiguration.class, "load()", "Loading the server configuration: "+dir);
		if (dir == null) {
			Logger.println(0, WPServerConfiguration.class, "load()", "Cannot load the server configuration: dir="+dir);
			return null;
		}
		try {
			IProgressMonitor m = ProgressUtil.getMonitorFor(mon);
			// Units add up to 100: 10, 60, 20 and 10. A cancel at any check returns null and drops
			// the partly loaded configuration.
			m.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100);
			
			// make sure the path ends with slash to separate the folder from the filename.
			if (!dir.replace('\\', '/').endsWith("/"))
				dir = dir+File.separator;
			
			m.worked(10);
			
			if (m.isCanceled())
				return null;
					
			m.worked(60);
			if (m.isCanceled()) {
				return null;
			}
			
			// load the config model
			WPServerConfiguration sc = new WPServerConfiguration();
			WASConfigurationModel configModel  = new WPSConfigurationModel();
			configModel.load(dir);
			sc.setConfigModel(configModel);
			m.worked(20);
			if (m.isCanceled())
				return null;
			// load the mementoMap
			MementoStore mementeStore = sc.getMementoStore();
			// Memento and wps-info failures are logged only; the configuration is still returned.
			try {
				Logger.println(1, WPServerConfiguration.class, "load()", "Load the configuration memento map: file:"+dir+"memento.xml");
				mementeStore.load(new URL("file:"+dir+"memento.xml"), m);
			} catch (Exception e) {
				Logger.println(1, WPServerConfiguration.class, "load()", "Cannot load the configuration memento map: "+dir+"memento.xml", e);
			}
			try {
				Logger.println(1, WPServerConfiguration.class, "load()", "Load the configuration file: "+dir+"wps-info.xml");
				IPath wpsConfigPath = new Path(dir);
				// With wps-info.xml present, the WAS home comes from the portal install's
				// ConfigService properties. Without it, the parent of the configuration folder is
				// taken as the WAS runtime path, e.g. /was/config/ gives /was.
				if (wpsConfigPath.append("wps-info.xml").toFile().exists()) {
					sc.getWpsInfo().loadFile(new URL("file:"+dir+"wps-info.xml"));
					ConfigServiceProperties csProps = new ConfigServiceProperties(new Path(sc.getWpsInfo().getPortalInstallLocation()));
					sc.setWASRuntimePath(new Path(csProps.getWasHome()));
				} else {
					sc.setWASRuntimePath(wpsConfigPath.removeLastSegments(1));
				}
			} catch (Exception e) {
				Logger.println(1, WPServerConfiguration.class, "load()", "Cannot load the configuration file: "+dir+"wps-info.xml", e);
			}
			
			m.worked(10);
			if (m.isCanceled())
				return null;
			m.done();
			if (Logger.isLog())
				Logger.println(1, WPServerConfiguration.class, "load()", "The server configuration is loaded successfully: "+sc, null);
			
			return sc;
		} catch (Throwable e) {
			Logger.println(0, WPServerConfiguration.class, "load()", "Cannot load the server configuration: dir="+dir, e);
			return null;
		}
	}

	/**
	 * Load the server configuration from the disk folder where it is located or should be stored.
	 * @param path
	 * @param mon
	 * @throws CoreException
	 */
	public void load(IPath path, IProgressMonitor mon) throws CoreException {
		if (Logger.isLog())
			Logger.println(1, WPServerConfiguration.class, "load()", "Loading the server configuration: "+path);
		if (path == null) {
			Logger.println(0, WPServerConfiguration.class, "load()", "Cannot load the server configuration: path="+path);
			return;
		}
		try {
			IProgressMonitor m = ProgressUtil.getMonitorFor(mon);
			m.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100);
			
			m.worked(10);
			
			// A cancel returns normally. The config model is replaced only after the second check,
			// and a cancel after that leaves it replaced.
			if (m.isCanceled())
				return;
					
			m.worked(60);
			if (m.isCanceled()) {
				return;
			}
			
			// load the config model
			WASConfigurationModel configModel  = new WPSConfigurationModel();
			configModel.load(path.toOSString());
			setConfigModel(configModel);
			m.worked(20);
			if (m.isCanceled())
				return;
			// load the mementoMap
			MementoStore mementeStore = getMementoStore();
			try {
				Logger.println(1, WPServerConfiguration.class, "load()", "Load the configuration memento map: file:"+path);
				mementeStore.load(path, m);
			} catch (Exception e) {
				Logger.println(1, WPServerConfiguration.class, "load()", "Cannot load the configuration memento map: "+path, e);
			}
			try {
				Logger.println(1, WPServerConfiguration.class, "load()", "Load the configuration file: "+path);
				if (path.append("wps-info.xml").toFile().exists()) {
					getWpsInfo().loadFile(path.append("wps-info.xml").toFile());
					ConfigServiceProperties csProps = new ConfigServiceProperties(new Path(getWpsInfo().getPortalInstallLocation()));
					setWASRuntimePath(new Path(csProps.getWasHome()));
				} else {
					setWASRuntimePath(path.removeLastSegments(1));
				}
			} catch (Exception e) {
				Logger.println(1, WPServerConfiguration.class, "load()", "Cannot load the configuration file: "+path, e);
			}
			m.worked(10);
			if (m.isCanceled())
				return;
			m.done();
			if (Logger.isLog())
				Logger.println(1, WPServerConfiguration.class, "load()", "The server configuration is loaded successfully: "+this, null);
			
		} catch (Throwable e) {
			Logger.println(0, WPServerConfiguration.class, "load()", "Cannot load the server configuration: path="+path, e);
			// Unlike the static load, failure here is raised as a CoreException carrying the
			// cause.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", 0,
					WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"), e));
		}
	}
	
	/**
	 * Load the server configuration from the workspace folder.
	 */
	public void load(IFolder folder, IProgressMonitor mont) throws CoreException {
		if (folder == null)
			return;
		try {
			IProgressMonitor m = ProgressUtil.getMonitorFor(mont);
			// Here the units are 10, 60 and 30.
			m.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100);
			m.worked(10);
			if (m.isCanceled()){
				throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.portal.server.tools.v51", 0,WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));
			}
			m.worked(60);
			if (m.isCanceled()){
				throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.portal.server.tools.v51", 0,WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));
			}
			WASConfigurationModel configModel = new WPSConfigurationModel();
			configModel.load(folder.getLocation().toOSString());
			setConfigModel(configModel);
			MementoStore mementoStore = getMementoStore();
			try {
				mementoStore.load(folder,m);	
			}catch (Exception e1) {
				Logger.println(1, WPServerConfiguration.class, "reload()", "Cannot load the configuration memento map: "+folder, e1);
			}
			try {
				Logger.println(1, WPServerConfiguration.class, "load()", "Load the configuration file: "+folder);
				if (folder.getFile("wps-info.xml").exists()){
					getWpsInfo().loadFile(folder.getFile("wps-info.xml"));
					ConfigServiceProperties csProps = new ConfigServiceProperties(new Path(getWpsInfo().getPortalInstallLocation()));
					setWASRuntimePath(new Path(csProps.getWasHome()));
				} else {
					setWASRuntimePath(folder.getLocation().removeLastSegments(1));
				}
			} catch (Exception e) {
				Logger.println(1, WPServerConfiguration.class, "load()", "Cannot load the configuration file: "+folder, e);
			}
			m.worked(30);
			if (m.isCanceled()){
				throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.portal.server.tools.v51", 0,WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));
			}
			m.done();

		} catch (Exception e) {
			Logger.println(0, this, "reload()", "!", e);
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", 0,
					WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"), e));			
		}
	}

	/**
	 * Save the server configuration to the disk folder where it should be stored.
	 * 
	 * @param path
	 * @param monitor
	 * @throws CoreException
	 */
	public void save(IPath path, IProgressMonitor monitor) throws CoreException {
		if (Logger.isLog())
			Logger.println(1, this, "save()", "Saving a server configuration: path="+path, null);
		modifyConfigServiceProperties();
		try {
			// make sure the folder with the path exists.
			File dir = path.toFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Only this step can fail the whole save. The steps after it each catch and log their
			// own failures at level 2.
			getConfigModel().save(path.toOSString());

			// save the runtime info
			try {
				String configPath = path.append(".repository").toOSString();
				FileUtil.makeDir(configPath);
				IPath runtimePath = getWASRuntimePath();
				if (runtimePath != null)
					FileUtil.smartCopyDir(runtimePath.append("config").append(".repository").toOSString(), configPath);
			} catch (Exception e) {
				Logger.println(2, this, "save()", "Cannot save the repository directory.", e);
			}
			
			
			
			try {
				mementoStore.save(path.append("memento.xml").toOSString(), monitor);
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the configuration memento map: "+path+"memento.xml", e);
			}

			try {
				// if the find projects are specified for the template, copy the templates
				if (mementoStore.isMakeTemplateExist()) {
					String configPath = path.append("templates").toOSString();
					// Templates are copied only when the configuration has no templates folder
					// yet, so an existing one is never overwritten or refreshed.
					if (!new File(configPath).exists()) {
						// make sure the templates path exist. if not exist, have to create it.
						IPath runtimePath = getWASRuntimePath();
						if (runtimePath != null) {
							String runtimeConfigPathStr = runtimePath.append("config").append("templates").toOSString();
							FileUtil.makeDir(configPath);							
							FileUtil.smartCopyDir(runtimeConfigPathStr, configPath);
						}
					}
				}				
			} catch (Exception e) {
				Logger.println(2, this, "save()", "Cannot make sure the template directory exist.", e);
			}
			
			String wpsInfoPathStr = path.append("wps-info.xml").toOSString();
			File wpsInfoPath = new File(wpsInfoPathStr);
			try {
					wpsInfo.saveFile(wpsInfoPath);
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the wps-info: "+wpsInfoPathStr.toString(), e);
			}

			// The WAS runtime path must be set here; if it is null the save ends with the
			// CoreException below.
			IPath runtimeConfigPath = getWASRuntimePath().append("config");
			try {
				WPSDebugUtil.copyResourcesXml(runtimeConfigPath, path);
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the resources.xml.", e);
			}

			try {
				WPSDebugUtil.copyWpsAppDir(runtimeConfigPath, path);
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the wps application directory.", e);
			}
			
			// disable the VP portlets for EE
			disableAdminPortlets(path);
			
			updateWpsDeploymentXml();						

			if (Logger.isLog())
				Logger.println(1, this, "save()", "The server configuration is saved successfully.");
		} catch (Throwable e) {
			Logger.println(0, this, "save()", "Cannot save the server configuration to "+path, e);
			// Falls back from the localized message to the message to toString, so the status text
			// is never null.
			String eMessage = e.getLocalizedMessage();
			if (eMessage == null){
				eMessage = e.getMessage();
				if (eMessage == null) {
					eMessage = e.toString();
				}
			}
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", 0,
					WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration", eMessage), e));
		}
	}
	
	/**
	 * Save the server configuration to the workspace folder.
	 */
	public void save(IFolder folder, IProgressMonitor monitor) throws CoreException {
		if (Logger.isLog())
			Logger.println(1, this, "save()", "Saving a server configuration: folder="+folder, null);
		if (folder == null) {
			return;
		}
		modifyConfigServiceProperties();
		String folderStr = null;
		try {
			if (!folder.exists()){
				// Created with force, so it does not fail when the workspace is out of sync with
				// the disk.
				folder.create(true, true, monitor);
			}
			folderStr = folder.getLocation().toString();
			getConfigModel().save(folderStr);
			
			// save the runtime info
			try {
				String configPath = folderStr+"/.repository";
				FileUtil.makeDir(configPath);
				IPath runtimePath = getWASRuntimePath();
				if (runtimePath != null)
					FileUtil.smartCopyDir(runtimePath.append("config").append(".repository").toOSString(), configPath);
			} catch (Exception e) {
				Logger.println(2, this, "save()", "Cannot save the repository directory.", e);
			}
			
			try {
				mementoStore.save(folder, monitor);
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the configuration memento map: "+folder, e);
			}
			
			try {
				// if the find projects are specified for the template, copy the templates
				if (mementoStore.isMakeTemplateExist()) {
					String configPath = folderStr+"/templates";
					if (!new File(configPath).exists()) {
						// make sure the templates path exist. if not exist, have to create it.
						IPath runtimePath = getWASRuntimePath();
						if (runtimePath != null) {
							String runtimeConfigPathStr = runtimePath.append("config").append("templates").toOSString();
							FileUtil.makeDir(configPath);							
							FileUtil.smartCopyDir(runtimeConfigPathStr, configPath);
						}
					}
				}				
			} catch (Exception e) {
				Logger.println(2, this, "save()", "Cannot make sure the template directory exist.", e);
			}

			try {
				wpsInfo.saveFile(folder, "wps-info.xml");
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the wps-info: "+folder, e);
			}
			
			IPath runtimeConfigPath = getWASRuntimePath().append("config");
			try {
				WPSDebugUtil.copyResourcesXml(runtimeConfigPath, folder.getLocation());
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the resources.xml.", e);
			}

			try {
				WPSDebugUtil.copyWpsAppDir(runtimeConfigPath, folder.getLocation());
			} catch (Exception e) {
				Logger.println(2, WPServerConfiguration.class, "save()", "Cannot save the wps application directory.", e);
			}
			
			// disable the VP portlets for EE
			disableAdminPortlets(folder.getFullPath());
			updateWpsDeploymentXml();
			// The files were written through java.io, so the folder is refreshed for the workspace
			// to see them.
			folder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			if (Logger.isLog())
				Logger.println(1, this, "save()", "The server configuration is saved successfully.");
		} catch (Throwable e) {
			Logger.println(0, this, "save()", "Cannot save the server configuration to "+folderStr, e);
			String eMessage = e.getLocalizedMessage();
			if (eMessage == null){
				eMessage = e.getMessage();
				if (eMessage == null) {
					eMessage = e.toString();
				}
			}
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", 0,
					WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration", eMessage), e));
		}
	}
	
	/**
	 * Sets the WAS runtime path
	 * 
	 * Sets the WAS runtime path for the V5 server configuration.
	 * 
	 * @param run IPath
	 */
	public void setWASRuntimePath(IPath run) {
		// The field is static, so the last call from any instance wins, including each load.
		wasRuntimePath = run;
	}
		
	/**
	 * Gets the wps core ear name array defined in the configuration element: wpsCoreEarName.
	 * 
	 * @return String[] the list of the wps core ear name. 
	 */
	public String[] getWpsCoreApplicationNames() {
		IConfigurationElement[] elements = WPSDebugUtilV51.getConfigurationElements("wpsCoreEarName"); //$NON-NLS-1$
		String[] retString = new String[elements.length];
		for (int i=0; i<elements.length; ++i)
			retString[i] = elements[i].getAttribute("name");
		return retString;
	}
	
	/**
	 * Gets the wps application name list.
	 * 
	 * @return List the list of the wps application name. 
	 */
	public List getWpsApplicationNameLst() {
		// serverindex.xml is read from the fixed localhost cell and node under the WAS runtime
		// config, so the runtime path must be set before this is called.
		IPath serverIndexPath = getWASRuntimePath().append("config").append("cells").append("localhost").append("nodes").append("localhost").append("serverindex.xml"); //$NON-NLS-1$
		// get deployed extension ear names
		List deployAppNames = WPSDebugUtil.getDeployedApplications(serverIndexPath.toOSString()); 

		// remove the removed portal apps.
		IConfigurationElement[] removedEarNameElems = WPSDebugUtilV51.getConfigurationElements("removedEarName"); //$NON-NLS-1$
		// Server type 27 selects removedEarName entries targeted at "ee_v51"; any other type
		// selects "base_v51".
		String targetString = getServerType() ==  27 ? "ee_v51" :  "base_v51"; //$NON-NLS-1$
		for (int i=0; i<removedEarNameElems.length; ++i) {
			String targetEL = removedEarNameElems[i].getAttribute("target"); //$NON-NLS-1$
			// The target is a substring test, so an attribute listing several targets applies to
			// each of them. List.remove drops only the first equal name.
			if (targetEL != null && targetEL.indexOf(targetString) >= 0)
				deployAppNames.remove(removedEarNameElems[i].getAttribute("name")); //$NON-NLS-1$
		}
		return deployAppNames;
	}
	
	/**
	 * Gets the wps application name array.
	 * 
	 * @return String[] the list of the wps application name. 
	 */
	public String[] getWpsApplicationNames() {
		List deployAppNames = getWpsApplicationNameLst();
		return (String[])deployAppNames.toArray(new String[deployAppNames.size()]);
	}
	
	/**
	 * Gets the wps application and portlet name array.
	 * 
	 * @return String[] the list of the wps application and portlet name. 
	 */
	public String[] getWpsRemovableApplicationNames() {
		List deployAppNames = getWpsApplicationNameLst();
		String[] wpsCoreEars = getWpsCoreApplicationNames();
		// remove the wps core apps.
		for (int i=0; i<wpsCoreEars.length; ++i)
			for (Iterator itr=deployAppNames.iterator(); itr.hasNext();) {
				String appName = (String)itr.next();
				// Core names are used as regular expressions that must match the whole app name.
				// Each pattern removes at most the first app it matches.
				if (appName.matches(wpsCoreEars[i])) {
					itr.remove();
					break;
				}
			}
		return (String[])deployAppNames.toArray(new String[deployAppNames.size()]);
	}

	/**
	 * Gets the context root of the project
	 * 
	 * @param project
	 * @return String containing the context root
	 */
	public String getProjectContextRoot(IProject project)
	{
		String contextRoot = null;
		if (project != null) {
			IModule moduleProject = J2EEUtil.getJ2EEModule(project);	
			// Uses the inherited getModuleURL, not the override in this class. So the portal home
			// page and login query built there are not used, and selectedProject is left
			// unchanged.
			contextRoot = super.getModuleURL(moduleProject);
		}
		return contextRoot;
	}
	
	public WPSInfo getWpsInfo() {
		return wpsInfo;
	}
	
	//Referred Shared Library Support
	private final static String REFERRED_LIBRARY_NAME = "ReferedLib";   //$NON-NLS-1$
	/**
	* Get the shared library with the name "ReferedLib".
	*
	* @return <code>Library</code> shared library for all projects
	*/
	public Library getRequiredProjectSharedLibrary() {
		// Returns the first library named exactly "ReferedLib", or null if there is none.
		List shards = getConfigModel().getSharedLibraries();
		for (int i = 0; i < shards.size(); i++) {
			Library sl = (Library)shards.get(i);
			if (sl.getName().equals(REFERRED_LIBRARY_NAME))
				return sl;
		}
		return null;
	}
	
	/**
	* Adds the output folder of each project of the parameter array
	* into the passed <code>List</code> object.
	* This routine is a helper method of the method
	* <code>getReferencedFolders</code>.
	*
	* @param references <code>IProject[]</code> array with references
	* needed to retrieve the corresponding folder
	* @param referencedFolders <code>List</code> with folder names
	* @see getReferencedFolders
	*/
	protected void getReferencedFolders(IProject[] references, List referencedFolders)
	{
		int refCnt = (references == null) ? 0 :
		references.length;
		String outputLoc = null;
		for (int ii = 0; ii < refCnt; ii++) {
			IProject refp = references[ii];
			IJavaProject refjproj = null;
	// Get the Java project
			refjproj = JavaCore.create(refp);
			try {
				IPath opath = refjproj.getOutputLocation();
				// The output location is workspace-relative and starts with the project name. That
				// segment is dropped and the rest is appended to the project's file system
				// location. E.g. project at /ws/util with output /util/bin gives /ws/util/bin. A
				// project that throws CoreException is skipped.
				referencedFolders.add(refp.getLocation().append(opath.removeFirstSegments(1)).toOSString());
			} catch (CoreException e) {}
		}
	}
	
	/**
	* Collects the output folders of the projects referenced by
	* the child modules of the enterprise applications.
	*/
	protected String[] getReferencedFolders()
	{
		List referencedFolders = new ArrayList();
	// Get all referenced projects
		IProject[] references = null;
	// Get the project itself
		IModule[] mods = getModules();
		int modCnt = mods.length;
      for (int jj = 0; jj < modCnt; jj++) {
         try {
             if (J2EEUtil.isEnterpriseApplication(mods[jj])) {
                 IEnterpriseApplication earMod = (IEnterpriseApplication) mods[jj];

                 IJ2EEModule [] childMods = earMod.getModules();
                 // Only child modules backed by a project are followed. Folders are not
                 // de-duplicated, so a project referenced by several modules appears more than
                 // once. A CoreException skips the remaining children of that EAR.
                 int childModCnt = childMods == null ? 0 : childMods.length;
					
					IProject curp = null;
					for (int i=0; i<childModCnt; ++i) {
						IJ2EEModule module = childMods[i];
						if (module instanceof IProjectModule)
							curp = ((IProjectModule)module).getProject();
						else
							curp = null;
						if (curp != null) {
							references = curp.getReferencedProjects();
							getReferencedFolders(references, (referencedFolders));
						}
					}
             }
         } catch (CoreException e) {}
      }
		String[] s = new String[referencedFolders.size()];
		referencedFolders.toArray(s);
		return s;
	}

	
	/**
	 * Add the referenced projects into the shared library. If there already one, remove the old one and create a new one.
	 */
	public void addReferencedProjectSharedLibrary() {
		String[] refProjects = getReferencedFolders();
		Library referedSharedLibrary = getRequiredProjectSharedLibrary();
		// Without a library, a new "ReferedLib" is created with the collected folders.
		if (referedSharedLibrary == null) {
			if (refProjects != null) {
				String refLibraryName = REFERRED_LIBRARY_NAME;
				String refLibraryDescription = WPSDebugConstantsV51.REFERED_LIBRARY_DESCRIPTION;
				((WPSConfigurationModel)configModel).setSharedLibrary(refLibraryName, refLibraryDescription, refProjects, null);
			}
		} else {
			// For an existing library the class path is cleared and refilled. Folders no longer
			// referenced are dropped, and an empty result leaves the library with no entries.
			EList projectRefs = referedSharedLibrary.getClassPath();
			if (projectRefs == null)
				return;
			projectRefs.clear();
			if (refProjects != null) {
				for (int i=0;i<refProjects.length;++i) {
					projectRefs.add(refProjects[i]);
				}
			}
		}
	} 
	
	/**
	 * Get the portal project number from the module list. if adding a portal to the list, or removing a portal from the list
	 * the number will increase or decrease 1.
	 * @return int
	 */
	public int getPortalProjectNumber() {
		int count = 0;
		IModule[] modules = getModules();
		if (modules != null)
			for (int i=0,sz=modules.length; i<sz; ++i) {
				try {
	
					// A module that is incompatible with the server is logged and counts as zero.
					count += WPSDebugUtilV51.getPortalProjectNumber(modules[i]);
				} catch (PortalProjectException e) {
					Logger.println(3, this, "getPortalProjectNumber()", "Portal Project is incompatible with the server", e);
				}
			}
		return count;
	}
	
	/**
	 * Get the portal project out of the list of modules.
	 * @return IProject
	 */
	public IProject getPortalProject() {
		IModule[] modules = getModules();
		IProject prj = null;
		if (modules != null)
			for (int i=0,sz=modules.length; i<sz; ++i) {
					// Returns the portal project of the first module that has one, or null.
					prj = WPSDebugUtilV51.getPortalProject(modules[i]);
					if (prj != null)
						return prj;
			}
		return null;
	}
	
	/**
	 * Get the Portal EAR module for the portal project list
	 * @return IModule
	 */
	public IModule getPortalEARModule(IProject portalPrj) {
		IModule[] modules = getModules();
		IProject prj = null;
		if (modules != null)
			for (int i=0,sz=modules.length; i<sz; ++i) {
				// The module named "wps" is skipped. The first other module whose portal project
				// equals portalPrj is returned.
				if (!modules[i].getName().equals("wps")) {
					prj = WPSDebugUtilV51.getPortalProjectInModule(modules[i]);
					if (prj != null && prj.equals(portalPrj)) {
						return modules[i];
					}
				}
			}
		return null;
	}
	
	/**
	 * Get the default deployment info for the wps.ear.
	 * @return
	 */
	protected ApplicationDeployment getDefaultWPSAppDeployInfo() {
		// Cached in a static field shared by all instances, taken from the "wps" application in
		// the WAS runtime config. If it cannot be loaded it stays null and loading is tried again
		// on the next call.
		if (defaultWPSAppDeploy == null) {
			loadDefaultWPSInfo();
		}
		return defaultWPSAppDeploy;
	}

	private void loadDefaultWPSInfo() {
		IPath path = getWASRuntimePath();
		if (path != null) {
			String pathStr = path.append("config").toString();
			try {
				WASServerConfiguration sConf = WASServerConfiguration.load(pathStr, null);
				if (sConf != null && sConf.getConfigModel() != null) {
					if ( defaultWPSAppDeploy == null) {
						ApplicationDeploymentInfo defaultDeployInfo = sConf.getConfigModel().getInstalledApp("wps");
						if (defaultDeployInfo != null)
							defaultWPSAppDeploy = defaultDeployInfo.getApplicationDeployment();
					}
				}
			} catch (Exception e) {
				Logger.println(1, this, "loadDefaultWPSInfo()", "Cannot loaded default WPS info.", e);
			}
			Logger.println(1, this, "loadDefaultWPSInfo()", "The loaded default WPS application deployment info is: "+ defaultWPSAppDeploy);
		}
	}
	public String getName(){
		String name = mementoStore.getConfigName();
		if(name==null || name.length() <=0) {
			name = "Empty WebSphere configuration";  //$NON-NLS-1$
		}
		return name;
	}

	/** The projects of the configuration's modules; a module with no project is left out. */
	public IProject[] getProjects() {
		List projects = new ArrayList();
		IModule[] modules = getModules();
		for (int i = 0; modules != null && i < modules.length; i++) {
			IProject project = ModuleUtil.getProject(modules[i]);
			if (project != null)
				projects.add(project);
		}
		return (IProject[]) projects.toArray(new IProject[projects.size()]);
	}

	/**
	 * Get whether the placeholder portlet is enabled or not.
	 * We still need the placeholder portlet, that is accessable from the URL http://<host>:<port>/wps/portal/_plh,
	 * but not beging used in the test portal. so we cannot enabled this placeholder portlet in normal case;
	 * The status is recorded in the config model.
	 */
	public boolean getIsEnabledPlaceHolder() {
		if (getConfigModel() == null)
			return false;
		// Enabled exactly when an app named "placeholder" is installed in the config model.
		if (getConfigModel().getInstalledApp("placeholder") != null)
			return true;
		return false;
	}
	
	/**
	 * Disable the Admin portlets for EE.
	 * Also disable the DC Scanner.
	 */
	protected void disableAdminPortlets(IPath path) {
		IPath serverindexPath = path.append("cells").append("localhost").append("nodes").append("localhost").append("serverindex.xml");
		// fall back to the workspace location of the path
		if (!serverindexPath.toFile().exists()) {
			// The IFolder save passes a workspace-relative full path, which usually does not exist
			// on disk as given. It is then resolved through the workspace root to its file system
			// location. An IPath save passes a file system path that is used directly.
			serverindexPath = ResourcesPlugin.getWorkspace().getRoot().getFile(serverindexPath).getLocation();
		}
		// With no serverindex.xml in either place there is nothing to disable.
		if (!serverindexPath.toFile().exists())
			return;
		
		String serverindexPathStr = serverindexPath.toOSString();

	    Document doc = null;
	    DOMParser serverindexParser = null;
	    NodeList serverEntries = null;

	    // parse the serverindex.xml and find the serverEntries elements
	    try {
	         serverindexParser = new DOMParser();
	         // External entities are turned off while parsing. If parsing fails, the file is left
	         // as it was.
	         serverindexParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	         serverindexParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	         serverindexParser.parse(serverindexPathStr);
	         doc = serverindexParser.getDocument();
	         serverEntries = doc.getElementsByTagName("serverEntries");
	    }
	    catch(Exception exc) {
	        return;
	   }

	    Element nullEntry;
        final String adminPortletBigHz = "Manage Vir_al Portals_PA_1_0_3S";
        final String dcScanner = "WebScanner_PA_1_0_3V";
        final String portalServerName = "WebSphere_Portal";

        final int n = serverEntries != null ? serverEntries.getLength() : 0;
        Element item;
        String appName;

        for (int i=0; i<n; ++i) {
            item = (Element)serverEntries.item(i);
            String serverName = item.getAttribute("serverName");
            // Only entries of the WebSphere_Portal server are edited.
            if ( !portalServerName.equals(serverName)) {
				continue;
            }
            NodeList depApps = item.getElementsByTagName("deployedApplications");
            for (int ii=0; ii<depApps.getLength(); ++ii)	 {
                nullEntry = (Element) depApps.item(ii);
                Node text = nullEntry.getFirstChild();
                if (text != null && text.getNodeType() == Node.TEXT_NODE) {
					String deletedApp = text.getNodeValue();
					if (deletedApp != null) {
							// Keeps the text before ".ear/", e.g. "myApp.ear/deployments/myApp"
							// gives "myApp". That name is then compared with the two fixed app
							// names.
							appName = deletedApp.substring(0, deletedApp.indexOf(".ear/"));
							if (appName.equals(adminPortletBigHz) || 
									appName.equals(dcScanner)) {
								// remove this entry	
								nullEntry.getParentNode().removeChild(nullEntry);
								}
					}
	            }
	        }
	    }
		try {
			// The whole document is written back as UTF-8 and replaces the file, even when no
			// entry was removed.
			FileOutputStream outputStream= new FileOutputStream(serverindexPath.toFile(), false);
			OutputStreamWriter out =new OutputStreamWriter(outputStream, "utf-8"); //$NON-NLS-1$

			OutputFormat format = new OutputFormat();
			Serializer serializer =	SerializerFactory.getSerializerFactory("xml").makeSerializer(out, format); //$NON-NLS-1$
			serializer.asDOMSerializer().serialize(doc);
			out.close();
		} catch(Exception exc) {
			return;
		}
	}
	
	/**
	 *	Update the portal ConfigService properties with the current port.
	 *
	 */
	protected void modifyConfigServiceProperties() {
		String ver = WPSDebugUtil.getPortalVersion(getWpsInfo().getPortalInstallLocation());
		if (ver != null && ver.equals("5.1.0.0")) {
			ConfigServiceProperties csProps = 
				new ConfigServiceProperties(new Path(getWpsInfo().getPortalInstallLocation()));
			csProps.setHostPortHttp(getPortNum().toString());
			csProps.setHostName("localhost");
			try {
				csProps.publish();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * If the portal project is renamed in the server, the wps deployment.xml has to be changed into the
	 * new portal name.
	 * 
	 */	
	protected void updateWpsDeploymentXml() {
		// Runs only when a workspace project "wps" exists, a portal project is found, and one of
		// this configuration's modules is the wps project.
		IProject wpsProject = ResourcesPlugin.getWorkspace().getRoot().getProject("wps");
		
		if (wpsProject == null || !wpsProject.exists())
			return;

		IProject portalProject = WPSDebugUtil.getWpsPortalProject();
		if (portalProject == null)
			return;
		
		IModule [] modules = getModules();
		boolean isWpsCreated = false;
		for (int i=0; i<modules.length; ++i) {
			if (modules[i] instanceof IProjectModule) {
				IProject prj = ((IProjectModule)modules[i]).getProject();
				if (wpsProject.equals(prj))
					isWpsCreated = true;
			}
		}
		if (!isWpsCreated)
			return;
		// Prefers the configuration data path and falls back to the location of the configuration
		// folder.
		IPath configPath = configuration.getConfigurationDataPath();
		if (configPath == null) {
			IFolder folder = configuration.getConfigurationDataFolder();
			if (folder == null)
				return;
			configPath = folder.getLocation();
		}
		IPath path = configPath.append("/cells/localhost/applications/wps.ear/deployments/wps/deployment.xml");
		// A missing deployment.xml is first brought in by copying the wps application directory
		// from the WAS runtime config. If the copy fails nothing is changed.
		if (!path.toFile().exists()) {
			try {
				WPSDebugUtil.copyWpsAppDir(getWASRuntimePath().append("config"), configPath);
			} catch (IOException e) {
				return;
			}
		}
		boolean changed = false;
		
	    Document doc = null;
	    DOMParser configParser = null;
	    FileInputStream instream = null;
	    
	    // will handle deployedObjects
	    try {
			instream = new FileInputStream(path.toFile());
	        configParser = new DOMParser();
	        configParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        configParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    configParser.parse(new InputSource(instream));
		      doc = configParser.getDocument();
	      }
	      catch(FileNotFoundException exc) {
	        return;
	      }
	      catch (IOException e) {
	      	return;
	      } catch (SAXException e) {
			 	return;
	      } finally {
	      	if (instream != null) {try{instream.close();}catch(IOException e){}}
	      }
	      
		  NodeList depApps = doc.getElementsByTagName("deployedObject");
	      if (depApps.getLength() == 0) {
	         return;
	      }
	      // Only the first deployedObject is edited, and only attributes already present are set;
	      // missing ones are not added.
	      Node deployObjNode =  depApps.item(0);
	      // change binaryUrl into ${WS_EAR_wps}
	      Node binaryNode = deployObjNode.getAttributes().getNamedItem("binariesURL");
	      if (binaryNode != null && !binaryNode.getNodeValue().equals("${WS_EAR_wps}")) {
	      	binaryNode.setNodeValue("${WS_EAR_wps}");
	      	changed = true;
	      }
	      Node useFromBinaryNode = deployObjNode.getAttributes().getNamedItem("useMetadataFromBinaries");
	      if (useFromBinaryNode != null && !useFromBinaryNode.getNodeValue().equals(new Boolean(true).toString())) {
	      	useFromBinaryNode.setNodeValue((new Boolean(true)).toString());
	      	changed = true;
	      }
	      
	      // change module uri
	      depApps = doc.getElementsByTagName("modules");
	      Element module;
	      Node defaultUri;
	      int i=0, size = depApps.getLength();
	      String value;
	      for (i=0; i<size; ++i) {
	      	  module = (Element)depApps.item(i);
	      	  defaultUri = module.getAttributes().getNamedItem("uri");
	      	  if (defaultUri != null) {
		      	value = defaultUri.getNodeValue();
				  
		      	// rename the portal war module to the portal project
		          if (value.equals("wps.war") && portalProject != null) {
	          		// E.g. portal project "MyPortal" turns "wps.war" into "MyPortal.war".
	          		defaultUri.setNodeValue(portalProject.getName()+".war");
	          		changed = true;
		          }
		          // remove the deleted entry
		          if (value.equals("wps_facade.war")) {
		               // The wps_facade.war module entry is dropped.
		               module.getParentNode().removeChild(module);
		               changed = true;
		          }		          
		      }
	      }
	      // The file is rewritten only when something changed.
	      if (changed) {
		      try {
		   			FileOutputStream outputStream= new FileOutputStream(path.toFile(), false);
		   			OutputStreamWriter out =new OutputStreamWriter(outputStream, "utf-8"); //$NON-NLS-1$

		   			OutputFormat format = new OutputFormat();
		   			Serializer	serializer =	SerializerFactory.getSerializerFactory("xml").makeSerializer(out, format); //$NON-NLS-1$
		   			serializer.asDOMSerializer().serialize(doc);
		   			out.close();		   	      	
		      } catch(Exception exc) {
			    	throw new RuntimeException(exc.toString(), exc);
			    }
	      }
	}
	
}
