/*
 * Model error for a change to the role mappings of an externalized resource. Each constructor
 * passes its message code, arguments and cause unchanged to AuthorizationModelException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

public class CannotModifyRoleMappingsForExternalizedResourceException extends AuthorizationModelException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public CannotModifyRoleMappingsForExternalizedResourceException(MessageCode messageCode) {
    super(messageCode);
  }

  public CannotModifyRoleMappingsForExternalizedResourceException(MessageCode messageCode, Object[] arguments) {
    super(messageCode, arguments);
  }

  public CannotModifyRoleMappingsForExternalizedResourceException(MessageCode messageCode, Object[] arguments, Throwable cause) {
    super(messageCode, arguments, cause);
  }
}
