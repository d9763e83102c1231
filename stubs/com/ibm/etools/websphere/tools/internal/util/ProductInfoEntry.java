/* Stand-in for the application server tools' product information entry
 * (com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry): only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

public class ProductInfoEntry {
	private final String version;

	public ProductInfoEntry(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
