/*
 * Abstract checked exception for a mapping that cannot be found; its constructors only delegate to
 * ContentMappingException, which holds the Localized queried for title, description and locales.
 */
package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception should be thrown whenever a mapping cannot be found.
 * 
 */

public abstract class ContentMappingNotFoundException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	public ContentMappingNotFoundException(String message) {
		super(message);
	}

	public ContentMappingNotFoundException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public ContentMappingNotFoundException(Localized l, String message) {
		super(l, message);
	}

	public ContentMappingNotFoundException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public ContentMappingNotFoundException(Localized l) {
		super(l);
	}

	/**
	 * A cause that implements Localized is reused directly; any other cause supplies its localized
	 * message as the title.
	 */
	public ContentMappingNotFoundException(Throwable cause) {
		super(cause);
	}

	public ContentMappingNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

}
