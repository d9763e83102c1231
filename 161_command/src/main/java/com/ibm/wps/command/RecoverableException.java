/*
 * Marks a command failure that may be retried as a subclass of CommandFailedException, so a caller
 * can catch this type apart from other failures; each constructor forwards its message code,
 * optional args and optional cause to the matching superclass constructor.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This class indicates that a command failed and can be retried.
 */
public class RecoverableException extends CommandFailedException {
  public RecoverableException(MessageCode msgCode) {
    super(msgCode);
  }

  public RecoverableException(MessageCode msgCode, Object[] args) {
    super(msgCode, args);
  }

  public RecoverableException(MessageCode msgCode, Object[] args, Throwable cause) {
    super(msgCode, args, cause);
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
                                    + "(C) Copyright Example Vendor 2001, 2004 - "
                                    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
