/*
 * Base for data-backend exceptions that take part in first-failure data capture. Each instance
 * fixes a probe ID and a source ID at construction and gathers objects to dump into one list that
 * it owns. One constructor seeds that list from an array. Callers can append more with
 * addObjectToDumpInFFDC until the exception is logged.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FFDCEnabledDataBackendException extends DataBackendException implements FFDCExceptionExtension
{
   private static final long serialVersionUID = 700;

   private static final String COPYRIGHT = 
           "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " +
           "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   /**
    * Starts empty with room for five entries and grows as needed. Null entries are kept.
    */
   private final Collection<Object> objectsToDump = new ArrayList<Object>(5);
   private final String probeID;
   private final String sourceID;

   public FFDCEnabledDataBackendException(MessageCode code,
         Object[] args, Throwable originatingException,
         String probeID, String sourceID, Object[] objectsToDump)
   {
      super(code, args, originatingException);
      this.probeID = probeID;
      this.sourceID = sourceID;
      
      // A null array leaves the list empty, while a null element is still added. For example, {a,
      // null} gives [a, null].
      if (objectsToDump != null)
      {
         for (int i = 0; i < objectsToDump.length; i++)
            addObjectToDumpInFFDC(objectsToDump[i]);
      }
   }
   
   public FFDCEnabledDataBackendException(MessageCode code,
         Object[] args, Throwable originatingException,
         String probeID, String sourceID)
   {
      super(code, args, originatingException);
      this.probeID = probeID;
      this.sourceID = sourceID;
   }

   public FFDCEnabledDataBackendException(MessageCode code,
         Object[] args, String probeID, String sourceID)
   {
      super(code, args);
      this.probeID = probeID;
      this.sourceID = sourceID;
   }

   public FFDCEnabledDataBackendException(MessageCode code,
         String probeID, String sourceID)
   {
      super(code);
      this.probeID = probeID;
      this.sourceID = sourceID;
   }

   /**
    * Appends to the list the constructor may have seeded. For example, seeding with {a, b} and
    * then adding c gives [a, b, c].
    */
   public void addObjectToDumpInFFDC(Object objectToDump)
   {
      objectsToDump.add(objectToDump);
   }

   /**
    * Hands out the live list itself, so changes made through it show up in later calls.
    */
   public Collection<Object> getObjectsToDumpInFFDC()
   {
      return objectsToDump;
   }

   public String getProbeID()
   {
      return probeID;
   }

   public String getSourceID()
   {
      return sourceID;
   }
}
