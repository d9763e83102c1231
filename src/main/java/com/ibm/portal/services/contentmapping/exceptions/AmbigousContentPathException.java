package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception is thrown if there was an attempt to define a content path mapping that already exists.
 * 
 */

public abstract class AmbigousContentPathException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Abstract, so only a concrete subclass can be thrown. Each constructor just forwards, and
	 * ContentMappingException decides which Localized answers queries.
	 */
	public AmbigousContentPathException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public AmbigousContentPathException(Localized l, String message) {
		super(l, message);
	}

	public AmbigousContentPathException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public AmbigousContentPathException(Localized l) {
		super(l);
	}

	public AmbigousContentPathException(String message, Throwable cause) {
		super(message, cause);
	}

	public AmbigousContentPathException(String message) {
		super(message);
	}

	/**
	 * A null cause fails here because the superclass reads its localized message.
	 */
	public AmbigousContentPathException(Throwable cause) {
		super(cause);
	}

}
