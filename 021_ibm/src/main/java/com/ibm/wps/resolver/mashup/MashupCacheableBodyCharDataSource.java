/*
 * Character form of the cacheable mashup body, which also carries a MIME type and a parameter map.
 * reset stores both along with the context and falls back to plain text in UTF-8 when no type is
 * given; dispose clears them. write points a reusable DataSourceContentHandlerOnWriter at the
 * caller's writer, lets the inherited write(handler) overload produce the body, and disposes that
 * handler afterwards. The debug dump reader adds the MIME type and parameters to the superclass
 * dump.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnWriter;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupCacheableBodyCharDataSource extends AbstractMashupCacheableBodyDataSource
	implements CharDataSource
	{
		//////////////
		// Constants
		//////////////

		protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private static final String LOG_CLASS = MashupCacheableBodyCharDataSource.class.getName();
		private static final Level LOG_LEVEL = Level.FINER;
		private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

		///////////////
		// Data members
		///////////////

		private final DataSourceContentHandlerOnWriter bodyHandler;
		private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		/**
		 * String form of the content type; null before the first reset and after dispose.
		 */
		private String mimeType;
		/**
		 * Parameter map kept as passed to reset, not copied.
		 */
		private Map<String, String[]> params;

		//////////////////
		// Nested classes
		//////////////////

		public interface Dependencies extends 
				AbstractMashupCacheableBodyDataSource.Dependencies,
				DataSourceContentHandlerOnWriter.Dependencies
			{
			}

		//////////////////////////
		// Initialization methods
		//////////////////////////

		public MashupCacheableBodyCharDataSource(Boolean aCached, Dependencies aDeps) throws IOException
			{
				super(aCached, aDeps);
				if (bIsLogging)
					LOGGER.entering(LOG_CLASS, "MashupCacheableBodyDataSource(bCached, aDeps)", new Object[] {aCached, aDeps} );

				bodyHandler = new DataSourceContentHandlerOnWriter(aDeps);
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "MashupCacheableBodyDataSource(bCached, aDeps)");
			}

		//////////////////////////
		// Interface methods
		//////////////////////////

		@Override
		public void dispose()
			{
				if (bIsLogging)
					{
						LOGGER.entering(LOG_CLASS, "dispose()");
						DisposableLogger.logDispose();
					}

				// Both are cleared before the superclass releases its own state, so getContentType
				// and getParameters answer null until the next reset.
				params = null;
				mimeType = null;
				super.dispose();
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "dispose()");
			}

		/**
		 * Answers the MIME type.
		 */
		@Override
		public String getContentType()
			{
				return mimeType;
			}

		@Override
		public XMLReader getDumpReader(Map aConfiguration)
			{
				// Wraps the superclass dump reader and adds the current MIME type and parameters,
				// either of which may be null.
				return new DebugParserBase(this, aConfiguration, super.getDumpReader(aConfiguration))
					{
						public void dump(Object aData) throws SAXException, IOException
							{
								dumpString("mimeType", MashupCacheableBodyCharDataSource.this.mimeType);
								dumpMap("parameters", MashupCacheableBodyCharDataSource.this.params);
							}
					};
			}
			
		@Override
		public Map<String, String[]> getParameters()
			{
				return params;
			}
			
		public void reset(Map<String, String[]> aParams, ContentType aMimeType, Context aCtx) throws IOException
			{
				assert aCtx != null;
				// Refreshes the logging flag at the start of each reset, so level changes apply
				// from the next use onward.
				bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
				if (bIsLogging)
					LOGGER.entering(LOG_CLASS, "reset(aParams, aMimeType, aCtx)", new Object[] { toString(aParams), aMimeType, toString(aCtx) } );
					
				super.reset(aCtx);
				// A null type falls back to text/plain with charset UTF-8. Otherwise the
				// ContentType's string form, parameters included, is kept.
				mimeType = aMimeType != null ? aMimeType.toString() : "text/plain;charset=UTF-8";
				params = aParams;
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "reset(aParams, aMimeType, aCtx)");
			}
			
		protected String toString(Writer aWriter)
		{
			return Helper.toString(aWriter);
		}

		/**
		 * @see com.ibm.portal.resolver.data.CharDataSource#write(Writer)
		 */
		@Override
		public Writer write(Writer aOut) throws IOException
			{
				if (bIsLogging)
					LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {toString(aOut)});
					
				// Retargets the reusable handler to this call's writer before any output is
				// produced.
				bodyHandler.reset(aOut);
				try
				{
					write(bodyHandler);
				}
				finally
				{
					// Dispose the body handler even if writing fails
					bodyHandler.dispose();
				}
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "write(out)");
					
				// Returns the same writer, so the caller can continue with it.
				return aOut;
			}
	}
