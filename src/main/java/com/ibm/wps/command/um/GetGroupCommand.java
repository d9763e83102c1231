/*
 * Looks up a single group by delegating to an inner puma GetGroupCommand, which holds the caller,
 * the group key, the result and the execution status. A caller sets the caller and the group key
 * through setGroupId or setObjectID, runs execute, then reads getGroup from the same instance.
 * This wrapper adds no checks of its own, so the readiness rules are the inner command's.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * Gets a group.
 */
public class GetGroupCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private com.ibm.wps.command.puma.GetGroupCommand wrappedCommand =
                                       new com.ibm.wps.command.puma.GetGroupCommand();

  /**
   * GetGroupCommand constructor takes no arguments
   */
  public GetGroupCommand() {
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
    // Clears the inner command's state, which is where all inputs and the result are held.
    wrappedCommand.reset();
  }

  /**
   * @return the group
   */
  public Group getGroup() {
  	return wrappedCommand.getGroup();
  }

	public void setCaller(User caller) {
		// The cast throws ClassCastException for a User that is not a com.ibm.wps.puma.User.
		wrappedCommand.setCaller((com.ibm.wps.puma.User) caller);
	}

  /**
   * @param aGroup the group ID
   */
  public void setGroupId(String aGroup)
  {
  	wrappedCommand.setGroupId(aGroup);
  }
  /**
   * @param id
   */
  public void setObjectID(ObjectID id)
  {
  	wrappedCommand.setObjectID(id);
  }

  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return wrappedCommand.getException();
  }
}
