/*
 * Data error that can carry the identifier of the object that was not found. Constructors with the
 * identifier as their first argument store it, the others store null, and getObjectIdentifier
 * returns it as given.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class NotFoundException extends AuthorizationDataException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** The identifier of the object that was not found, where the thrower names it. */
  private final Object objectIdentifier;

  public NotFoundException(MessageCode messageCode) {
    super(messageCode);
    objectIdentifier = null;
  }

  public NotFoundException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
    objectIdentifier = null;
  }

  public NotFoundException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
    objectIdentifier = null;
  }

  /**
   * Unlike the three above, these constructors take the identifier before the message code.
   */
  public NotFoundException(Object objectIdentifier, MessageCode messageCode) {
    super(messageCode);
    this.objectIdentifier = objectIdentifier;
  }

  public NotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params) {
    super(messageCode, params);
    this.objectIdentifier = objectIdentifier;
  }

  public NotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params, Throwable throwable) {
    super(messageCode, params, throwable);
    this.objectIdentifier = objectIdentifier;
  }

  /**
   * Returns null for exceptions built without an identifier, so callers should check before using
   * it.
   */
  public Object getObjectIdentifier() {
    return objectIdentifier;
  }
}
