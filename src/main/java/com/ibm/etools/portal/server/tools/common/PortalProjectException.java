package com.ibm.etools.portal.server.tools.common;

/** A portal project that the test server cannot use, with the message that tells why. */
public class PortalProjectException extends Exception {
	public PortalProjectException(String message) {
		super(message);
	}
}
