package com.ibm.etools.webtools.eis.peoplesoft.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A workspace connection to a PeopleSoft application server: where the PeopleSoft client jars are
 * and the trace level of the client.
 */
public class PeopleSoftConnection extends Connection {
	private String librariesFolder;
	private Integer traceLevel = new Integer(0);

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
