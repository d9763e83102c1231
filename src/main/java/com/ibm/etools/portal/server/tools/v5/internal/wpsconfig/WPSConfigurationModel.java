/*
 * Adjusts the inherited configuration model for a portal: it points the default server at a fixed
 * portal server name when such a server exists, and replaces shared library definitions by name.
 */
package com.ibm.etools.portal.server.tools.v5.internal.wpsconfig;

import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.libraries.Library;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public class WPSConfigurationModel extends WASConfigurationModel {
	private transient String defaultServerName = null;

	public String getDefaultServerName() {
		if (defaultServerName == null) {
			// default server name for WPS
			defaultServerName = "WebSphere_Portal"; //$NON-NLS-1$
			// Changes the default only if a server of that name is found; otherwise the superclass
			// default is returned unchanged, and the lookup is not tried again on this instance.
			setPortalServerName(defaultServerName);
		}

		return super.getDefaultServerName();
	}

	/**
	 * Searches every node of every cell for a server with exactly this name; the first match
	 * becomes the default and returns true, and no match returns false.
	 */
	public boolean setPortalServerName(String serverName) {
		List cellNames = getCellNames();
		for (int i = 0; i < cellNames.size(); i++) {
			List nodeNames = getNodeNames((String) cellNames.get(i));
			for (int j = 0; j < nodeNames.size(); j++) { 
				List serverNames = getServerNames((String) nodeNames.get(j));
				for (int k = 0; k < serverNames.size(); k++)
					if (((String) serverNames.get(k)).equals(serverName)) {
						setDefaultServerName(serverName);
						return true;
					}
			}
		}

		return false;
	}
	
	public int setSharedLibrary(String sharedLibraryName, String description, String[] classPath, String[] fileSetPath) {
		List list = getApplicationServerClassLoaders();
		Classloader classloader = null;
		boolean found = false;
		for (int i = 0; i < list.size(); i++) {
			classloader = (Classloader) list.get(i);
			EList libraryRefs = classloader.getLibraries();
			for (int j = 0; j < libraryRefs.size(); j++) {
				LibraryRef libraryRef = (LibraryRef) libraryRefs.get(j);
				if (libraryRef.getLibraryName().equals(sharedLibraryName)) {
					found = true;
					break;
				}
			}
		}
		// The inner break ends only one class loader's scan; if no reference was found,
		// classloader holds the last one in the list and receives the new reference.
		if (!found) {
			addClassLoaderLibraryRef(classloader, sharedLibraryName);
		}

		// Removes the first library with this name so the new definition replaces it rather than
		// sitting beside it.
		List list2 = getSharedLibraries();
		for (int i = 0; i < list2.size(); i++) {
			Library library = (Library) list2.get(i);
			if (library.getName().equals(sharedLibraryName)) {
				list2.remove(library);
				break;
			}
		}
		
		
		return addSharedLibrary(sharedLibraryName, description, classPath, fileSetPath);
	}
	
	
}
