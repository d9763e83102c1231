package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.utilities.collections.stl.Functional;

import java.util.Comparator;

/**
 * Utility functions for ObjectID
 * <p/>
 * Thread safety: This class is thread safe.
 */
public final class ObjectIDUtils
{
   /** The copyright notice. */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
      "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** The dumped object when your argument is null. */
   private static final String NULL = "<null>";

   /**
    * Returns a comparator for ordering ObjectIDs.
    *
    * @return the comparator.
    */
   public static final Comparator<ObjectID> comparator()
   {
      // Every call returns the same SINGLETON instance; no new comparator is created.
      return ObjectIDComparator.SINGLETON;
   }

   /**
    * Produces a String suitable for logging when a null is an acceptable value for the
    * ObjectID.
    *
    * @param aObjectID - the object id to dump
    * @return a String suitable for logging.
    */
   public static String dump(ObjectID aObjectID)
   {
      String result;

      // Null is written as the "<null>" marker, so callers can log an optional ID without checking
      // it first.
      if (aObjectID == null)
      {
         result = NULL;
      }
      else
      {
         result = aObjectID.toString();
      }

      return result;
   }

   /**
    * A dump function that simply appends to the StringBuffer.  If the argument is null,
    * then NULL will be appended.
    *
    * @param aObjectID the object to dump
    * @param aDumpBuffer the buffer to which the dump is appended.
    */
   public static void dump(ObjectID aObjectID, StringBuffer aDumpBuffer)
   {
      // Both buffer overloads delegate to dump(ObjectID), so null handling is the same for each. A
      // null buffer throws NullPointerException.
      aDumpBuffer.append(dump(aObjectID));
   }

   /**
    * A dump function that simply appends to the StringBuilder.  If the argument is null,
    * then NULL will be appended.
    *
    * @param aObjectID the object to dump
    * @param aDumpBuffer the buffer to which the dump is appended.
    */
   public static void dump(ObjectID aObjectID, StringBuilder aDumpBuffer)
   {
      aDumpBuffer.append(dump(aObjectID));
   }

   
   /**
    * Constructs a predicate for comparing ObjectIDs
    * 
    * @return the ObjectIDEqualsPredicate
    */
   public static final EqualsPredicate equal()
   {
      // Every call returns the same SINGLETON predicate.
      return ObjectIDEqualsPredicate.SINGLETON;
   }

   /**
    * Constructs an equality predicate for the given operand.
    *
    * @param aOperand the operand, non null
    * @return a new equals predicate on the operand
    */
   public static final Functional.UnaryOperator<ObjectID, Boolean> equal(ObjectID aOperand)
   {
      // The explicit type witness makes the returned operator accept ObjectID rather than a type
      // inferred from the call site.
      return Functional.<ObjectID>equal(aOperand);
   }
}
