package com.ibm.wps.propertybroker.common.utils.command;

import com.ibm.wps.propertybroker.common.PropertyBrokerBaseException;
import com.ibm.wps.util.MessageCode;

/** The <b>CommandException</b> class is a superclass that can be used for
 * exceptions thrown by command implementations.
 */

public class CommandException extends PropertyBrokerBaseException
{
	public CommandException(MessageCode messageCode)
	{
		super(messageCode);
	}


	public CommandException(MessageCode messageCode, Object[] params)
	{
		super(messageCode,params);
	}


	public CommandException(MessageCode messageCode, Object[] params, Throwable cause) {
		super(messageCode,params,cause);
	}

}
