package com.ibm.wps.command;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;

/**
 * Base implementation of Command that keeps the execute status and the last exception, and offers
 * throw helpers. Every throw* method ends in a throw and never returns normally, although it is
 * declared void. Each one sets commandStatus to CMD_ERROR, then logs only when the logger's level
 * is enabled, then throws.
 */
public abstract class AbstractCommand implements Command
{
public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
private LogManager logManager = null;
    
private Logger trcLogger = null; 
    
/**
 * Created lazily by getLogger(). Use that method, because this field stays null until it has been
 * called once.
 */
protected Logger iWPSLogger = null;    
/**
 * Set by the String-based helpers and by the two MessageCode helpers that pass this command. The
 * other MessageCode helpers throw without recording, so getException() keeps its previous value.
 */
protected CommandException occurredException = null;

/**
 * Nothing in this class sets CMD_OK. Only the throw helpers and reset() change this value here.
 */
protected int commandStatus = Command.CMD_UNDEFINED;


/**
 * Looks up the logger for the runtime subclass once. On every call it then refreshes isLogging
 * from the current level 111 setting.
 */
protected Logger getLogger() {
	if(iWPSLogger == null) {
		iWPSLogger = LogManager.getLogManager().getLogger(this.getClass());
	}
	
	// remember whether debug logging (level 111) is enabled
	if( iWPSLogger.isLogging(111)) {
		isLogging = true;
	}else{
		isLogging = false;
	}
	return iWPSLogger;
}

private	boolean					isLogging = false;

/**
* Return the value of the commands isLogging parameter.
* 
* @return	isLogging value
* 
* */
protected boolean isLogging() {
    
    // Reflects the level seen at the most recent getLogger() call and is false before the first
    // call. A level change is therefore only noticed after getLogger() runs again.
    return isLogging;
}

public abstract void execute() throws com.ibm.wps.command.CommandException;


/**
 * Returns only exceptions recorded in occurredException. A helper that throws without recording
 * leaves the earlier value, which is null after reset().
 */
public CommandException getException() {
    return occurredException;
}


public int getExecuteStatus() {
    return commandStatus;
}


public abstract boolean isReadyToCallExecute();


/**
 * Returns the command to CMD_UNDEFINED so it can be run again. The logger and the isLogging flag
 * are kept.
 */
public void reset() {
    occurredException = null;
    commandStatus = CMD_UNDEFINED;
}

/**
 * Throws a MissingParameterException (which is derived from
 * CommandException) when method execute() is called but not all
 * required parameters have been set before. <br>
 * If a client application just calls method isReadyToCallExecute() on a
 * Command and ignores the result this Exception will be thrown in method
 * execute().
 * @param errDesc the error description
 * @exception MissingParameterException
 */
protected void throwMissingParameterException(String errDesc) throws CommandException {

    // Recorded before logging and throwing, so getException() returns the same instance the caller
    // catches.
    occurredException = new MissingParameterException(this, errDesc);
    commandStatus = Command.CMD_ERROR;
    
    // getLogger() is called twice here. The second call returns the same logger and re-reads its
    // level.
    if( getLogger().isLogging(111)){
		getLogger().text(111,
		    		 "AbstractCommand.throwMissingParameterException",
					 errDesc,
					 occurredException);
	}
	    
    throw occurredException;
}

/**
 * Throws a com.ibm.wps.command.CommandException with the given error description.
 * 
 * @param errDesc the error description
 * @exception com.ibm.wps.command.CommandException
 * @see #throwCommandException(MessageCode msgCode, Object[] arguments)
 */
protected void throwCommandException(String errDesc) throws CommandException {

    occurredException = new CommandException(this, errDesc);
    commandStatus = Command.CMD_ERROR;
    
    if( getLogger().isLogging(111) ) {
     getLogger().text(111,
    		 		  "AbstractCommand.throwCommandException",
					  errDesc,
					  occurredException);
    }
			
    throw occurredException;
}

/**
 * Wraps an Exception as a CommandException.
 * @param wrappedException the wrapped exception
 * @see #throwCommandFailedException(String errDesc, Exception wrappedException)
 */
protected void throwCommandFailedException(Exception wrappedException) throws CommandException {
    
    // The description starts with the runtime class name of the subclass, followed by a fixed
    // generic text.
    throwCommandFailedException(getClass().getName() + ": The Portal core returned an error.", wrappedException);
}

/**
 * Takes an Exception as a wrapped Exception and throws a com.ibm.wps.command.CommandException
 * @param errDesc the error description
 * @param wrappedException the wrapped Exception
 * @see #throwCommandFailedException(MessageCode msgCode, Object[] arguments, Throwable cause)
 */
protected void throwCommandFailedException(String errDesc, Exception wrappedException) throws CommandException {

	// An existing CommandException is rethrown as the same instance instead of being wrapped
	// again. In that case errDesc only appears in the log entry.
	if( wrappedException instanceof CommandException ) {
		occurredException = (CommandException) wrappedException;
		commandStatus = Command.CMD_ERROR;
	}else{
		// Any other exception is kept as wrappedException, and the new CommandFailedException gets
		// error code ERR_WRAPPED_EXCEPTION.
		occurredException = new CommandFailedException(this, errDesc, wrappedException);
		commandStatus = Command.CMD_ERROR;
	}
	
	// Logs the incoming exception, not occurredException, so the original stack trace is what gets
	// written.
	if( getLogger().isLogging(111) ) {
    getLogger().text(111,
        		     "AbstractCommand.throwCommandFailedException",
					  errDesc,
					  wrappedException);
	}
    throw occurredException;
}

/**
 * Throws a com.ibm.wps.command.CommandFailedException with the given error description.
 * 
 * @param errDesc the error description
 * @see #throwCommandFailedException(MessageCode msgCode, Object[] arguments, Throwable cause)
 */
protected void throwCommandFailedException(String errDesc) throws CommandException {

    // There is no wrapped exception in this form, so the error code stays ERR_UNDEFINED.
    occurredException = new CommandFailedException(this, errDesc);
    commandStatus = Command.CMD_ERROR;
    
    if( getLogger().isLogging(111) ) {
    getLogger().text(111,
        	         "AbstractCommand.throwCommandFailedException",
					  errDesc,
					  occurredException);
    }
			
    throw occurredException;
}

/**
 * Throws a com.ibm.wps.command.MissingAccessRightsException with the given error description. 
 * 
 * @param errDesc the error description 
 * @see #throwMissingAccessRightsException(MessageCode msgCode)
 */
protected void throwMissingAccessRightsException(String errDesc) throws CommandException {

    // Recorded with a reference to this command, like the other String-based helpers.
    occurredException = new MissingAccessRightsException(this, errDesc);
    commandStatus = Command.CMD_ERROR;

    if( getLogger().isLogging(111) ) {
    getLogger().text(111,
        "AbstractCommand.throwMissingAccessRightsException",
		 errDesc,
		 occurredException);
    }
    throw occurredException;
}

/**
 * Throws a SharedApplicationException to indicate that shared application
 * data is missing and needed by an AdminCommand.
 * @param errDesc the error description
 * @see #throwSharedApplicationException(MessageCode msgCode, Object[] arguments)
 */
protected void throwSharedApplicationException(String errDesc) throws CommandException {

    occurredException = new SharedApplicationException(this, errDesc);
    commandStatus = Command.CMD_ERROR;

    if( getLogger().isLogging(111) ) {
    getLogger().text(111,
        "AbstractCommand.throwSharedApplicationException",
		 errDesc,
		 occurredException);
    }
    throw occurredException;
}

/**
 * Throws a MissingParameterException (which is derived from
 * CommandException) when method execute() is called but not all
 * required parameters have been set before. <br>
 * If a client application just calls method isReadyToCallExecute() on a
 * Command and ignores the result this Exception will be thrown in method
 * execute().
 * @param msgCode the MessageCode
 * @exception MissingParameterException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwMissingParameterException(MessageCode msgCode) throws CommandException {
    // From here on, most MessageCode helpers create the exception without a command reference and
    // do not store it in occurredException. The exceptions to this are the SharedApplication
    // helper and the two-argument CommandException helper.
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	    		            "AbstractCommand.throwMissingParameterException",
							msgCode);
    }
    // Thrown directly, so getException() does not return this instance.
    throw new MissingParameterException(msgCode);
}

/**
 * Throws a MissingParameterException (which is derived from
 * CommandException) when method execute() is called but not all
 * required parameters have been set before. <br>
 * If a client application just calls method isReadyToCallExecute() on a
 * Command and ignores the result this Exception will be thrown in method
 * execute().
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @exception MissingParameterException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwMissingParameterException(MessageCode msgCode, Object[] arguments) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwMissingParameterException",
				       		msgCode,
				       		arguments);
    }
	throw new MissingParameterException(msgCode, arguments);
}

/**
 * Throws a MissingParameterException (which is derived from
 * CommandException) when method execute() is called but not all
 * required parameters have been set before. <br>
 * If a client application just calls method isReadyToCallExecute() on a
 * Command and ignores the result this Exception will be thrown in method
 * execute().
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @param cause the Throwable cause of this Exception wrapped in this CommandException
 * @exception MissingParameterException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwMissingParameterException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
    // The cause is passed to the exception constructor and is also included in the log entry.
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	    		            "AbstractCommand.throwMissingParameterException",
				       		msgCode,
				       		arguments,
				       		cause);
    }
	throw new MissingParameterException(msgCode, arguments, cause);
}

/**
 * Throws a ParameterException (which is derived from
 * CommandException).
 * @param msgCode the MessageCode
 * @exception ParameterException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwParameterException(MessageCode msgCode) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	    		            "AbstractCommand.throwParameterException",
							msgCode);
    }
    throw new ParameterException(msgCode);
}

/**
 * Throws a ParameterException (which is derived from
 * CommandException).
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @exception ParameterException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwParameterException(MessageCode msgCode, Object[] arguments) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwParameterException",
				       		msgCode,
				       		arguments);
    }
	throw new ParameterException(msgCode, arguments);
}

/**
 * Throws a ParameterException (which is derived from
 * CommandException).
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @param cause the Throwable cause of this Exception wrapped in this CommandException
 * @exception ParameterException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwParameterException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	    		            "AbstractCommand.throwParameterException",
				       		msgCode,
				       		arguments,
				       		cause);
    }
	throw new ParameterException(msgCode, arguments, cause);
}

/**
 * Throws a SharedApplicationException to indicate that shared application
 * data is missing and needed by an AdminCommand.
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @exception SharedApplicationException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
protected void throwSharedApplicationException(MessageCode msgCode, Object[] arguments) throws CommandException {

    // Unlike most MessageCode helpers, this one records its exception together with a reference to
    // this command.
    occurredException = new SharedApplicationException(this, msgCode, arguments);
    commandStatus = Command.CMD_ERROR;
    
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwSharedApplicationException",
				       		msgCode,
				       		arguments);
    }
    throw occurredException;
}

/**
 * Wraps a message code as a CommandException
 * 
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @exception com.ibm.wps.command.CommandException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
protected void throwCommandException(MessageCode msgCode, Object[] arguments) throws CommandException {

   // Recorded with a command reference, so getException() returns this instance.
   occurredException = new CommandException(this, msgCode, arguments);
   commandStatus = Command.CMD_ERROR;
    
   // Fetched once into a local. This helper checks level 110 instead of the 111 used by the other
   // helpers, so its entry depends on a different logging setting.
   Logger logger = getLogger();
   if (logger.isLogging(110)) {
       logger.message(110,
                      "AbstractCommand.throwCommandException",
                      msgCode,
                      arguments);
   }
			
   throw occurredException;
}

/**
 * Wraps a message code as a CommandException. 
 * @param msgCode the MessageCode
 * @param cause the Throwable cause of this Exception wrapped in this CommandException
 * @exception CommandException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwCommandException(MessageCode msgCode, Throwable cause) throws CommandException {
    // Not recorded: getException() is unaffected and the thrown exception carries no command
    // reference.
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwCommandException",
				       		msgCode,
				       		cause);
    }
	throw new CommandException(msgCode, cause);
}

/**
 * Wraps a message code as a CommandException. 
 * @param msgCode the MessageCode
 * @param parms the array of replacement values used for the message placeholders
 * @param cause the Throwable cause of this Exception wrapped in this CommandException
 * @exception CommandException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandException
 */
public void throwCommandException(MessageCode msgCode, Object[] parms, Throwable cause) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwCommandException",
				       		msgCode,
				       		parms,
				       		cause);
    }
	throw new CommandException(msgCode, parms, cause);
}

