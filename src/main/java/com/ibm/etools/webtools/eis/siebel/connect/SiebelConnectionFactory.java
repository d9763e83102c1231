package com.ibm.etools.webtools.eis.siebel.connect;

/**
 * Makes the Siebel connections of the workspace and their addresses.
 */
public class SiebelConnectionFactory {
	public static final SiebelConnectionFactory eINSTANCE = new SiebelConnectionFactory();

	public SiebelConnection createSiebelConnection() {
		return new SiebelConnection();
	}

	public SiebelConnectionURI createSiebelConnectionURI() {
		return new SiebelConnectionURI();
	}
}
