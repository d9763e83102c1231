package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.misc.BufferedInputStreamAdapter;
import com.ibm.wps.state.streams.misc.BufferedReaderProxy;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * This class is used to create a readable character stream from a readable byte
 * stream. It is buffered!
 */
public class CharsetReader extends BufferedInputStreamAdapter implements DebugParser{ 

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T A N T S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // I N N E R   C L A S S E S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   protected static class Proxy extends BufferedReaderProxy implements DebugParser {

      protected final byte[]               buffer;

      protected final CharsetDecoder       decoder;

      protected final ResettableInputStream delegate;

      protected final ByteBuffer           inBuffer;

      protected final CharBuffer           outBuffer;

      /**
       * Set once the delegate returns no bytes; cleared only by reset().
       */
      protected boolean                    isEOF;

      /**
       * Set after the final decode and flush so that they run only once; set false again when end
       * of stream is detected.
       */
      protected boolean                    isFinal;

      /**
       * Super proxy.
       * @param aIn
       * @param aSet
       * @param aCapacity
       */
      public Proxy(ResettableInputStream aIn, Charset aSet, int aCapacity) {
         super(aCapacity);
         delegate  = aIn;
         decoder   = aSet.newDecoder()
         .onMalformedInput(CodingErrorAction.REPLACE)
         .onUnmappableCharacter(CodingErrorAction.REPLACE);
         outBuffer = CharBuffer.allocate(aCapacity);
         buffer    = new byte[aCapacity];
         // The wrapper shares the array, so delegate.read fills it directly and the buffer
         // positions are set by hand.
         inBuffer  = ByteBuffer.wrap(buffer);
      }

      /**
       * Invoked to ensure that the byte buffer is always ready for read.
       * @return the number of bytes available for decoding
       * @throws IOException
       */
      protected int internalRead() throws IOException {
         // On entry inBuffer is in write mode, so position counts the undecoded bytes kept at the
         // front.
         final int position = inBuffer.position();
         if (position < buffer.length) {
            if (isEOF) {
               inBuffer.flip();
            } else {
               // Reads only into the free space after the carried-over bytes.
               final int length = delegate.read(buffer, position, buffer.length - position);
               if (length > 0) {
                  // Same effect as a flip after advancing by length: covers bytes 0 to position +
                  // length.
                  inBuffer.limit(position + length);
                  inBuffer.position(0);
               } else {
                  // Any read of zero or fewer bytes is taken as end of stream.
                  isEOF   = true;
                  isFinal = false;
                  inBuffer.flip();
               }
            }
         } else {
            // Buffer full of undecoded bytes: no read, decode what is there.
            inBuffer.flip();
         }
         return inBuffer.remaining();
      }

      /* (non-Javadoc)
       * @see com.ibm.wps.state.streams.misc.BufferedReaderProxy#copy(char[], int, int)
       */
      protected int copy(char[] aBuffer, int aOffset, int aLength) throws IOException {
         if (internalRead() > 0) {
            // Before end of stream, endOfInput false keeps a trailing partial sequence in inBuffer
            // for the next round.
            decoder.decode (inBuffer, outBuffer, isEOF);
            outBuffer.flip();
            // At most aLength chars are handed out; the rest stay in outBuffer after compact.
            final int count = Math.min(outBuffer.remaining(), aLength);
            outBuffer.get(aBuffer, aOffset, count);
            inBuffer.compact();
            outBuffer.compact();
            return count;
         } else if (!isFinal) {
            // End of stream with nothing left to read: decode the rest and flush the decoder once.
            decoder.decode (inBuffer, outBuffer, true);
            decoder.flush(outBuffer);
            outBuffer.flip();
            isFinal = true;
         }
         // After the final step outBuffer stays in read mode and is drained over later calls; -1
         // once empty.
         if (outBuffer.hasRemaining()) {
            final int count = Math.min(outBuffer.remaining(), aLength);
            outBuffer.get(aBuffer, aOffset, count);
            return count;
         }
         return -1;
      }
      
      public void reset() throws IOException {
         // isFinal is not touched here; it is set false again when end of stream is next detected.
         decoder.reset();
         isEOF = false;
         inBuffer.clear();
         outBuffer.clear();
         super.reset();
      }
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C L A S S   M E M B E R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(CharsetReader.class);

   public static ResettableReader newInstance(ResettableInputStream aIn, Charset aSet, int aCapacity) {
      return new CharsetReader(aIn, aSet, aCapacity);
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T R U C T O R S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   /**
    * Super constructor.
    * @param aIn
    * @param aSet
    * @param aCapacity
    */
   public CharsetReader(ResettableInputStream aIn, Charset aSet, int aCapacity) {
      super(aIn, new Proxy(aIn, aSet, aCapacity));
   }

}
