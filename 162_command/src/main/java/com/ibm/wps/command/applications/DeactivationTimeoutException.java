package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when deactivating an application times out.
 */
public class DeactivationTimeoutException extends AppServerAdminCorrectableException 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a new instance of DeactivationTimeoutException
	 * @param msgCode the code to insert into the exception
	 */
	public DeactivationTimeoutException(MessageCode msgCode)
	{
		// This is a subclass of AppServerAdminCorrectableException. A catch for this type must
		// come before a catch for the parent, or it is never reached.
		super(msgCode);
	}
	
	/**
	 * Creates a new instance of DeactivationTimeoutException
	 * @param msgCode the code to insert into the exception
	 * @param arguments any arguments to insert into the message text.
	 */
	public DeactivationTimeoutException(MessageCode msgCode, Object[] arguments)
	{
		// The arguments are inserted into the message text for msgCode.
		super(msgCode, arguments);
	}

	/**
	 * Creates a new instance of DeactivationTimeoutException
	 * @param msgCode the code to insert into the exception
	 * @param arguments any arguments to insert into the message text.
	 * @param cause the exception cause which will be added to the exception
	 */
	public DeactivationTimeoutException(MessageCode msgCode, Object[] arguments, Throwable cause)
	{
		// The cause is passed on so the failure that led to the timeout stays in the chain.
		super(msgCode, arguments, cause);
	}
}
