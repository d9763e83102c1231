/*
 * Creates a fresh delegate data source for each parse from the URI, mode, parameters and context
 * carried by a `CORInputSource`. Each source is disposed once the base reader has written it. Each
 * source is therefore owned by a single parse, unlike a reader that keeps one delegate across
 * parses.
 */
package com.ibm.wps.resolver.java;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.CORInputSource;

import java.io.IOException;

import org.xml.sax.InputSource;

public class Java2HtmlDelegateReader extends Java2HtmlDataSourceReader
{
   public static interface Parameters
   {
      DataSourceFactoryEx getDataSourceFactory();
   }

   public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

   protected static final int LOG_LEVEL = 111;
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Java2HtmlDelegateReader.class);

   private final DataSourceFactoryEx delegate;
   
   /**
    * The factory must be non-null; this is only checked by assertions.
    */
   public Java2HtmlDelegateReader(int aBufferSize, Parameters aParams)
   {
      super(aBufferSize);
      assert aParams != null;
      delegate = aParams.getDataSourceFactory();
      assert delegate != null;
   }

   /**
    * Each source comes from `newSource` for one parse, so it is released here.
    */
   protected void disposeSource(DataSource aDataSource)
   {
      assert aDataSource != null;
      aDataSource.dispose();
   }

   protected DataSource newSource(InputSource aInputSource) throws IOException
   {
      assert aInputSource != null;
      assert aInputSource instanceof CORInputSource;
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if (isLogging) LOGGER.entry(LOG_LEVEL, "newSource(is)", new Object[]{aInputSource});
      DataSource ds;
      // Any other `InputSource` type yields null. When assertions are off, the base `parse` then
      // skips writing and disposal.
      if (aInputSource instanceof CORInputSource)
      {
         CORInputSource is = (CORInputSource) aInputSource;
         ds = delegate.newSource(is.getURI(), is.getMode(), is.getParameters(), is.getContext());
      }
      else
      {
         ds = null;
         if (isLogging) LOGGER.text(LOG_LEVEL, "newSource(is)", "The input source [{0}] is not of type [{1}].", new Object[]{aInputSource.getClass(), CORInputSource.class});
      }
      if (isLogging) LOGGER.exit(LOG_LEVEL, "newSource(is)");
      return ds;
   }
}
