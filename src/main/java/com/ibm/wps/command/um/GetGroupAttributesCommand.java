/*
 * Forwards every call to an inner puma GetGroupAttributesCommand so callers can fetch group
 * attribute definitions through this public type. The caller, result, status and exception all
 * live in the inner command, so the caller is set, execute is run and getAttributeDefinitions is
 * read on the same wrapper instance.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

public class GetGroupAttributesCommand extends AbstractCommand 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private com.ibm.wps.command.puma.GetGroupAttributesCommand wrappedCommand =
														  new com.ibm.wps.command.puma.GetGroupAttributesCommand();

  /**
   * default constructor
   */
  public GetGroupAttributesCommand() {
  }

  /**
   * executes this command
   */
  public void execute() throws CommandException {
  	wrappedCommand.execute();
  }

	// return ready to callExecute
	public boolean isReadyToCallExecute() {
		return wrappedCommand.isReadyToCallExecute();
	}

  /**
   * reset the command to its generic state
   */
  public void reset() {
  	wrappedCommand.reset();
  }

  public AttributeDefinitionSet getAttributeDefinitions() {
  	return wrappedCommand.getAttributeDefinitions();
  }

  public void setCaller(User caller) {
  	// The cast throws ClassCastException unless the caller is a com.ibm.wps.puma.User; null passes
  	// through.
  	wrappedCommand.setCaller((com.ibm.wps.puma.User) caller);
  }

  /**
   * Reports the inner command's status rather than the status field inherited from
   * AbstractCommand, which nothing in this class sets.
   */
  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return wrappedCommand.getException();
  }
}
