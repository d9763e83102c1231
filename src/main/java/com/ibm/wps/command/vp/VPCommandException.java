/*
 * Exception type for the virtual portal commands; each constructor passes its message code, and
 * any arguments or cause, straight to CommandException.
 */
package com.ibm.wps.command.vp;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

/**
 * UpdateVPCommand throws it when the descriptor lookup returns null, and that command rethrows it
 * unchanged.
 */
public class VPCommandException extends CommandException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    public VPCommandException(MessageCode msgCode)
    {
        super(msgCode);
    }


    public VPCommandException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }


    public VPCommandException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }


    public VPCommandException(MessageCode msgCode, Throwable cause)
    {
        super(msgCode, cause);
    }
}
