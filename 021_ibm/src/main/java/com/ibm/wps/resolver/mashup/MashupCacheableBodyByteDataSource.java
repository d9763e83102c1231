/*
 * Byte form of the cacheable mashup body. write points one reusable
 * DataSourceContentHandlerOnOutputStream at the caller's stream, then lets the inherited
 * write(handler) overload drive the body into it. The content type is fixed, and reset and dispose
 * only add logging around the superclass behaviour. The nested Dependencies interface combines
 * both dependency sets, so the single object given to the constructor configures both the
 * superclass and the body handler.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnOutputStream;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MashupCacheableBodyByteDataSource extends AbstractMashupCacheableBodyDataSource
	implements ByteDataSource
	{
		//////////////
		// Constants
		//////////////

		protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private static final String LOG_CLASS = MashupCacheableBodyByteDataSource.class.getName();
		private static final Level LOG_LEVEL = Level.FINER;
		private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

		///////////////
		// Data members
		///////////////

		private final DataSourceContentHandlerOnOutputStream bodyHandler;
		/**
		 * Initial logging flag; reset refreshes it for each new context.
		 */
		private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		//////////////////
		// Nested classes
		//////////////////

		public interface Dependencies extends 
				AbstractMashupCacheableBodyDataSource.Dependencies,
				DataSourceContentHandlerOnOutputStream.Dependencies
			{
			}

		//////////////////////////
		// Initialization methods
		//////////////////////////

		public MashupCacheableBodyByteDataSource(Boolean aCached, Dependencies aDeps) throws IOException
			{
				super(aCached, aDeps);
				if (bIsLogging)
					LOGGER.entering(LOG_CLASS, "MashupCacheableBodyByteDataSource(bCached, aDeps)", new Object[] {aCached, aDeps} );

				// Created once per instance and reused for every write call.
				bodyHandler = new DataSourceContentHandlerOnOutputStream(aDeps);
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "MashupCacheableBodyByteDataSource(bCached, aDeps)");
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
						// Records the disposal through the shared disposal logger, only while
						// logging is on.
						DisposableLogger.logDispose();
					}
		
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
				// Reported for every body, whatever bytes it holds.
				return "application/octet-stream";
			}

		@Override
		public void reset(Context aCtx) throws IOException
			{
				assert aCtx != null;
				bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
				
				if (bIsLogging)
					LOGGER.entering(LOG_CLASS, "reset(aCtx)", new Object[] { toString(aCtx) } );
					
				super.reset(aCtx);
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "reset(aCtx)");
			}
			
		/**
		 * Gives a printable form of the stream for the entering log record.
		 */
		protected String toString(OutputStream aStream)
		{
			return Helper.toString(aStream);
		}

		/**
		 * @see com.ibm.portal.resolver.data.ByteDataSource#write(OutputStream)
		 */
		@Override
		public OutputStream write(OutputStream aOut) throws IOException
			{
				if (bIsLogging)
					LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {toString(aOut)});
					
				// Retargets the reusable handler before any output, so this call's body goes to
				// aOut.
				bodyHandler.reset(aOut);
				write(bodyHandler);
				if (bIsLogging)
					LOGGER.exiting(LOG_CLASS, "write(out)");
					
				// Returns the stream it was given, so the caller can keep writing to it.
				return aOut;
			}
	}
