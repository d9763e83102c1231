/*
 * Carries a message code and its replacement arguments to the base exception, optionally with a
 * cause, and can keep a reference to the command that raised it. The constructors that take a
 * command use a fixed code from CommandMessages. They pass iMessage as the first argument, plus
 * errDesc as the second in the description form. The command reference stays null unless one of
 * those constructors or setCommandReference sets it.
 */
package com.ibm.wps.command;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

/**
 * Represents any Command-related error.
 * Command specific Exceptions should be derived from CommandException or any of its subclasses.
 *  
 */
public class CommandException extends WpsException implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Command commandReference = null;

    private static final String iMessage = "CommandException";
    
    private static final Object[] noargs = new Object[0];

    public CommandException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }

    public CommandException(MessageCode msgCode, Object[] arguments, Throwable cause) {
        super(msgCode, arguments, cause);
    }

    public CommandException(MessageCode msgCode, Throwable cause) {
        // Passes the shared empty noargs array rather than null, so the base exception gets an
        // argument array even when only a cause is given.
        super(msgCode, noargs, cause);
    }

    public CommandException(MessageCode msgCode) {
        super(msgCode);
    }
    
    /*************************************************************
     * Message-based constructors (using message 0)
     */
    public CommandException(Command parentCommand) {
        
        super(CommandMessages.EXCEPTION_0,
        		new Object[] { iMessage });
        
        // The reference can only be set after the super call, which must come first in a
        // constructor.
        setCommandReference(parentCommand);
    }

    /*************************************************************
     * Message-based constructors (using message 1)
     */
    public CommandException(Command parentCommand, String errDesc) {
        
        super(CommandMessages.UNKNOWN_EXCEPTION_1,
         		new Object[] { iMessage, errDesc });
        
        setCommandReference(parentCommand);
    }

    /*************************************************************
     * General constructors
     */
    public CommandException(Command parentCommand, MessageCode msgCode, Object[] parms) {
        super(msgCode, parms);
        setCommandReference(parentCommand);
    }

    public Command getCommandReference() {
        return commandReference;
    }

    public void setCommandReference(Command newCommandReference) {
        commandReference = newCommandReference;
    }




}
