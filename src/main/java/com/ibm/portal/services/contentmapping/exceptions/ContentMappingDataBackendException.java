/*
 * Abstract checked exception for a failed interaction with data storage; every constructor only
 * forwards to ContentMappingException, which chooses the Localized that getTitle, getDescription
 * and getLocales delegate to.
 */
package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception is thrown when an interaction with the data storage fails to complete properly.
 * 
 */

public abstract class ContentMappingDataBackendException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	public ContentMappingDataBackendException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public ContentMappingDataBackendException(Localized l, String message) {
		super(l, message);
	}

	public ContentMappingDataBackendException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public ContentMappingDataBackendException(Localized l) {
		super(l);
	}

	/**
	 * If cause implements Localized it becomes this exception's Localized; otherwise the message
	 * is wrapped and returned as the title in every locale.
	 */
	public ContentMappingDataBackendException(String message, Throwable cause) {
		super(message, cause);
	}

	public ContentMappingDataBackendException(String message) {
		super(message);
	}

	public ContentMappingDataBackendException(Throwable cause) {
		super(cause);
	}

}
