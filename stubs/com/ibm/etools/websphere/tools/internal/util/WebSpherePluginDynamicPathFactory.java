/* Stand-in for the application server tools' install paths
 * (com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory): only the members
 * the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

public class WebSpherePluginDynamicPathFactory {
	private static String webControlFullPath;

	public static void setWebControlFullPath(String path) {
		webControlFullPath = path;
	}

	/** The folder of the tools' server control, set by the launcher. */
	public static String getWebSphereFullPath() {
		return webControlFullPath;
	}
}
