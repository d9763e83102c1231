/* Stand-in for the application server tools' default configuration paths
 * (com.ibm.etools.websphere.tools.v5.internal.util.DefaultServerConfigPaths): the path variables of a
 * server start, written as a properties file. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;

public class DefaultServerConfigPaths {
	private final Properties paths = new Properties();

	public DefaultServerConfigPaths(boolean isRemote, Object server, String launchMode, IPath runtimeLocation) {
		if (runtimeLocation != null) {
			paths.setProperty("WAS_INSTALL_ROOT", runtimeLocation.toString());
			paths.setProperty("USER_INSTALL_ROOT", runtimeLocation.toString());
		}
	}

	public void save(String fileName) {
		try (OutputStream out = new FileOutputStream(fileName)) {
			paths.store(out, null);
		} catch (IOException e) {
			Logger.println(0, this, "save()", "Cannot write " + fileName, e);
		}
	}
}
