/*
 * Not-found error for action sets. Each constructor hands its arguments unchanged to
 * NotFoundException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class ActionSetNotFoundException extends NotFoundException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public ActionSetNotFoundException(MessageCode messageCode) {
    super(messageCode);
  }

  public ActionSetNotFoundException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public ActionSetNotFoundException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }

  /**
   * The source given here becomes the identifier that getObjectIdentifier returns. The other three
   * constructors leave that identifier null.
   */
  public ActionSetNotFoundException(Object source, MessageCode messageCode, Object[] arguments) {
    super(source, messageCode, arguments);
  }
}
