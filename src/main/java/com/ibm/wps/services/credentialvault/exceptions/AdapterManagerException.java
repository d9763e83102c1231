/*
 * Carries the message code, optional format parameters and optional cause for an
 * adapter-management failure in the vault service. Each constructor passes its arguments unchanged
 * to VaultServiceException, so a handler catching that base type also catches this one.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that a problem occurred in the Adapter Manager
 * during processing.
 */
public class AdapterManagerException extends VaultServiceException {

  private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public AdapterManagerException(MessageCode code) {
    super(code);
  }

  public AdapterManagerException(MessageCode code, Object[] params) {
    super(code, params);
  }

  /**
   * Keeps the underlying exception as the cause alongside the message parameters.
   */
  public AdapterManagerException(MessageCode code, Object[] params, Throwable cause) {
    super(code, params, cause);
  }

};
