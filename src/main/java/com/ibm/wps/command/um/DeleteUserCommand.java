package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * This command will delete a user in the user storage.
 */
public class DeleteUserCommand extends AbstractCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private com.ibm.wps.command.puma.DeleteUserCommand wrappedCommand;
	/**
	 * Public default constructor for com.ibm.wps.command.um.DeleteUserCommand
	 */
	public DeleteUserCommand()
	{
		super();
		// Execution, readiness checks and results are all handled by this delegate.
		wrappedCommand = new com.ibm.wps.command.puma.DeleteUserCommand();
	}
	/**
	 * Method execute.
	 * @throws CommandException
	 */
	public void execute() throws CommandException
    {
		wrappedCommand.execute();
	}
	/**
	 * Method isReadyToCallExecute.
	 * @return boolean
	 */
	public boolean isReadyToCallExecute()
    {
		return wrappedCommand.isReadyToCallExecute();
	}
	/**
	 * Method reset.
	 */
	public void reset()
    {
		// Resets only the delegate, not the state inherited from AbstractCommand.
		wrappedCommand.reset();
	}
	/**
	 * This will set the caller for this command.
	 * @param aCaller The caller
	 */
	public void setCaller(User aCaller)
    {
		// The caller must be a com.ibm.wps.puma.User, or this cast throws ClassCastException.
		wrappedCommand.setCaller((com.ibm.wps.puma.User) aCaller);
	}
	
	/**
	 * This will set the user that will be deleted.
	 * @param aUser The user to delete
	 */
	
	public void setUser(User aUser)
    {
		// The same cast rule applies to the user being deleted.
		wrappedCommand.setUser((com.ibm.wps.puma.User) aUser);
	}
	/**
	 * This will set the unique id of the user that will be deleted.
	 * @param aUserID
	 */
	public void setUserID(String aUserID)
    {
		wrappedCommand.setUserID(aUserID);
	}
	
    public void setObjectID(ObjectID aID) {wrappedCommand.setObjectID(aID); }
    
    /**
     * Status and exception come from the delegate, since execute runs there.
     */
    public int getExecuteStatus() {return wrappedCommand.getExecuteStatus(); }

    public CommandException getException() {return wrappedCommand.getException(); }
}
