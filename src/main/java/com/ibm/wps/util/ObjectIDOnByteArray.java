package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ObjectIDOnByteArray
 */
public class ObjectIDOnByteArray implements Functional.BinaryOperator<ObjectType, byte[], ObjectID>
{
   /** COPYRIGHT NOTICE */
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
   "(C) Copyright IBM Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP Schedule Contract with IBM Corp.";
   /** number of bits in an ObjectID */
   private static final int BITS_IN_OID = 128;

   /** number of bytes in an ObjectID */
   private static final int BYTES_IN_OID = BITS_IN_OID / 8;

   /** logging support */
   private static final Logger s_logger = Logger.getLogger(ObjectIDOnByteArray.class.getName());

   /** The maximum number of bytes the algorithm can encode */
   public static final int SIZE = BYTES_IN_OID;

   /**
    * @param dependencies the collection of dependencies needed to construct this object
    */
   public ObjectIDOnByteArray(final Dependencies dependencies)
   {
      // The Identification is fetched once here and kept for every later binFct call.
      identification = dependencies.getIdentification();
   }

   /**
    * @param aType the ObjectType to encode
    * @param aData the byte[] reference source
    * @return the newly constructed ObjectID
    * @throws StlException if an error occurs
    */
   @Override
   public ObjectID binFct(final ObjectType aType, final byte[] aData) throws StlException
   {
      // The logging level is read once per call so that the entering and exiting records are both
      // written or both skipped.
      boolean isLoggable = s_logger.isLoggable(s_logLevel);

      if (isLoggable)
      {
         s_logger.entering(s_logClass, "binFct(aType, aData)", aType);
      }

      ObjectID result = null;

      try
      {
         // A SerializationException from deserialize is rethrown as an StlException, the only
         // exception binFct declares.
         result = identification.deserialize(createObjectIDString(aType, aData));
      }
      catch (final SerializationException ex)
      {
         throw Functional.exception(ex);
      }

      if (isLoggable)
      {
         s_logger.exiting(s_logClass, "binFct(aType, aData)", result);
      }

      return result;
   }

   /**
    * @param aType the type
    * @param aData the data
    * @return a string encoding a complete object ID
    */
   private static String createObjectIDString(final ObjectType aType, final byte[] aData)
   {
      // Only the first 16 bytes are encoded. A 32-byte SHA-256 digest is cut to its first half, so
      // digests that differ only after byte 16 give the same ID. Shorter arrays are encoded whole,
      // and a null array throws NullPointerException.
      int dataLength = Math.min(aData.length, BYTES_IN_OID);
      // This is only a starting capacity; the builder grows if the encoding is longer.
      StringBuilder sb = new StringBuilder(35);
      // Prefix, type ordinal, separator and data are appended in this order to build the string
      // passed to deserialize. Reordering them changes every ID produced.
      sb.append('Z');
      com.ibm.wps.datastore.id.ObjectIDUtils.encode(sb, aType.getOrdinalValue());
      sb.append('_');
      com.ibm.wps.datastore.id.ObjectIDUtils.encode(sb, aData, 0, dataLength);

      return sb.toString();
   }

   /** The constructor dependencies. */
   public interface Dependencies
   {
      /**
       * @return the Identification to use when constructing new object IDs.
       */
      Identification getIdentification();
   }

   /** Identification for this class */
   private final Identification identification;

   /** logging support */
   private static final String s_logClass = ObjectIDOnByteArray.class.getName();

   /** logging support */
   private static final Level s_logLevel = Level.FINER;
}
