/*
 * Authorization error about the model, parent of
 * CannotModifyRoleMappingsForExternalizedResourceException. Each constructor passes its message
 * code, arguments and cause unchanged to AuthorizationException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class AuthorizationModelException extends AuthorizationException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public AuthorizationModelException(MessageCode messageCode) {
    super(messageCode);
  }

  public AuthorizationModelException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public AuthorizationModelException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }
}
