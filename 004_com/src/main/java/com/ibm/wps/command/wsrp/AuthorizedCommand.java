package com.ibm.wps.command.wsrp;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.puma.User;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * This class extends the AbstractWSRPCommand to add authorization logic to it.
 */
public abstract class AuthorizedCommand extends AbstractWSRPCommand
{
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected User user = null;
	protected ACPrincipal acPrincipal = null; 
	
	/**
	 * check that required parameters are not null. 
	 */
	public boolean isReadyToCallExecute()
	{
		// Only the user is required; acPrincipal is not checked here.
		boolean requiredParametersSet = (user != null);

		return requiredParametersSet;
	}
	
	/**
	 * set the user for which authorization will be checked.
	 * @param aUser
	 */
	public void setUser(final User aUser)
	{
	    user = aUser;
	}
	
	/**
	 * this method should implement the authorization validation 
	 * @return boolean
	 * @throws AuthorizationDataException
	 */
	protected abstract boolean isAuthorized() throws AuthorizationDataException;
		
	/**
	 * Parameters are checked before authorization, so missing or invalid parameters are reported
	 * before any access denial. An AuthorizationDataException is reported as an authorization
	 * failure for the user and is not passed on.
	 */
	public void execute() throws CommandException
	{
        final String methodName = "execute()";

        if(isLoggingHigh)
            logger.entry(112,methodName);			
				
        // check if all parameters are ok
        checkParameters();
		try
		{
		    if(isAuthorized())
			{
			    try
				{
					internalExecute();
				}
				catch (WSRPException exc)
				{
					throwCommandException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0,exc);
				}
				// Set only after internalExecute has run. On every other path the finally block
				// leaves status 2.
				commandStatus = 1;
			}
			else
			{
				// The message names both the user and the concrete command class that was refused.
				throwMissingAccessRightsException(WsrpCommandMessages.NO_AUTH_TO_EXECUTE_CMD_2,new Object[] { user, this.getClass().getName() });
			}
		}
		catch (AuthorizationDataException exc)
		{
			throwMissingAccessRightsException(WsrpCommandMessages.AUTH_FAILED_1,new Object[] { user });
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
