/*
 * Lists the exploded EAR directories under installedApps of the runtime location, without their
 * ".ear" suffix. getEARs always returns an empty list.
 */
package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.portal.runtime.core.WPSRuntimeLocator;
import com.ibm.etools.websphere.tools.model.IPredefinedEARFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Factory class for tracking predefined EARs that should be shown.
 */
public class PortalPredefinedEARFactory implements IPredefinedEARFactory {
	
	/**
	 * Static, so the first successful scan is shared by all instances and never refreshed.
	 */
	protected static String[] ear = null;

	/*
	 * @see IPredefinedEARFactory#getEARs()
	 */
	public List getEARs() {
		return new ArrayList();
	}

	/*
	 * @see IPredefinedEARFactory#getEARNames()
	 */
	public String[] getEARNames() {
		if (ear == null) {
			IPath loc = WPSRuntimeLocator.getRuntimeLocation((byte) 1);
			// Null results are not cached, so later calls try the lookup again.
			if (loc == null)
				return null;
			
			File earDir = loc.append("installedApps").toFile();
			if(!earDir.exists() || !earDir.isDirectory())
				return null;

			ear = earDir.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(".ear") && new File(dir, name).isDirectory();
				}
			});
			if (ear == null)
				return null;
			for (int i = 0; i < ear.length; i++)
				ear[i] = ear[i].substring(0, ear[i].lastIndexOf(".ear"));
		}
		
		return ear;
	}
}
