/*
 * Models a portal server configuration on top of the inherited server configuration: it records
 * EAR child modules in the configuration model and the memento store, and reads and writes the
 * configuration folder. Each load variant fills a new WPSConfigurationModel, then the memento map,
 * then wps-info.xml, and from that file derives wasRuntimePath. Saving rebuilds the "ReferedLib"
 * shared library from the output folders of projects referenced by the configured EARs. It then
 * writes the model, copies .repository and templates from the runtime path, writes the memento and
 * wps-info.xml, and patches the wps deployment.xml. Because of that, wasRuntimePath must be set by
 * a load before save or loadDefaultWPSInfo can copy anything from the runtime. The static
 * defaultWPSAppDeploy is shared by every instance, and getModuleURL leaves the last project it
 * looked at in selectedProject.
 */
package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.portal.server.tools.common.PortalProjectException;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.internal.util.ModuleUtil;
import com.ibm.etools.websphere.tools.model.IPredefinedEARFactory;
import com.ibm.etools.websphere.tools.model.PredefinedEAREntry;
import com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.wtp.server.core.ServerUtil;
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
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WPServerConfiguration extends WASServerConfiguration {
	public static final String TYPE_ID = "com.ibm.websphere.portal.v5.configuration";   //$NON-NLS-1$

	/**
	 * Created once in the constructor and never replaced. The load methods fill this instance from
	 * wps-info.xml, the save methods write it back, and getModuleURL reads the portal URI, home
	 * page and login settings from it.
	 */
	protected WPSInfo wpsInfo;

	/**
	 * Written as a side effect of every getModuleURL call, whatever kind of module was passed, and
	 * read back by getSelectedProject.
	 */
	protected IProject selectedProject = null;
	/**
	 * Null until one of the load methods or setWASRuntimePath sets it. It holds the runtime home
	 * taken from the portal install location when wps-info.xml exists, or else the parent of the
	 * configuration folder. save and loadDefaultWPSInfo skip their copies while it is null.
	 */
	protected IPath wasRuntimePath = null;

	/**
	 * Static, so a value loaded through any one instance is returned by getDefaultWPSAppDeployInfo
	 * on every instance. Once it is non-null it is never loaded again.
	 */
	protected static ApplicationDeployment defaultWPSAppDeploy = null;

	public static final String SET_IS_BASE_PORTLETS_PROPERTY = "isEnabledBasePortlets"; //$NON-NLS-1$
	public static final String ADD_SHARED_LIBRARY_PROPERTY = "addSharedLibEntry"; //$NON-NLS-1$
	public static final String REMOVE_SHARED_LIBRARY_PROPERTY = "removeSharedLibEntry"; //$NON-NLS-1$
	public static final String SWAP_SHARED_LIBRARY_PROPERTY = "swapSharedLibEntries"; //$NON-NLS-1$

	/**
	 * Constructor for WPServerConfiguration.
	 */
	public WPServerConfiguration() {
		super();
		mementoStore.setServerType((byte) 17);
		// wpsInfo is non-null from here on, so getWpsInfo and getIsUseSeparatePage can be called
		// before any load.
		wpsInfo = new WPSInfo();
	}

	/**
	 * Returns at once on a null EAR or child. Otherwise it works out the EAR install location once
	 * and then tries each module kind in its own try block, so a failure for one kind is logged
	 * and the others still run. Every kind that matches adds the module to the configuration model
	 * and maps its module URI to "factoryId:id" in the memento store; a factory id "f" and id "p"
	 * give "f:p".
	 */
	public void addChildModule(IEnterpriseApplication ear, IJ2EEModule child) {
		if (child == null || ear == null)
			return;
		
		//add a child module to the EAR module
		String earName = ear.getName();
		String ear_module_location = null;
		// For an EAR at C:\WS\MyEar and a platform location of c:\ws the prefix matches, and the
		// location becomes "${APP_INSTALL_ROOT}/MyEar". Only the EAR name is kept, not the rest of
		// the path. If the lookup throws, ear_module_location stays null and the modules below are
		// still added with a null location.
		try {
			// Upper-cased only for the workspace prefix match, so the match ignores case. The
			// non-workspace branch stores the path as is.
			String moduleDirectory = ear.getLocation().toOSString();
			if (moduleDirectory.toUpperCase().startsWith(FileUtil.getPlatformLocation().toUpperCase()))
				ear_module_location = "${APP_INSTALL_ROOT}/" + earName	; //$NON-NLS-1$
			else
				ear_module_location = moduleDirectory;
		} catch (Exception e) {
			Logger.println(
				3,
				this,
				"addChildModule()","Could not get the EAR module directory", e); //$NON-NLS-1$ //$NON-NLS-2$
		}

		try {
			// Web modules are the only kind that gets a class loader mode. It is set only when the
			// model has an installed app under earName that has a deployment object; if either is
			// null, the step is skipped.
			if (J2EEUtil.isWebModule(child)) {
				String moduleURI = J2EEProjectsUtil.getModuleURI(ear, child);
				this.getConfigModel().addWebModule(
					earName,
					ear_module_location,
					moduleURI,null);
				mementoStore.addMementoMapEntry(
					moduleURI,
					child.getFactoryId() + ":" + child.getId()); //$NON-NLS-1$
					
				//Set the class loader mode of the web module explicitly
				ApplicationDeploymentInfo appDeploy = this.getConfigModel().getInstalledApp(earName);
				if(appDeploy != null) {
					ApplicationDeployment appDeployment = appDeploy.getApplicationDeployment();
					if(appDeployment != null) {					
						this.getConfigModel().setWebModuleClassLoaderMode(appDeployment, moduleURI, ClassLoadingMode.get(1));
					}
				}
			}
		} catch (Exception e) {
			Logger.println(3, this, "addChildModule()","Could not get the WEB module uri", e); //$NON-NLS-1$  //$NON-NLS-2$
		}

		try {
			// EJB modules follow the web pattern minus the class loader step.
			if (J2EEUtil.isEJBModule(child)) {
				String moduleURI = J2EEProjectsUtil.getModuleURI(ear, child);
				this.getConfigModel().addEJBModule(
					earName,
					ear_module_location,
					moduleURI);
				mementoStore.addMementoMapEntry(
					moduleURI,
					child.getFactoryId() + ":" + child.getId()); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Logger.println(3, this, "addChildModule()","Could not get the EJB module uri", e); //$NON-NLS-1$  //$NON-NLS-2$
		}

		try {
			// Application client modules are added the same way as EJB modules.
			if (J2EEUtil.isApplicationClientModule(child)) {
				String moduleURI = J2EEProjectsUtil.getModuleURI(ear, child);
				this.getConfigModel().addJavaClientModule(
					earName,
					ear_module_location,
					moduleURI);

				mementoStore.addMementoMapEntry(
					moduleURI,
					child.getFactoryId() + ":" + child.getId()); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Logger.println(3, this, "addChildModule()","Could not get the Application Client module uri", e); //$NON-NLS-1$  //$NON-NLS-2$
		}
		
		try {
			// Connector modules also pass their own location to the model. Unlike the EAR location
			// above, which becomes root plus EAR name, the location here keeps the part after the
			// workspace prefix.
			if (J2EEUtil.isConnectorModule(child)) {
				String moduleURI = J2EEProjectsUtil.getModuleURI(ear, child);
				String modulePathInEar = null;
				try {
					String modulePath = child.getLocation().toOSString();
					String platformLocation = FileUtil.getPlatformLocation().toUpperCase();
					// Replaces the workspace prefix with ${APP_INSTALL_ROOT}. The prefix match is
					// done on upper-cased copies, so location "C:\ws\conn" with workspace "C:\ws" gives
					// "${APP_INSTALL_ROOT}\conn". If the lookup fails, modulePathInEar stays null
					// and the module is still added.
					if (modulePath.toUpperCase().startsWith(platformLocation))						
						modulePathInEar = "${APP_INSTALL_ROOT}" + modulePath.substring(platformLocation.length()); //$NON-NLS-1$
					else 
						modulePathInEar = modulePath;
				} catch (Exception e) {
					Logger.println(
						3,
						this,
						"addChildModule()","Could not get the full path of the EAR file directory", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				this.getConfigModel().addConnectorModule(earName, ear_module_location, moduleURI, modulePathInEar);
				mementoStore.addMementoMapEntry(
					moduleURI,
					child.getFactoryId() + ":" + child.getId()); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Logger.println(3, this, "addChildModule()","Could not get the uri for J2EE Project Util", e); //$NON-NLS-1$  //$NON-NLS-2$
		}
	}

	/**
	 * Resolves both names through J2EEProjectsUtil and does nothing when either lookup gives null,
	 * so an unknown EAR or child name is ignored without a log entry.
	 */
	public void addChildModule(String earName, String childName) {
		IEnterpriseApplication ear = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
		IJ2EEModule child = J2EEProjectsUtil.getContainedJ2EEModule(ear, childName);
		if (ear != null && child != null)
			this.addChildModule(ear, child);
	}
	
	/**
	 * Only enterprise applications can be added, and only when isEarSupported accepts their J2EE
	 * version. Every other kind of module, web and EJB modules included, gives false.
	 */
	public boolean canAddModule(IModule module) {
		boolean canAddPortal = false;
		if (J2EEUtil.isEnterpriseApplication(module)) {
			canAddPortal = isEarSupported((IEnterpriseApplication) module);
		}
		return canAddPortal;
	}
	
	/**
	 * Removal follows exactly the same rule as adding.
	 */
	public boolean canRemoveModule(IModule module) {
		return canAddModule(module);
	}
	
   /**
    * get the WASConfigurationModel that include the data object stored in the model.
    */
   public WASConfigurationModel getConfigModel() {
	   // addReferencedProjectSharedLibrary casts this inherited field to WPSConfigurationModel, so
	   // it relies on the field holding that type. The load methods and setConfigModel store one.
	   return configModel;	
   }
   
   public IPath getWASRuntimePath() {
	   return this.wasRuntimePath;
   }
      
   /**
    * Each call retries loadDefaultWPSInfo while the static value is still null, for example when
    * no runtime path is set or the default configuration has no "wps" app. Such calls repeat the
    * full load of the default configuration.
    */
   protected ApplicationDeployment getDefaultWPSAppDeployInfo() {
   	if(defaultWPSAppDeploy == null) {
   		loadDefaultWPSInfo();
   	}
   	return defaultWPSAppDeploy;
   }
   
   /**
    * @return null if no defined parent ear project for the ejb project
    */
   public IEnterpriseApplication getDefinedParentEar(IModule ejb) {
   	// Returns the first EAR, in the order J2EEUtil lists the module's parent EARs, whose location
   	// equals the location of an enterprise application already in this configuration. Both loops
   	// stop as soon as ear is set. A non-J2EE module, a null module list or a null EAR list gives
   	// null.
   	IEnterpriseApplication ear = null;
   	
   	if(!J2EEUtil.isJ2EEModule(ejb)) { 
   		return null;
   	}
   	
   	//get the parent ear list for the child module
	   IJ2EEModule module = (IJ2EEModule)ejb;
	   IPath earLocation = null;	   
	   
	   if(module != null) {
		   //get the module list in the server configuration
		   IModule[] listInConfig = getModules();
		   IEnterpriseApplication[] earList = J2EEUtil.getEnterpriseApplications(module);

		   if(listInConfig != null && earList != null) {
			   //if one of the ear in earList are in listInConfig, get the ear and break
			   IEnterpriseApplication tmp_ear = null;
			   IModule tmp_module = null;
			   for(int i=0; ear == null && i<earList.length; i++) {
				   tmp_ear = earList[i]; //one of the ear that contain the child module
				   //check whether the ear is in the server configuration
				   earLocation = tmp_ear.getLocation();					   
				   for(int j=0; ear == null && j<listInConfig.length; j++) {
					   tmp_module = listInConfig[j];
					   // EARs are matched by location, not by object identity. The type check
					   // keeps the cast to IEnterpriseApplication from failing on web or other
					   // modules in the list.
					   if(J2EEUtil.isEnterpriseApplication(tmp_module) //to reduce the uneccessary useless comparison
					   		&& earLocation.equals(((IEnterpriseApplication)tmp_module).getLocation()))
						   ear = tmp_ear;						   
				   }
			   }
		   }
	   }
	   return ear;
   }
   
	public String getFactoryId() {
		// Server type 18 selects the ".ee" factory id; every other value selects ".base".
		switch (getServerType()) {
			case 18 :
				return "com.ibm.websphere.portal.v5.configuration.ee"; //$NON-NLS-1$
			default :
				return "com.ibm.websphere.portal.v5.configuration.base"; //$NON-NLS-1$
		}
	}
	
	/**
	 * True only when the model has an installed application named exactly "placeholder"; a missing
	 * model gives false rather than an exception.
	 */
	public boolean getIsEnabledPlaceHolder() {
		if (getConfigModel()==null) return false;
		if (getConfigModel().getInstalledApp("placeholder")!=null) //$NON-NLS-1$
			return true;
		else
			return false;
	}
	
	/**
	 * A null or empty memento name falls back to the fixed label, so the result is never null or
	 * empty.
	 */
	public String getName(){
		String name = mementoStore.getConfigName();
		if(name==null || name.length() <=0) {
			name = "Empty WebSphere configuration";  //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	* @return String[] the installed EAR names of the server configuration,
	* excluding the predefined EARs and the registered wps EAR names
	*/
	public String[] getProjectRefs() {
		// Takes the installed EAR names from the model and removes from that vector each static
		// predefined EAR name, each name reported by a dynamic predefined factory for "5.0", and
		// each name registered under the wpsEarName extension point.
		Vector combinedProjectRefs = new Vector();
		
		//get installedEARNameList
		combinedProjectRefs = getConfigModel().getInstalledAppEarNames();

		//getPredefined
		List v = WebSpherePlugin.getPredefinedEarLst("5.0"); //$NON-NLS-1$
		IPredefinedEARFactory preFactory = null;
		for (Iterator i = v.iterator(); i.hasNext();) {
			PredefinedEAREntry vv = (PredefinedEAREntry) i.next();
			// A static entry removes its own EAR name. A dynamic entry creates a new factory
			// instance on every call. When that fails it is logged, and the factory's names stay
			// in the result.
			if (vv.isStatic())
				combinedProjectRefs.remove(vv.getEarName());
			else {
				try {
					preFactory = (IPredefinedEARFactory) vv.getClassEntry().newInstance();
					String[] arr = preFactory.getEARNames();
					for (int j = 0; j < arr.length; j++)
						combinedProjectRefs.remove(arr[j]);
				} catch (Exception ex) {
					Logger.println(
							1,
							this,
							"getProjectRefs()",	//$NON-NLS-1$
							"Cannot get the predefined EAR factory: " //$NON-NLS-1$
								+ vv.getFactoryClassname(),
							ex);
				}
			}
		}

		//Filter the wpsEarNames list
		removeWpsEarName(combinedProjectRefs);
		return FileUtil.makeStringArrayFromVector(
			combinedProjectRefs,
			false,
			false);
	}
	
	/**
	 * Maps each configured module to its project and drops modules without one. The order follows
	 * getModules, and a project reached through two modules appears twice.
	 */
	public IProject[] getProjects() {
		List projects = new ArrayList();
		IModule[] modules = getModules();
		if (modules != null) {
			IProject project = null;
			for (int i = 0; i < modules.length; i++) {
				project = ModuleUtil.getProject(modules[i]);
				if (project != null)
					projects.add(project);
			}
		}

		IProject[] rcs = new IProject[projects.size()];
		projects.toArray(rcs);
		return rcs;
	}
	
	/**
	 * A null project gives null; otherwise this delegates to getModuleURL, which also records
	 * selectedProject.
	 */
	public String getProjectURL(IProject project) {
		if (project == null)
			return null;
		return getModuleURL(J2EEUtil.getJ2EEModule(project));
	}

	/**
	 * Portlet and portal projects get the portal base URI followed by the home page; a base "B"
	 * and home page "H" give "BH". With automatic login on, the login URL derived from the portal
	 * install location and a userid and password query are appended. Other web modules get their
	 * bare context root, and anything else, or a null result, becomes "".
	 */
	public String getModuleURL(IModule module) {
		String url = null;
		IProject project = ModuleUtil.getProject(module);
		selectedProject = project;

		if (WPSDebugUtil.isPortletProject(project)
			|| WPSDebugUtil.isPortalProject(project)) {
			Logger.println(1, this, "getModuleURL()", "portlet/portal project"); //$NON-NLS-1$ //$NON-NLS-2$
			// This local shadows the field, but getWpsInfo returns that same field, so both name
			// the same object.
			WPSInfo wpsInfo = this.getWpsInfo();
			url = wpsInfo.getPortalBaseURI() + wpsInfo.getPortalHomePage(); 

			if (wpsInfo.getIsUseAutomaticLogin()) {
				Path wpsRoponseFilePath =
					new Path(wpsInfo.getPortalInstallLocation());
				url +=
					WPSDebugUtilV5.getLoginURL(wpsRoponseFilePath)
						+ "?userid=" + wpsInfo.getDebuggerId() + "&password=" + wpsInfo.getDebuggerPassword();  //$NON-NLS-1$  //$NON-NLS-2$
			}
		} else if (J2EEUtil.isWebModule(module)) {
			url = ((IWebModule) module).getContextRoot();
		}

		if (url == null)
			url = "";  //$NON-NLS-1$
		return url;
	}


	/**
	 * @return Returns the selectedProject.
	 */
	public IProject getSelectedProject() {
		return selectedProject;
	}
	
	public boolean getIsUseSeparatePage() {
		return getWpsInfo().getIsUseSeparatePage();
	}

	/**
	 * Static, so it needs no configuration instance. Only the exact strings "1.2" and "1.3" pass;
	 * a null EAR, a null version or any other version such as "1.4" gives false.
	 */
	public static boolean isEarSupported(IEnterpriseApplication ear) {
		boolean supported = false;
		if (ear != null) {
			String earSpecVersion = ear.getJ2EESpecificationVersion();
			if (earSpecVersion != null && earSpecVersion.equals("1.3") //$NON-NLS-1$
				|| earSpecVersion != null && earSpecVersion.equals("1.2")) //$NON-NLS-1$
				supported = true;
		}
		return supported;
	}
	
	/**
	 * Builds a new configuration from a directory and returns it, or returns null for a null dir,
	 * a cancel, or any Throwable. The progress amounts 10 + 60 + 20 + 10 add up to the 100 units
	 * declared. Failures while loading the memento map or wps-info.xml are only logged, and the
	 * configuration is still returned.
	 */
	public static WASServerConfiguration load(
		String dir,
		IProgressMonitor monitor) {
		if (Logger.isLog())
			Logger.println(
				1,
				WPServerConfiguration.class,
				"load()",   //$NON-NLS-1$
				"Loading the server configuration: " + dir //$NON-NLS-1$
			);
		
		if (dir == null) {
			Logger.println(
				0,
				WPServerConfiguration.class,
				"load()",   //$NON-NLS-1$
				"Cannot load the server configuration: dir=" + dir); //$NON-NLS-1$
			return null;
		}
		
		try {
			IProgressMonitor pm =
				ProgressUtil.getMonitorFor(monitor);
			pm.beginTask(
				WebSpherePlugin.getResourceStr(
					"L-LoadingServerConfiguration"), 100); //$NON-NLS-1$
			// The trailing separator is needed because "file:" + dir + "memento.xml" is joined as
			// plain text. "C:\cfg" becomes "C:\cfg\", while "C:\cfg\" and "C:/cfg/" pass the
			// slash-normalised test unchanged.
			if (!dir.replace('\\','/').endsWith("/"))    //$NON-NLS-1$
				dir += File.separator;
			pm.worked(10);
			// A cancel returns null without calling pm.done.
			if (pm.isCanceled())
				return null;
			
			pm.worked(60);
			if (pm.isCanceled())
				return null;
			WPServerConfiguration config = new WPServerConfiguration();
			WPSConfigurationModel configurationModel =
				new WPSConfigurationModel();
			
			// The model is loaded before the memento map and wps-info.xml, and is attached to the
			// new configuration before either of them is read.
			configurationModel.load(dir);
			
			config.setConfigModel(configurationModel);
			
			pm.worked(20);
			if (pm.isCanceled())
				return null;

			MementoStore ms = config.getMementoStore();
			
			String memlocbase = "file:";  //$NON-NLS-1$
			String memento_section = "memento.xml";  //$NON-NLS-1$ 

			try {
				Logger.println(
						1,
						WPServerConfiguration.class,
						"load()", "Load the configuration memento map: " + memlocbase + dir + memento_section); //$NON-NLS-1$ //$NON-NLS-2$
	
				ms.load(
					new URL(memlocbase + dir + memento_section),
					pm);
	
			} catch (Exception e) {
				Logger.println(
						1,
						WPServerConfiguration.class,
						"load()", //$NON-NLS-1$
						"Cannot load the configuration memento map: " + dir + memento_section, //$NON-NLS-1$
						e);
			}

			try{
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",  //$NON-NLS-1$
					"Load the configuration file: " + dir + "wps-info.xml"); //$NON-NLS-1$ //$NON-NLS-2$
				
				//Load the wps-info.xml in wps project currently
				Path wpsInfoFolder = new Path(dir);
				File wpsInfoFile = wpsInfoFolder.append("wps-info.xml").toFile();  //$NON-NLS-1$
				// With wps-info.xml present, the runtime path is the home directory that
				// ConfigServiceProperties reads under the portal install location. Without it, the
				// last segment of dir is dropped, so "/x/config/" gives the "/x" folder. An
				// exception anywhere in this block leaves wasRuntimePath null.
				if (wpsInfoFile.exists()) {
					config.getWpsInfo().loadFile(
							new URL(memlocbase + dir + "wps-info.xml")//$NON-NLS-1$
					);
					
					ConfigServiceProperties configProperties = new ConfigServiceProperties(new Path(config.getWpsInfo().getPortalInstallLocation()));
					IPath wasRuntimePath = new Path(configProperties.getWasHome());
					config.setWASRuntimePath(wasRuntimePath);					
					
				}else {
					IPath wasRuntimePath = wpsInfoFolder.removeLastSegments(1);
					config.setWASRuntimePath(wasRuntimePath);	
				}
			}catch(Exception e) {
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",  //$NON-NLS-1$
					"Cannot load the configuration file: " + dir + "wps-info.xml", //$NON-NLS-1$ //$NON-NLS-2$
					e);
			}
			
			pm.worked(10);
			if (pm.isCanceled())
				return null;
			pm.done();
			if (Logger.isLog()) {
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",   //$NON-NLS-1$
					"The server configuration is loaded successfully: " //$NON-NLS-1$
		+ config, null);
			}
			return config;
		} catch (Throwable t) {
			Logger.println(
				0,
				WPServerConfiguration.class,
				"load()",   //$NON-NLS-1$
				"Cannot load the server configuration: dir=" + dir, //$NON-NLS-1$
				t);
			return null;
		}
	}

	/**
	 * Loads the default configuration under <runtime path>/config with the inherited static loader
	 * and keeps the deployment of its installed "wps" app in the shared static field. Without a
	 * runtime path it does nothing. A failed load is logged, and the field stays null, so the next
	 * getDefaultWPSAppDeployInfo call tries again.
	 */
	private void loadDefaultWPSInfo() {
		IPath wasRuntimePath = getWASRuntimePath();
		if(wasRuntimePath != null) {			
			IPath defaultConfigPath = wasRuntimePath.append("config"); //$NON-NLS-1$
			String dir = defaultConfigPath.toString();
			
			try {				
				// Calls WASServerConfiguration.load explicitly, so the base loader reads the
				// directory, not the static load of this class, and no wps-info.xml is read.
				WASServerConfiguration defaultConfig = WASServerConfiguration.load(dir, null);
				if (defaultConfig != null) {
					if(defaultConfig.getConfigModel() != null) { 
						if(defaultWPSAppDeploy == null) {
						ApplicationDeploymentInfo appDeployInfo = defaultConfig.getConfigModel().getInstalledApp("wps"); //$NON-NLS-1$
							if(appDeployInfo != null) {
								defaultWPSAppDeploy = appDeployInfo.getApplicationDeployment();
							}
						}
					}
				}				
			}catch(Exception e) {
				Logger.println(
					1,
					this,
					"loadDefaultWPSInfo()",  //$NON-NLS-1$
					"Cannot loaded default WPS info.", e);  //$NON-NLS-1$
			}
			
			Logger.println(
			1,
			this,
			"loadDefaultWPSInfo()",  //$NON-NLS-1$
			"The loaded default WPS application deployment info is: " + defaultWPSAppDeploy); //$NON-NLS-1$
		}
	}
	
	/**
	 * Loads into this instance from path and does nothing for a null path. A cancel seen after the
	 * model step returns with the new model already set but the memento map and wps-info not yet
	 * reloaded. Any Throwable is logged and rethrown as an ERROR CoreException.
	 */
	public void load(IPath path, IProgressMonitor monitor)
		throws CoreException {
		if (Logger.isLog())
			Logger.println(
				1,
				WPServerConfiguration.class,
				"load()",   //$NON-NLS-1$
				"Loading the server configuration: " + path //$NON-NLS-1$
			);
		if (path == null)
			return;
		try {
			IProgressMonitor pm =
				ProgressUtil.getMonitorFor(monitor);
			pm.beginTask(
				WebSpherePlugin.getResourceStr(
					"L-LoadingServerConfiguration"), 100); //$NON-NLS-1$
			pm.worked(10);
			if (pm.isCanceled())
				return;
				
			pm.worked(60);
			if (pm.isCanceled())
				return;
			WPSConfigurationModel configurationModel =
				new WPSConfigurationModel();
			// The model and the wps-info.xml lookup use path itself; unlike the static load, no
			// trailing separator is added.
			configurationModel.load(path.toOSString());	
			this.setConfigModel(configurationModel);			
			pm.worked(20);
			if (pm.isCanceled())
				return;

			MementoStore ms = this.getMementoStore();
			try {
				Logger.println(
						1,
						WPServerConfiguration.class,
						"load()", "Load the configuration memento map: path:" + path); //$NON-NLS-1$ //$NON-NLS-2$
	
				ms.load(path, pm);
	
			} catch (Exception e) {
				Logger.println(
						1,
						WPServerConfiguration.class,
						"load()", //$NON-NLS-1$
						"Cannot load the configuration memento map: " + path, //$NON-NLS-1$
						e);
			}
		
			try{
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",  //$NON-NLS-1$
					"Load the configuration file: " + path); //$NON-NLS-1$
				
				//Load the wps-info.xml in wps project currently
				File wpsInfoFile = path.append("wps-info.xml").toFile(); //$NON-NLS-1$
				if (wpsInfoFile.exists()) {
					this.getWpsInfo().loadFile(wpsInfoFile);					
					ConfigServiceProperties configProperties = new ConfigServiceProperties(new Path(this.getWpsInfo().getPortalInstallLocation()));
					IPath wasRuntimePath = new Path(configProperties.getWasHome());
					this.setWASRuntimePath(wasRuntimePath);
				}else {
					// Without wps-info.xml, the runtime path is the parent of the configuration
					// folder.
					this.setWASRuntimePath(path.removeLastSegments(1));
				}
			}catch(Exception e) {
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",  //$NON-NLS-1$
					"Cannot load the configuration file: " + path, //$NON-NLS-1$ 
					e);
			}

			pm.worked(10);
			if (pm.isCanceled())
				return;
			pm.done();
			if (Logger.isLog()) {
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",   //$NON-NLS-1$
					"The server configuration is loaded successfully: "  //$NON-NLS-1$
					+ this, null);
			}
		} catch (Throwable t) {
			Logger.println(
				0,
				WPServerConfiguration.class,
				"load()",    //$NON-NLS-1$
				"Cannot load the server configuration: path=" + path, //$NON-NLS-1$
				t);
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
					0,
					WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"), //$NON-NLS-1$
					t));
		}
	}

	/**
	 * Loads into this instance from a workspace folder and does nothing for a null folder. The
	 * progress amounts 10 + 60 + 30 add up to 100. Each cancel CoreException is thrown inside the
	 * try, so the catch below wraps it as well. Callers therefore get an ERROR CoreException whose
	 * cause is the INFO cancel status.
	 */
	public void load(IFolder folder, IProgressMonitor monitor)
		throws CoreException {
		if (folder == null)
			return;
		try {
			IProgressMonitor pm =
				ProgressUtil.getMonitorFor(monitor);
			pm.beginTask(
				WebSpherePlugin.getResourceStr(
					"L-LoadingServerConfiguration"), 100); //$NON-NLS-1$
			pm.worked(10);
			if (pm.isCanceled())
				throw new CoreException(
					new Status(
						IStatus.INFO,
						"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
						0,
					WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), //$NON-NLS-1$
						null));
			pm.worked(60);
			if (pm.isCanceled())
				throw new CoreException(
					new Status(
						IStatus.INFO,
						"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
						0,
					WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), //$NON-NLS-1$
						null));
			WPSConfigurationModel configurationModel =
				new WPSConfigurationModel();
			// The model reads the folder's file-system location, while the memento store and
			// wps-info use the IFolder itself.
			configurationModel.load(folder.getLocation().toOSString());
			this.setConfigModel(configurationModel);
	
			MementoStore ms = this.getMementoStore();
			try {
				ms.load(folder, pm);
			} catch (Exception e) {
				Logger.println(
						1,
						WPServerConfiguration.class,
						"load()", //$NON-NLS-1$
						"Cannot load the configuration memento map: " + folder, //$NON-NLS-1$
						e);
			}

			try{
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",  //$NON-NLS-1$
					"Load the configuration file: " + folder); //$NON-NLS-1$
				
				//Load the wps-info.xml in wps project currently
				if (folder.getFile("wps-info.xml").exists()) { //$NON-NLS-1$
					this.getWpsInfo().loadFile(folder.getFile("wps-info.xml"));					 //$NON-NLS-1$
					ConfigServiceProperties configProperties = new ConfigServiceProperties(new Path(this.getWpsInfo().getPortalInstallLocation()));
					IPath wasRuntimePath = new Path(configProperties.getWasHome());
					this.setWASRuntimePath(wasRuntimePath);
				}else {
					this.setWASRuntimePath(folder.getLocation().removeLastSegments(1));
				}
			}catch(Exception e) {
				Logger.println(
					1,
					WPServerConfiguration.class,
					"load()",  //$NON-NLS-1$
					"Cannot load the configuration file: " + folder, //$NON-NLS-1$ 
					e);
			}

			pm.worked(30);
			if (pm.isCanceled())
				throw new CoreException(
					new Status(
						IStatus.INFO,
						"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
						0,
					WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), //$NON-NLS-1$
		null));
			pm.done();
		} catch (Exception e) {
			Logger.println(
				0,
				this,
				"load()",   //$NON-NLS-1$
				"!", //$NON-NLS-1$
				e);
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
					0,
					WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"), //$NON-NLS-1$
					e));
		}
	}


	/**
	 * Creates the wps EAR project if the workspace contains a portal project and
	 * the wps project does not exist yet.
	 * @return false if the existing wps project cannot be added to the server
	 */
	protected boolean wpsProjectCreationOperation(IProgressMonitor monitor) throws CoreException,InvocationTargetException,InterruptedException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject[] allProject = workspace.getRoot().getProjects();
		List projectsList = Arrays.asList(allProject);
		boolean hasPortalProject = false;
		
		// The loop stops at the first portal project, since one is enough to require the wps EAR.
		for(int i = 0; i < projectsList.size(); i++) {
			if(WPSDebugUtil.isPortalProject((IProject)projectsList.get(i))) {
				hasPortalProject = true;
				break;
			}
		}
		
		if(!hasPortalProject) return true;
		
		IProject wpsEARProject = null;
		IStatus status = workspace.validateName("wps", IResource.PROJECT); //$NON-NLS-1$
		if(status.isOK()) {
			wpsEARProject = workspace.getRoot().getProject("wps"); //$NON-NLS-1$
		}
		
		if(null == wpsEARProject || !wpsEARProject.exists()) {
			//Create the Project
			EARProjectCreationDataModel  wpsEARProjectCreationDataModel = new EARProjectCreationDataModel();
			wpsEARProjectCreationDataModel.setBooleanProperty("J2EEProjectCreationDataModel.IS_ENABLED", true); //$NON-NLS-1$
			wpsEARProjectCreationDataModel.setBooleanProperty("J2EEProjectCreationDataModel.CREATE_DEFAULT_FILES", false); //$NON-NLS-1$
			wpsEARProjectCreationDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", "wps"); //$NON-NLS-1$ //$NON-NLS-2$
			wpsEARProjectCreationDataModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", "wps.base.v50"); //$NON-NLS-1$ //$NON-NLS-2$
			wpsEARProjectCreationDataModel.setProperty("EARProjectCreationDataModel.EAR_VERSION", new Integer(13)); //$NON-NLS-1$
			WPSProjectCreationOperation wpsProjOp = new WPSProjectCreationOperation(wpsEARProjectCreationDataModel);
			wpsProjOp.doRun(monitor);
		}else {
			if(!canAddModule(ServerUtil.getModuleProject(wpsEARProject))) {
					return false;
			}
		}
		
		return true;
	}

	/**
	 * Writes this configuration into path; the steps run in a fixed order. The shared library is
	 * rebuilt first, so the model save writes the current "ReferedLib" classpath. The repository
	 * copy, memento, templates and wps-info steps only log their failures. A failed model save, or
	 * the RuntimeException from updateWpsDeploymentXml, ends in a CoreException.
	 */
	public void save(IPath path, IProgressMonitor monitor) throws CoreException {
		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"save()",   //$NON-NLS-1$
				"Saving a server configuration: path=" + path, //$NON-NLS-1$
				null);
		String directory = null;
		try {
			addReferencedProjectSharedLibrary();
			File dir = path.toFile();
			if (!dir.exists())
				dir.mkdirs();
			directory = dir.getAbsolutePath();
			// Strips a trailing separator so the "/.repository" and "/templates" joins below
			// produce a single separator; "C:\cfg\" becomes "C:\cfg".
			if(directory.endsWith(File.separator)) {//remove File.separator at the end of the config data location
				directory = directory.substring(0, directory.length() - 1);
			}

			this.getConfigModel().save(directory);
			try {
				//Save *.repository dir
				String repositoryDir = directory + "/.repository"; //$NON-NLS-1$
				FileUtil.makeDir(repositoryDir);
				IPath wasPath = this.getWASRuntimePath();
				if(wasPath != null) {
					FileUtil.smartCopyDir(wasPath.append("config").append(".repository").toOSString(),repositoryDir);//$NON-NLS-1$ //$NON-NLS-2$
				}
			}catch(Exception e) {
				Logger.println(
					2,
					this,
					"save()", //$NON-NLS-1$
					"Cannot save the repository directory.", e);   //$NON-NLS-1$
			}
			
			try {
				// Written as memento.xml in path, the same file name the loaders read.
				mementoStore.save(path.append("memento.xml").toOSString(), monitor); //$NON-NLS-1$
			} catch (Exception e) {
				Logger.println(
					2,
					WPServerConfiguration.class,
					"save()",   //$NON-NLS-1$
					"Cannot save the configuration memento map: " + path + "memento.xml", //$NON-NLS-1$ //$NON-NLS-2$
					e);
			}

			try{
				//Save template dir
				if(mementoStore.isMakeTemplateExist()) {
					String templatesDir = directory + "/templates";//$NON-NLS-1$
					File templateDirFile = new File(templatesDir);
					if(!templateDirFile.exists()) {
						IPath wasPath = this.getWASRuntimePath();
						if(wasPath != null) {
							String config_templatesDir = wasPath.append("config").append("templates").toOSString();//$NON-NLS-1$ //$NON-NLS-2$
							FileUtil.makeDir(templatesDir);
							FileUtil.smartCopyDir(config_templatesDir, templatesDir);
						}
					}
				}
			}catch(Exception e) {
				Logger.println(
					2,
					this,
					"save()", //$NON-NLS-1$
					"Cannot make sure the template directory exist.", e);   //$NON-NLS-1$
			}
			
			//Save wps-info.xml file
			String wpsInfoorg = path.append("wps-info.xml").toOSString(); //$NON-NLS-1$
			File wpsInfoFile = new File(wpsInfoorg);
			try {
				wpsInfo.saveFile(wpsInfoFile);
			} catch (Exception e) {
				Logger.println(
					2,
					WPServerConfiguration.class,
					"save()",    //$NON-NLS-1$
					"Cannot save the wps-info: " + directory + "wps-info.xml", //$NON-NLS-1$ //$NON-NLS-2$
					e);
			}
			//Save the deployment.xml 
			updateWpsDeploymentXml();
			if (Logger.isLog())
				Logger.println(
					1,
					this,
					"save()",   //$NON-NLS-1$
					"The server configuration is saved successfully."); //$NON-NLS-1$
		} catch (Throwable t) {
			Logger.println(
				0,
				this,
				"save()",   //$NON-NLS-1$
				"Cannot save the server configuration to " + directory, //$NON-NLS-1$
				t);
			// Falls back from the localized message to the plain message to toString, so the
			// status text is never null.
			String msg = t.getLocalizedMessage();
			if (msg == null) {
				msg = t.getMessage();
				if (msg == null)
					msg = t.toString();
			}
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
					0,
					WebSpherePlugin.getResourceStr(
						"E-CouldNotSaveConfiguration", msg), //$NON-NLS-1$
					t));
		}
	}

	/**
	 * Same sequence as the IPath variant, but for a workspace folder. It creates the folder when
	 * missing, saves the memento and wps-info through the folder, and refreshes the folder at the
	 * end so the workspace sees the files written through java.io. A null folder returns after the
	 * log line without saving.
	 */
	public void save(IFolder folder, IProgressMonitor monitor)
		throws CoreException {
		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"save()",   //$NON-NLS-1$
				"Saving a server configuration: folder=" + folder, //$NON-NLS-1$
				null);
		if (folder == null)
			return;

		String directory = null;
		try {
			addReferencedProjectSharedLibrary();

			if (!folder.exists()) {
				folder.create(true, true, monitor);
			}

			// The folder location is taken with toString, so separators are forward slashes and
			// the joins below stay consistent.
			directory = folder.getLocation().toString();
			this.getConfigModel().save(directory);

			try {
				//Save *.repository dir
				String repositoryDir = directory + "/.repository"; //$NON-NLS-1$
				FileUtil.makeDir(repositoryDir);
				IPath wasPath = this.getWASRuntimePath();
				if(wasPath != null) {
					FileUtil.smartCopyDir(wasPath.append("config").append(".repository").toOSString(),repositoryDir);//$NON-NLS-1$ //$NON-NLS-2$
				}
			}catch(Exception e) {
				Logger.println(
					2,
					this,
					"save()", //$NON-NLS-1$
					"Cannot save the repository directory.", e);   //$NON-NLS-1$
			}
			
			try {
				mementoStore.save(folder, monitor);
			} catch (Exception e) {
				Logger.println(
					2,
					WPServerConfiguration.class,
					"save()",   //$NON-NLS-1$
					"Cannot save the configuration memento map: " + folder.toString(), //$NON-NLS-1$
					e);
			}

			try{
				//Save template dir
				if(mementoStore.isMakeTemplateExist()) {
					String templatesDir = directory + "/templates";//$NON-NLS-1$
					File templateDirFile = new File(templatesDir);
					if(!templateDirFile.exists()) {
						IPath wasPath = this.getWASRuntimePath();
						if(wasPath != null) {
							String config_templatesDir = wasPath.append("config").append("templates").toOSString();//$NON-NLS-1$ //$NON-NLS-2$
							FileUtil.makeDir(templatesDir);
							FileUtil.smartCopyDir(config_templatesDir, templatesDir);
						}
					}
				}
			}catch(Exception e) {
				Logger.println(
					2,
					this,
					"save()", //$NON-NLS-1$
					"Cannot make sure the template directory exist.", e);   //$NON-NLS-1$
			}
			
			try {
				wpsInfo.saveFile(folder, "wps-info.xml"); //$NON-NLS-1$
			} catch (Exception e) {
				Logger.println(
					2,
					WPServerConfiguration.class,
					"save()",    //$NON-NLS-1$
					"Cannot save the wps-info: " + folder, //$NON-NLS-1$
					e);
			}
			updateWpsDeploymentXml();
			// Refreshing to infinite depth also picks up the .repository and templates copies and
			// the patched deployment.xml.
			folder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			if (Logger.isLog())
				Logger.println(
					1,
					this,
					"save()",   //$NON-NLS-1$
					"The server configuration is saved successfully."); //$NON-NLS-1$
		} catch (Throwable t) {
			Logger.println(
				0,
				this,
				"save()",   //$NON-NLS-1$
				"Cannot save the server configuration to " + directory, //$NON-NLS-1$
				t);
			String msg = t.getLocalizedMessage();
			if (msg == null) {
				msg = t.getMessage();
				if (msg == null)
					msg = t.toString();
			}
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.portal.server.tools.v5", //$NON-NLS-1$
					0,
					WebSpherePlugin.getResourceStr(
						"E-CouldNotSaveConfiguration", msg), //$NON-NLS-1$
					t));
		}
	}


	/**
	 * Set the WPSConfigurationModel that include the data object stored in the model.
	 */
	public void setConfigModel(WPSConfigurationModel configurationModel) {
		// Stores into the inherited configModel field, so getConfigModel returns this model
		// afterwards.
		this.configModel = configurationModel;
	}
	
	public void setWASRuntimePath(IPath wasRuntimePath) {
		this.wasRuntimePath = wasRuntimePath;
	}
	
	/*
	 * toString
	 */	
	public String toString(){
		// The configuration name returned by getName, placed between two localized message
		// strings.
		StringBuffer sb=new StringBuffer();
		sb.append(Messages.getString("WPServerConfiguration.0")); //$NON-NLS-1$
		sb.append(getName());
		sb.append(Messages.getString("WPServerConfiguration.1")); //$NON-NLS-1$

		return sb.toString();
		
	}
	
	/**
	 * Removes each "name" attribute of the registered wpsEarName extension elements from the
	 * vector. Vector.remove(Object) drops only the first match, so a name listed twice keeps one
	 * copy. Elements without a name are skipped, and errors are swallowed for each element.
	 */
	public void removeWpsEarName(Vector combinedProjectRefs) {		
		IConfigurationElement[] registedEles = getConfigurationElements();
		int length = registedEles.length;
		for (int i = 0; i < length; i++) {
			try {										
				String projectName = registedEles[i].getAttribute("name");							 //$NON-NLS-1$
				if(projectName != null)
					combinedProjectRefs.remove(projectName);
			} catch (Throwable e) {}
		}
	}
	
	/**
	 * Help method for checking whether a name is one of the registered wps ear project names.
	 * The Ear names would be filtered out from output results list.
	 */
	public static boolean isWpsEarName(String projectRefName) {		 
		// A null projectRefName throws inside the try on every element; the catch swallows it, so
		// the result is false. With no registered elements the result is also false.
		IConfigurationElement[] registedEles = getConfigurationElements();
		int length = registedEles.length;
		for (int i = 0; i < length; i++) {
			try {										
				if(projectRefName.equals(registedEles[i].getAttribute("name")))						 //$NON-NLS-1$
					return true;
			} catch (Throwable e) {}
		}
		return false;
	}

	public static IConfigurationElement[] getConfigurationElements(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Looks up contributions to the wpsEarName extension point of this plug-in namespace; both
		// filter methods depend on it.
		return registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v5", "wpsEarName"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getProjectContextRoot(IProject project){
		if (project == null)
			return null;
		// Calls super.getModuleURL directly, so portal projects get the inherited URL instead of
		// the portal URL, and selectedProject is left unchanged.
		return super.getModuleURL(J2EEUtil.getJ2EEModule(project));
	}
	
	public WPSInfo getWpsInfo() {
		return wpsInfo;
	}
	
	/**
	* @return the referenced project shared library, null if not exist.
	*/
	public com.ibm.websphere.models.config.libraries.Library getRequiredProjectSharedLibrary() {
		// Returns the first shared library whose name is exactly "ReferedLib", the name
		// addReferencedProjectSharedLibrary creates, or null when the model has none.
		List shardLibraryList = this.getConfigModel().getSharedLibraries();
		for(int i = 0; i<shardLibraryList.size(); i++) {
			Library lib = (Library)shardLibraryList.get(i);
			if(lib.getName().equals("ReferedLib")) { //$NON-NLS-1$
				return lib;
			}
		}
		return null;
	}
	
   /**
    * assistant method for getReferencedFolders().
    * Adds the output folder locations of the non-portal referenced projects to referencePaths.
	*/
   protected void getReferencedFolders(IProject[] referenceProjects, List referencePaths) {
	   // A null array is treated as empty. Portal projects are skipped, and each other project
	   // adds the absolute path of its Java output folder to referencePaths. Projects whose output
	   // location throws CoreException are skipped.
	   int projectsLength = (referenceProjects == null) ? 0 : referenceProjects.length;
	   String location = null;
	   IPath workspaceLoc = null;
		for (int i = 0; i < projectsLength; i++) {
			IProject p = referenceProjects[i];
			
			if(WPSDebugUtil.isPortalProject(p)) {
				continue;
			}
			
			IJavaProject javaProject = JavaCore.create(p);
			IPath path = null;
			try {
				path = javaProject.getOutputLocation();
				// The output location is workspace-relative and starts with the project name, so
				// that segment is replaced by the project's disk location; project "/ws/util" with
				// output "/util/bin" gives "/ws/util/bin".
				workspaceLoc = p.getLocation().append(path.removeFirstSegments(1));
				
				location = workspaceLoc.toOSString();
				referencePaths.add(location);
			} catch (CoreException ce) {
				continue;
			}
		}
    }
   
   /**
 * Get the output folder paths of the projects referenced by the modules
 * of the EAR applications in the configuration, except the wps EAR.
 */
