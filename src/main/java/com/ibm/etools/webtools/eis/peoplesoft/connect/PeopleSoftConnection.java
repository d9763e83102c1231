package com.ibm.etools.webtools.eis.peoplesoft.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A workspace connection to a PeopleSoft application server and where the PeopleSoft client jars
 * are.
 */
public class PeopleSoftConnection extends Connection {
	private String librariesFolder;

	public String getLibrariesFolder() {
		return librariesFolder;
	}

	public void setLibrariesFolder(String librariesFolder) {
		this.librariesFolder = librariesFolder;
	}
}
