package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown if a requested <code>ActionSet</code> cannot be found.
 * <p>
 * This exception will be localized according to the MessageCode and arguments passed to it.
 * </p>
 */
public class ActionSetNotFoundException extends NotFoundException {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Create a ActionSetNotFoundException object.
	 * 
	 * @param source - source of the requested actionset
     * @param msgCode - the message code of this exception
	 */
	public ActionSetNotFoundException(Object source, MessageCode msgCode)
	{
		// Adds no state to NotFoundException; the distinct type alone lets handlers tell a missing
		// ActionSet from a missing Action.
		super(source, msgCode);
	}
	
	/**
	 * Create a ActionSetNotFoundException object.
	 *
	 * @param source - source of the requested actionset
     * @param msgCode - the message code of this exception
	 * @param args - the message arguments
	 */
	public ActionSetNotFoundException(Object source, MessageCode msgCode, Object args[])
	{
		super(source, msgCode, args);
	}
	
	/**
	 * Create a ActionSetNotFoundException object.
	 *
	 * @param source - source of the requested actionset
     * @param msgCode - the message code of this exception
	 * @param args - the message arguments
	 * @param cause - the underlying Throwable that was thrown by the original exception
	 */
	public ActionSetNotFoundException(Object source, MessageCode msgCode, Object args[], Throwable cause)
	{
		// cause is kept for chaining. Pass it whenever this wraps another failure, so that
		// failure's stack trace is not lost.
		super(source, msgCode, args, cause);
	}

}
