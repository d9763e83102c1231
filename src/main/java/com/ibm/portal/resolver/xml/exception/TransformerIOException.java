/*
 * Wraps a TransformerException as an IOException so transformation failures can be thrown from I/O
 * methods; getCause returns the original typed as TransformerException.
 */
package com.ibm.portal.resolver.xml.exception;

import java.io.IOException;

import javax.xml.transform.TransformerException;

public class TransformerIOException extends IOException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	private static final long serialVersionUID = 7L;
	private final TransformerException cause;

	/**
	 * No message is given and initCause sets none, so getMessage returns null and callers must
	 * inspect getCause for details.
	 */
	public TransformerIOException( TransformerException cause ) {
		this.initCause( cause );
		this.cause = cause;
	}

	@Override
	public TransformerException getCause() {
		return this.cause;
	}
}
