/*
 * Builds WebDAV requests whose body is XML written through SAX-style handlers. The constructor
 * asks the two factories in Dependencies for a stream content handler and a WebDAV content handler
 * built around it, and both are kept for the object's lifetime. startRequest sets the verb, starts
 * the request, writes headers, opens the body and points the stream handler at the body's output
 * stream, then hands the WebDAV handler to the caller. The caller writes the body through that
 * handler and must finish with endRequest, which closes the body before ending the request.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.xml.StreamContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public abstract class AbstractHttpWebdavMethod extends AbstractHttpMethod implements
      Constants {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, "
      + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs Ltd. 2001, 2009"
      + " - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Northwind Labs Ltd.";

   private static final String LOG_CLASS = AbstractHttpWebdavMethod.class
      .getName();

   private static final Level LOG_LEVEL = Level.FINER;

   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private final StreamContentHandler streamHandler;

   private final DefaultWebdavContentHandler webdavHandler;

   /**
    * A SAXException from either factory propagates, so no half-built method object exists.
    */
   protected AbstractHttpWebdavMethod(Dependencies dependencies)
      throws SAXException {
      streamHandler = dependencies.getXMLFactory()
         .createStreamContentHandler();
      webdavHandler = dependencies.getWebdavXMLReaderFactory()
         .createWebdavContentHandler(streamHandler);
   }

   /**
    * Depth 0 gives "0" and 1 gives "1"; any other value, for example 2 or -1, falls to the default
    * and gives "infinity".
    */
   public void setDepthHeader(int depth) {

      String value;

      switch (depth) {

      case 0:
         value = "0";
         break;
      case 1:
         value = "1";
         break;
      default:
         value = "infinity";
         break;
      }

      addHeader("Depth", value);
   }

   public void endRequest(boolean expectReplyBody) throws IOException {

      // send request
      internalEndBody();
      internalEndRequest(expectReplyBody);
   }

   public DefaultWebdavContentHandler startRequest() throws IOException {

      // The verb comes from getMethod, which a subclass such as HttpPropfindMethod overrides.
      setMethod(getMethod());
      internalStartRequest();
      internalDoHeaders();

      final OutputStream outputStream = internalStartBody();
      // streamHandler is the one passed to createWebdavContentHandler, so output from the returned
      // handler goes into this body stream.
      streamHandler.setOutputStream(outputStream);
      
      return webdavHandler;
   }

   public interface Dependencies {
      XMLFactory getXMLFactory();

      WebdavXMLReaderFactory getWebdavXMLReaderFactory();
   }
}
