package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that the attempted action failed, because the user doesnt' have the correct rights as
 * defined by the Application Server.
 * 
 */
public class MissingAppServerRightsException extends CommandUsageException
{
    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, " + "5724-E76, 5724-E77, " + "and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 " + "- All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract " + "with Example Corp.";

    /**
     * Message code only, with no arguments or cause.
     */
    public MissingAppServerRightsException(MessageCode msgCode)
    {
        super(msgCode);
    }

    /**
     * The arguments are passed on to fill in the message for the code.
     */
    public MissingAppServerRightsException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }

    /**
     * The cause is kept so the underlying failure stays attached.
     */
    public MissingAppServerRightsException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }
}
