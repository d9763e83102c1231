// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host framework:
// a file of an archive, named by its path in the archive.
package com.ibm.etools.j2ee.commonarchivecore;

public interface File {
	String getURI();
}
