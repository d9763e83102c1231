/*
 * Resolver exception wrapping any exception. It differs from its base only in reporting HTTP
 * status 503 instead of the delegate's status.
 */
package com.ibm.wps.resolver.impl.exceptions;

public class NamingResolverException extends UntranslatedResolverException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	public NamingResolverException(final Exception cause) {

		super(cause);
	}

	/**
	 * Ignores the delegate's status, which the inherited constructor sets to 400.
	 */
	public int getStatus() {

		// service unavailable
		return 503;
	}
}
