/*
 * Renders Java source taken from a delegate data source as XHTML, exposed as an XML data source.
 * `reset` stores the caller's URI and parameters and splits the parameters into renderer options
 * and delegate parameters. It then asks the factory for a new delegate source and passes it to
 * `super.reset`. The single `SAXSource` from `getSource` is built once and reused; its reader is
 * the inner `DataSourceReader`, which hands back the outer object's current delegate. `reset` must
 * therefore run before the source is parsed.
 */
package com.ibm.wps.resolver.java;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.streams.java.Java2Html;
import com.ibm.wps.state.streams.java.Java2HtmlXMLReader;
import com.ibm.wps.state.utils.collections.Algorithms;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Java2HtmlDataSource extends AbstractDataSource implements XmlDataSource, Constants
{
   public interface Parameters
   {
      DataSourceFactoryEx getDataSourceFactory();
   }

   public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

   protected static final int LOG_LEVEL = 111;
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Java2HtmlDataSource.class);

   private final DataSourceFactoryEx delegate;
   private final DataSourceReader javaReader;
   /**
    * Set by `reset` and cleared by `dispose`; null before the first `reset`.
    */
   private Map<String, String[]> params;
   private final Source src;
   private URI uri;

   /**
    * The buffer size is passed on to the reader, which clamps it. The `InputSource` stays empty
    * because the inner reader ignores it and uses the delegate.
    */
   public Java2HtmlDataSource(int aBufferSize, Parameters aParams)
   {
      delegate = aParams.getDataSourceFactory();
      javaReader = new DataSourceReader(aBufferSize);
      src = new SAXSource(javaReader, new InputSource());
   }

   /**
    * Only per-request state is cleared; the factory, reader and `SAXSource` stay for reuse by a
    * later `reset`.
    */
   public void dispose()
   {
      uri = null;
      params = null;
      super.dispose();
   }
   
   public String getContentType()
   {
      return "application/xhtml+xml";
   }

   /**
    * Returns the map unchanged. `reset` passes only the non-option parameters here.
    */
   protected Map<String, String[]> getDelegateParams(Map<String, String[]> aParams)
   {
      return aParams;
   }
   
   /**
    * Strips the outer scheme. For example, `java:dav:/x/Y.java` gives the delegate URI
    * `dav:/x/Y.java`. This throws `URISyntaxException` if the decoded remainder is not a valid
    * URI.
    */
   protected URI getDelegateURI(URI aURI) throws URISyntaxException
   {
      assert aURI != null;
      return new URI(aURI.getSchemeSpecificPart());
   }
   
   protected Java2Html getJava2Html()
   {
      return javaReader.getJava2Html();
   }
   
   protected Java2HtmlXMLReader getJava2HtmlXMLReader()
   {
      return javaReader;
   }
   
   public Map<String, String[]> getParameters()
   {
      return params;
   }

   /**
    * Returns the same instance on every call; what it yields depends on the last `reset`.
    */
   public Source getSource() throws TransformerException, SAXException, IOException
   {
      return src;
   }
   
   public URI getURI()
   {
      return uri;
   }
   
   /**
    * uri and params keep the full caller map. The Java2Html option keys set the renderer's options,
    * starting from its defaults; only keys outside them are forwarded to the delegate.
    */
   public void reset(URI aURI, String aMode, Map<String, String[]> aParams, Context aCtx) throws URISyntaxException, IOException
   {
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if (isLogging)
      {
         LOGGER.entry(LOG_LEVEL, "reset(aUri, aMode, aParams, aCtx)", new Object[]{aURI, aMode, aParams});
      }
      uri = aURI;
      params = aParams;
      Java2Html java2Html = getJava2Html();
      Map<String, String[]> optionParams = Collections.newHashMap();
      Map<String, String[]> remainingParams = Collections.newHashMap();
      // Keys that name a `Java2Html` option go to `optionParams`; all other keys go to
      // `remainingParams`.
      Algorithms.splitByKey(optionParams, remainingParams, aParams, java2Html.getOptionKeys());
      // Defaults are restored first, so options set by an earlier `reset` do not carry into this
      // one.
      java2Html.defaultOptions();
      for (Map.Entry<String, String[]> option : optionParams.entrySet())
      {
         // Only the first value of each option is used. For example, `{"a","b"}` sets the option
         // to `"a"`.
         java2Html.getOptions().put(option.getKey(), option.getValue()[0]);
      }
      // A new delegate source is created on every `reset` from the stripped URI, the mode, the
      // remaining parameters and the context.
      super.reset(delegate.newSource(getDelegateURI(aURI), aMode, getDelegateParams(remainingParams), aCtx));
      if (isLogging)
      {
         LOGGER.exit(LOG_LEVEL, "reset(aUri, aMode, aParams, aCtx)");
      }
   }

   protected void setBeautify(boolean aBeautify)
   {
      javaReader.setBeautify(aBeautify);
   }
   
   /**
    * Links the parsing done through `getSource` to the current delegate instead of creating a
    * source from the input source.
    */
   private final class DataSourceReader extends Java2HtmlDataSourceReader
   {
      private DataSourceReader(int aBufferSize)
      {
         super(aBufferSize);
      }

      /**
       * The base `parse` calls this in a `finally` block after every parse. Leaving it empty keeps
       * the delegate usable until the next `reset`.
       */
      protected void disposeSource(DataSource aDataSource)
      {
         // Do not dispose the delegate source; delegate sources are reused.
         return;
      }

      /**
       * The `InputSource` argument is ignored.
       */
      protected DataSource newSource(InputSource aInputSource) throws IOException
      {
         // Reuse the delegate source.
         return Java2HtmlDataSource.this.getDelegate();
      }
   }
}
