package com.ibm.utilities.streams.charset;

import com.ibm.utilities.streams.ResettableWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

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

}
