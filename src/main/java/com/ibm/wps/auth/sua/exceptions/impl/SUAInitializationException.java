package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

/**
 * This exception is thrown when Step Up Authentication is not properly initialized.
 * 
 */
public class SUAInitializationException extends WpsException implements Serializable
{
   /**
    * An explicit ID keeps serialized instances compatible when this class is recompiled.
    */
   private static final long serialVersionUID = 4302261338430651973L;

   
   /**
    * Constructs a SUAInitializationException from a MessageCode
    * @param errorcode message 
    */
   public SUAInitializationException(MessageCode errorcode)
   {
      super(errorcode);
   }

   /**
    * Constructs a SUAInitializationException from a MessageCode and arguments
    * @param errorcode message
    * @param args arguments to the message code
    */
   public SUAInitializationException(MessageCode errorcode, Object[] args)
   {
      // args fill the placeholders of the message code, in order.
      super(errorcode, args);
   }
   
   /**
    * Constructs a SUAInitializationException from a MessageCode, arguments, and a cause.
    * @param errorcode message
    * @param args arguments to the message code
    * @param cause the exception that caused this exception to be generated
    */
   public SUAInitializationException(MessageCode errorcode, Object[] args, Throwable cause)
   {
      // Use this form when wrapping a lower-level failure, so that its stack trace is kept.
      super(errorcode, args, cause);
   }
   
}
