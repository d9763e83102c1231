package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

import java.util.List;

/**
 * FindUserCommand finds a user on the user repository.
 *
 */
public class FindUserCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * private instance members
   */
	private com.ibm.wps.command.puma.FindUserCommand wrappedCommand = 
														new com.ibm.wps.command.puma.FindUserCommand();

  /**
   * Initializes the command.
   */
  public FindUserCommand()
  {
  	// all logic will be performed by the wrapped command
  }

  /**
   * Executes the wrapped command.
   * @exception com.ibm.wps.command.CommandException Thrown if an error occurs when trying to execute this command
   */
	public void execute() throws CommandException
	{
		// All state lives in the wrapped command. This object holds none of its own, so results,
		// status and errors come from there.
		wrappedCommand.execute();
	}

  /**
   * isReadyToCallExecute() returns true if the command is in a state where execute()
   * can be successfully called.
   *
   * @return boolean
   */
  public boolean isReadyToCallExecute()
  {
  	// Readiness is decided entirely by the wrapped command and the parameters passed through to
  	// it.
  	return wrappedCommand.isReadyToCallExecute();
  }

  /**
   * reset() puts the command in a state where execute() may be called again.
   */
  public void reset()
  {
  	// Clears only the wrapped command, which holds all of this command's state.
  	wrappedCommand.reset();
  }

  /**
   * getUsers() returns the matching users
   * @return List of users
   * @see #setAttribute(String)
   * @see #setValue(String)
   */
  public List getUsers()
  {
    return wrappedCommand.getUsers();
  }

  /**
   * setCaller sets the caller who calls this command
   * @param aUser
   */
  public void setCaller(User aUser)
  {
  	// The cast throws ClassCastException if aUser is not a com.ibm.wps.puma.User.
  	wrappedCommand.setCaller((com.ibm.wps.puma.User) aUser);
  }

  /**
   * Sets the attribute that will be searched.  The command will search using the attribute and value search parameters.
   * @param aAttribute java.lang.String
   * @see #setValue(String)
   */
  public void setAttribute(String aAttribute)
  {
  	// The search uses this attribute together with the value from setValue. There is a second
  	// overload that takes an AttributeDefinition.
  	wrappedCommand.setAttribute(aAttribute);
  }
  /**
   * Sets the attribute that will be searched.  The command will search using the attribute and value search parameters.
   * @param definition AttributeDefinition
   * @see #setValue(String)
   */
  public void setAttribute(AttributeDefinition definition)
  {
  	wrappedCommand.setAttribute(definition);
  }

  /**
   * Sets the attribute value that will be searched.  The command will search using the attribute and value search parameters.
   * @param aValue java.lang.String
   * @see #setAttribute(String)
   */
  public void setValue(String aValue)
  {
  	wrappedCommand.setValue(aValue);
  }
  /**
   * Reports the wrapped command's status, because that command is the one that actually runs.
   */
  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  /**
   * Exceptions are recorded by the wrapped command, not by this object.
   */
  public CommandException getException() {
    return wrappedCommand.getException();
  }

}
