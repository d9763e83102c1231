package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.wps.auth.sua.exceptions.SUASystemException;

/**
 * Signals a runtime error in step up authentication.
 * 
 */
public class SUASystemExceptionImpl extends SUASystemException
{
   private static final long serialVersionUID = -6993975893761095965L;

   
   /**
    * @param cause the cause of this exception
    */
   public SUASystemExceptionImpl(Throwable cause)
   {
      // Wraps the underlying runtime failure as the cause.
      super(cause);
   }

}
