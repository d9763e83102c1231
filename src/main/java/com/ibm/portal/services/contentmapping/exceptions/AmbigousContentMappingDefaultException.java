package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception should be thrown when an attempt to create a default, general, mapping is made, but there is already
 * an existing mapping defined as the default.
 * 
 */

public abstract class AmbigousContentMappingDefaultException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Message-only constructors wrap the message, so it becomes the title for every locale, with
	 * no description.
	 */
	public AmbigousContentMappingDefaultException(String message) {
		super(message);
	}

	public AmbigousContentMappingDefaultException(Throwable cause) {
		super(cause);
	}

	/**
	 * Here the Localized is used as is and the message only reaches Exception.
	 */
	public AmbigousContentMappingDefaultException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public AmbigousContentMappingDefaultException(Localized l, String message) {
		super(l, message);
	}

	public AmbigousContentMappingDefaultException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public AmbigousContentMappingDefaultException(Localized l) {
		super(l);
	}

	public AmbigousContentMappingDefaultException(String message, Throwable cause) {
		super(message, cause);
	}

}
