package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.wps.auth.sua.exceptions.RedirectURLGenerationException;

/**
 * Signals that a redirect URL could not be generated.
 * 
 */
public class RedirectURLGenerationExceptionImpl 
   extends RedirectURLGenerationException
{
   /**
    * Fixed serialization ID. Change it only to break compatibility with the serialized form.
    */
   private static final long serialVersionUID = -2570143861276460826L;
   
   
   /**
    * @param cause the cause of this exception
    */
   public RedirectURLGenerationExceptionImpl(Throwable cause)
   {
      super(cause);
   }
   
}
