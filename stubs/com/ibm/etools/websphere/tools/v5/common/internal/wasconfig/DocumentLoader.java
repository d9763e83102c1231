/* Stand-in for the application server tools' configuration access, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.common.internal.wasconfig.DocumentLoader): finds the documents
 * of a configuration tree; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.wasconfig;

public interface DocumentLoader {
	/** The paths, below the loader's root, of the files of that name in the folder and its subfolders. */
	String[] getUrisByFileName(String folder, String fileName);
}
