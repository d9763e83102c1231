package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.server.tools.common.PortalProjectException;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Static helpers for debugging on WebSphere Portal 5.1 servers: the extension points of the v5.1
 * plug-in and the portal projects in a server's modules.
 */
public class WPSDebugUtilV51 {
	public static final String PLUGIN_ID = "com.ibm.etools.portal.server.tools.v51"; //$NON-NLS-1$

	/**
	 * The configuration elements of the given extension point of the v5.1 plug-in.
	 */
	public static IConfigurationElement[] getConfigurationElements(String extensionPoint) {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID, extensionPoint);
	}

	/**
	 * The path of the local copy of SetupPortal.xml, in the plug-in's state location.
	 */
	public static String getLocalSetupPortalXmlPath() {
		IPath stateLocation = WPSDebugPluginV51.getInstance().getStateLocation();
		return stateLocation == null ? null : stateLocation.append("SetupPortal.xml").toString(); //$NON-NLS-1$
	}

	/**
	 * The path of the local copy of SetupPortal.xml when that file exists, else null.
	 */
	public static String getLocalSetupPortalXml() {
		String path = getLocalSetupPortalXmlPath();
		return path != null && path.length() > 0 && new File(path).exists() ? path : null;
	}

	/**
	 * The master copy of SetupPortal.xml under the application server root (config/work), or null
	 * without a root.
	 */
	public static File getMasterSetupPortalXml(String appServerRoot) {
		if (appServerRoot == null)
			return null;
		return new File(new File(new File(appServerRoot, "config"), "work"), "SetupPortal.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * The test server's portal configuration, or null when the server has none.
	 */
	public static WPServerConfiguration getPortalConfiguration(WPTestServer server) {
		if (server == null)
			return null;
		WASServerConfiguration config = server.getWASServerConfigurationDelegate();
		return config instanceof WPServerConfiguration ? (WPServerConfiguration) config : null;
	}

	/**
	 * The names of the portal's own web applications, from the wpsWebAppPrefix extensions.
	 */
	public static List getWpsWebAppLst() {
		IConfigurationElement[] elements = getConfigurationElements("wpsWebAppPrefix"); //$NON-NLS-1$
		List webAppLst = new ArrayList();
		for (int i = 0; i < elements.length; i++)
			webAppLst.add(elements[i].getAttribute("name")); //$NON-NLS-1$
		return webAppLst;
	}

	public static String getDebugPageTitle() {
		return getDebugPageOption("title"); //$NON-NLS-1$
	}

	public static String getDebugPageOrdinal() {
		return getDebugPageOption("ordinal"); //$NON-NLS-1$
	}

	/**
	 * The debug page setting of the last internalDebugPageOptions extension, or null.
	 */
	protected static String getDebugPageOption(String key) {
		IConfigurationElement[] elements = getConfigurationElements("internalDebugPageOptions"); //$NON-NLS-1$
		String value = null;
		for (int i = 0; i < elements.length; i++)
			value = elements[i].getAttribute(key);
		return value;
	}

	/**
	 * Deletes the local copy of SetupPortal.xml, if there is one.
	 */
	public static void deleteLocalSetupPortalXml() {
		String path = getLocalSetupPortalXmlPath();
		if (path != null && path.length() > 0 && new File(path).exists())
			new File(path).delete();
	}

	/**
	 * The login URL of the wpsRuntime extension, where a user id and password follow; "" if none is configured.
	 */
	public static String getLoginURL() {
		IConfigurationElement[] elements = getConfigurationElements("wpsRuntime"); //$NON-NLS-1$
		for (int i = 0; i < elements.length; i++) {
			String value = elements[i].getAttribute("loginAuthURL"); //$NON-NLS-1$
			if (value != null)
				return value;
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * The number of portal projects in the module's child modules.
	 * @throws PortalProjectException if a portal project is of a version other than 5.1
	 */
	public static int getPortalProjectNumber(IModule module) throws PortalProjectException {
		int count = 0;
		IModule[] modules = module.getChildModules();
		for (int i = 0; i < modules.length; i++) {
			if (modules[i] instanceof IProjectModule) {
				IProject project = ((IProjectModule) modules[i]).getProject();
				if (WPSDebugUtil.isPortalProject(project)) {
					if (!isSupportedPortalProject(project))
						throw new PortalProjectException(WPSDebugPlugin.getResourceStr("E-ImcompatiblePortalProject")); //$NON-NLS-1$
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * The first portal project of version 5.1 in the module's child modules, or null.
	 */
	public static IProject getPortalProject(IModule module) {
		return getPortalProjectInModule(module);
	}

	/**
	 * The first portal project of version 5.1 in the module's child modules, or null.
	 */
	public static IProject getPortalProjectInModule(IModule module) {
		if (module == null)
			return null;
		IModule[] modules = module.getChildModules();
		for (int i = 0; i < modules.length; i++) {
			if (modules[i] instanceof IProjectModule) {
				IProject project = ((IProjectModule) modules[i]).getProject();
				if (WPSDebugUtil.isPortalProject(project) && isSupportedPortalProject(project))
					return project;
			}
		}
		return null;
	}

	protected static boolean isSupportedPortalProject(IProject portalProject) {
		String version = WPSDebugUtil.getPortalProjectVersion(portalProject);
		return version != null && version.startsWith("5.1"); //$NON-NLS-1$
	}
}
