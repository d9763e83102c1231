/*
 * Narrows NotFoundException to resources and keeps the identifier of the missing object, which
 * getObjectIdentifier on the superclass returns. ApplicationRoleNotFoundException builds on it, so
 * catching this class also catches missing application roles.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * A NotFoundException specifically for indicating that a resource could not
 * be found. Supports all constructors of NotFoundException.
 */
public class ResourceNotFoundException extends NotFoundException {
	/**
	 * Fixes the serialization version, so serialized instances stay readable across builds until
	 * this value changes. Without it, the JVM derives one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * The identifier is typed Object and is stored by NotFoundException exactly as passed,
	 * whatever form the caller holds.
	 */
	public ResourceNotFoundException(Object objectIdentifier, MessageCode messageCode) {
		super(objectIdentifier, messageCode);
	}

	public ResourceNotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params) {
		super(objectIdentifier, messageCode, params);
	}

	public ResourceNotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params, Throwable throwable) {
		super(objectIdentifier, messageCode, params, throwable);
	}
}
