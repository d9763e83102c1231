package com.ibm.wps.pe.om;

/**
 * This exception is thrown by the MBeanAccessor when an MBean attribute cannot be retrieved
 * or an MBean data object cannot be filled.
 */
public class MBeanAccessException extends Exception
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Northwind Systems 2001, 2012 - " +
                                          "All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with Northwind Systems.";

  /**
   * A fixed serial version keeps serialized instances compatible across rebuilds of this class.
   */
  private static final long serialVersionUID = -7679629048776237235L;

  public MBeanAccessException(String message, Throwable cause)
  {
    super(message, cause);

  }

  /**
   * With only a cause, the message becomes the cause's toString().
   */
  public MBeanAccessException(Throwable cause)
  {
    super(cause);

  }

}
