/*
 * Reports an application role that could not be resolved. Its ID travels through
 * ResourceNotFoundException to NotFoundException, whose getObjectIdentifier returns it.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Raised when an Application Role is not found.
 */
public class ApplicationRoleNotFoundException extends ResourceNotFoundException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Catch blocks for NotFoundException or ResourceNotFoundException also receive this exception,
	 * and the role ID stays available to them.
	 */
	public ApplicationRoleNotFoundException(Object applicationRoleID, MessageCode messageCode) {
		super(applicationRoleID, messageCode);
	}

	public ApplicationRoleNotFoundException(Object applicationRoleID, MessageCode messageCode, Object[] params) {
		super(applicationRoleID, messageCode, params);
	}

	public ApplicationRoleNotFoundException(Object applicationRoleID, MessageCode messageCode, Object[] params, Throwable throwable) {
		super(applicationRoleID, messageCode, params, throwable);
	}
}
