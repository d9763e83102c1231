package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that no authorization object (e.g. a domain or
 * role) could be found for the specified identifier
 */
public class NotFoundException extends AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Set once in every constructor and not checked, so null is kept as given. Package-private, so
	 * subclasses in other packages read it through getObjectIdentifier.
	 */
	final Object objectIdentifier;

	/**
	 * The exception is Serializable, so the identifier must be serializable or null for the
	 * exception to be serialized.
	 */
	public NotFoundException(Object objectIdentifier, MessageCode messageCode) {
		super(messageCode);
		this.objectIdentifier = objectIdentifier;
	}

	public NotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params) {
		super(messageCode, params);
		this.objectIdentifier = objectIdentifier;
	}

	public NotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
		this.objectIdentifier = objectIdentifier;
	}

	/**
	 * Gets the identifier of the object that could not be found.
	 * 
	 * @return the object identifier
	 */
	public Object getObjectIdentifier() {
		return objectIdentifier;
	}
}
