/*
 * Checked exception declared by ResourceDomain.findResourcesByQueryString for a language the
 * domain does not handle. Callers can test isQueryLanguageSupported first to avoid it.
 */
package com.ibm.websphere.personalization.resources;

public class QueryLanguageNotSupportedException extends ResourceException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private final static String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n© Copyright Acme Corp.  2001, 2002";

	
	public QueryLanguageNotSupportedException() {
		super();
	}
	
	/**
	 * The message is kept by Throwable through ResourceException.
	 */
	public QueryLanguageNotSupportedException(String msg) {
		super(msg);
	}

}
