package com.ibm.wps.command.wsrp;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * This abstract class extends the AbstractCommand and is the base class
 * for all WSRP commands.
 * In addition to the AbstractCommand attributes and behaviour, this class also keeps track of
 * missing and invalid parameters and provides some parameter verification utility methods.
 */
public abstract class AbstractWSRPCommand extends AbstractCommand
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Both buffers collect entries of the form "Parameter: [name]; " until reset; the throw
	 * methods below report whatever they hold.
	 */
	private StringBuffer iMissingParams = new StringBuffer();
	private StringBuffer iInvalidParams = new StringBuffer();
    protected Logger logger = LogManager.getLogManager().getLogger(getClass());
    /**
     * Read once when the command is constructed, so a later change of the logging level is not
     * seen by this instance.
     */
    protected boolean isLoggingHigh = logger.isLogging(112);

	/**
	 * Fresh buffers keep entries from a previous run out of the next run's exception message.
	 */
	public void reset()
	{
        super.reset();
		iMissingParams = new StringBuffer();
		iInvalidParams = new StringBuffer();
	}

	/**
	 * Entries are appended, never replaced. Adding "a" and then "b" gives "Parameter: [a];
	 * Parameter: [b]; ", and a duplicate name appears twice.
	 */
	protected void addMissingParameter(String aMissingParam)
	{
		iMissingParams.append("Parameter: [");
		iMissingParams.append(aMissingParam);
		iMissingParams.append("]; ");
	}
	
	/**
	 * Empty string when nothing has been recorded since construction or the last reset.
	 */
	public String getMissingParameters()
	{
		return iMissingParams.toString();
	}

	protected void addInvalidParameter(String aInvalidParam)
	{
		iInvalidParams.append("Parameter: [");
		iInvalidParams.append(aInvalidParam);
		iInvalidParams.append("]; ");
	}

	public String getInvalidParameters()
	{
		return iInvalidParams.toString();
	}
	
	/**
	 * Throws a missing parameter exception if any missing parameters have been recorded.
	 *
	 * @throws CommandException
	 */
	protected void throwMissingParameterException()
		throws CommandException
	{
		// With an empty buffer this returns normally, so checkParameters can call it at its end
		// without a test.
		if (iMissingParams != null && iMissingParams.length() > 0)
		{
			super.throwMissingParameterException(
				WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,
				new Object[] { iMissingParams });
		}
	}

	/**
	 * Throws a parameter exception if any invalid parameters have been recorded.
	 *
	 * @throws CommandException
	 */
	protected void throwInvalidParameterException()
		throws CommandException
	{
		if (iInvalidParams != null && iInvalidParams.length() > 0)
		{
			throwParameterException(
				WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1,
				new Object[] { iInvalidParams });
		}
	}
	
	/**
	 * checkParameters will be called before <CODE>internalExecute</CODE> to allow the subclasses
	 * to perform some parameter validation. 
	 * The following methods may be used to add validation errors for reporting :
	 * 		<CODE>addInvalidParameter</CODE>
	 * 		<CODE>addMissingParameter</CODE>
	 * @throws CommandException
	 */
    protected abstract void checkParameters() throws CommandException;
    
    /**
     * This method should contain the behaviour of the command.
     */
    protected abstract void internalExecute() throws CommandException, WSRPException;

    /**
     * checkParameters runs before the try block. If it throws, the finally block does not run, so
     * commandStatus is not set to 2 and no exit is logged.
     */
    public void execute() throws CommandException
    {
        final String methodName = "execute()";

        if(isLoggingHigh)
            logger.entry(112,methodName);
                
        // validate all params first
        checkParameters();
				
        try
        {
            internalExecute();
            // Status 1 is set only after internalExecute returns without throwing. Any exception,
            // including a CommandException from the subclass, leaves the finally block to set 2.
            commandStatus = 1;			
		}
		catch (WSRPException exc)
		{
			throwCommandException(
				WsrpCommandMessages.CMD_UNKNOWN_ERROR_0,
				exc);
		}		
		finally
		{
			if(commandStatus != 1)
			    commandStatus = 2;
			
	        if(isLoggingHigh)
	            logger.exit(112,methodName,commandStatus);
		}
    }

}
