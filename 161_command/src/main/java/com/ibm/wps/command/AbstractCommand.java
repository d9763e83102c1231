package com.ibm.wps.command;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;

/**
 * Command is an Abstract class that implements the most common method of a
 * Command interface.
 * The basic recommendation for the command pattern is to be able to store all
 * information required to perform an action inside the command object before
 * the action method is invoked. This will allow the caller to prepare all
 * parameters before actually performing the action.
 * Preparing and executing a command centralizes the handling of all exceptions
 * via the Command.getException() method.
 *
 */
public abstract class AbstractCommand implements Command {


    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


     private LogManager logManager = null;
     private Logger trcLogger = null;
     protected Logger iWPSLogger = null;
     private boolean isLogging;

     /**
      * Creates the logger for the runtime class on first use, so subclasses log under their own
      * class name. Every call also refreshes the isLogging flag from the level 111 check.
      */
     protected Logger getLogger() {
         if (iWPSLogger == null) {
             iWPSLogger = LogManager.getLogManager().getLogger(this.getClass());
         }
         if (iWPSLogger.isLogging(111)) {
             isLogging = true;
         } else {
             isLogging = false;
         }
         return iWPSLogger;
     }

     /**
      * Returns the flag as of the last getLogger() call. Before any such call it is false, and a
      * change in logging level is seen only after getLogger() runs again.
      */
     protected boolean isLogging() {
         return isLogging;
     }

    /** contains the current Exception or null if none was thrown already */
    protected CommandException  occurredException = null;

    /** contains the current executeStatus */
    protected int commandStatus = Command.CMD_UNDEFINED;





//----------------------------------------------------------------------
//   P U B L I C    M E T H O D S
//----------------------------------------------------------------------


    /**
     * execute is the central method for performing the real action.
     * This method must be implemented by a command handler. All required
     * actions for the command handler must be done inside this execute
     * method. Required parameters, input or output data have to be stored
     * inside attributes of the command object.
     * Each implementation of an execute() method should be prepared
     * that reset() was called before.
     *
     * @exception com.ibm.wps.command.CommandException
     */
    public abstract void execute() throws CommandException;

    /**
     * This method will return a reference to the occurred Exception while
     * executing the command. If no occurred an error has no exception
     * will be null.
     * @return a CommandException instance or null if no exception has occurred.
     */
    public CommandException getException() {
        // Null until a helper that records occurredException runs, and null again after reset().
        return occurredException;
    }


    /**
     * This method provide a quick status of a command to find out whether a
     * command has been executed or not and if error occurred.
     * @return int CMD_UNDEFINED, CMD_OK or CMD_ERROR.
     */
    public int getExecuteStatus() {
        // Starts as CMD_UNDEFINED. The helpers in this class only ever set CMD_ERROR, so setting
        // CMD_OK is left to the subclass.
        return commandStatus;
    }

    /**
     * This method signals the caller whether an execution of a command would
     * result in a valid state of the command.
     * e.g. parameters are present.
     * @return boolean if true the command is ready to execute.
     */
    public abstract boolean isReadyToCallExecute();

    /**
     * This method reset the command execution states to CMD_UNDEFINED and
     * the occurredException is set to null. This method is used if execute() will
     * run again (repeated command execution).
     */
    public void reset() {
        // Only the status and the exception are cleared. Parameters and results held by a subclass
        // stay as set, so execute() can run again on the same input.
        occurredException = null;
        commandStatus = CMD_UNDEFINED;
    }


    //-----------------------------------------------------------------------------------------
    // Convenience methods to throw Exceptions
    //-----------------------------------------------------------------------------------------


    /**
     * a convenience method that throws a MissingParameterException with the given message
     *
     * @param msg               The message of the exception
     * @throws MissingParameterException
     */
    protected void throwMissingParameterException( String msg ) throws CommandException {

        // The String-based helpers record the exception and CMD_ERROR before logging and throwing.
        // This way getException() and getExecuteStatus() still report the failure if a caller
        // swallows the throw. All helpers are void but always throw, and the compiler cannot see
        // that, so callers may still need a return or throw after the call.
        occurredException = new MissingParameterException(this, msg);
        commandStatus = CMD_ERROR;
        if (getLogger().isLogging(100))
            getLogger().text(100, "AbstractCommand.throwMissingParameterException", msg, occurredException );

        throw occurredException;

    }

