package com.ibm.wps.auth.exceptions.impl;

import com.ibm.portal.auth.exceptions.LogoutException;

/**
 * LogoutExceptionImpl
 * <p>
 * Filter chain return exception.
 * </p>
 * 
 *
 */
public class LogoutExceptionImpl extends LogoutException {
  	/**
	 * Constructs the exception
	 * 
	 * @param t Throwable.
	 */
	public LogoutExceptionImpl(Throwable t) {
		// The cause is handed to the portal API logout exception, so a caller catching that type
		// still sees the original failure.
		super(t);
	}
				
	/**
	 *  Serial version identifier
	 */
	private static final long serialVersionUID = 2232486839466887543L;


	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
	  "5655-M44, " +
	  "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US " +
	  "Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
