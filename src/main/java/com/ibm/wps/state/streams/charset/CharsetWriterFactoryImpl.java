/*
 * Default CharsetWriterFactory that creates writers through CharsetWriter.newInstance. At FINER it
 * logs the charset and buffer size on entry, and the class of the writer it returns on exit.
 */
package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is an implementation of the CharsetWriterFactory interface.  
 * 
 */
public class CharsetWriterFactoryImpl implements CharsetWriterFactory {

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // COPYRIGHT
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   protected static final String  COPYRIGHT  = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // LOGGING/DEBUGGING
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private static final String LOG_CLASS = CharsetWriterFactoryImpl.class.getCanonicalName();
   /**
    * Entry and exit records are emitted only when FINER is enabled for this logger.
    */
   private static final Level  LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // CLASS MEMBERS
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   /**
    * A default implementation.
    */
   public static final CharsetWriterFactory  SINGLETON    = new CharsetWriterFactoryImpl(); 

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // METHODS
   //
   //////////////////////////////////////////////////////////////////////////////////////////
   
   /**
    * Creates the writer through {@link CharsetWriter#newInstance}, which uses the
    * dedicated UTF-8 writer for UTF-8 and the JDK encoder otherwise. Creates
    * the buffer with given aBufferSize.
    * @see com.ibm.wps.state.streams.charset.CharsetWriterFactory#createCharsetWriter(com.ibm.wps.state.streams.ResettableOutputStream, java.nio.charset.Charset, int)
    */
   public ResettableWriter createCharsetWriter(ResettableOutputStream aOut, Charset aCharset, int aBufferSize) {
      // Read once, so the entering and exiting records are either both written or both skipped.
      final boolean bDebug = LOGGER.isLoggable(LOG_LEVEL);
      if (bDebug) LOGGER.entering(LOG_CLASS, "createCharsetWriter(aOut, aSet, aBufferSize)", new Object[] {aCharset, Integer.valueOf(aBufferSize)});
      // The choice is made by charset name. For example, UTF-8 goes to
      // UTF8WriterFactory.newInstance, while ISO-8859-1 yields a new CharsetWriter with its own
      // JDK encoder and a buffer of aBufferSize chars.
      final ResettableWriter writer = CharsetWriter.newInstance(aOut, aCharset, aBufferSize);
      // Logging the concrete class shows which of the two paths in CharsetWriter.newInstance was
      // taken for this charset.
      if (bDebug) LOGGER.exiting(LOG_CLASS, "createCharsetWriter(aOut, aSet, aBufferSize)", writer.getClass());
      return writer;
   }
}
