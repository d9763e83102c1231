// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host framework:
// a web module archive and the files it holds.
package com.ibm.etools.j2ee.commonarchivecore;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface WARFile extends File, Archive {
	/** The content of the file of that path in the archive. */
	InputStream getInputStream(String uri) throws FileNotFoundException;
}