    /**
     * a convenience method that throws a CommandException with the given message
     *
     * @param msg               The message of the exception
     * @throws CommandException
     */
    protected void throwCommandException(String msg) throws CommandException {

        occurredException = new CommandException(this, msg);
        commandStatus = CMD_ERROR;
        if (getLogger().isLogging(100))
            getLogger().text(100, "AbstractCommand.throwCommandException", msg, occurredException );

        throw occurredException;

    }

    /**
     * a convenience method that throws a CommandFailedException wrapping the given exception
     *
     * @param exMsg             The exception that caused the failure
     * @throws CommandFailedException
     */
    protected void throwCommandFailedException( Exception exMsg ) throws CommandException {

    // The message is the runtime class name plus fixed text. For example, a subclass
    // com.x.MyCommand gives "com.x.MyCommand: The Portal core returned an error."
    throwCommandFailedException(getClass().getName()+": The Portal core returned an error.", exMsg);

    }

    /**
     * a convenience method that throws a CommandFailedException with the given message
     *
     * @param msg               The message of the exception
     * @param exMsg             The exception that caused the failure
     * @throws CommandFailedException
     */
    protected void throwCommandFailedException( String msg, Exception exMsg ) throws CommandException {

    // A CommandException cause is rethrown as is rather than wrapped. In that case msg appears
    // only in the log, and the thrown exception keeps its own type and command reference.
    if (exMsg instanceof CommandException) {
            occurredException = (CommandException) exMsg;
            commandStatus = CMD_ERROR;
        } else {
            occurredException = new CommandFailedException(this, msg, exMsg);
            commandStatus = CMD_ERROR;
        }
        // The cause itself is logged, not the wrapper stored in occurredException.
        if (getLogger().isLogging(100))
            getLogger().text(100, "AbstractCommand.throwCommandFailedException", msg, exMsg );

        throw occurredException;

    }

    protected void throwCommandFailedException(String msg) throws CommandException {

        occurredException = new CommandFailedException(this, msg);
        commandStatus = CMD_ERROR;
        if (getLogger().isLogging(100))
            getLogger().text(100, "AbstractCommand.throwCommandFailedException", msg, occurredException );
        throw occurredException;

    }

    protected void throwMissingAccessRightsException(String msg) throws CommandException {

        occurredException = new MissingAccessRightsException(this, msg);
        commandStatus = CMD_ERROR;
        if (getLogger().isLogging(100))
            getLogger().text(100, "AbstractCommand.throwMissingAccessRightsException", msg, occurredException );

        throw occurredException;
    }

    protected void throwSharedApplicationException(String msg) throws CommandException {

        occurredException = new SharedApplicationException(this, msg);
        commandStatus = CMD_ERROR;
        if (getLogger().isLogging(100))
            getLogger().text(100, "AbstractCommand.throwSharedApplicationException", msg, occurredException );

        throw occurredException;
    }
    
    /**
     * From here on the MessageCode helpers are mostly public and set only commandStatus. They
     * leave occurredException as it was, so after they throw, getException() may return null or an
     * earlier exception. The CommandException and CommandFailedException instances built here
     * carry no command reference.
     */
    public void throwMissingParameterException(MessageCode code)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingParameterException", code);
        
