/*
 * Signals a connection failure as a MediatorException and passes the message and cause straight to
 * the superclass constructors.
 */
package com.ibm.wps.mediator;

/**
 * Exception class for a connection failure
 */
public class ConnectionException extends MediatorException
{
  public ConnectionException()
  {
    super();
  }
  public ConnectionException(String message)
  {
    super(message);
  }
  public ConnectionException(String message, Exception originalException)
  {
    super(message, originalException);
  }
}
