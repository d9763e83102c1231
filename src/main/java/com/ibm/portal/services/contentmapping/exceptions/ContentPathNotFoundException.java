/*
 * Abstract checked exception for a content path key that has no mapping; all constructors forward
 * unchanged to ContentMappingException.
 */
package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * That a mapping for the content path key cannot be found.
 * 
 */

public abstract class ContentPathNotFoundException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	public ContentPathNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ContentPathNotFoundException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public ContentPathNotFoundException(Localized l, String message) {
		super(l, message);
	}

	/**
	 * Here l is used even if cause is itself Localized, unlike the message-and-cause constructor,
	 * which prefers a Localized cause over its message.
	 */
	public ContentPathNotFoundException(Localized l, Throwable cause) {
		super(l, cause);
	}

	public ContentPathNotFoundException(Localized l) {
		super(l);
	}

	public ContentPathNotFoundException(String message) {
		super(message);
	}

	public ContentPathNotFoundException(Throwable cause) {
		super(cause);
	}

}
