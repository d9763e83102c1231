package com.ibm.etools.webtools.eis.sap.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A workspace connection to an SAP system: the logon language and the trace level; the system
 * itself is named by its SAPConnectionURI.
 */
public class SAPConnection extends Connection {
	private String language;
	private Integer traceLevel = new Integer(0);

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Integer getTraceLevel() {
		return traceLevel;
	}

	public void setTraceLevel(Integer traceLevel) {
		this.traceLevel = traceLevel;
	}
}
