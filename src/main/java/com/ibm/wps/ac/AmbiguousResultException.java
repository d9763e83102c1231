package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Exception indicating that multiple objects would satisfy the given criteria.
 * 
 * This exception will be localized according to the MessageCode and arguments passed to it.
 */

public class AmbiguousResultException extends AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Constructor
	 * 
	 * @param msgCode : the message code of this exception
	 */
	public AmbiguousResultException(MessageCode msgCode) {
		// Unlike the NotFoundException subclasses, this takes no source object. As an
		// AuthorizationDataException, it is caught by any handler for that type, such as around
		// the ACManager.getAccessControl overloads that declare it.
		super(msgCode);
	}
	
	/**
	 * Constructor
	 * 
	 * @param msgCode : the message code of this exception
	 * @param args - the message arguments
	 */
	public AmbiguousResultException(MessageCode msgCode, Object args[]) {
		super(msgCode, args);
	}
	
	/**
	 * Constructor
	 * 
	 * @param msgCode : the message code of this exception
	 * @param args - the message arguments
	 * @param cause - the underlying Throwable that was thrown by the original exception
	 */
	public AmbiguousResultException(MessageCode msgCode, Object args[], Throwable cause) {
		super(msgCode, args, cause);
	}
}
