package com.ibm.etools.webtools.eis.siebel.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A workspace connection to a Siebel object manager: the language of its metadata and where the
 * Siebel data bean jars are.
 */
public class SiebelConnection extends Connection {
	private String language;
	private String librariesFolder;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLibrariesFolder() {
		return librariesFolder;
	}

	public void setLibrariesFolder(String librariesFolder) {
		this.librariesFolder = librariesFolder;
	}
}
