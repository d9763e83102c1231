/*
 * Signals that creating a vault resource failed. It subclasses VaultServiceException and has only
 * a message-code constructor, so no parameters or cause can be attached.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown if the resource fails to create properly.
 */
public class ResourceCreationException extends VaultServiceException {

  private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public ResourceCreationException(MessageCode code) {
    super(code);
  }

};
