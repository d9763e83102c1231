/*
 * Extends CommandFailedException for a command refused because its shared application is still in
 * use; every constructor takes the Command that was executed and forwards it, with an optional
 * text or a message code plus args, to the matching superclass constructor.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This class indicates a shared Application is in use and can not be updated or deleted.
 */
public class SharedApplicationException extends CommandFailedException {

  public SharedApplicationException(Command anExecutedCommand) {
    super(anExecutedCommand);
  }

  /**
   * Takes free text in place of a message code.
   */
  public SharedApplicationException(Command anExecutedCommand, String aMessage) {
    super(anExecutedCommand, aMessage);
  }

  public SharedApplicationException(Command anExecutedCommand, MessageCode msgCode, Object[] args) {
    super(anExecutedCommand, msgCode, args);
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
                                    + "(C) Copyright Example Vendor 2001, 2004 - "
                                    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
}
