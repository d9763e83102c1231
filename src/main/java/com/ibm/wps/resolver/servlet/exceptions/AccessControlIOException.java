/*
 * Wraps an AccessControlException as a LocalizedIOException so that access-control failures can be
 * thrown through IO-typed code, optionally with an explicit status code.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;

public class AccessControlIOException extends LocalizedIOException {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 6103L;

	/**
	 * Kept in a typed field so that getCause can return AccessControlException without a cast;
	 * both constructors set it.
	 */
	private final AccessControlException acException;

	public AccessControlIOException(final AccessControlException acException) {
		super(acException);
		this.acException = acException;
	}

	public AccessControlIOException(final AccessControlException acException,
	        final int status) {
		// Only this overload passes a status to the superclass; the one-argument form passes just
		// the exception.
		super(status, acException);
		this.acException = acException;
	}

	@Override
	public AccessControlException getCause() {
		return this.acException;
	}

}
