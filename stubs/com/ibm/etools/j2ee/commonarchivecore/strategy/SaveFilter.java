// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore.strategy), a host
// framework: which entries of an archive are saved.
package com.ibm.etools.j2ee.commonarchivecore.strategy;

import com.ibm.etools.j2ee.commonarchivecore.Archive;

public interface SaveFilter {
	boolean shouldSave(String uri, Archive archive);
}
