/*
 * Reports a parameter problem in a command as a CommandException; its constructors add no state
 * and only forward their arguments to the superclass constructor of the same shape.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Exception class for missing parameters.
 */
public class ParameterException extends CommandException {
  public ParameterException(MessageCode msgCode) {
    super(msgCode);
  }

  public ParameterException(MessageCode msgCode, Object[] args) {
    super(msgCode, args);
  }

  /**
   * Also forwards the throwable behind this error, so callers can give code, args and cause in one
   * call.
   */
  public ParameterException(MessageCode msgCode, Object[] args, Throwable cause) {
    super(msgCode, args, cause);
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
                                    + "(C) Copyright Example Vendor 2001, 2004 - "
                                    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
