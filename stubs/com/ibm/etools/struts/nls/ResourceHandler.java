// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: its messages,
// which are not to be had; a message is its key and its argument.
package com.ibm.etools.struts.nls;

public class ResourceHandler {
	public static String getString(String key) {
		return key;
	}

	public static String getString(String key, Object arg) {
		return key + ": " + arg; //$NON-NLS-1$
	}
}
