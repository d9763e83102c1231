/*
 * Data-backend failure for a duplicate key that carries FFDC probe and source identifiers and,
 * optionally, a cause and objects to dump. Each constructor forwards to the matching
 * FFDCEnabledDataBackendException constructor.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.MessageCode;

public class DuplicateKeyException extends FFDCEnabledDataBackendException
{
   private static final String COPYRIGHT =
          "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Vendor.";

   private static final long serialVersionUID = 700;

   public DuplicateKeyException (MessageCode code, String sourceID, String probeID)
   {
      super(code, probeID, sourceID);
   }

   public DuplicateKeyException (MessageCode code, Object[] args, String sourceID, String probeID)
   {
      super(code, args, probeID, sourceID);
   }

   public DuplicateKeyException (MessageCode code, Object[] args, Throwable originatingException, String sourceID, String probeID)
   {
      super(code, args, originatingException, probeID, sourceID);
   }

   /**
    * Of all the constructors, only this one can preload dump objects. Each array element becomes
    * one entry in the FFDC dump list.
    */
   public DuplicateKeyException(MessageCode code,
         Object[] args, Throwable originatingException, String sourceID, String probeID, Object[] objectsToDump)
   {
      super(code, args, originatingException, probeID, sourceID, objectsToDump);
   }

   /**
    * Gives true unconditionally, so every duplicate-key exception asks for FFDC state to be reset
    * once it has been logged.
    */
   @Override
   public boolean isResetFFDCAfterLogging()
   {
      return true;
   }

}
