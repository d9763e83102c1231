/*
 * Common base for the vault service's exceptions. Each constructor hands a message code, with
 * optional format parameters and optional cause, to WpsException.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception is the base Vault Service exception.
 */
public class VaultServiceException extends WpsException {

  /**
   * A shared empty parameter array that lets the cause-only constructor reach the three-argument
   * superclass constructor; nothing in this class modifies it.
   */
  private static final Object[] iNoParms = {};

  private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public VaultServiceException(MessageCode code) {
    super(code);
  }

  public VaultServiceException(MessageCode code, Object[] params) {
    super(code, params);
  }

  public VaultServiceException(MessageCode code, Object[] params, Throwable cause) {
    super(code, params, cause);
  }

  /**
   * Passes iNoParms instead of null as the parameters, so the message is built with no arguments.
   */
  public VaultServiceException(MessageCode code, Throwable cause) {
    super(code, iNoParms, cause);
  }

};
