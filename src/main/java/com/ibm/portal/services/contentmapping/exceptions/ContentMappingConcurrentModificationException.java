package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This error is thrown whenever an attempt is made to modify something (e.g., commit()) that was concurrently modified
 * in another process or thread.
 * 
 */

public abstract class ContentMappingConcurrentModificationException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Queries go to l, so with a null l getLocales, getTitle and getDescription all return null.
	 */
	public ContentMappingConcurrentModificationException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public ContentMappingConcurrentModificationException(Localized l, String message) {
		super(l, message);
	}

	public ContentMappingConcurrentModificationException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public ContentMappingConcurrentModificationException(Localized l) {
		super(l);
	}

	/**
	 * A Localized cause replaces the message as the title source; otherwise the message is the
	 * title for the default locale.
	 */
	public ContentMappingConcurrentModificationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ContentMappingConcurrentModificationException(String message) {
		super(message);
	}

	public ContentMappingConcurrentModificationException(Throwable cause) {
		super(cause);
	}

}
