/*
 * Authorization error about data, parent of NotFoundException and ExternalAuthorizationException.
 * Each constructor passes the message code, optional arguments and cause straight to
 * AuthorizationException, and ACManager.getAccessControl(Map) declares it.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class AuthorizationDataException extends AuthorizationException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public AuthorizationDataException(MessageCode messageCode) {
    super(messageCode);
  }

  public AuthorizationDataException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public AuthorizationDataException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }
}
