// Stand-in for the IDE's web tools messages (com.ibm.etools.webtools.nls): its texts are not to be
// had, so a key stands for its text.
package com.ibm.etools.webtools.nls;

public class ResourceHandler {
	public static String getString(String key) {
		return key;
	}
}
