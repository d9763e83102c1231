// Stand-in for the IDE's web wizards' file preferences (com.ibm.etools.webtools.wizards.cgen):
// generated code ends its lines with this system's line separator.
package com.ibm.etools.webtools.wizards.cgen;

public class FilesPreferenceUtil {

	public static String getEndOfLineCodeForHTML() {
		return System.getProperty("line.separator");
	}
}
