// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore.strategy), a host
// framework: an archive's entries read from a zip file on disk, which is opened here.
package com.ibm.etools.j2ee.commonarchivecore.strategy;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class ZipFileLoadStrategyImpl implements LoadStrategy {
	private final ZipFile zipFile;

	public ZipFileLoadStrategyImpl(File file) throws IOException {
		zipFile = new ZipFile(file);
	}
}
