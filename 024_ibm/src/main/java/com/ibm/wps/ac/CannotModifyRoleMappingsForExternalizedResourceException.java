/*
 * Reports a refused change to the role mappings of an externalized resource. As a subclass of
 * AuthorizationModelException, it reaches handlers for model problems and not those that catch
 * only AuthorizationDataException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that an attempt was made to add/remove/update a role mapping for
 * a resource that is externalized.
 */
public class CannotModifyRoleMappingsForExternalizedResourceException extends AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Fits a refusal whose message takes no parameters and that no other error caused.
	 */
	public CannotModifyRoleMappingsForExternalizedResourceException(MessageCode messageCode) {
		super(messageCode);
	}

	public CannotModifyRoleMappingsForExternalizedResourceException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	/**
	 * Fits the case where another throwable led to the refusal, so that throwable stays attached.
	 */
	public CannotModifyRoleMappingsForExternalizedResourceException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
