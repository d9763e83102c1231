package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown in case the secret type of a user credential is not supported by the current Service
 * Implementation.
 */
public class SecretTypeNotSupportedException extends WpsException {

  private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Like ResourceDeletionException, this extends WpsException directly, so handlers written for
   * VaultServiceException do not catch it.
   */
  public SecretTypeNotSupportedException(MessageCode code) {
    super(code);
  }

  /**
   * params fill the placeholders, e.g. the one secret type for SECRET_TYPE_IS_NOT_SUPPORTED_1.
   */
  public SecretTypeNotSupportedException(MessageCode code, Object[] params) {
    super(code, params);
  }

};
