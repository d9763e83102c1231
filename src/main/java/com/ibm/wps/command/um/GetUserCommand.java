/*
 * Looks up one user by delegating to an inner puma GetUserCommand, which keeps the caller, the
 * user key, the found user and the execution status. A caller sets the caller and the key through
 * setUserID or setObjectID, runs execute, and then reads getUser from the same instance. Readiness
 * is decided entirely by the inner command.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * Gets a user.
 */
public class GetUserCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private com.ibm.wps.command.puma.GetUserCommand wrappedCommand = 
															   new com.ibm.wps.command.puma.GetUserCommand();

  /**
   * GetUserCommand constructor takes no arguments
   */
  public GetUserCommand() {
  }

  /**
   * Execute this command.
   */
  public void execute() throws CommandException {
    wrappedCommand.execute();
  }

	// return ready to callExecute
	public boolean isReadyToCallExecute() {
		return wrappedCommand.isReadyToCallExecute();
	}

  /**
   * Resets the command to its default state
   */
  public void reset() {
    wrappedCommand.reset();
  }

  /**
   * @return the user
   */
  public User getUser() {
  	return wrappedCommand.getUser();
  }

	public void setCaller(User caller) {
		// The cast fails with ClassCastException unless the caller is a com.ibm.wps.puma.User;
		// null is passed through.
		wrappedCommand.setCaller((com.ibm.wps.puma.User) caller);
	}

  /**
   * @param aUser the user ID
   */
  public void setUserID(String aUser)
  {
  	wrappedCommand.setUserID(aUser);
  }
  /**
   * @param id
   */
  public void setObjectID(ObjectID id)
  {
  	wrappedCommand.setObjectID(id);
  }

  /**
   * Returns the inner command's status instead of the status field inherited from AbstractCommand.
   */
  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return wrappedCommand.getException();
  }
}
