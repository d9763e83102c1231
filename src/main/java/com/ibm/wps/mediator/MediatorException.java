package com.ibm.wps.mediator;

import commonj.sdo.DataObject;

import java.lang.reflect.Method;

/**
 * Superclass for all exception classes on the mediator API.
 */
public class MediatorException extends Exception
{
  /**
   * Settable original exception.
   */
  private Exception originalException;

  /**
   * DataObject that captures data related to this exception.
   */
  private DataObject faultObject;

  public MediatorException()
  {
    super();
  }
  public MediatorException(String message)
  {
    super(message);
  }
  /**
   * The cause goes through initCause when the reflective lookup found it. If the lookup failed or
   * the call throws, the cause is kept in originalException instead. So getOriginalException
   * returns null after initCause has succeeded.
   */
  public MediatorException(String message, Exception originalException)
  {
    super(message);
    if (initCause != null)
    {
      try
      {
        initCause.invoke(this, new Object[] { originalException });
      }
      catch (Exception ex)
      {
        setOriginalException(originalException);
      }
    }
    else
    {
      setOriginalException(originalException);
    }
  }

  /**
   * Return the causing exception.
   * @return exception.
   */
  public Exception getOriginalException()
  {
    return originalException;
  }
  
  /**
   * Set the causing exception.
   * @param exception.
   */
  public void setOriginalException(Exception exception)
  {
    originalException = exception;
  }

  /**
   * Obtain the data object containing the fault information related to the exception
   * @return DataObject null if no fault DataObject information available
   */
  public DataObject getFaultObject()
  {
    return faultObject;
  }

  /**
   * Set the fault object.
   * @param dataObject - details fault object.
   */
  public void setFaultObject(DataObject dataObject)
  {
    faultObject = dataObject;
  }

  /**
   * Looked up reflectively and left null if the lookup fails. The constructor then falls back to
   * setOriginalException.
   */
  private static Method initCause = null;
  private static Class[] initCauseArgType = new Class[] {Throwable.class};
  static
  {
    try
    {
      initCause = MediatorException.class.getMethod("initCause", initCauseArgType);
    }
    catch (Exception ex)
    {
      initCause = null;
    }
  }

}
