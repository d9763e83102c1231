/*
 * A CommandFailedException subtype with three constructors, each of which passes the parent
 * Command to the superclass, along with either nothing more, a plain error description, or a
 * message code with its parameters.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public class SharedApplicationException extends CommandFailedException
{
    public SharedApplicationException(Command parentCommand)
    {
        super(parentCommand);
    }

    public SharedApplicationException(Command parentCommand, String errDesc)
    {
        super(parentCommand, errDesc);
    }

    public SharedApplicationException(Command parentCommand, MessageCode msgCode, Object[] parms)
    {
        super(parentCommand,msgCode,parms);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
