/*
 * The four string parts are each null until set, and only toString joins them. Nothing checks
 * them, so an unset gateway, enterprise or object manager appears as the text null in the string.
 */
package com.ibm.etools.webtools.eis.siebel.connect;

import com.ibm.etools.webtools.eis.connect.IConnectionURI;

/**
 * The address of a Siebel object manager; as a string, the data bean's connect string
 * "siebel://gateway/enterprise/objectManager", followed by "/server" when a server is named.
 */
public class SiebelConnectionURI implements IConnectionURI {
	private String gatewayServer;
	private String enterpriseName;
	private String objectManager;
	private String siebelServer;

	public String getGatewayServer() {
		return gatewayServer;
	}

	public void setGatewayServer(String gatewayServer) {
		this.gatewayServer = gatewayServer;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getObjectManager() {
		return objectManager;
	}

	public void setObjectManager(String objectManager) {
		this.objectManager = objectManager;
	}

	public String getSiebelServer() {
		return siebelServer;
	}

	public void setSiebelServer(String siebelServer) {
		this.siebelServer = siebelServer;
	}

	public String toString() {
		String uri = "siebel://" + gatewayServer + "/" + enterpriseName + "/" + objectManager;
		return siebelServer == null || siebelServer.length() == 0 ? uri : uri + "/" + siebelServer;
	}
}
