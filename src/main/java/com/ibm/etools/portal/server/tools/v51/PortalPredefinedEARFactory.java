/*
 * Lists the expanded EAR directories under the v5.1 portal runtime's installedApps folder, with
 * the ".ear" suffix removed; getEARs always returns a new empty list.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.runtime.core.WPSRuntimeLocator;
import com.ibm.etools.websphere.tools.model.IPredefinedEARFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public class PortalPredefinedEARFactory implements IPredefinedEARFactory {
	/**
	 * Shared by all instances once filled. A null result is never stored, so a failed lookup is
	 * retried on the next call.
	 */
	protected static String[] ear = null;
	
	public PortalPredefinedEARFactory() {
		super();
	}
	public List getEARs() {
		return new ArrayList();
	}

	public String[] getEARNames() {
		if (ear == null) {
			// runtime type id of the v5.1 portal runtime
			IPath location = WPSRuntimeLocator.getRuntimeLocation((byte) 4);
			if (location == null)
				return null;
			File f = location.append("installedApps").toFile();
			if (!f.exists() || !f.isDirectory())
				return null;
			ear = f.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(".ear") && new File(dir, name).isDirectory();
				}
			});
			if (ear == null)
				return null;
			for (int i=0; i<ear.length; i++) {
				// Cuts at the last ".ear", so "wps.ear" becomes "wps".
				ear[i] = ear[i].substring(0, ear[i].lastIndexOf(".ear"));
			}
		}
		return ear;
	}

}
