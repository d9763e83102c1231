package com.ibm.wps.command.um;

import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * This command will delete a group in the group storage.
 */
public class DeleteGroupCommand extends AbstractCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private com.ibm.wps.command.puma.DeleteGroupCommand wrappedCommand;
	/**
	 * Public default constructor for com.ibm.wps.command.um.DeleteGroupCommand
	 */
	public DeleteGroupCommand()
	{
		super();
		// Execution, readiness checks and results are all handled by this delegate.
		wrappedCommand = new com.ibm.wps.command.puma.DeleteGroupCommand();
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
	 * This will set the group that will be deleted.
	 * @param aGroup The group to delete
	 */
	public void setGroup(Group aGroup)
    {
		// The same cast rule applies to the group: only com.ibm.wps.puma.Group instances are
		// accepted.
		wrappedCommand.setGroup((com.ibm.wps.puma.Group) aGroup);
	}
	
    /** @param aGroupID The group id to set */
	public void setGroupID(String aGroupID)
    {
		wrappedCommand.setGroupID(aGroupID);
	}
    
    /**
     * Status and exception are those of the delegate, since execute runs there.
     */
    public int getExecuteStatus() {return wrappedCommand.getExecuteStatus(); }

    public CommandException getException() {return wrappedCommand.getException(); }
}
