/*
 * Wraps a SAXException as an IOException so SAX failures can be thrown from stream and writer
 * methods; getCause returns the original typed as SAXException.
 */
package com.ibm.portal.resolver.xml.exception;

import java.io.IOException;

import org.xml.sax.SAXException;

public class SAXIOException extends IOException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	private static final long serialVersionUID = 7L;
	private final SAXException cause;

	/**
	 * No message is passed and initCause sets none, so getMessage returns null; the detail is
	 * reachable only through getCause.
	 */
	public SAXIOException( SAXException cause ) {
		this.initCause( cause );
		this.cause = cause;
	}

	@Override
	public SAXException getCause() {
		return this.cause;
	}
}
