// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the file preferences of generated files; the host's preference is not to be had, so the
// platform's line end is used.
package com.ibm.etools.webtools.wizards.cgen;

public class FilesPreferenceUtil {
	public static String getEndOfLineCodeForHTML() {
		return System.getProperty("line.separator"); //$NON-NLS-1$
	}
}
