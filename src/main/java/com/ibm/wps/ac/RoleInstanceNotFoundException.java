/*
 * Not-found error for role instances. Each constructor passes its arguments unchanged to
 * NotFoundException, so its identifier is null.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class RoleInstanceNotFoundException extends NotFoundException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public RoleInstanceNotFoundException(MessageCode messageCode) {
    super(messageCode);
  }

  public RoleInstanceNotFoundException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public RoleInstanceNotFoundException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }
}
