package com.ibm.etools.webtools.eis.peoplesoft.connect;

/**
 * Makes the PeopleSoft connections of the workspace and their addresses.
 */
public class PeopleSoftConnectionFactory {
	public static final PeopleSoftConnectionFactory eINSTANCE = new PeopleSoftConnectionFactory();

	public PeopleSoftConnection createPeopleSoftConnection() {
		return new PeopleSoftConnection();
	}

	public PeopleSoftConnectionURI createPeopleSoftConnectionURI() {
		return new PeopleSoftConnectionURI();
	}
}
