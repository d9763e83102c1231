package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception should be thrown when an operation was requested on a mapping with an improper handle, or if the
 * caller does not have the proper rights to perform the requested operation.
 * 
 */

public abstract class MissingAccessRightsException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Message-only: the message becomes the title under the default locale, with no description.
	 */
	public MissingAccessRightsException(String message) {
		super(message);
	}

	public MissingAccessRightsException(Throwable cause) {
		super(cause);
	}

	public MissingAccessRightsException(String message, Throwable cause) {
		super(message, cause);
	}

	public MissingAccessRightsException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public MissingAccessRightsException(Localized l, String message) {
		super(l, message);
	}

	public MissingAccessRightsException(Localized l, Throwable cause) {
		super(l, cause);
	}

	/**
	 * l is stored unchecked; if it is null, every title, description and locale query returns
	 * null.
	 */
	public MissingAccessRightsException(Localized l) {
		super(l);
	}
}
