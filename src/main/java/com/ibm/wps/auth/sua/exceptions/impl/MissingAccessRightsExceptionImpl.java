package com.ibm.wps.auth.sua.exceptions.impl;

import com.ibm.wps.auth.sua.exceptions.MissingAccessRightsException;

/**
 * Signals that the user does not have the access rights required
 * for the requested Portal component.
 * 
 */
public class MissingAccessRightsExceptionImpl 
   extends MissingAccessRightsException
{
   /**
    * Fixed serialization ID. Change it only to break compatibility with the serialized form.
    */
   private static final long serialVersionUID = -1275200420557690041L;


   /**
    * @param cause the cause of this exception
    */
   public MissingAccessRightsExceptionImpl(Throwable cause)
   {
      // Carries only the cause of the failure.
      super(cause);
   }
  
}
