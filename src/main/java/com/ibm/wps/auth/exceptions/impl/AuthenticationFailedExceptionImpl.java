/*
 * Wraps a throwable as an AuthenticationFailedException so a failure in the filter chain can be
 * reported with its original cause attached. The class adds no state beyond its parent.
 */
package com.ibm.wps.auth.exceptions.impl;

import com.ibm.portal.auth.exceptions.AuthenticationFailedException;

/**
 * AuthenticationFailedExceptionImpl
 * <p>
 * Filter chain return exception.
 * </p>
 * 
 *
 */
public class AuthenticationFailedExceptionImpl extends AuthenticationFailedException {

	/**
	 * Constructs the exception
	 * 
	 * @param t Throwable.
	 */
	public AuthenticationFailedExceptionImpl(Throwable t) {
		// The cause goes straight to the parent constructor. Because this is the only constructor,
		// every instance needs a throwable.
		super(t);
	}
	 

	/**
	 *  Serial version identifier
	 */
	private static final long serialVersionUID = 7105970468276171432L;



	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
	  "5655-M44, " +
	  "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US " +
	  "Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
	}
