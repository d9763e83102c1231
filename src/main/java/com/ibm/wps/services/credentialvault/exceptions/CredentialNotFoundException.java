package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that the credential was not found in the credential vault.
 */
public class CredentialNotFoundException extends VaultServiceException {

  private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Only a message code can be given here. Unlike its base class, this exception carries no
   * parameters and no cause.
   */
  public CredentialNotFoundException(MessageCode code) {
    super(code);
  }

};
