package com.ibm.wps.auth.exceptions.impl;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * FilterChainInitException
 * <p>
 * Thrown to indicate that something went wrong initializing a filterchain.
 * </p>
 * 
 *
 */
public class FilterChainInitException extends WpsException {
	/**
	 * Constructs a new exception.
	 * 
	 * @param code The message code.
	 * @param args The arguments for the message.
	 */
	public FilterChainInitException(MessageCode code, Object[] args) {
		// Has no cause. The handler throws this form when a configured class does not implement
		// the interface its chain requires.
		super(code, args);
	}
	
	/**
	 * Keeps the underlying failure as the cause. The handler uses it when a filter class cannot be
	 * found, instantiated, accessed or initialised.
	 */
	public FilterChainInitException(MessageCode code, Object[] args, Throwable e) {
		super(code, args,e );
	}

	/**
	 *  Serial version identifier
	 */
	private static final long serialVersionUID = 2423220726287370135L;

	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
	  "5655-M44, " +
	  "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US " +
	  "Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
	}