/** 
 * Wraps an message code as a CommandFailedException.
 * @param msgCode the MessageCode
 * @param parms the array of replacement values used for the message placeholders
 */
public void throwCommandFailedException(MessageCode msgCode, Object[] parms) throws CommandException {
    // No cause and no wrapped exception, so the thrown exception's error code stays ERR_UNDEFINED.
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwCommandFailedException",
				       		msgCode,
				       		parms);
    }
	throw new CommandFailedException(msgCode, parms);
}

/**
 * Wraps an message code as a com.ibm.wps.command.CommandFailedException.
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandFailedException
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @param cause the Throwable cause of this CommandFailedException
 */
public void throwCommandFailedException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	    		            "AbstractCommand.throwCommandFailedException",
							msgCode,
							arguments,
							cause);
    }
	// The cause goes to the superclass chain, not to wrappedException. getErrorCode() therefore
	// stays ERR_UNDEFINED, and CommandFailedException's wrapped-exception printing does not apply.
	throw new CommandFailedException(msgCode, arguments, cause);
}

/**
 * Wraps an message code as a com.ibm.wps.command.CommandFailedException.
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandFailedException
 * @param msgCode the MessageCode
 * @param cause the Throwable cause of this CommandFailedException
 */
public void throwCommandFailedException(MessageCode msgCode, Throwable cause) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	           		        "AbstractCommand.throwCommandFailedException",
							msgCode,
							cause);
    }
	throw new CommandFailedException(msgCode, cause);
}

