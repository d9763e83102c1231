package com.ibm.task.clientmodel.exception;

import com.ibm.bpc.clientcore.ClientException;

public class HTMClientException extends ClientException
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2007.\n\n";
  
  /**
   * Resource bundle name shared by every exception in this package; package-private so subclasses
   * can see it.
   */
  static final String CATALOG = "com.ibm.task.clientmodel.resources.htmclientmodelPIIMessages";
  
  /**
   * Serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Constructor
   * @param messageKey
   * @param params
   * @param messageId
   * @param cause
   */
  public HTMClientException(String messageKey, Object[] params,
                           String messageId, Throwable cause)
  {
    // The catalog is fixed; subclasses choose only the key, parameters, message ID and cause.
    super(HTMClientException.CATALOG, messageKey, params, messageId, cause);
  }
}
