/*
 * Turns an XML data source into a JSON data source. reset stores the delegate, turns on the
 * handler's ignore-root feature, and builds an application/json content type that keeps the
 * parent's charset. write runs a pooled identity transformer from the delegate's Source into a
 * SAXResult around a ContentHandlerOnJson. That handler passes the SAX events on to the caller's
 * DefaultJsonContentHandler. SAX feature and property calls are forwarded to the same handler, so
 * they change how the XML is mapped to JSON.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLPropertyProvider;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.ContentHandlerOnJson;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class JsonXmlDataSource extends AbstractDataSource implements JsonDataSource, XMLPropertyProvider {

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   private static final String LOG_CLASS = JsonXmlDataSource.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * One handler is shared by every write; only its target JSON handler is swapped in each call.
    */
   private final ContentHandlerOnJson handler;
   private XmlDataSource delegate;
   private final PooledTemplates identityTemplates;
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   private String contentType;

   /**
    * Built once in the constructor around the handler and reused by every transform.
    */
   private final Result result; // Never null

   private static final Charset DEFAULT_CHARSET = Charsets.UTF8;

   /**
    * reset always applies this value, so a setFeature call made on this key before reset is
    * overwritten.
    */
   private static final boolean DEFAULT_IGNORE_ROOT = true;
   private static final String KEY_JSON_IGNORE_ROOT = "http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/json-ignore-root";

   public interface Dependencies extends ContentHandlerOnJson.Dependencies {
      PooledTemplates getPooledIdentityTemplates();
   }

   public JsonXmlDataSource(final Dependencies aDependencies) {
      super();
      handler = new ContentHandlerOnJson(aDependencies);
      identityTemplates = aDependencies.getPooledIdentityTemplates();
      result = new SAXResult(handler);
   }

   @Override
   public void dispose() {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "dispose()");
         DisposableLogger.logDispose();
      }

      delegate = null;
      contentType = null;
      // The handler outlives dispose as a final field, so only its per-use state is released here.
      handler.dispose();
      super.dispose();

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "dispose()");
      }
   }

   @Override
   public String getContentType() {
      return contentType;
   }

   @Override
   public boolean getFeature(String aName) throws SAXNotRecognizedException, SAXNotSupportedException {
      return handler.getFeature(aName);
   }

   @Override
   public Object getProperty(String aName) throws SAXNotRecognizedException, SAXNotSupportedException {
      return handler.getProperty(aName);
   }

   /**
    * Resets the state of this object to the nominal initial state.
    *
    * @param aDelegate The delegate of this object, not <code>null</code>.
    * @throws ParseException
    * @throws SAXException
    */

   public void reset(final XmlDataSource aDelegate) throws ParseException, SAXException {

      assert aDelegate != null;

      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) {

         LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { Helper.getClass(aDelegate) });
      }

      super.reset(aDelegate);

      this.delegate = aDelegate;

      // Whether the root element shall be ignored
      handler.setFeature(KEY_JSON_IGNORE_ROOT, DEFAULT_IGNORE_ROOT);

      // The contentType
      String contentType = super.getContentType();
      // Content type comes from the base class after the delegate is installed. For example,
      // text/xml with charset ISO-8859-1 gives application/json with charset ISO-8859-1. Plain
      // text/xml gives charset UTF-8 from DEFAULT_CHARSET. A null or empty type gives the fixed
      // UTF-8 string. A malformed type makes the ContentType constructor throw ParseException.
      if (StringUtils.isStringNonEmpty(contentType)) {
         ContentType sourceContentType = new ContentType(contentType);
         String charset = sourceContentType.getParameter("charset");
         if (StringUtils.isStringNonEmpty(charset)) {
            if (bIsLogging) {
               LOGGER.log(LOG_LEVEL, "Using the characterset [{0}] from the parent type [{1}].", new Object[] { charset, contentType });
            }
         }
         else {
            // No charset specified.
            charset = DEFAULT_CHARSET.toString();
         }
         // Only the charset parameter is carried over; any other parameters of the parent type are
         // dropped.
         ContentType jsonContentType = new ContentType("application/json");
         jsonContentType.setParameter("charset", charset); // NOPMD AvoidDuplicateLiterals

         this.contentType = jsonContentType.toString();
      }
      else {
         // Default content type when the parent has none
         this.contentType = "application/json;charset=UTF-8";
      }

      if (bIsLogging) {
         LOGGER.log(LOG_LEVEL, "New content type [{0}].", this.contentType);
      }

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
      }
   }

   @Override
   public void setFeature(final String aName, final boolean bValue) throws SAXNotRecognizedException, SAXNotSupportedException {
      handler.setFeature(aName, bValue);
   }

   @Override
   public void setProperty(final String aName, final Object aValue) throws SAXNotRecognizedException, SAXNotSupportedException {
      handler.setProperty(aName, aValue);
   }

   @Override
   public DefaultJsonContentHandler write(final DefaultJsonContentHandler out) throws IOException {

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out });
      }

      try {

         // A transformer is taken from the pooled identity templates and released in the outer
         // finally, even when the transform fails.
         final DisposableTransformer transformer = identityTemplates.newTransformer();
         try {
            // The target must be set before the transform starts, since the SAXResult sends every
            // event to this handler.
            handler.setJsonContentHandler(out);
            try {
               transformer.transform(delegate.getSource(), result);
            }
            finally {
               // Runs after each transform, whether or not it succeeds, so the handler keeps no
               // reference to out between writes.
               handler.dispose();
            }
         }
         finally {
            transformer.dispose();
         }
      }
      catch (TransformerException e) {

         // Transform and SAX failures are wrapped as IOException subclasses to fit the
         // JsonDataSource write signature.
         throw new TransformerIOException(e);
      }
      catch (SAXException e) {

         throw new SAXIOException(e);
      }

      if (bIsLogging) {

         LOGGER.exiting(LOG_CLASS, "write(out)");
      }

      return out;
   }

}
