// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore.impl), a host
// framework: the factory in use, which opens an archive by its path (named by that path).
package com.ibm.etools.j2ee.commonarchivecore.impl;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.CommonarchiveFactory;

public class CommonarchiveFactoryImpl extends CommonarchiveFactory {
	private static final CommonarchiveFactoryImpl activeFactory = new CommonarchiveFactoryImpl();

	public static CommonarchiveFactoryImpl getActiveFactory() {
		return activeFactory;
	}

	public Archive createArchiveInitialized(final String path) {
		return new Archive() {
			public String getURI() {
				return path;
			}
		};
	}
}
