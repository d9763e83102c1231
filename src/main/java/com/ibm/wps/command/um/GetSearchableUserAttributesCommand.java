/*
 * Fetches the searchable user attribute definitions by delegating to an inner puma
 * GetSearchableUserAttributesCommand. Every method forwards directly, so the inputs, the result,
 * the execution status and any exception live only in the inner command. Set the caller, call
 * execute, then read getAttributeDefinitions on the same instance.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * GetSearchableUserAttributesCommand gets the searchable user attribute definitions.
 */
public class GetSearchableUserAttributesCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final String HIDE_NAME = "[wps:hide]";

	private com.ibm.wps.command.puma.GetSearchableUserAttributesCommand wrappedCommand = 
													  new com.ibm.wps.command.puma.GetSearchableUserAttributesCommand();

  /**
   * GetSearchableUserAttributesCommand constructor
   */
  public GetSearchableUserAttributesCommand()
  {
  }

  /**
   * Execute the search for searchable user attributes by executing
   * the wrapped command.
   */
  public void execute() throws CommandException
  {
    wrappedCommand.execute();
  }

	// return ready to callExecute
	public boolean isReadyToCallExecute() {
		return wrappedCommand.isReadyToCallExecute();
	}

  /**
   * Resets the wrapped command
   */
  public void reset()
  {
  	wrappedCommand.reset();
  }

  /**
   * Narrows the public User to com.ibm.wps.puma.User; any other implementation makes the cast
   * throw ClassCastException.
   */
  public void setCaller(User caller) {
  	wrappedCommand.setCaller((com.ibm.wps.puma.User) caller);
  }

  /**
   * @return attribute definitions
   */
  public AttributeDefinitionSet getAttributeDefinitions()
  {
    return wrappedCommand.getAttributeDefinitions();
  }

  /**
   * The status and exception come from the inner command, not from the fields inherited from
   * AbstractCommand.
   */
  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return wrappedCommand.getException();
  }

}