/**
 * Wraps an message code as a com.ibm.wps.command.CommandFailedException.
 * 
 * @param msgCode the MessageCode
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.CommandFailedException
 */
public void throwCommandFailedException(MessageCode msgCode) throws CommandException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
	           		        "AbstractCommand.throwCommandFailedException",
							msgCode);
    }
	throw new CommandFailedException(msgCode);
}

/**
 * Throws an exception indicating that the acting user of a command 
 * does not have sufficient access rights to accomplish his desired 
 * command execution.
 * 
 * @param msgCode the MessageCode
 * @exception MissingAccessRightsException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.MissingAccessRightsException
 */
public void throwMissingAccessRightsException(MessageCode msgCode) throws CommandFailedException {
    // Declared with throws CommandFailedException rather than CommandException. Apart from that it
    // follows the same pattern: CMD_ERROR, an optional level-111 log, then an unrecorded
    // exception.
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwMissingAccessRightsException",
				       		msgCode);
    }
    throw new MissingAccessRightsException(msgCode);
}

/**
 * Throws an exception indicating that the acting user of a command 
 * does not have sufficient access rights to accomplish his desired 
 * command execution.
 * 
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @exception MissingAccessRightsException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.MissingAccessRightsException
 */
public void throwMissingAccessRightsException(MessageCode msgCode, Object[] arguments) throws CommandFailedException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwMissingAccessRightsException",
				       		msgCode,
				       		arguments);
    }
    throw new MissingAccessRightsException(msgCode, arguments);
}

