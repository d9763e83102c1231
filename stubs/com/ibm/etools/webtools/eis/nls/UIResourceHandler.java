// Stand-in for the IDE's EIS tools messages (com.ibm.etools.webtools.eis.nls.UIResourceHandler): no
// message bundle is shipped, so a message is its key.
package com.ibm.etools.webtools.eis.nls;

public class UIResourceHandler {

	public static String getString(String key) {
		return key;
	}
}
