package com.ibm.wps.services.pageserialization.exception;

import com.ibm.portal.Localized;

/**
 * General exception thrown when unexpected problems arise during page
 * serialization or deserialization.
 */
public abstract class PageSerializationException extends Exception implements
        Localized {

	/**
	 * Fixed serial version; change it only when the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of PageSerializationException
	 */
	public PageSerializationException() {
		// The class is abstract and its Localized methods are left to concrete subclasses. These
		// constructors only forward to Exception.
		super();
	}

	/**
	 * Creates a new instance of PageSerializationException
	 * 
	 * @param message
	 *            Message to associate
	 */
	public PageSerializationException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of PageSerializationException
	 * 
	 * @param cause
	 *            Root cause for the exception
	 */
	public PageSerializationException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates a new instance of PageSerializationException
	 * 
	 * @param message
	 *            Message to associate
	 * @param cause
	 *            Root cause for the exception
	 */
	public PageSerializationException(String message, Throwable cause) {
		super(message, cause);
	}

}
