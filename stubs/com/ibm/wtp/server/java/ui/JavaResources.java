/* Stand-in for the IDE's Java server tools UI plug-in, a host plug-in (com.ibm.wtp.server.java.ui.JavaResources):
 * its texts are not shipped, so a text is answered by its key; only the members the project calls. */
package com.ibm.wtp.server.java.ui;

public class JavaResources {
	public static String getResource(String key) {
		return key;
	}
}
