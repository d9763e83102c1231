package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.portal.auth.stepup.exceptions.CookieHandlingException;

/**
 * Signals that a cookie has timed out.  
 * 
 */
public class CookieTimeoutExceptionImpl extends CookieHandlingException
{
   private static final long serialVersionUID = -1030856957942209885L;

   
   /**
    * @param cause the cause of this exception
    */
   public CookieTimeoutExceptionImpl(Throwable cause)
   {
      // Callers catching CookieHandlingException also receive this timeout.
      super(cause);
   }
   
}
