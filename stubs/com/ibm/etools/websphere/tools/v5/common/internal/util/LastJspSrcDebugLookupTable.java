/* Stand-in for the application server tools' table of the last JSP source debug settings
 * (com.ibm.etools.websphere.tools.v5.common.internal.util.LastJspSrcDebugLookupTable): the setting
 * last used for each configuration file, kept while the program runs. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import java.util.HashMap;
import java.util.Map;

public class LastJspSrcDebugLookupTable {
	private static final LastJspSrcDebugLookupTable instance = new LastJspSrcDebugLookupTable();
	private final Map table = new HashMap();

	public static LastJspSrcDebugLookupTable getInstance() {
		return instance;
	}

	public synchronized Boolean get(String fileName) {
		return (Boolean) table.get(fileName);
	}

	public synchronized void putItem(String fileName, boolean value) {
		table.put(fileName, Boolean.valueOf(value));
	}
}
