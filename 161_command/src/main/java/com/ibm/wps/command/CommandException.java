/*
 * Carries a command failure as a message-coded WpsException, optionally tied to the Command that
 * raised it. The two constructors taking a Command and an optional String wrap a type label and
 * that free-text message into fixed codes from CommandMessages. The MessageCode constructors pass
 * code, arguments and cause straight to WpsException. Only constructors taking a Command set the
 * reference; the others leave it null until setCommandReference is called.
 */
package com.ibm.wps.command;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

public class CommandException extends WpsException implements Serializable{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    // Command Reference
    protected Command   commandReference = null;
    

    /**
     *
     * @param commandReference  The command which threw the exception
     */
    public CommandException( Command commandReference ) {
        // Uses the literal label "CommandException" as the single argument, so subclasses calling
        // this constructor get the same label.
        super(CommandMessages.EXCEPTION_0, new Object[]{"CommandException"});
        setCommandReference(commandReference);
    }

    /**
     *
     * @param commandReference  The command which threw the exception
     * @param msg               The message of the exception
     */
    public CommandException( Command commandReference, String msg ) {
        // The free-text msg becomes the second message argument of UNKNOWN_EXCEPTION_1.
        super(CommandMessages.UNKNOWN_EXCEPTION_1, new Object[]{"CommandException", msg});
        setCommandReference(commandReference);
    }
    
    public CommandException(Command commandReference, MessageCode code, Object args[])
    {
        super(code, args);
        setCommandReference(commandReference);
    }

    public CommandException(MessageCode code)
    {
        super(code);
    }

    public CommandException(MessageCode code, Object args[])
    {
        super(code, args);
    }

    public CommandException(MessageCode code, Throwable nested)
    {
        // Passes the shared empty noargs array so a cause can be attached without any message
        // arguments.
        super(code, noargs, nested);
    }

    public CommandException(MessageCode code, Object args[], Throwable nested)
    {
        super(code, args, nested);
    }
    
    public Command getCommandReference()
    {
        return commandReference;
    }

    public void setCommandReference(Command commandReference)
    {
        this.commandReference = commandReference;
    }


    private static final String iMessage = "CommandException";
    private static final Object[] noargs = new Object[0];
}
