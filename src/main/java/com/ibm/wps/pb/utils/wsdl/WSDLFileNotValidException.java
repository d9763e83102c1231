package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.util.MessageCode;

/**
 * Subclass of PropertyBrokerServiceException, so a handler catching that broader type also
 * receives this one. Each constructor only forwards its arguments to the matching superclass
 * constructor.
 */
public class WSDLFileNotValidException extends PropertyBrokerServiceException
{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructs a <code>WSDLFileNotValidException</code> based on the 
   * <code>MessageCode</code> object supplied.
   * 
   * @param aMessage (MessageCode)
   */
  public WSDLFileNotValidException(MessageCode aMessage)
  {
    super(aMessage);
  }

  /**
   * Constructs a <code>WSDLFileNotValidException</code> based on the 
   * <code>MessageCode</code> object and arguments supplied.
   * 
   * @param aMessage (MessageCode)
   * @param arguments (array of Objects, where each may be a String or other Object)
   */
  public WSDLFileNotValidException(MessageCode aMessage, Object[] arguments)
  {
    // The arguments array is passed through as is, with no copy or null check here.
    super(aMessage, arguments);
  }

  /**
   * Constructs a <code>WSDLFileNotValidException</code> based on the 
   * <code>MessageCode</code> object, arguments, and cause supplied.
   * 
   * @param aMessage (MessageCode)
   * @param arguments (array of Objects, where each may be a String or other Object)
   * @param aCause (Throwable)
   */
  public WSDLFileNotValidException(MessageCode aMessage, Object[] arguments, Throwable aCause)
  {
    super(aMessage, arguments, aCause);
  }
}
