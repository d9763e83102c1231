/*
 * Defines the checked exception for failed view registration; the registry's add wraps a
 * ModelException raised while building a view key into one, tagged with a view service message
 * code. Each constructor passes its arguments straight to the WpsException base.
 */
package com.ibm.wps.services.view;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * 
 * ViewRegistrationException
 * 
 * Exception thrown if some error happened during registration.
 * 
 */
public class ViewRegistrationException extends WpsException
{
   ///////////////////////////////////////////////////////////
   /**
    * Constructor.
    * 
    * @param pMessageCode
    */
   public ViewRegistrationException(MessageCode pMessageCode)
   {
      // This is the form the registry's add uses, with only a message code and no arguments or
      // cause.
      super(pMessageCode);
   }

   ///////////////////////////////////////////////////////////
   /**
    * Constructor.
    * 
    * @param pMessageCode
    * @param pArguments
    */
   public ViewRegistrationException(MessageCode pMessageCode, Object[] pArguments)
   {
      // Message arguments go to the base class unchanged, alongside the code.
      super(pMessageCode, pArguments);
   }

   ///////////////////////////////////////////////////////////
   /**
    * Constructor.
    * 
    * @param pMessageCode
    * @param pArguments
    * @param pNestedException
    */
   public ViewRegistrationException(MessageCode pMessageCode, Object[] pArguments, Throwable pNestedException)
   {
      // Keeps the underlying throwable together with the code and arguments.
      super(pMessageCode, pArguments, pNestedException);
   }

   private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
