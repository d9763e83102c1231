package com.ibm.etools.webtools.eis.siebel.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A workspace connection to a Siebel object manager: the language of its metadata, where the
 * Siebel data bean jars are and the trace level.
 */
public class SiebelConnection extends Connection {
	private String language;
	private String librariesFolder;
	private Integer traceLevel = new Integer(0);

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

	public Integer getTraceLevel() {
		return traceLevel;
	}

	public void setTraceLevel(Integer traceLevel) {
		this.traceLevel = traceLevel;
	}
}
