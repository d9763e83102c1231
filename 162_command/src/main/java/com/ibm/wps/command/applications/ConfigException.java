package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an application config problem occurs.
 */
public class ConfigException extends CommandFailedException 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Creates a new instance of ConfigException
	 * @param msgCode the code to insert into the exception
	 */
	public ConfigException(MessageCode msgCode)
	{
		// Every constructor passes straight to CommandFailedException, so any handler for
		// CommandFailedException also catches a ConfigException.
		super(msgCode);
	}
	
	/**
	 * Creates a new instance of ConfigException
	 * @param msgCode the code to insert into the exception
	 * @param arguments optional arguments for the message code
	 */
	public ConfigException(MessageCode msgCode, Object[] arguments)
	{
		// The arguments fill the placeholders of the message text for msgCode.
		super(msgCode, arguments);
	}

	/**
	 * Creates a new instance of ConfigException
	 * @param msgCode the code to insert into the exception
	 * @param arguments optional arguments for the message code
	 * @param cause the exception cause which will be added to the exception
	 */
	public ConfigException(MessageCode msgCode, Object[] arguments, Throwable cause)
	{
		// The cause is kept so the underlying failure stays in the exception chain.
		super(msgCode, arguments, cause);
	}
}
