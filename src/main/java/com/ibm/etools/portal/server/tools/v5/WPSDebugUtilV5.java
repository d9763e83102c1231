package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.portal.server.tools.common.PortalProjectException;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * This class provides static methods to help with Debug for WebSphere Portal 5 servers.
 */
public class WPSDebugUtilV5
{


    /**
     * Method to get a Portal Configuration.
     * 
     * @param server
     *            The test server.
     * @return The Portal configuration, or null if there is none.
     */
    public static WPServerConfiguration getPortalConfiguration(
            WPTestServer server)
    {
        
        if (server == null)
            return null;

		WASServerConfiguration config = server.getWASServerConfigurationDelegate();
		// Only a WPServerConfiguration delegate counts as a Portal configuration; any other WAS
		// configuration, or none, gives null.
		if (config instanceof WPServerConfiguration)

			return (WPServerConfiguration) config;
        else
            return null;
    }

	/**
	 * Method to get the SetupPortal.xml path for master copy
	 * 
	 * @param appServerRoot
	 *            The application server root.
	 * 
	 * @return The SetupPortal.xml path.
	 */
	public static String getMasterSetupPortalXml(String appServerRoot) {
		Path configWorkDirPath = new Path(appServerRoot);
		if (configWorkDirPath != null)
			return configWorkDirPath.append("config").append("work").append(
					"SetupPortal.xml").toString();
		return null;
	}

	/**
	 * Method to get the local copy SetupPortal.xml path.
	 * 
	 * @return The local SetupPortal.xml path.
	 */
	public static String getLocalSetupPortalXmlPath() {
		// The local copy lives in this plugin's state location, separate from the master copy
		// under the server's config/work.
		IPath pluginStateLoc = WPSDebugPluginV5.getInstance().getStateLocation();
		if (pluginStateLoc != null)
			return pluginStateLoc.append("SetupPortal.xml").toString();
		return null;
	}

    /**
     * Method to get the local copy SetupPortal.xml.
     * 
     * @return The local SetupPortal.xml path.
     */
    public static String getLocalSetupPortalXml()
    {
        String sLocalSetupPortalXmlPath = getLocalSetupPortalXmlPath();
        // Gives the path only when the file already exists on disk, so null means either no state
        // location or no local copy yet.
        if (sLocalSetupPortalXmlPath != null && sLocalSetupPortalXmlPath.length() > 0) {
            File fileCurrent = new File(sLocalSetupPortalXmlPath);
            if (fileCurrent != null && fileCurrent.exists())
                return sLocalSetupPortalXmlPath.toString();
        }

        return null;
    }

    /**
     * Method to delete the local copy of SetupPortal.xml.
     */
    public static void deleteLocalSetupPortalXml()
    {
        String sLocalSetupPortalXmlPath = getLocalSetupPortalXmlPath();
        if (sLocalSetupPortalXmlPath != null && sLocalSetupPortalXmlPath.length() > 0) {
            File fileCurrent = new File(sLocalSetupPortalXmlPath);
            // Does nothing when there is no copy; the result of delete() is not checked.
            if (fileCurrent != null && fileCurrent.exists())
                fileCurrent.delete();
        }
    }

