package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * GetUserAttributesCommand gets the attribute definitions for Users
 */
public class GetUserAttributesCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


	/**
	 * Every method forwards to this instance, which holds all state for the command.
	 */
	private com.ibm.wps.command.puma.GetUserAttributesCommand wrappedCommand = 
														  new com.ibm.wps.command.puma.GetUserAttributesCommand();

  /**
   * GetUserAttributesCommand constructor
   */
  public GetUserAttributesCommand() {
  }

  /**
   * Execute the search for user attributes by executing the
   * wrapped command.
   */
  public void execute() throws CommandException {
    // Errors thrown by the wrapped command propagate unchanged.
    wrappedCommand.execute();
  }

	// return ready to callExecute
	public boolean isReadyToCallExecute() {
		return wrappedCommand.isReadyToCallExecute();
	}

  /**
   * Resets the wrapped command
   */
  public void reset() {
  	wrappedCommand.reset();
  }

	public void setCaller(User caller) {
		// The cast fails with ClassCastException unless the caller is a com.ibm.wps.puma.User.
		wrappedCommand.setCaller((com.ibm.wps.puma.User) caller);
	}

  /**
   * @return the user attribute definitions
   */
  public AttributeDefinitionSet getAttributeDefinitions()
  {
  	return wrappedCommand.getAttributeDefinitions();
  }

  /**
   * Status and exception are those recorded by the wrapped command during execute.
   */
  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return wrappedCommand.getException();
  }


}
