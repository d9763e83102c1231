/*
 * Signals that deleting a vault resource failed, carrying only a message code.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Extends WpsException directly, so a handler catching VaultServiceException does not catch this
 * type.
 */
public class ResourceDeletionException extends WpsException {

  private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public ResourceDeletionException(MessageCode code) {
    super(code);
  }

};
