/*
 * A checked exception that wraps an exception object thrown by the loaded classes. Throwable's
 * message, string and stack-trace methods delegate to that object, so printing shows its trace
 * rather than where the wrapper was created. The error getters call the matching SiebelClassInfo
 * Methods on it by reflection, send failures to SiebelProxyUtil.handleException, and return 0 or
 * null if that call returns.
 */
package com.ibm.wps.wpai.jca.siebel.proxy;

import java.io.PrintStream;
import java.io.PrintWriter;

//------------------------------------------------------------------------
//  SiebelException - Proxy for the SiebelException class
//------------------------------------------------------------------------

public class SiebelException extends Exception
{

  private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, " +
                                          "(C) Copyright Acme Software 2001, 2002, 2003 - All Rights reserved.";

  /**
   * Every delegating method reads this field, so it must be non-null, and the reflective getters
   * also need it to be an instance of siebelExceptionClass.
   */
  private Exception originalException;
  private SiebelClassInfo classInfo;


//------------------------------------------------------------------------
//  Initialize an instance of a SiebelException
//------------------------------------------------------------------------

public SiebelException(SiebelClassInfo classInfo, Exception originalException)
  {
  // Save the information about the class and the exception
  this.classInfo = classInfo;
  this.originalException = originalException;
  }

//------------------------------------------------------------------------
//  Provide the same methods as the Throwable class
//------------------------------------------------------------------------

public String getLocalizedMessage()
  {
  // Delegates to the wrapped exception instead of Throwable's own message, which is never set
  // because the constructor passes none to super.
  return originalException.getLocalizedMessage();
  }

public String getMessage()
  {
  return originalException.getMessage();
  }

public void printStackTrace()
  {
  originalException.printStackTrace();
  }

public void printStackTrace(PrintStream ps)
  {
  originalException.printStackTrace(ps);
  }

public void printStackTrace(PrintWriter pw)
  {
  originalException.printStackTrace(pw);
  }

public String toString()
  {
  return originalException.toString();
  }

//------------------------------------------------------------------------
//  Add the same methods as the Siebel SiebelException class
//------------------------------------------------------------------------

public String getErrorMessage()
  {
  try
    {
    // Method.invoke throws IllegalArgumentException if originalException is not an instance of
    // siebelExceptionClass; that is caught here and passed to handleException like any other
    // failure.
    return (String)classInfo.siebelExceptionGetErrorMessage.invoke(originalException, new Object[] {});
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleException(e);
    return null;
    }
  }

public int getErrorCode()
  {
  try
    {
    // The boxed Integer result is cast and unboxed; 0 is returned only when handleException
    // returns normally.
    return ((Integer)classInfo.siebelExceptionGetErrorCode.invoke(originalException, new Object[] {})).intValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleException(e);
    return 0;
    }
  }

public int getMajorNumber()
  {
  try
    {
    return ((Integer)classInfo.siebelExceptionGetMajorNumber.invoke(originalException, new Object[] {})).intValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleException(e);
    return 0;
    }
  }

public int getMinorNumber()
  {
  try
    {
    return ((Integer)classInfo.siebelExceptionGetMinorNumber.invoke(originalException, new Object[] {})).intValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleException(e);
    return 0;
    }
  }

public String getDetailedMessage()
  {
  try
    {
    return (String)classInfo.siebelExceptionGetDetailedMessage.invoke(originalException, new Object[] {});
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleException(e);
    return null;
    }
  }

}
