/*
 * Implements a URL encoder that passes every value to the target writer unchanged, applying no
 * escaping or translation of any kind.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;

import java.io.IOException;
import java.io.Writer;

public class IdentityUrlEncoderDecoder implements UrlEncoder {

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(
         IdentityUrlEncoderDecoder.class);

   /**
    * The class holds no instance state, so one shared instance is enough for all callers.
    */
   public final static UrlEncoder SINGLETON = new IdentityUrlEncoderDecoder();

   /**
    * Each write returns the writer it was given, so calls can be chained.
    */
   public Writer write(Writer writer, String value) throws IOException {
      writer.write(value);
      return writer;
   }

   public Writer write(Writer writer, char[] buffer, int offset, int len) throws IOException {
      writer.write(buffer, offset, len);
      return writer;
   }

   public Writer write(Writer writer, String str, int offset, int len) throws IOException {
      writer.write(str, offset, len);
      return writer;
   }

}
