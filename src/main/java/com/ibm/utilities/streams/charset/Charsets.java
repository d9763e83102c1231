package com.ibm.utilities.streams.charset;

import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.ResettableWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * The charsets the encoders and decoders work with: those of the state streams' Charsets, and
 * US-ASCII.
 */
public interface Charsets extends com.ibm.wps.state.streams.charset.Charsets {

   public static final Charset US_ASCII = Charset.forName("US-ASCII");

   /**
    * Looks a charset up by name or alias.
    */
   public static Charset getCharset(final String aName) {
      return Charset.forName(aName);
   }

   /**
    * A writer that encodes the characters written to it in the charset into its target stream,
    * through a buffer of the given size; it can be reset onto another target. Closing it flushes
    * everything into the target and closes the target.
    */
   public static <T extends OutputStream> ResettableWriter<T> createCharsetWriter(final OutputStream aTarget,
         final Charset aCharset, final int aBufferSize) {
      return new ResettableWriter<T>() {
         private Writer writer = newWriter(aTarget);

         private Writer newWriter(final OutputStream anOut) {
            return new BufferedWriter(new OutputStreamWriter(anOut, aCharset), aBufferSize);
         }

         public void reset(final T anOut) {
            this.writer = newWriter(anOut);
         }

         @Override
         public void write(final char[] cbuf, final int off, final int len) throws IOException {
            this.writer.write(cbuf, off, len);
         }

         @Override
         public void flush() throws IOException {
            this.writer.flush();
         }

         @Override
         public void close() throws IOException {
            this.writer.close();
         }
      };
   }


   /**
    * An output stream that decodes the bytes written to it in the charset and writes the
    * characters to the delegate writer; a byte sequence split over several writes is kept until it
    * is complete. Resetting it resets the delegate onto the new target; closing it writes what is
    * left and closes the delegate.
    */
   public static <T> ResettableOutputStream<T> createCharsetOutputStream(final ResettableWriter<T> aDelegate,
         final Charset aCharset) {
      return new ResettableOutputStream<T>() {
         private final CharsetDecoder decoder = aCharset.newDecoder()
               .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
         private final ByteBuffer bytes = ByteBuffer.allocate(1024);
         private final CharBuffer chars = CharBuffer.allocate(1024);

         public void reset(final T anOut) throws IOException {
            this.decoder.reset();
            this.bytes.clear();
            aDelegate.reset(anOut);
         }

         @Override
         public void write(final int b) throws IOException {
            write(new byte[] { (byte) b }, 0, 1);
         }

         @Override
         public void write(final byte[] b, int off, int len) throws IOException {
            while (len > 0) {
               final int n = Math.min(len, this.bytes.remaining());
               this.bytes.put(b, off, n);
               off += n;
               len -= n;
               this.bytes.flip();
               decode(false);
               this.bytes.compact();
            }
         }

         private void decode(final boolean endOfInput) throws IOException {
            CoderResult result;
            do {
               result = this.decoder.decode(this.bytes, this.chars, endOfInput);
               drain();
            } while (result.isOverflow());
         }

         private void drain() throws IOException {
            aDelegate.write(this.chars.array(), 0, this.chars.position());
            this.chars.clear();
         }

         @Override
         public void flush() throws IOException {
            aDelegate.flush();
         }

         @Override
         public void close() throws IOException {
            this.bytes.flip();
            decode(true);
            this.decoder.flush(this.chars);
            drain();
            this.bytes.clear();
            this.decoder.reset();
            aDelegate.close();
         }
      };
   }

}
