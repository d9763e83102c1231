/*
 * Checked exception that passes a message code, its format arguments and an optional cause up to
 * WpsException; the identification service's setUniqueName declares it for names already in use.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class DuplicateNameException extends WpsException {
   private static final String COPYRIGHT  =
         "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
               + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
               + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
               + "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * All three values go straight to the WpsException constructor, and this class adds no state of
    * its own.
    */
   public DuplicateNameException (MessageCode msgCode, Object[] args, Throwable ex) {
      super(msgCode, args, ex);
   }
}
