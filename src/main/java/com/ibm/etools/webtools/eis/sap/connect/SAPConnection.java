package com.ibm.etools.webtools.eis.sap.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A workspace connection to an SAP system with its logon language; the system itself is named by
 * its SAPConnectionURI.
 */
public class SAPConnection extends Connection {
	private String language;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
