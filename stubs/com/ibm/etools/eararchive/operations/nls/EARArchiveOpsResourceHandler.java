// Stand-in for the IDE's application archive messages
// (com.ibm.etools.eararchive.operations.nls.EARArchiveOpsResourceHandler): no bundle is shipped, so a
// message is its key.
package com.ibm.etools.eararchive.operations.nls;

public class EARArchiveOpsResourceHandler {
	public static String getString(String key) {
		return key;
	}
}