        throw new MissingParameterException(code);
    }

    public void throwMissingParameterException(MessageCode code, Object arguments[])
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingParameterException", code, arguments);
        
        throw new MissingParameterException(code, arguments);
    }

    public void throwMissingParameterException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingParameterException", code, arguments, nested);
        
        throw new MissingParameterException(code, arguments, nested);
    }

    public void throwParameterException(MessageCode code)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwParameterException", code);
        
        throw new ParameterException(code);
    }

    public void throwParameterException(MessageCode code, Object arguments[])
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwParameterException", code, arguments);
        
        throw new ParameterException(code, arguments);
    }

    public void throwParameterException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwParameterException", code, arguments, nested);
        
        throw new ParameterException(code, arguments, nested);
    }

    /**
     * Unlike its neighbours, this helper and throwCommandException(MessageCode, Object[]) record
     * occurredException and pass this command as the reference.
     */
    protected void throwSharedApplicationException(MessageCode code, Object arguments[])
        throws CommandException
    {
        occurredException = new SharedApplicationException(this, code, arguments);
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwSharedApplicationException", code, arguments);
        
        throw occurredException;
    }

    protected void throwCommandException(MessageCode code, Object arguments[])
        throws CommandException
    {
        occurredException = new CommandException(this, code, arguments);
        commandStatus = CMD_ERROR;
        // This helper logs at level 110, while the others use 100. The logger is fetched once
        // here, and that call also refreshes the isLogging flag.
        Logger logger = getLogger();
        if(logger.isLogging(110))
            logger.message(110, "AbstractCommand.throwCommandException", code, arguments);
        
        throw occurredException;
    }

    public void throwCommandException(MessageCode code, Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwCommandException", code, nested);
        
        throw new CommandException(code, nested);
    }

    public void throwCommandException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwCommandException", code, arguments, nested);
        
        throw new CommandException(code, arguments, nested);
    }

    public void throwCommandFailedException(MessageCode code, Object arguments[])
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwCommandFailedException", code, arguments);
        
        throw new CommandFailedException(code, arguments);
    }

    public void throwCommandFailedException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwCommandFailedException", code, arguments, nested);
        
        throw new CommandFailedException(code, arguments, nested);
    }

    public void throwCommandFailedException(MessageCode code, Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwCommandFailedException", code, nested);
        
        throw new CommandFailedException(code, nested);
    }

    public void throwCommandFailedException(MessageCode code)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwCommandFailedException", code);
        
        throw new CommandFailedException(code);
    }

    /**
     * These helpers declare CommandFailedException, which is narrower than the CommandException
     * the other helpers declare. Callers whose own throws clause names only CommandFailedException
     * can therefore use them.
     */
    public void throwMissingAccessRightsException(MessageCode code)
        throws CommandFailedException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingAccessRightsException", code);
        
        throw new MissingAccessRightsException(code);
    }

    public void throwMissingAccessRightsException(MessageCode code, Object arguments[])
        throws CommandFailedException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingAccessRightsException", code, arguments);
        
        throw new MissingAccessRightsException(code, arguments);
    }

    public void throwMissingAccessRightsException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandFailedException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingAccessRightsException", code, arguments, nested);
        
        throw new MissingAccessRightsException(code, arguments, nested);
    }

    public void throwMissingAccessRightsException(MessageCode code, Throwable nested)
        throws CommandFailedException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwMissingAccessRightsException", code, nested);
        
        throw new MissingAccessRightsException(code, nested);
    }

    public void throwInvalidActionForObjectTypeException(MessageCode code)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwInvalidActionForObjectTypeException", code);
        
        throw new InvalidActionForObjectTypeException(code);
    }

    public void throwInvalidActionForObjectTypeException(MessageCode code, Object arguments[])
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwInvalidActionForObjectTypeException", code, arguments);
        
        throw new InvalidActionForObjectTypeException(code, arguments);
    }

    public void throwInvalidActionForObjectTypeException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwInvalidActionForObjectTypeException", code, arguments, nested);
        
        throw new InvalidActionForObjectTypeException(code, arguments, nested);
    }

    public void throwDescriptorNotFoundException(MessageCode code)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwDescriptorNotFoundException", code);
        
        throw new DescriptorNotFoundException(code);
    }

    public void throwDescriptorNotFoundException(MessageCode code, Object arguments[])
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwDescriptorNotFoundException", code, arguments);
        
        throw new DescriptorNotFoundException(code, arguments);
    }

    public void throwDescriptorNotFoundException(MessageCode code, Object arguments[], Throwable nested)
        throws CommandException
    {
        commandStatus = CMD_ERROR;
        if(getLogger().isLogging(100))
            getLogger().message(100, "AbstractCommand.throwDescriptorNotFoundException", code, arguments, nested);
        
        throw new DescriptorNotFoundException(code, arguments, nested);
    }





}
