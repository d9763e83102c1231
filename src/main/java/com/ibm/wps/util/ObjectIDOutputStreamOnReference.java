package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.utilities.collections.reference.Reference;
import com.ibm.utilities.streams.digest.ResettableDigestOutputStreamOnReference;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ObjectIDOutputStreamOnReference
 *
 * Generates a new ObjectID by digesting the content written to
 * this output stream object.  The digest is used to generate a
 * new ObjectID instance delegating to the generator.
 */
public class ObjectIDOutputStreamOnReference extends ResettableDigestOutputStreamOnReference<ObjectID>
{
   /** COPYRIGHT NOTICE */
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
   "(C) Copyright IBM Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP Schedule Contract with IBM Corp.";
   /** logging support */
   private static final Logger s_logger = Logger.getLogger(ObjectIDOutputStreamOnReference.class.getName());

   /** The constructor dependencies. */
   public interface Dependencies extends ObjectIDOnByteArray.Dependencies
   {
   }


   /** A thread safe means of generating new ObjectIDs. */
   private final ObjectIDOnByteArray generator;

   /** Logging support */
   private static final String s_logClass = ObjectIDOutputStreamOnReference.class.getName();

   /** The logging level  */
   private static final Level s_logLevel = Level.FINER;
   /** Whether it's currenly logging */
   private boolean bIsLogging;

   /** The type of object for which we will generate identifiers. */
   private ObjectType type;

   /**
    * Constructs a new message digest object identifier output stream reference object retrieving
    * the referenced object instance identifier from a supplied reference.
    *
    * @param aType the type of object for which identifiers are to be generated
    * @param aMessageDigest the digest computation to delegate to;
    *    messages digested with this argument cannot be digested concurrently
    * @param aDependencies the dependencies needed to generate object identifiers
    */
   public ObjectIDOutputStreamOnReference(
      final ObjectType aType,
      final MessageDigest aMessageDigest,
      final Dependencies aDependencies)
   {
      // Java requires the super call first, so these assertions run only after the superclass
      // already holds the digest.
      super(aMessageDigest);
      // Assertions
      assert aType != null;
      assert aMessageDigest != null;
      assert aDependencies != null;
      type = aType;
      // The logging flag is refreshed only in reset. A level change made between resets is not
      // seen by createValue or setType.
      bIsLogging = s_logger.isLoggable(s_logLevel);
      // The generator keeps no state between calls, so this one instance serves every ID the
      // stream creates.
      generator = new ObjectIDOnByteArray(aDependencies);
   }

   /**
    * Constructs a new message digest object identifier output stream reference object retrieving
    * the referenced object instance identifier from a supplied reference.
    *
    * @param aType the type of object for which identifiers are to be generated
    * @param anAlgorithm the name of the digest algorithm
    * @param aDependencies the dependencies needed to generate object identifiers
    * @throws NoSuchAlgorithmException when the supplied algorithm name is not recognized
    */
   public ObjectIDOutputStreamOnReference(
      final ObjectType aType,
      final String anAlgorithm,
      final Dependencies aDependencies) throws NoSuchAlgorithmException
   {
      // An unknown algorithm name raises NoSuchAlgorithmException from getInstance, which passes
      // straight to the caller.
      this(aType, MessageDigest.getInstance(anAlgorithm), aDependencies);
   }

   /**
    * Creates a new object ID.
    *
    * @param aDigest the byte array created from the message digest.
    * @return the generated ObjectID, never null
    */
   @Override
   protected ObjectID createValue(final byte[] aDigest)
   {
      // Assertions
      assert aDigest != null;

      if (bIsLogging)
      {
         // The digest is formatted only when logging is on, so its string is never built
         // otherwise.
         s_logger.entering(ObjectIDOutputStreamOnReference.s_logClass, "createValue(aDigest)", this.toString(aDigest));
      }

      // The type is read at this point, not when writing began. A setType call made before the
      // digest completes decides the type of this ID.
      ObjectID id = generator.binFct(type, aDigest);

      // Assertions
      assert id != null;

      if (bIsLogging)
      {
         s_logger.exiting(ObjectIDOutputStreamOnReference.s_logClass, "createValue(aDigest)", this.toString(id));
      }
      return id;
   }

   /**
    * Return the current type of object for which identifiers are to be generated.
    * @return the type
    */
   public ObjectType getType()
   {
      return type;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void reset(Reference<? super ObjectID> aRef) throws IOException
   {
      // The logging level is sampled again on every reset, so a changed level takes effect from
      // this cycle on.
      bIsLogging = s_logger.isLoggable(s_logLevel);
      
      if (bIsLogging)
      {
         s_logger.entering(s_logClass, "reset(aReference)");
      }
      
      super.reset(aRef);
      
      if (bIsLogging)
      {
         s_logger.exiting(s_logClass, "reset(aReference)");
      }
   }
   
   /**
    * Sets the type of object for which identifiers are to be generated.
    * @param aType the new type
    */
   public void setType(ObjectType aType)
   {
      // Assertions
      assert aType != null;

      if (bIsLogging)
      {
         s_logger.entering(s_logClass, "setType(aType)", aType);
      }

      // This field is not synchronized. Like the digest, one instance must not be used from
      // several threads at once.
      type = aType;

      if (bIsLogging)
      {
         s_logger.exiting(s_logClass, "setType(aType)");
      }
   }

   /**
    * @param aDigest the digest of a content
    * @return a string representation of the digest
    */
   protected String toString(byte[] aDigest)
   {
      // Arrays.toString gives "null" for a null array instead of throwing.
      return Arrays.toString(aDigest);
   }
   
   /**
    * @param aId the generated ObjectID
    * @return a string representation of the identifier
    */
   protected String toString(ObjectID aId)
   {
      // A null aId throws NullPointerException. createValue calls this only after asserting the ID
      // is non-null.
      return aId.toString();
   }
}
