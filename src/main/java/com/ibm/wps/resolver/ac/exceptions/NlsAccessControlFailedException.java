package com.ibm.wps.resolver.ac.exceptions;

import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This exception is thrown when the authenticated user has insufficient access rights.
 */
public class NlsAccessControlFailedException extends AccessControlFailedException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * 	There is a message code for this exception.
	 */
	private final static MessageCode MSG_CODE = AccessControlMessages.NOT_ALLOWED_ERROR_4;

	private final PermissionCollection pc;

	private final ACPrincipal principal;

	private final String operation;

	private static final long serialVersionUID = 1L;

	/**
	 * The arguments are stored as given. getTitle dereferences principal, so the title can only be
	 * built when a principal was supplied.
	 */
	public NlsAccessControlFailedException(
			final ACPrincipal principal,
			final PermissionCollection pc,
			final String operation) {
		this.pc = pc;
		this.principal = principal;
		this.operation = operation;
	}

	/**
	 * @see com.ibm.portal.resolver.exceptions.AccessControlFailedException#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle( final Locale locale ) {
		// Message arguments, by position: principal name, principal object ID, operation,
		// permission collection. The message pattern refers to them by index, so the order must
		// not change.
		return Helper.getTitle(MSG_CODE, new Object[] { principal.getName(),
				principal.getObjectID(), operation, pc }, locale);
	}

	/**
	 * @return the permissions that were not granted
	 */
	public PermissionCollection getPermissionCollection() {
		// Returns the collection passed to the constructor, not a copy.
		return pc;
	}

	/**
	 * @return the principal that lacked the permissions
	 */
	public ACPrincipal getPrincipal() {
		return principal;
	}

	/**
	 * @return the operation that was denied
	 */
	public String getOperation() {
		return operation;
	}
}
