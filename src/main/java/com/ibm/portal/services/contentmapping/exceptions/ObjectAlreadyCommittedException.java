package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * This exception is thrown as an indication that an attempt has been made to commit an object more than one time. The
 * commit method of an object (e.g., ContentID) should only be called once per object.
 * 
 */

public abstract class ObjectAlreadyCommittedException extends ContentMappingException {

	private static final long	serialVersionUID	= 1L;

	/**
	 * A Localized cause supplies title and description itself; otherwise the message becomes the
	 * title.
	 */
	public ObjectAlreadyCommittedException(String message, Throwable cause) {
		super(message, cause);
	}

	public ObjectAlreadyCommittedException(String message) {
		super(message);
	}

	public ObjectAlreadyCommittedException(Localized l, String message, Throwable cause) {
		super(l, message, cause);
	}

	public ObjectAlreadyCommittedException(Localized l, String message) {
		super(l, message);
	}

	public ObjectAlreadyCommittedException(Localized l, Throwable cause) {
		super(l, cause);
	}

	/**
	 * Only the given Localized is kept; getMessage() stays null since no message is passed.
	 */
	public ObjectAlreadyCommittedException(Localized l) {
		super(l);
	}

	public ObjectAlreadyCommittedException(Throwable cause) {
		super(cause);
	}

}
