package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception should be thrown when an attempt to create a portal specific content mapping is made, but there is
 * already an existing mapping defined for the specified portal.
 * 
 */

public abstract class AmbigousSystemContentMappingException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	public AmbigousSystemContentMappingException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public AmbigousSystemContentMappingException(Localized l, String message) {
		super(l, message);
	}

	public AmbigousSystemContentMappingException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public AmbigousSystemContentMappingException(Localized l) {
		super(l);
	}

	/**
	 * The message becomes the title, reported under the default locale only, and the description
	 * stays null.
	 */
	public AmbigousSystemContentMappingException(String message) {
		super(message);
	}

	public AmbigousSystemContentMappingException(Throwable cause) {
		super(cause);
	}

	/**
	 * If cause is itself Localized, it answers the queries and message is only the Exception text.
	 */
	public AmbigousSystemContentMappingException(String message, Throwable cause) {
		super(message, cause);
	}

}
