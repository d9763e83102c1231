// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host framework:
// an enterprise application archive and the files (modules) it holds.
package com.ibm.etools.j2ee.commonarchivecore;

import java.io.FileNotFoundException;

public interface EARFile extends Archive {
	/** The file of that path in the archive: a WARFile for a .war module. */
	File getFile(String uri) throws FileNotFoundException;
}
