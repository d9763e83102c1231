package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.utilities.collections.reference.Reference;
import com.ibm.utilities.streams.charset.ResettableUTF8Writer;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ObjectIDWriterOnReference writes data to an object ID.  Its contents in characters
 * are encoded in UTF8 bytes and digested (under a selected algorithm).
 * The digest is then used to generate a new ObjectID.  The referenced object is notified
 * of the new ObjectID.
 */
public class ObjectIDWriterOnReference extends ResettableUTF8Writer<Reference<? super ObjectID>>
{
   /** COPYRIGHT NOTICE */
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
   "(C) Copyright IBM Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP Schedule Contract with IBM Corp.";
   /** logging support */
   private static final Logger s_logger = Logger.getLogger(ObjectIDWriterOnReference.class.getName());

   /** The constructor dependencies. */
   public interface Dependencies extends ObjectIDOutputStreamOnReference.Dependencies
   {
   }

   /** The default size of the character buffer. */
   private static final int DEFAULT_BUFFER_SIZE = 127;

   /** The default algorithm is SHA-256. */
   private static final String DEFAULT_ALGORITHM = "SHA-256";
   /**
    * getDefaultMessageDigest reads this constant, not DEFAULT_ALGORITHM. Changing only
    * DEFAULT_ALGORITHM leaves the default digest as SHA-256.
    */
   private static final String ALGORITHM_SHA256 = "SHA-256";

   /**
    * The writer keeps its own reference to the byte stream so getType and setType can reach the
    * stream's type, which the superclass does not expose.
    */
   private final ObjectIDOutputStreamOnReference delegate;

   /** Logging support */
   private static final String s_logClass = ObjectIDWriterOnReference.class.getName();

   /** The logging level  */
   private static final Level s_logLevel = Level.FINER;
   /** Whether logging is enabled */
   private boolean bIsLogging;

   /**
    * Constructs a new character ObjectID writer reference object using a
    * default internal buffer.
    *
    * @param aType the type of object for which IDs are to be generated
    * @param someDependencies the dependencies used to generate object identifiers
    */
   public ObjectIDWriterOnReference(final ObjectType aType, final Dependencies someDependencies)
   {
      // Each writer gets a new MessageDigest from getDefaultMessageDigest, so writers built this
      // way never share digest state.
      this(aType, getDefaultMessageDigest(), DEFAULT_BUFFER_SIZE, someDependencies);
   }

   /**
    * Constructs a new character ObjectID writer reference object using a
    * user defined buffer.
    *
    * @param aType the type of object for which IDs are to be generated
    * @param aBufferSize the size of the internal buffer
    * @param someDependencies the dependencies used to generate object identifiers
    */
   public ObjectIDWriterOnReference(final ObjectType aType, final int aBufferSize, final Dependencies someDependencies)
   {
      this(aType, getDefaultMessageDigest(), aBufferSize, someDependencies);
   }

   /**
    * Constructs a new character ObjectID writer reference object using a
    * default internal buffer.
    *
    * @param aType the type of object for which IDs are to be generated
    * @param aMessageDigest the digest algorithm to delegate operations to
    * @param someDependencies the dependencies used to generate object identifiers
    */
   public ObjectIDWriterOnReference(
      final ObjectType aType,
      final MessageDigest aMessageDigest,
      final Dependencies someDependencies)
   {
      // The caller's MessageDigest is used as given. Handing the same instance to two writers that
      // run at the same time mixes their digests.
      this(aType, aMessageDigest, DEFAULT_BUFFER_SIZE, someDependencies);
   }

   /**
    * Constructs a new object ID writer reference object using a user defined buffer.
    *
    * @param aType the type of object for which IDs are to be generated
    * @param aMessageDigest the digest algorithm to delegate operations to
    * @param aBufferSize the size of the internal buffer
    * @param someDependencies the dependencies used to generate object identifiers
    */
   public ObjectIDWriterOnReference(
      final ObjectType aType,
      final MessageDigest aMessageDigest,
      final int aBufferSize,
      final Dependencies someDependencies)
   {
      // Every writer builds its own output stream. Type, digest and dependencies are held there,
      // and the writer itself keeps only the buffer size.
      this(new ObjectIDOutputStreamOnReference(aType, aMessageDigest, someDependencies), aBufferSize);
   }

