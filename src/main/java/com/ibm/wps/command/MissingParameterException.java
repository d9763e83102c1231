/*
 * Signals a command failure caused by a missing parameter. It is built either from the failing
 * Command, with an optional description, or from a MessageCode with optional arguments and cause.
 * Every constructor passes its values unchanged to CommandException.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a command fails because a necessary parameter is missing.
 *
 */

public class MissingParameterException extends CommandException
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


    public MissingParameterException(Command cmd)
    {
        super(cmd);
    }


    public MissingParameterException(Command cmd, String errDesc)
    {
        super(cmd, errDesc);
    }


    public MissingParameterException(MessageCode msgCode)
    {
        super(msgCode);
    }


    public MissingParameterException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }
    
	/**
	 * This is the only constructor here that accepts a cause.
	 */
	public MissingParameterException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments,cause);
	}    

}
