package com.ibm.wps.command.um;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

import java.util.List;

/**
 * GetRequiredAttributesCommand is a command that returns the required attributes.
 */
public class GetRequiredAttributesCommand extends AbstractCommand  {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Assigned in the constructor; every method uses it, so it is never null after construction.
   */
  private com.ibm.wps.command.puma.GetRequiredAttributesCommand iWrapperCommand =
                                 null;

  /**
   * constructor
   */
  public GetRequiredAttributesCommand() {
    iWrapperCommand = new com.ibm.wps.command.puma.GetRequiredAttributesCommand();
  }

  /**
   *  Execute this command by executing the wrapped command
   */
  public void execute() throws CommandException {
    // No setCaller is offered here, so only what the wrapped command needs on its own decides
    // readiness.
    iWrapperCommand.execute();
  }

/**
 * isReadyToCallExecute
 *
 * @return boolean
 */
public boolean isReadyToCallExecute() {
	return(iWrapperCommand.isReadyToCallExecute());
}


  /**
   * @return list of required attributes
   */
  public List getResult() {
  	// The list is whatever the wrapped command produced. This wrapper neither copies nor filters
  	// it.
  	return iWrapperCommand.getResult();
  }

  /**
   * reset the internal state of the command
   */
  public void reset() {
  	iWrapperCommand.reset();
  }

  /**
   * Status and exception belong to the wrapped command, which performs the execute.
   */
  public int getExecuteStatus() {
  	return iWrapperCommand.getExecuteStatus();
  }
  public CommandException getException() {
    return iWrapperCommand.getException();
  }

}
