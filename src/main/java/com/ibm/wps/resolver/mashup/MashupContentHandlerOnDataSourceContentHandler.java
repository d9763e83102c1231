/*
 * Adapts a DataSourceContentHandler to the MashupContentHandler callbacks: each handle call turns
 * a URI, method and parameter map into a DataSource and passes it to a
 * DefaultDataSourceContentHandlerImpl wrapped around the delegate. The three factories are fixed
 * at construction, while the delegate handler and Context are bound by reset and dropped by close
 * or dispose, so one instance can be reused across requests. Calls must run in the order reset,
 * startDocument, any number of handle calls, then endDocument. Lookup failures are turned into
 * exception data sources rather than thrown to the caller.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.DefaultDataSourceContentHandler;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.streams.DefaultDataSourceContentHandlerImpl;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.channels.Channel;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * MashupContentHandler that resolves data sources and forwards them to a {@link DataSourceContentHandler}.
 */
public class MashupContentHandlerOnDataSourceContentHandler
	implements MashupContentHandler, Disposable, Channel, com.ibm.portal.resolver.Constants
{
	/** Public interface definition. */
	public interface Dependencies
	{
		/**
		 * Finds the proper {@link DataSourceFactoryEx} for this request.
		 * 
		 * @param bCached Caching.
		 * @return {@link DataSourceFactoryEx}, never null.
		 */
		DataSourceFactoryEx getDataSourceFactory( Boolean bCached );
	}

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
			+ "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Status code handed to every exception data source built by createExceptionDataSource.
	 */
	private static final int ERROR_STATUS = 404;

	private static final String LOG_CLASS = MashupContentHandlerOnDataSourceContentHandler.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
	/**
	 * Read once at construction and again on every reset, so a change of log level takes effect at
	 * the next reset rather than in the middle of a request.
	 */
	private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

	/**
	 * Bound by reset and passed to every newSource call; null after close or dispose.
	 */
	private Context context;
	private final DataSourceFactoryEx uncachedDataSourceFactory;
	private final DataSourceFactoryEx cachedDataSourceFactory;
	/**
	 * One of the two factories above, chosen once in the constructor, and passed with the other
	 * two to ResolverUtil for each lookup.
	 */
	private final DataSourceFactoryEx defaultDataSourceFactory;
	/**
	 * Wraps the delegate given to reset; every document and data source callback goes through it,
	 * so reset must run before startDocument, handle or endDocument.
	 */
	private DefaultDataSourceContentHandler defaultHandler;

	private static final boolean DEFAULT_CACHING = false;
	private static final boolean useCaching( Boolean bCached )
	{
		// Null means no preference and falls back to false, so useCaching(null) and
		// useCaching(FALSE) both pick the uncached factory.
		return ( bCached != null ) ? bCached.booleanValue() : DEFAULT_CACHING;
	}

	/**
	 * Constructs a new content handler.
	 * 
	 * @param bCached Caching.
	 * @param deps Dependencies.
	 */
	public MashupContentHandlerOnDataSourceContentHandler( Boolean bCached, Dependencies deps )
	{
		assert deps != null;
		
		if ( bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "MashupContentHandlerOnDataSourceContentHandler(bCached, aDeps)", new Object[]
			{ bCached, deps } );
		}

		// Both factories are fetched up front, so a single request can later switch between cached
		// and uncached lookups without going back to the dependencies.
		uncachedDataSourceFactory = deps.getDataSourceFactory( Boolean.FALSE );
		cachedDataSourceFactory = deps.getDataSourceFactory( Boolean.TRUE );
		// Example: bCached TRUE makes the cached factory the default; null or FALSE makes it the
		// uncached one.
		defaultDataSourceFactory = ( useCaching( bCached ) ) ? cachedDataSourceFactory : uncachedDataSourceFactory;

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "MashupContentHandlerOnDataSourceContentHandler(bCached, aDeps)", Helper
				.getClass( defaultDataSourceFactory ) );
		}
	}

	/**
	 * Clears references.
	 */
	private final void clear()
	{
		// Only the per-request references are dropped; the factories stay, so reset can bind the
		// instance again afterwards.
		defaultHandler = null;
		context = null;
	}

	/**
	 * @see java.nio.channels.Channel#close()
	 */
	public void close() throws IOException
	{
		if ( bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "close()" );
			CloseableLogger.logClose();
		}

		clear();

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "close()" );
		}
	}

	/**
	 * This creates the data source based on the parameters given.
	 * 
	 * @param uri
	 * @param method
	 * @param params
	 * @throws IOException
	 */
	protected DataSource createDataSource( URI uri, String method, Map<String, String[]> params ) throws IOException
	{
		if ( bIsLogging )
		{
			LOGGER
				.entering( LOG_CLASS, "createDataSource(uri, mode, params)", new Object[]
				{ uri, method, StringUtils.printMap( params ) } );
		}

		DataSource dataSource;
		try
		{
			// Chosen per call, so one URI may be looked up through a different factory than the
			// default.
			DataSourceFactoryEx dataSourceFactory = getDataSourceFactory( uri, method, params );
			assert dataSourceFactory != null;

			if ( bIsLogging )
			{
				LOGGER.logp( LOG_LEVEL, LOG_CLASS, "createDataSource(uri, mode, params)",
					"Using [{0}] for the lookup.", dataSourceFactory.getClass() );
			}

			// A null result is turned into URINotFoundException so that a missing URI takes the
			// same error path as a thrown exception.
			dataSource = dataSourceFactory.newSource( uri, method, params, context );
			if ( dataSource == null )
			{
				throw new URINotFoundException( uri );
			}
		} catch ( Throwable th )
		{
			if ( bIsLogging )
			{
				LOGGER.logp( LOG_LEVEL, LOG_CLASS, "createDataSource(uri, mode, params)",
					"Exception occurred during lookup.", th );
			}
			// Any Throwable, including errors and the not-found case above, becomes an exception
			// data source, so lookup failures do not propagate; only an IOException from
			// createExceptionDataSource can escape.
			dataSource = createExceptionDataSource( uri, method, params, th );
		}
		assert dataSource != null;

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "createDataSource(uri, mode, params)", dataSource.getClass() );
		}

		return dataSource;
	}

	/**
	 * Creates a data source for exceptions. This
	 * is used to handle exceptions thrown during the {@link #createDataSource(URI, String, Map)} call.
	 * 
	 * @param uri
	 * @param method
	 * @param params
	 * @param th
	 * @throws IOException
	 */
	protected DataSource createExceptionDataSource( URI uri, String method, Map<String, String[]> params, Throwable th )
		throws IOException
	{
		if ( bIsLogging )
		{
			LOGGER
				.entering( LOG_CLASS, "createExceptionDataSource(uri, mode, params, th)", new Object[]
				{ uri, method, params, th } );
		}
		
		MashupExceptionDataSource dataSource = new MashupExceptionDataSource();
		// The Throwable and the request parameters travel with the data source, so the delegate
		// receives the failure through the same dsDataSource path as a normal result.
		dataSource.reset( ERROR_STATUS, uri, params, th );
		
		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "createExceptionDataSource(uri, mode, params, th)" );
		}
		
		return dataSource;
	}

	/**
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose()
	{
		if ( bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "dispose()" );
			DisposableLogger.logDispose();
		}

		clear();

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "dispose()" );
		}
	}

	/**
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException
	{
		if ( bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "endDocument()" );
		}

		try
		{
			// An IOException from the delegate is wrapped in IOSAXException to fit the SAX-style
			// signature; startDocument and handle wrap the same way.
			defaultHandler.endDocument();
		} catch ( IOException ex )
		{
			throw new IOSAXException( ex );
		}

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "endDocument()" );
		}
	}

	/**
	 * Returns the corresponding factory for this request.
	 * 
	 * @param uri
	 * @param mode
	 * @param params
	 * @return
	 */
	private final DataSourceFactoryEx getDataSourceFactory( URI uri, String mode, Map<String, String[]> params )
	{
		// The choice among the three factories is made by ResolverUtil from params and the
		// factories alone.
		return ResolverUtil.getDataSourceFactory( params, uncachedDataSourceFactory, cachedDataSourceFactory,
			defaultDataSourceFactory );
	}

	/**
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#handle(URI, String,
	 *      Map)
	 */
	public void handle( URI uri, String method, Map<String, String[]> params ) throws SAXException
	{
		if ( bIsLogging )
		{
			LOGGER
				.entering( LOG_CLASS, "handle(uri, mode, params)", new Object[]
				{ uri, method, params } );
		}

		try
		{
			DataSource dataSource = createDataSource( uri, method, params );
			// With this class's createDataSource the result is never null; a null from an
			// overriding subclass is skipped without notifying the delegate.
			if ( dataSource != null )
			{
				try
				{
					if ( bIsLogging )
					{
						LOGGER.logp( LOG_LEVEL, LOG_CLASS, "handle(uri, mode, params)",
							"Handle the data source [{0}] with handler [{1}].", new Object[]
							{ dataSource.getClass(), defaultHandler.getClass() } );
					}
					defaultHandler.dsDataSource( dataSource );
				} catch ( Throwable th )
				{
					// If the delegate fails on a data source, it receives an exception data source
					// for the same URI instead; a failure in this second call is not caught here,
					// except an IOException, which the outer catch wraps.
					defaultHandler.dsDataSource( createExceptionDataSource( uri, method, params, th ) );
				}
			}

		} catch ( IOException ex )
		{
			throw new IOSAXException( ex );
		}

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "handle(uri, mode, params)" );
		}
	}

	/**
	 * @see java.nio.channels.Channel#isOpen()
	 */
	public boolean isOpen()
	{
		// True only between reset and the next close or dispose.
		return defaultHandler != null && context != null;
	}

	/**
	 * Resets the content handler.
	 * 
	 * @param source The {@link DataSourceContentHandler} that receives the resolved data sources.
	 * @param ctx The current {@link Context} instance.
	 */
	public void reset( DataSourceContentHandler source, Context ctx )
	{
		assert source != null;
		assert ctx != null;

		bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
		if ( bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "reset(aDelegate, aCtx)", new Object[]
			{ source, ctx.getClass() } );
		}

		// A new wrapper is created on every reset, so no state from an earlier delegate carries
		// over.
		defaultHandler = new DefaultDataSourceContentHandlerImpl( source );
		context = ctx;

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "reset(aDelegate, aCtx)" );
		}
	}

	/**
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException
	{
		if ( bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "startDocument()" );
		}

		try
		{
			// Must follow reset; before it defaultHandler is null.
			defaultHandler.startDocument();
		} catch ( IOException ex )
		{
			throw new IOSAXException( ex );
		}

		if ( bIsLogging )
		{
			LOGGER.exiting( LOG_CLASS, "startDocument()" );
		}
	}

}
