/*
 * Not-found error for resources. Each constructor passes its arguments in the same order to the
 * matching NotFoundException constructor.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class ResourceNotFoundException extends NotFoundException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public ResourceNotFoundException(MessageCode messageCode) {
    super(messageCode);
  }

  public ResourceNotFoundException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public ResourceNotFoundException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }

  /**
   * These three record the given identifier for getObjectIdentifier. The three above leave it
   * null.
   */
  public ResourceNotFoundException(Object objectIdentifier, MessageCode messageCode) {
    super(objectIdentifier, messageCode);
  }

  public ResourceNotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params) {
    super(objectIdentifier, messageCode, params);
  }

  public ResourceNotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params, Throwable throwable) {
    super(objectIdentifier, messageCode, params, throwable);
  }
}
