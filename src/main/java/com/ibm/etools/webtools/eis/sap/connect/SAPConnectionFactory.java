package com.ibm.etools.webtools.eis.sap.connect;

/**
 * Makes the SAP connections of the workspace and their addresses.
 */
public class SAPConnectionFactory {
	public static final SAPConnectionFactory eINSTANCE = new SAPConnectionFactory();

	public SAPConnection createSAPConnection() {
		return new SAPConnection();
	}

	public SAPConnectionURI createSAPConnectionURI() {
		return new SAPConnectionURI();
	}
}
