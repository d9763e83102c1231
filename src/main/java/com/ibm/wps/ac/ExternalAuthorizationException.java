/*
 * Data error for external authorization. Each constructor passes its message code, arguments and
 * cause unchanged to AuthorizationDataException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class ExternalAuthorizationException extends AuthorizationDataException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public ExternalAuthorizationException(MessageCode messageCode) {
    super(messageCode);
  }

  public ExternalAuthorizationException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public ExternalAuthorizationException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }
}