    /**
     * Method to get the baseURI.
     * 
     * @return The baseURI.
     */
    public static String getBaseURI()
    {
        IExtensionRegistry eReg = Platform.getExtensionRegistry();

        // Query.
        IConfigurationElement[] elements = eReg.getConfigurationElementsFor(
                "com.ibm.etools.portal.server.tools.v5", "wpsRuntime");

        // Each wpsRuntime contribution is tried in turn and the first one that sets baseURI wins;
        // a failing element is skipped.
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            try {
                String baseURI = elements[i].getAttribute("baseURI");
                if (baseURI != null)
                    return baseURI;
            } catch (Throwable t) {
                // Ignore
            }
        }
        // Gives an empty string, never null, when no contribution sets the attribute.
        return "";
    }

    /**
     * Method to get the defaultPage.
     * 
     * @return The defaultPage.
     */
    public static String getDefaultPage()
    {
        IExtensionRegistry eReg = Platform.getExtensionRegistry();

        // Query.
        IConfigurationElement[] elements = eReg.getConfigurationElementsFor(
                "com.ibm.etools.portal.server.tools.v5", "wpsRuntime");

        // The first wpsRuntime element with a defaultPage attribute decides; failing elements are
        // skipped.
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            try {
                String defaultPage = elements[i].getAttribute("defaultPage");
                if (defaultPage != null)
                    return defaultPage;
            } catch (Throwable t) {
                // Ignore
            }
        }
        return "";
    }

    /**
     * Method to get the loginURL.
     * 
     * @param configWorkDirPath
     *          The config/work dir path
     * @return The appropriate loginURL. Returns "" if none is configured.
     */
    public static String getLoginURL(IPath configWorkDirPath)
    {
        ConfigServiceProperties props = new ConfigServiceProperties(configWorkDirPath);
        String loginType = "loginNoAuthURL";
        // Only the exact text "true" selects the authenticated login URL; null, "false" or other
        // casing fall back to loginNoAuthURL.
        if (String.valueOf(true).equals(props.getWasSecurityEnabled()))
        {
            loginType = "loginAuthURL";
        }
        return getLoginURL(loginType);
    }
    
    /**
     * Method to get the appropriate loginURL.
     * 
     * @param loginType
     *          The loginURL type
     * @return The appropriate loginURL. Returns "" if none is configured.
     */
    public static String getLoginURL(String loginType)
    {
        IExtensionRegistry eReg = Platform.getExtensionRegistry();

        // Query.
        IConfigurationElement[] elements = eReg.getConfigurationElementsFor(
                "com.ibm.etools.portal.server.tools.v5", "wpsRuntime");

        // The loginType names the attribute to read, e.g. "loginAuthURL"; the first element that
        // defines it wins.
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            try {
                String value = elements[i].getAttribute(loginType);
                if (value != null)
                    return value;
            } catch (Throwable t) {
                // Ignore
            }
        }
        return "";
    }

	/** * Method to determine if a given application is the WPS ear
	 * 
	 * @param earName
	 *            Name of a potential WPS ear.
	 * @return True, if the name matches a WPS ear name else false.
	 */
	public static boolean isWpsEarName(String earName) {

		IExtensionRegistry eReg = Platform.getExtensionRegistry();

		// Query.
		IConfigurationElement[] elements = eReg.getConfigurationElementsFor(
				"com.ibm.etools.portal.server.tools.v5", "wpsEarName");

		// A null earName throws inside the try for every element, so the method then gives false.
		int size = elements.length;
		for (int i = 0; i < size; i++) {
			try {
				if (earName.equals(elements[i].getAttribute("name")))
					return true;
			} catch (Throwable t) {
				// Ignore.
			}
		}

		return false;
	}
    /**
     * Method to get the configuration elements of the given extension point.
     * 
     * @return The configuration elements of the given extension point.
     */
    public static IConfigurationElement[] getConfigurationElements(String extensionPoint)
    {
        IExtensionRegistry eReg = Platform.getExtensionRegistry();

        // Query.
        return eReg.getConfigurationElementsFor(
                "com.ibm.etools.portal.server.tools.v5", extensionPoint);
    }
    
    /** * Method to determine if a given application is a Portal WebApp
     * 
     * @param webAppName
     *            Name of a potential Portal WebApp.
     * @return True, if the name matches a Portal WebApp name else false.
     */
    public static boolean isWpsWebApp(String webAppName) {
        // Contributions are name prefixes, so "wps" would match "wpsAdmin" as well as "wps".
        IConfigurationElement[] elements = getConfigurationElements("wpsWebAppPrefix");
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            try {
                // startsWith(null) throws, so an element without a name, or a null webAppName, is
                // skipped by the catch.
                if (webAppName.startsWith(elements[i].getAttribute("name")))
                    return true;
            } catch (Throwable t) {
                // Ignore.
            }
        }
        return false;
    }

    /** 
     * Method to return the list of supported Portal webapps
     * 
     * @return The list of supported Portal webapps.
     */
    public static List getWpsWebAppLst() {
        IConfigurationElement[] elements = getConfigurationElements("wpsWebAppPrefix");
        List webAppLst = new ArrayList();
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            try {
                // getAttribute gives null for an element without a name, so the list may hold null
                // entries.
                webAppLst.add(elements[i].getAttribute("name"));
            } catch (Throwable t) {
                // Ignore.
            }
        }
        return webAppLst;
    }
    
    /**
     * Method to get the DebugPage title.
     * 
     * @return The DebugPage title.
     */
    public static String getDebugPageTitle()
    {
        return getDebugPageOptions("title");
    }


    /**
     * Method to get the DebugPage ordinal value.
     * 
     * @return The DebugPage ordinal value.
     */
    public static String getDebugPageOrdinal()
    {
        return getDebugPageOptions("ordinal");
    }

    
    /**
     * Return DebugPage configuration settings.
     * 
     * @param key
     * @return value for the given key
     */
    protected static String getDebugPageOptions(String key)
    {
        IExtensionRegistry eReg = Platform.getExtensionRegistry();

        // Query.
        IConfigurationElement[] elements = eReg.getConfigurationElementsFor(
                "com.ibm.etools.portal.server.tools.v5", "internalDebugPageOptions");
        int size = elements.length;

        String value = null;
        // Every element is read and each one replaces the previous value, so the last contributed
        // element decides; if it lacks the key the result is null.
        for (int i = 0; i < size; i++) {
            try {
                value = elements[i].getAttribute(key);
            } catch (Throwable t) {
                // Ignore
            }
        }

        return value;
    }


    /**
     * Returns the number of Portal projects (of a supported version) in the 
     * given module
     * 
     * @param module The module containing the portal projects.
     * 
     * @return The number of portal projects in the given module.
     * 
     * @throws PortalProjectException if a unsupported portal project version is found.
     */
    protected static int getPortalProjectNumberInModule(IModule module) throws PortalProjectException {

       // The module must not be null. Non-project and non-Portal child modules are ignored; the
       // first Portal project of an unsupported version aborts the count with an exception.
       int count=0;
       
        // Get the child modules.
        IModule[] modules = module.getChildModules();

        IModule aModule = null;
        IProject aProject = null;
        
        // Count the Portal projects in the module.
        // Throw an exception if we find an unsupported project version.
        int size = modules.length;
        for (int i = 0; i < size; i++) {
            aModule = modules[i];

            if (aModule instanceof IProjectModule) {
                aProject = ((IProjectModule) aModule).getProject();
                if (WPSDebugUtil.isPortalProject(aProject)) {
                    if (isSupportedPortalProject(aProject)) {
                    	
                    	count++;
                    }
                    else
                        throw new PortalProjectException(WPSDebugPlugin
                                .getResourceStr("E-ImcompatiblePortalProject"));
                }
            }
        }

        return count;
    		
    }
    
    
    
    /**
     * Return the Portal project (of a supported version) in the given module
     * 
     * @param module The module containing the portal project.
     * 
     * @return The portal project in the given module.
     */
    protected static IProject getPortalProjectInModule(IModule module) {

        // A null module gives null, where the counting method needs a non-null module.
        if (module == null)
            return null;

        IProject targetPortalProject = null;

        // Get the child modules.
        IModule[] modules = module.getChildModules();

        IModule aModule = null;
        IProject aProject = null;
        
        // Find the first supported Portal project in the module and return it.
        int size = modules.length;
        // Unsupported Portal projects are passed over here rather than rejected; the first
        // supported one is returned, or null if there is none.
        for (int i = 0; i < size; i++) {
            aModule = modules[i];

            if (aModule instanceof IProjectModule) {
                aProject = ((IProjectModule) aModule).getProject();
                if (WPSDebugUtil.isPortalProject(aProject)) {
                    if (isSupportedPortalProject(aProject)) {
                        targetPortalProject = aProject;
                        break;
                    }
                }
            }
        }

        return targetPortalProject;
    }

    /**
     * Return whether the given Portal project is of a supported version.
     * 
     * @param portalProject The portal project to test.
     * 
     * @return True if the given Portal project is of a supported version
     */
    protected static boolean isSupportedPortalProject(IProject portalProject) {

        boolean isSupported = false;

        String projectVersion = WPSDebugUtil.getPortalProjectVersion(portalProject);
        // Only versions beginning with "5.0" are supported, e.g. "5.0" and "5.0.2" pass while
        // "5.1" and "6.0" do not; a null version is unsupported.
        if (projectVersion != null && projectVersion.startsWith("5.0"))
            isSupported = true;

        return isSupported;
    }


}
