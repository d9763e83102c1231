package com.ibm.wps.services.pageserialization.exception;

import com.ibm.portal.ObjectID;

/**
 * Exception thrown when an ObjectID cannot be found.
 */
public abstract class ObjectIDNotFoundException extends PageSerializationException {

	/**
	 * Fixed serial version; change it only when the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of ObjectIDNotFoundException
	 */
	public ObjectIDNotFoundException() {
		// The class is abstract, so only subclasses report the missing ID, through getObjectID.
		// These constructors just forward to the parent.
		super();
	}

	/**
	 * Creates a new instance of ObjectIDNotFoundException
	 * 
	 * @param message
	 *            Message for the exception
	 */
	public ObjectIDNotFoundException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of ObjectIDNotFoundException
	 * 
	 * @param cause
	 *            Root cause for the exception
	 */
	public ObjectIDNotFoundException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates a new instance of ObjectIDNotFoundException
	 * 
	 * @param message
	 *            A message for the exception
	 * @param cause
	 *            A cause for the exception
	 */
	public ObjectIDNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Retrieves the ObjectID that could not be found.
	 * 
	 * @return id of object whose ObjectID could not be found
	 */
	public abstract ObjectID getObjectID();

}
