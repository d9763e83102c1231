/*
 * A CommandFailedException subtype that adds no state or behaviour of its own; each constructor
 * passes its message code, and optionally the message arguments and a cause, unchanged to the
 * matching superclass constructor.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public class RecoverableException extends CommandFailedException
{
    public RecoverableException(MessageCode msgCode)
    {
        super(msgCode);    
    }

    public RecoverableException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }
    
    public RecoverableException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
