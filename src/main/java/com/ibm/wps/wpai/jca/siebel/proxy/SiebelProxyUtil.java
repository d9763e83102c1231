package com.ibm.wps.wpai.jca.siebel.proxy;

import java.lang.reflect.InvocationTargetException;

public class SiebelProxyUtil
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002, 2003 - All Rights reserved.";

  /**
   * General way of dealing with an exception that occurred
   * while invoking the Siebel API.
   * 
   * Runtime exceptions are rethrown as they are; any other exception
   * is wrapped in a RuntimeException.
   */
  public static void handleException(Exception e)
    {
      if (e instanceof RuntimeException)
        {
          throw((RuntimeException) e);
        } else
          {
            // Every path throws, so callers never continue past this call. Only the message
            // survives here; the original is not attached as a cause.
            throw(new RuntimeException("Fatal error: Unexpected exception " + e.getMessage()));
          }
    }


  /**
   * General way of dealing with an exception that occurred
   * while invoking the Siebel API.
   * 
   * Invocation target exceptions are unwrapped first. Runtime exceptions
   * are rethrown as they are, Siebel exceptions are wrapped in a
   * SiebelException, and anything else in a RuntimeException.
   */
  public static void handleRethrowException(SiebelClassInfo classInfo, Throwable e) throws SiebelException
    {
      // Only one level of reflective wrapping is removed, so the checks below see what the Siebel
      // call itself threw.
      if (e instanceof java.lang.reflect.InvocationTargetException)
        e = ((java.lang.reflect.InvocationTargetException)e).getTargetException();

      if (e instanceof RuntimeException)
        {
          throw((RuntimeException) e);
        } 
      else if (e.getClass().equals(classInfo.siebelExceptionClass))
        {
          // Reached only on an exact class match; a subclass of siebelExceptionClass ends in the
          // RuntimeException below.
          throw(new SiebelException(classInfo, (Exception) e));
        } else
          {
            throw(new RuntimeException("Fatal error: Unexpected exception " + e.getMessage()));
          }
    }

}
