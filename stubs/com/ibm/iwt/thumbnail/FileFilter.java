// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls.
package com.ibm.iwt.thumbnail;

public class FileFilter {
	/** The extension of a file name, lower case, without the dot; empty when it has none. */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(); //$NON-NLS-1$
	}
}