protected String[] getReferencedFolders(){
	   List referencePaths = new ArrayList();
	   IModule[] configModules = getModules();
		
	   IProject[] referenceProjects = null; 
	   for(int i=0; i<configModules.length; i++) {
		   try{
		   	if(J2EEUtil.isEnterpriseApplication(configModules[i])) {
			    IEnterpriseApplication ear = (IEnterpriseApplication)configModules[i];
			    if(ear.getName().equals("wps")) { //$NON-NLS-1$
			    	continue;
			    }
			    IJ2EEModule[] childModules = ear.getModules();
			    
			    int modulesLength = (childModules == null)? 0  : childModules.length;
				IProject pr = null;	  
				
				for(int j = 0; j<modulesLength; j++){
					IJ2EEModule aModule = childModules[j];
					pr = null;
					if(aModule instanceof IProjectModule) {
						pr = ((IProjectModule)aModule).getProject();
					}
					if(pr != null)
						getReferencedFolders(pr.getReferencedProjects(), referencePaths); 				
				}			   
		   	}
		   }catch(CoreException e) {
			   //skip this module
			   continue;
		   }
	   }
	   
	   String[] rcs = new String[referencePaths.size()];
	   referencePaths.toArray(rcs);
	   return rcs;
	}
   
   /**
    * update the SharedLib from the current content of this model and add them to the newly created library
   */
  public void addReferencedProjectSharedLibrary() {
	  // Called at the start of both save methods, so the saved model carries the current reference
	  // folders.
	  String[] referencedfolders = getReferencedFolders();
	  
	  com.ibm.websphere.models.config.libraries.Library requiredProjectSharedLibrary = this.getRequiredProjectSharedLibrary();
	  // Without a "ReferedLib" library, a new one is created with the folders, even when the array
	  // is empty. An existing library has its classpath cleared and refilled in the same order, so
	  // stale entries never survive a save.
	  if(requiredProjectSharedLibrary == null) {
		  if(referencedfolders != null)
			  ((WPSConfigurationModel) configModel).setSharedLibrary("ReferedLib", "Shared library for internal use", referencedfolders, null); //$NON-NLS-1$  //$NON-NLS-2$
	  }else {
		  EList paths = requiredProjectSharedLibrary.getClassPath();  
		  if(paths == null) return;
		  paths.clear();
		  
		  if(referencedfolders == null) return;
		  for(int i=0; i<referencedfolders.length; i++) {
			  paths.add(referencedfolders[i]);
		  }
	  }
  }
   
   /**
    * Get the total Portal project number in all the modules except the wps module.
    * It is called before starting the server and possibly very time consuming.
    * Not call frequently.
    */
   public int getPortalProjectNumber() {
   	// Sums the portal projects in every module except one named "wps". A module whose portal
   	// project throws PortalProjectException is logged and adds nothing to the total.
   	int pts = 0;
   	IModule[] modules = this.getModules();
   	
   	if(modules != null) {
   		int modulesLength = modules.length;
   		for(int i=0; i<modulesLength; i++) {
   			if(modules[i].getName().equals("wps")) { //$NON-NLS-1$
   				continue;
   			}
   			
   			try{
   				pts += WPSDebugUtilV5.getPortalProjectNumberInModule(modules[i]);
   			}catch(PortalProjectException ppe) {
   				Logger.println(3, this, "getPortalProjectNumber()", "Portal Project is incompatible with the server", ppe); //$NON-NLS-1$  //$NON-NLS-2$
   			}
   		}
   	}
   	
   	return pts;
   }
   
   /**
    * Get the Portal project in all the modules
    * Not call frequently.
    */
   public IProject getPortalProject() {
   	// Same search with no module skipped.
   	return getPortalProject(null);
   }
   
   /**
    * Returns the portal project of the first module, in getModules order, that contains one, or
    * null if none does. A module whose name equals ignoredTemplateName is skipped; a null or empty
    * name skips nothing. Unlike the other portal searches, this one does not skip "wps".
    */
   public IProject getPortalProject(String ignoredTemplateName) {   	
   	IProject portalProject = null;
   	
   	IModule[] modules = this.getModules();
   	if(modules != null) {
   		int modulesLength = modules.length;
   		if(ignoredTemplateName != null && ignoredTemplateName.length() > 0) {
   			for(int i=0; i<modulesLength; i++) {
   				if(modules[i].getName().equals(ignoredTemplateName)) {
   					continue;
   				}
   				
   				portalProject = WPSDebugUtilV5.getPortalProjectInModule(modules[i]);
   				if(portalProject != null)
   					return portalProject;
   			}
   		}else {
   			for(int i=0; i<modulesLength; i++) {
   				portalProject = WPSDebugUtilV5.getPortalProjectInModule(modules[i]);
   				if(portalProject != null)
   					return portalProject;
   			}
   		}
   	}
   	
   	return portalProject;
   }

   /**
    * Only return the module that includes the portal project instance. 
    * Return null if portal project is not included in any of the modules of the server configuration.
    */   
   public IModule getPortalEARModule(IProject portalProject) {
	   // Skips "wps" and matches with equals, so a null portalProject never matches and the result
	   // is null.
	   IModule[] modules = this.getModules();
	   IProject portalInModule = null;
	   
	   if(modules != null) {
		   int modulesLength = modules.length;
		   for(int i=0; i<modulesLength; i++) {
			   if(modules[i].getName().equals("wps")) {continue;} //$NON-NLS-1$
			   portalInModule = WPSDebugUtilV5.getPortalProjectInModule(modules[i]);
			   if(portalInModule != null && portalInModule.equals(portalProject))
				   return modules[i];
		   }
	   }
	   return null;
   }

   /**
    * Update the deployment.xml of the wps application in the configuration data
    * when the wps EAR project is one of the modules of the configuration.
    */
   protected void updateWpsDeploymentXml() {
		// Proceeds only if the "wps" project exists, a wps portal project is found, and the wps
		// project is the project of one of the configured modules. Missing deployment.xml is first
		// copied from <runtime>/config; a copy or parse failure returns quietly. It then points
		// the first deployedObject at "${WS_EAR_wps}" with useMetadataFromBinaries "true", and
		// renames each module uri "wps.war" to the portal project name plus ".war".
		final String WPS_APP_DEPLOY_PATH = "/cells/localhost/applications/wps.ear/deployments/wps/deployment.xml"; //$NON-NLS-1$
		final String WPS_NAME = "wps"; //$NON-NLS-1$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject wpsProject = workspace.getRoot().getProject(WPS_NAME);
		if ((wpsProject == null) || (wpsProject.exists() == false)) {
			return;
		}
		
		IProject portalProject = WPSDebugUtil.getWpsPortalProject();
		if (portalProject == null) {
			return;
		}
		
		boolean portalProjectFound = false;
		// Despite its name, portalProjectFound is set when a configured module belongs to the wps
		// project, not the portal project.
		IModule[] modules = getModules();

		for (int i=0; i<modules.length; i++) {
			if ((modules[i] instanceof IProjectModule) &&
				wpsProject.equals(((IProjectModule)(modules[i])).getProject())){
				portalProjectFound = true;
			}
		}
		if (portalProjectFound == false) {
			return;
		}
		
		IPath deploymentXmlPath = configuration.getConfigurationDataPath().append(WPS_APP_DEPLOY_PATH);
		if (!deploymentXmlPath.toFile().exists()) {
			//Make sure the deployment.xml file can be found
			if (getWASRuntimePath() == null) {
				return;
			}
			try {
				// Copies the wps application folder from the runtime's config into the
				// configuration data folder. If the copy still leaves no deployment.xml, opening
				// it below throws FileNotFoundException and the method returns.
				WPSDebugUtil.copyWpsAppDir(getWASRuntimePath().append("config"), configuration.getConfigurationDataPath());  //$NON-NLS-1$
			} catch (IOException e) {
				//There are some errors to copy the wps.ear dir to the /config/cells dir, skip this step
				return;
			}
		}
		
		boolean updated = false;
		DOMParser parser = null;
		Document domDoc = null;
		FileInputStream inputStream = null;
		try {
			parser = new DOMParser();
			//do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			inputStream = new FileInputStream(deploymentXmlPath.toFile());
			parser.parse(new InputSource(inputStream));
			domDoc = parser.getDocument();
		} catch (FileNotFoundException fe) {
			return;
		} catch (IOException ie) {
			return;
		} catch (SAXException se) {
			return;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		//Find out /deployedObject@binariesURL
		NodeList deployedObjs = domDoc.getElementsByTagName("deployedObject"); 	 //$NON-NLS-1$
		// Only the first deployedObject element is changed.
		if (deployedObjs.getLength() == 0) {
			return;
		}
		Node deployedObj = deployedObjs.item(0);
		//It is /deployedObject@binariesURL
		Node node = deployedObj.getAttributes().getNamedItem("binariesURL"); //$NON-NLS-1$
		if (node != null) {
			String newNodeValue = "${WS_EAR_wps}";  //$NON-NLS-1$
			if (node.getNodeValue().equals(newNodeValue) == false) {
				node.setNodeValue(newNodeValue);
				updated = true;
			}
		}
		//Find out /deployedObject@useMetadataFromBinaries
		node = deployedObj.getAttributes().getNamedItem("useMetadataFromBinaries"); //$NON-NLS-1$
		if (node != null) {
			// This is the string "true".
			String newNodeValue = new Boolean(true).toString();
			if (node.getNodeValue().equals(newNodeValue) == false) {
				node.setNodeValue(newNodeValue);
				updated = true;
			}
		}
		//Find out /modules[]@uri
		NodeList modulesArray = domDoc.getElementsByTagName("modules");  //$NON-NLS-1$
		NamedNodeMap attrs = null;
		Node moduleNode = null;
		// Every modules element is examined. With portal project "MyPortal", uri "wps.war" becomes
		// "MyPortal.war". After that the value no longer matches, so later saves leave it alone
		// and updated stays false unless another attribute differs.
		for (int i=0; i<modulesArray.getLength(); i++) {
			moduleNode = modulesArray.item(i);
			//It may become /modules[]@uri by the name of the wps portal project which is referenced by the EAR. 
			attrs = moduleNode.getAttributes();
			Node uriAttribute = attrs.getNamedItem("uri"); //$NON-NLS-1$
			if ((uriAttribute != null) && uriAttribute.getNodeValue().equals("wps.war")) { //$NON-NLS-1$
				if (portalProject != null) {
					uriAttribute.setNodeValue(portalProject.getName() + ".war");  //$NON-NLS-1$
					updated = true;
				}
			}
		}

		// The file is rewritten only when a value actually changed. It is written in UTF-8, and
		// a write error fails the save.
		if (updated == true) {
			try {
				FileOutputStream ous = new FileOutputStream(deploymentXmlPath.toFile(), false);
				OutputStreamWriter out = new OutputStreamWriter(ous, "utf-8"); //$NON-NLS-1$
				OutputFormat format = new OutputFormat();
				SerializerFactory.getSerializerFactory("xml").makeSerializer(out, format).asDOMSerializer().serialize(domDoc); //$NON-NLS-1$
				out.close();
			}catch(Exception e) {
				//Cannot update the deployment.xml of wps project
				throw new RuntimeException(e.toString(), e);
			}
		}
   }
   
}
