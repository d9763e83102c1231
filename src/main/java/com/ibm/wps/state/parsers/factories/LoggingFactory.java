/*
 * Decorates another Factory, routing its XML reader and writer through logging proxies and passing
 * every other request straight to the delegate. One WpsLoggingHandler, built from the given
 * logger, is shared by all proxies this factory returns.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.LoggingProxy;
import com.ibm.wps.state.logging.WpsLoggingHandler;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

/**
 * LoggingFactory is a factory wrapper which enables logging of parsing events.
 */
public class LoggingFactory implements Factory {

   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(LoggingFactory.class);

   protected final Factory delegate;

   protected final ContentHandler handler;

   public LoggingFactory(Logger logger, Factory delegate) {
      this.delegate = delegate;
      handler = new WpsLoggingHandler(logger);
   }

   /**
    * Character streams are returned unwrapped, so only XML parsing and writing events are logged.
    */
   public ResettableReader newReader() throws IOException {
      return delegate.newReader();
   }

   public ResettableWriter newWriter() throws IOException {
      return delegate.newWriter();
   }

   public XMLReader newXMLReader() throws IOException {
      // The cast relies on the proxy exposing the XMLReader interface of the reader the delegate
      // returned.
      return (XMLReader) LoggingProxy.getProxy(delegate.newXMLReader(), handler);
   }

   public XMLWriter newXMLWriter() throws IOException {
      // The cast relies on the proxy exposing the XMLWriter interface in the same way, and every
      // proxy reports to the one shared handler.
      return (XMLWriter) LoggingProxy.getProxy(delegate.newXMLWriter(), handler);
   }

   public ObjectID getObjectID() {
      return delegate.getObjectID();
   }

   public UrlEncoder newDecoder() throws IOException {
      return delegate.newDecoder();
   }

   public UrlEncoder newEncoder() throws IOException {
      return delegate.newEncoder();
   }

}
