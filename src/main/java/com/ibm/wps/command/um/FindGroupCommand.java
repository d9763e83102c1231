package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

import java.util.List;

/**
 * This will return a list of <code>Group</code> objects. The list must be manipulated
 * in order to not consume to much memory or retrieve too much data.
 */
public class FindGroupCommand extends AbstractCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private com.ibm.wps.command.puma.FindGroupCommand wrappedCommand;
	/**
	 * Public default constructor for com.ibm.wps.command.um.FindGroupCommand
	 */
	public FindGroupCommand()
	{
		super();
		// All input and the result list live in this delegate.
		wrappedCommand = new com.ibm.wps.command.puma.FindGroupCommand();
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
		// Only the delegate is reset; the state inherited from AbstractCommand is not touched.
		wrappedCommand.reset();
	}
	/**
	 * Method getGroups.
	 * @return List
	 */
	public List getGroups()
    {
		// The list is returned exactly as the delegate provides it and can be large.
		return wrappedCommand.getGroups();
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
	
	/** @param aAttribute The attribute to set */
	public void setAttribute(String aAttribute)
    {
		wrappedCommand.setAttribute(aAttribute);
	}
    
    /** @param aAttribute The attribute to set */
	public void setAttribute(AttributeDefinition aAttribute)
    {
		// Overload of the String version; both pass the value straight to the delegate.
		wrappedCommand.setAttribute(aAttribute);
	}

	/** @param aValue The value to set */ 
	public void setValue(String aValue)
    {
		wrappedCommand.setValue(aValue);
	}
    
    /**
     * Status and exception are those of the delegate, since execute runs there.
     */
    public int getExecuteStatus() { return wrappedCommand.getExecuteStatus(); }
    
    public CommandException getException() { return wrappedCommand.getException(); }
}
