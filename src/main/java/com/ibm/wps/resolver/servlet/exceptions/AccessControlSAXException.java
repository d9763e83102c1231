/*
 * Wraps an AccessControlException as a LocalizedSAXException so that access-control failures can
 * be thrown from SAX-typed code, optionally with an explicit status code.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;

public class AccessControlSAXException extends LocalizedSAXException {

	private static final long serialVersionUID = 6103L;

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Kept in a typed field so that getCause can return AccessControlException without a cast;
	 * both constructors set it.
	 */
	private final AccessControlException acException;

	public AccessControlSAXException(final AccessControlException acException) {
		// The same exception fills both superclass arguments; the status overload inserts the
		// status between them.
		super(acException, acException);
		this.acException = acException;
	}

	public AccessControlSAXException(final AccessControlException acException, final int status) {
		super(acException, status, acException);
		this.acException = acException;
	}

	@Override
	public AccessControlException getCause() {
		return this.acException;
	}

}
