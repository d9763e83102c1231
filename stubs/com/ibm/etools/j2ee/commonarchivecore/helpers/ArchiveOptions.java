// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host framework:
// the options an archive is opened with.
package com.ibm.etools.j2ee.commonarchivecore.helpers;

public class ArchiveOptions {
	private boolean readOnly;

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setIsReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
