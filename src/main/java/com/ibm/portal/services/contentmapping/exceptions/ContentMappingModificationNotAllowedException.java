/*
 * Abstract checked exception for a refused modification of a mapping, left for subclasses to make
 * concrete; each constructor passes its arguments straight to ContentMappingException.
 */
package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception should be thrown when a requested modification of a mapping is not allowed.
 * 
 */

public abstract class ContentMappingModificationNotAllowedException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	public ContentMappingModificationNotAllowedException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public ContentMappingModificationNotAllowedException(Localized l, String message) {
		super(l, message);
	}

	public ContentMappingModificationNotAllowedException(Localized l, Throwable cause) {
		super(l, cause);
	}

	/**
	 * No message reaches Exception, so getMessage returns null while title, description and
	 * locales all come from l.
	 */
	public ContentMappingModificationNotAllowedException(Localized l) {
		super(l);
	}

	public ContentMappingModificationNotAllowedException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message doubles as the title for every locale, the description is null, and the only
	 * locale offered is the Localizer default.
	 */
	public ContentMappingModificationNotAllowedException(String message) {
		super(message);
	}

	public ContentMappingModificationNotAllowedException(Throwable cause) {
		super(cause);
	}

}
