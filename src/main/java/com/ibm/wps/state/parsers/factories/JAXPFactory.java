/*
 * Parses and serialises state XML with a JAXP-based parser and handler. It reads and writes the
 * serialised form through a compressed codec that uses the URL Base64 alphabet and UTF-8. The
 * parser and the handler are passed through the newXMLReader(XMLReader) and
 * newXMLWriter(XMLWriter) hooks, where the superclass or a subclass can add filters.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.JAXPHandler;
import com.ibm.wps.state.parsers.JAXPParser;
import com.ibm.wps.state.parsers.codecs.CompressedCodec;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.nio.charset.Charset;

import org.xml.sax.XMLReader;

public class JAXPFactory extends CompressedSerFactory {

   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(JAXPFactory.class);

   protected final static Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;

   protected final static Charset DEFAULT_CHARSET = Charsets.UTF8;

   /**
    * Created in the constructor, this codec supplies the raw character streams for newReader and
    * newWriter.
    */
   final protected Codec codec;

   public JAXPFactory(final NameMapper mapper, final ObjectID id) {

      super(mapper, id);

      codec = new CompressedCodec(DEFAULT_ALPHABET, DEFAULT_CHARSET);

   }

   /**
    * Only IOException propagates. Any other failure is wrapped in an IOException with the
    * original failure as its cause.
    */
   public XMLReader newXMLReader() throws IOException {

      try {
         // The JAXP parser reads from a new LeafReader and is then handed to the wrapping hook.
         return newXMLReader(new JAXPParser(new LeafReader()));
      } catch (IOException ioe) {
         throw ioe;
      } catch (Exception exe) {
         final IOException wrapped = new IOException(exe.getMessage());
         wrapped.initCause(exe);
         throw wrapped;
      }

   }

   public XMLWriter newXMLWriter() throws IOException {

      // Each call builds a new JAXPHandler before the wrapping hook is applied.
      return newXMLWriter(new JAXPHandler());

   }

   public ResettableReader newReader() throws IOException {
      return codec.newReader();

   }

   public ResettableWriter newWriter() throws IOException {
      return codec.newWriter();
   }
}
