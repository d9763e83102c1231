package com.ibm.utilities.streams.charset;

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

}
