/*
 * Wraps a MaxResultsExceededException in an unchecked exception so it can leave the SAX callbacks,
 * which may only throw SAXException; AtomParser.getContent catches it and rethrows the wrapped
 * cause.
 */
package com.ibm.wps.vmm.adapter.connections;

import com.ibm.websphere.wim.exception.MaxResultsExceededException;

/**
 * Exception used to pass the MaxResultsExceededException up through the sax
 * parsing stack.
 * 
 */
public class AtomParserException extends RuntimeException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	public AtomParserException(MaxResultsExceededException cause) {
		this.cause = cause;
	}

	/**
	 * The narrower return type lets getContent throw the result directly; it returns the field,
	 * not the superclass cause.
	 */
	@Override
	public MaxResultsExceededException getCause() {
		return this.cause;
	}

	MaxResultsExceededException cause;

}
