package com.ibm.etools.webtools.eis.sap.wizard.discovery;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;

/**
 * What an SAP discovery searches: business objects, function groups or functions (the type), by a
 * name pattern (the search info), over a connection.
 */
public class SAPDiscoveryInput extends DiscoveryInput {
	private String type;
	private String searchInfo;

	public SAPDiscoveryInput(Connection connection) {
		setConnection(connection);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSearchInfo() {
		return searchInfo;
	}

	public void setSearchInfo(String searchInfo) {
		this.searchInfo = searchInfo;
	}
}
