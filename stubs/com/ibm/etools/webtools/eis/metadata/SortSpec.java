// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.metadata.SortSpec): the order of a
// data object's records as the wizard keeps it, in its text form.
package com.ibm.etools.webtools.eis.metadata;

public class SortSpec {
	private final String spec;

	public SortSpec(String spec) {
		this.spec = spec;
	}

	public String getAsString() {
		return spec;
	}
}
