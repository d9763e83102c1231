package com.ibm.wps.ac;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

/**
 * Base class for the authorization exceptions.
 */
public class AuthorizationException extends WpsException implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Constructor
	 * 
	 * @param messageCode
	 *            the key to the message
	 */
	public AuthorizationException(MessageCode messageCode) {
		// Common root of the data, model and not-allowed branches, so catching it covers every
		// exception in this package. Constructors forward unchanged to WpsException; params are
		// the message parameters.
		super(messageCode);
	}

	/**
	 * Constructor
	 * 
	 * @param messageCode
	 *            the key to the message
	 * @param params
	 *            the parameters for the message
	 */
	public AuthorizationException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	/**
	 * Constructor
	 * 
	 * @param messageCode
	 *            the key to the message
	 * @param params
	 *            the parameters for the message
	 * @param throwable
	 *            the wrapped exception
	 */
	public AuthorizationException(MessageCode messageCode, Object[] params, Throwable throwable) {
		// The cause is handed to WpsException as given; null is not checked here.
		super(messageCode, params, throwable);
	}
}