/**
 * Throws an exception indicating that the acting user of a command 
 * does not have sufficient access rights to accomplish his desired 
 * command execution.
 * 
 * @param msgCode the MessageCode
 * @param arguments the array of replacement values used for the message placeholders
 * @param cause the Throwable cause of this MissingAccessRightsException
 * @exception MissingAccessRightsException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.MissingAccessRightsException
 */
public void throwMissingAccessRightsException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandFailedException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwMissingAccessRightsException",
				       		msgCode,
				       		arguments,
				       		cause);
    }
	throw new MissingAccessRightsException(msgCode, arguments, cause);
}

/**
 * Throws an exception indicating that the acting user of a command 
 * does not have sufficient access rights to accomplish his desired 
 * command execution.
 * 
 * @param msgCode the MessageCode
 * @param cause the Throwable cause of this MissingAccessRightsException
 * @exception MissingAccessRightsException
 * @see com.ibm.wps.command.Command
 * @see com.ibm.wps.command.MissingAccessRightsException
 */
public void throwMissingAccessRightsException(MessageCode msgCode, Throwable cause) throws CommandFailedException {
    commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwMissingAccessRightsException",
				       		msgCode,
				       		cause);
    }
	throw new MissingAccessRightsException(msgCode, cause);
}

/**
 * Throws an exception indicating that with regards to a command the 
 * command actor (acting user) wants to perform an action that is 
 * semantical not valid (according to business rules) for this command.
 * 
 * @param msgCode the MessageCode containing the error description
 */
