/*
 * Fetches the searchable group attribute definitions by forwarding each call to an inner puma
 * GetSearchableGroupAttributesCommand. The wrapper only adapts the public User type to the
 * internal one. The caller, result, status and exception are held by the inner command, so
 * setCaller, execute and getAttributeDefinitions must all go through the same wrapper instance.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * GetSearchableGroupAttributesCommand gets the searchable group attribute definitions.
 */
public class GetSearchableGroupAttributesCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final String HIDE_NAME = "[wps:hide]";

	/**
	 * Each wrapper gets one inner command at field initialization, so it exists before the
	 * constructor body runs and is reused after reset.
	 */
	private com.ibm.wps.command.puma.GetSearchableGroupAttributesCommand wrappedCommand = 
															  new com.ibm.wps.command.puma.GetSearchableGroupAttributesCommand();

  /**
   * GetSearchableGroupAttributesCommand constructor
   */
  public GetSearchableGroupAttributesCommand()
  {
  }

  /**
   * Execute the search for searchable group attributes by executing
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

  public void setCaller(User caller) {
  	// A caller of another User implementation causes a ClassCastException here; null is passed on.
  	wrappedCommand.setCaller((com.ibm.wps.puma.User) caller);
  }

  /**
   * @return attribute definitions
   */
  public AttributeDefinitionSet getAttributeDefinitions()
  {
  	return wrappedCommand.getAttributeDefinitions();
  }

  public int getExecuteStatus() {
  	return wrappedCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return wrappedCommand.getException();
  }

}
