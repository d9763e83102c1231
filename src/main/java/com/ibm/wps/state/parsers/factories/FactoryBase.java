/*
 * Holds the codec, optional name mapper and object ID shared by the XML factories, and builds
 * their readers and writers from them. A reader is wrapped in a NameMapperInputFilter and a writer
 * in a NameMapperOutputFilter only when a name mapper was given. Every writer then passes through
 * the newProxy hook, which returns its argument unchanged unless a subclass overrides it. URL
 * encoding and decoding go to the codec, while the dump reader and the token mapper expose the
 * same two collaborators.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.accessors.mappers.TokenMapperProvider;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.NameMapperInputFilter;
import com.ibm.wps.state.parsers.NameMapperOutputFilter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class FactoryBase implements Factory, DebugParser, TokenMapperProvider {

   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(FactoryBase.class);

   final protected static boolean PROFILING = false;

   final protected Codec codec;

   /**
    * May be null. Every method that uses it checks first: null means names pass through unmapped
    * and getTokenMapper offers no mapper.
    */
   final protected NameMapper nameMapper;

   protected final ObjectID id;

   public FactoryBase(final Codec codec,
                      final NameMapper nameMapper,
                      final ObjectID id) {

      this.id = id;
      this.nameMapper = nameMapper;
      this.codec = codec;

   }

   public FactoryBase(final Codec codec,
                      final ObjectID id) {
      // Passing null for the mapper turns off name mapping for readers, for writers and for
      // getTokenMapper.
      this(codec, null, id);
   }

   public ObjectID getObjectID() {
      return id;
   }

   public UrlEncoder newDecoder() throws IOException {
      return codec.newDecoder();
   }

   public UrlEncoder newEncoder() throws IOException {
      return codec.newEncoder();
   }

   protected XMLReader newXMLReader(final XMLReader parser) throws IOException {

      if (nameMapper != null) {
         return new NameMapperInputFilter(nameMapper, parser);
      }

      return parser;

   }

   protected XMLWriter newXMLWriter(final XMLWriter handler) throws IOException {

      if (nameMapper != null) {
         // The proxy wraps the name filter, so calls reach the proxy first and are mapped on their
         // way to the handler.
         return newProxy(new NameMapperOutputFilter(nameMapper, handler));
      }

      return newProxy(handler);

   }

   /**
    * This is a hook for subclasses to wrap writers. The base version returns the same instance.
    */
   protected ResettableWriter newProxy(final ResettableWriter writer) {
      return writer;
   }

   protected XMLWriter newProxy(final XMLWriter writer) {
      return writer;
   }

   public XMLReader getDumpReader(final Map params) {

      return new DebugParserBase(this, params) {
         public void dump(Object object) throws SAXException, IOException {
            // The dump lists only the name mapper and the codec, not the object ID.
            dumpObject("nameMapper", nameMapper);
            dumpObject("codec", codec);
         }
      };

   }

   public String toString() {
      return Helper.toString(getClass().getName(), this);
   }

   // TokenMapperProvider
   public TokenMapper getTokenMapper() {
      if (nameMapper != null) {
         return nameMapper.getTokenMapper();
      } else {
         return null;
      }
   }

}
