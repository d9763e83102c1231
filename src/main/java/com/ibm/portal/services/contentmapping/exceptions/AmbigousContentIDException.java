package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception should be thrown when an attempt to register a key mapping is made with a content id mapping that
 * already exists
 * 
 */

public abstract class AmbigousContentIDException extends ContentMappingException {

	/**
	 * Fixed so serialized instances stay readable across builds.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Constructors taking a Localized keep it as given; a null one makes every title and
	 * description query return null.
	 */
	public AmbigousContentIDException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public AmbigousContentIDException(Localized l, String message) {
		super(l, message);
	}

	public AmbigousContentIDException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public AmbigousContentIDException(Localized l) {
		super(l);
	}

	public AmbigousContentIDException(String message, Throwable cause) {
		super(message, cause);
	}

	public AmbigousContentIDException(String message) {
		super(message);
	}

	public AmbigousContentIDException(Throwable cause) {
		super(cause);
	}

}
