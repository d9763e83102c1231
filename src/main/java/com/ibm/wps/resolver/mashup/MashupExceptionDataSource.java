/*
 * Wraps a throwable raised while resolving a URI as a data source that can be read as XML and that
 * reports a localized status code, title and description. reset loads the state: it stores the
 * throwable and URI, caches the throwable's hash code and builds a LocalizedStatus from the
 * throwable and a status code. The status, title, description and locale getters pass through to
 * that object and assert that it was set. getSource streams the URI, status and throwable through
 * an ExceptionXMLReader. close and dispose null the state through clear before handing off to the
 * superclass, so isOpen reports false until the next reset.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.nio.channels.Channel;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupExceptionDataSource extends MashupErrorDataSource
   implements LocalizedStatus, StatusCodeDataSource, DebugParser, DataSourceChecksum, Channel
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
                                             "(C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government " +
                                             "Users Restricted Rights - Use, duplication or disclosure restricted by " +
                                             "GSA ADP Schedule Contract with Examplesoft Ltd.";

   private static final String        LOG_CLASS   = MashupExceptionDataSource.class.getName();
   private static final Level         LOG_LEVEL   = Level.FINER;
   private static final Logger        LOGGER      = Logger.getLogger(LOG_CLASS);
   /**
    * Cached in reset from the throwable; clear leaves it alone, so hashCode and getChecksum keep
    * the last value after close or dispose.
    */
   private        int                 hashCode;
   private        URI                 uri;
   private        Throwable           throwable;
   /**
    * Sampled at construction and again on every reset, so a change to the logger's level takes
    * effect only at the next reset; it gates the FINER entering and exiting traces.
    */
   private        boolean             bIsLogging  = LOGGER.isLoggable(LOG_LEVEL);
   private        LocalizedStatus     locStatus;

   protected void clear()
   {
       throwable  = null;
       locStatus  = null;
       uri        = null;
   }

   public void close() throws IOException
   {
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS,"close()");
         CloseableLogger.logClose();
      }
      // The fields are dropped before the superclass closes, so isOpen already reports false while
      // super.close runs.
      clear();
      super.close();
      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS,"close()");
   }

   public void dispose()
   {
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS,"dispose()");
         DisposableLogger.logDispose();
      }
      clear();
      super.dispose();
      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS,"dispose()");
   }
   
   //
   // Returns the wrapped throwable
   //
   public Throwable getCause()
   {
       return throwable;
   }

   public long getChecksum()
   {
      // The checksum is derived from the hash code of the wrapped throwable.
      return hashCode();
   }

   /**
    * Like the other LocalizedStatus methods, this is valid only between reset and close or
    * dispose; otherwise the assertion fails, or, with assertions disabled, the call on a null
    * locStatus throws a NullPointerException.
    */
   public String getDescription(Locale locale)
   {
      assert locStatus!=null;
      return locStatus.getDescription(locale);
   }

   public XMLReader getDumpReader(Map config)
   {
      return new DebugParserBase(this, config)
      {

         // Writes the URI and the wrapped throwable as debug entries named uri and cause, read
         // from the enclosing instance at dump time.
         public void dump(Object object) throws SAXException, IOException
         {
            dumpObject("uri",     MashupExceptionDataSource.this.uri);
            dumpObject("cause",   MashupExceptionDataSource.this.throwable);  
         }
      };
   }

   public ListModel<Locale> getLocales()
   {
      assert locStatus!=null;
      return locStatus.getLocales();
   }

   public Source getSource() throws TransformerException, SAXException, IOException
   {
      // A new reader and input source are built on every call from the current uri, status and
      // throwable.
      return new SAXSource(new ExceptionXMLReader(), ExceptionXMLReader.createInputSource(uri, locStatus, throwable));
   }

   public int getStatus()
   {
      assert locStatus!=null;
      return locStatus.getStatus();
   }

   public String getTitle(Locale locale)
   {
      assert locStatus!=null;
      return locStatus.getTitle(locale);
   }

   public URI getURI()
   {
      return uri;
   }

   public int hashCode()
   {
      return hashCode;
   }

   public boolean isOpen()
   {
      return throwable != null;
   }

   public boolean isWeak()
   {
      return true;
   }

   public void reset(int          aStatus,
                     URI          aURI,
                     Map<String, String[]> aParams,
                     Throwable    aThrowable)  throws IOException
   {
      assert aThrowable!=null;
      assert aURI!=null;

      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS,"reset(aStatus, aURI, aParams, aThrowable)", new Object[]{ aStatus, aURI, MapHelper.<String>toString(aParams), aThrowable});

      // The superclass is reset first with the URI and parameters; apart from that, aParams
      // appears only in the trace.
      super.reset(aURI, aParams);
      throwable = aThrowable;
      uri       = aURI;
      hashCode  = throwable.hashCode();
      // The throwable is first turned into its localized form and then combined with aStatus into
      // the status that the getters pass through to.
      locStatus = ResolutionException.getLocalizedStatus(ResolutionException.getLocalized(throwable),aStatus);

      assert locStatus!=null;
      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "reset(aStatus, aURI, aParams, aThrowable)");
   }

   public String toString()
   {
      return Helper.toDebugString(this);
   }
}
