package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.wps.util.MessageCode;

/**
 * thrown by the {@link com.ibm.portal.auth.stepup.AuthLevelVerifier} implementations
 * that use the remember me cookie.  
 * 
 */
public class AuthLevelVerifierInitException extends com.ibm.portal.security.exceptions.SecurityException
{
   
   /**
    * @param cause the cause of this exception
    */
   public AuthLevelVerifierInitException(Throwable cause)
   {
      // Keeps the cause, for example a failed JNDI lookup, so callers see the underlying failure.
      super(cause);
   }
  
   
   /**
    * @param errorcode a message code
    * @param params optional parameter
    */
   public AuthLevelVerifierInitException(MessageCode errorcode, 
         Object[] params)
   {
      // params fill the placeholders of the message code.
      super(errorcode, params);
   }


}
