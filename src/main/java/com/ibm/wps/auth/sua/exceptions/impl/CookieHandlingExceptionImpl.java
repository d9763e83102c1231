package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.portal.auth.stepup.exceptions.CookieHandlingException;

/**
 * Signals an error while handling a cookie.
 * 
 */
public class CookieHandlingExceptionImpl extends CookieHandlingException
{
   private static final long serialVersionUID = -483495033943099317L;

 
   
   /**
    * @param cause the cause of this exception
    */
   public CookieHandlingExceptionImpl(Throwable cause)
   {
      // Wraps the underlying failure as the cause of this exception.
      super(cause);
   }
 
}
