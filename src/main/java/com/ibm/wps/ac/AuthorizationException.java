/*
 * Base of the authorization errors in this package, built on WpsException. It takes a message
 * code, optional message arguments and optional cause, and its subclasses repeat these same three
 * constructor shapes.
 */
package com.ibm.wps.ac;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

public class AuthorizationException extends WpsException implements Serializable {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public AuthorizationException(MessageCode messageCode) {
    super(messageCode);
  }

  public AuthorizationException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public AuthorizationException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }
}