   /**
    * Constructs a new character ObjectID writer reference object using a
    * default internal buffer.
    *
    * @param aType the type of object for which IDs are to be generated
    * @param anAlgorithm the name of the digest algorithm to use
    * @param someDependencies the dependencies used to generate object identifiers
    * @throws NoSuchAlgorithmException when the supplied algorithm name is not recognized
    */
   public ObjectIDWriterOnReference(
      final ObjectType aType,
      final String anAlgorithm,
      final Dependencies someDependencies)
      throws NoSuchAlgorithmException
   {
      this(aType, anAlgorithm, DEFAULT_BUFFER_SIZE, someDependencies);
   }

   /**
    * Constructs a new object ID writer reference object using a user defined buffer.
    *
    * @param aType the type of object for which IDs are to be generated
    * @param anAlgorithm the name of the digest algorithm
    * @param aBufferSize the size of the internal buffer
    * @param someDependencies the dependencies used to generate object identifiers
    * @throws NoSuchAlgorithmException when the supplied algorithm name is not recognized
    */
   public ObjectIDWriterOnReference(
      final ObjectType aType,
      final String anAlgorithm,
      final int aBufferSize,
      final Dependencies someDependencies)
      throws NoSuchAlgorithmException
   {
      // An unknown name raises a checked NoSuchAlgorithmException here. The default-digest
      // constructors instead turn a missing SHA-256 into IllegalStateException.
      this(aType, MessageDigest.getInstance(anAlgorithm), aBufferSize, someDependencies);
   }

   /**
    * Return the type of object produced by this writer.
    * @return the type
    */
   public ObjectType getType()
   {
      return delegate.getType();
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void reset(Reference<? super ObjectID> aRef) throws IOException
   {
      // The logging flag is refreshed on each reset; setType reuses this value until the next
      // reset.
      bIsLogging = s_logger.isLoggable(s_logLevel);
      
      if (bIsLogging)
      {
         s_logger.entering(s_logClass, "reset(aRef)", aRef);
      }
      
      super.reset(aRef);
      
      if (bIsLogging)
      {
         s_logger.exiting(s_logClass, "reset(aRef)");
      }
   }

   /**
    * Change the ObjectType upon which the digest is calculated.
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
      // The new type is used the next time the stream creates an ID, including for characters
      // already written since the last reset.
      delegate.setType(aType);

      if (bIsLogging)
      {
         s_logger.exiting(s_logClass, "setType(aType)");
      }

   }

   /**
    * Creates the default message digest, translating the checked exception into an
    * unchecked exception.
    *
    * @return a SHA-256 message digest
    */
   private static final MessageDigest getDefaultMessageDigest()
   {
      try
      {
         // SHA-256 yields 32 bytes, and ObjectIDOnByteArray encodes only the first 16 of them.
         return MessageDigest.getInstance(ALGORITHM_SHA256);
      }
      catch (NoSuchAlgorithmException e)
      {
         // The implementation is broken if this occurs so an unchecked exception is a reasonable response.
         throw new IllegalStateException(e);
      }
   }

   /**
    * Constructs a new object ID writer reference object using a user defined buffer.
    *
    * @param aDelegate the delegate to which all operations are delegated
    * @param aBufferSize the size of the buffer used for collecting characters
    */
   private ObjectIDWriterOnReference(final ObjectIDOutputStreamOnReference aDelegate, final int aBufferSize)
   {
      // The super call must come first, so a null delegate has already reached the superclass
      // before the assertion is checked.
      super(aDelegate, aBufferSize);
      // Assertions
      assert aDelegate != null;
      delegate = aDelegate;
      // The logging flag is set here and changes only in reset.
      bIsLogging = s_logger.isLoggable(s_logLevel);
   }
}
