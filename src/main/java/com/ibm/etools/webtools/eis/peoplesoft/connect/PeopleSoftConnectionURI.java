package com.ibm.etools.webtools.eis.peoplesoft.connect;

import com.ibm.etools.webtools.eis.connect.IConnectionURI;

/**
 * The address of a PeopleSoft application server; as a string, the mediator's connect string
 * "host:port".
 */
public class PeopleSoftConnectionURI implements IConnectionURI {
	private String hostname;
	private Integer portNumber;

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public Integer getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(Integer portNumber) {
		this.portNumber = portNumber;
	}

	public String toString() {
		return hostname + ":" + portNumber;
	}
}
