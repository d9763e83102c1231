/*
 * Wraps a throwable as a UserSessionTimeoutException so a failure in session-timeout handling can
 * carry its original cause. The class adds no state of its own.
 */
package com.ibm.wps.auth.exceptions.impl;

import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;

/**
 * OnUserSessionTimeoutExceptionImpl
 * <p>
 * Filter chain return exception.
 * </p>
 * 
 *
 */
public class OnUserSessionTimeoutExceptionImpl extends UserSessionTimeoutException {


	/**
	 * Constructs the exception
	 * 
	 * @param t Throwable.
	 */
	public OnUserSessionTimeoutExceptionImpl(Throwable t) {
		// This single constructor always takes a cause. There is no message-only or no-argument
		// form.
		super(t);
	}
						

	/**
	 *  Serial version identifier
	 */
	private static final long serialVersionUID = -2278916852091086176L;


	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
	  "5655-M44, " +
	  "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US " +
	  "Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
