/*
 * A plain holder of host, system number and client number, each null until set. Nothing here
 * checks or combines them into a connect string.
 */
package com.ibm.etools.webtools.eis.sap.connect;

import com.ibm.etools.webtools.eis.connect.IConnectionURI;

/**
 * The address of an SAP application server: its host, system number and client number.
 */
public class SAPConnectionURI implements IConnectionURI {
	private String hostName;
	/**
	 * These numbers are boxed, so an unset number is null rather than zero.
	 */
	private Integer systemNumber;
	private Integer clientNumber;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public Integer getSystemNumber() {
		return systemNumber;
	}

	public void setSystemNumber(Integer systemNumber) {
		this.systemNumber = systemNumber;
	}

	public Integer getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(Integer clientNumber) {
		this.clientNumber = clientNumber;
	}
}