public void throwInvalidActionForObjectTypeException(MessageCode msgCode) throws CommandException {
	// Status is set before the log call, so getExecuteStatus() reads CMD_ERROR even if logging
	// itself fails.
	commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwInvalidActionForObjectTypeException",
				       		msgCode);
    }
	throw new InvalidActionForObjectTypeException(msgCode);
}

/**
 * Throws an exception indicating that with regards to a command the 
 * command actor (acting user) wants to perform an action that is 
 * semantical not valid (according to business rules) for this command.
 * 
 * @param msgCode the MessageCode containing the error description
 * @param arguments the array of arguments for message replacement
 */
public void throwInvalidActionForObjectTypeException(MessageCode msgCode, Object[] arguments) throws CommandException {
	commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwInvalidActionForObjectTypeException",
				       		msgCode,
				       		arguments);
    }
	throw new InvalidActionForObjectTypeException(msgCode, arguments);
}

/**
 * Throws an exception indicating that with regards to a command the 
 * command actor (acting user) wants to perform an action that is 
 * semantical not valid (according to business rules) for this command.
 * 
 * @param msgCode the MessageCode containing the error description
 * @param arguments the array of arguments for message replacement
 * @param cause the Throwable cause of this CommandException
 */
public void throwInvalidActionForObjectTypeException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
	commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwInvalidActionForObjectTypeException",
				       		msgCode,
				       		arguments,
				       		cause);
    }
	throw new InvalidActionForObjectTypeException(msgCode, arguments, cause);
}

/**
 * Throws an exception indicating that with regards to a command, a
 * stored descriptor (given as object name by a calling object) was not
 * found.
 * 
 * @param msgCode the MessageCode containing the error description
 */
public void throwDescriptorNotFoundException(MessageCode msgCode) throws CommandException {
	// Same pattern as the helpers above: the thrown exception is neither recorded nor linked to
	// this command.
	commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwDescriptorNotFoundException",
				       		msgCode);
    }
	throw new DescriptorNotFoundException(msgCode);
}

/**
 * Throws an exception indicating that with regards to a command, a
 * stored descriptor (given as object name by a calling object) was not
 * found.
 * 
 * @param msgCode the MessageCode containing the error description
 * @param arguments the array of arguments for message replacement
 */
public void throwDescriptorNotFoundException(MessageCode msgCode, Object[] arguments) throws CommandException {
	commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwDescriptorNotFoundException",
				       		msgCode,
				       		arguments);
    }
	throw new DescriptorNotFoundException(msgCode, arguments);
}

/**
 * Throws an exception indicating that with regards to a command, a
 * stored descriptor (given as object name by a calling object) was not
 * found.
 * 
 * @param msgCode the MessageCode containing the error description
 * @param arguments the array of arguments for message replacement
 * @param cause the Throwable cause of this CommandException
 */
public void throwDescriptorNotFoundException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
	commandStatus = Command.CMD_ERROR;
    if( getLogger().isLogging(111) ) {
	    getLogger().message(111,
				       		"AbstractCommand.throwDescriptorNotFoundException",
				       		msgCode,
				       		arguments,
				       		cause);
    }
	throw new DescriptorNotFoundException(msgCode, arguments, cause);
}

}
