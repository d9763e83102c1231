/*
 * Builds data sinks for URIs by turning the URI into a raw path, finding the servlet context that
 * serves that path, and then choosing between two kinds of sink. newSink derives the raw path from
 * the URI according to its authority and hands it to the raw-path overload of
 * createRequestDispatcherDataSink. That overload first tries to decode the rest of the path as a
 * content operations registry address under two server contexts, and if both fail it falls back to
 * a RequestDispatcherDataSink on the matched context. Registry addresses are decoded against a
 * wrapped request into a ContentHandlerBean, whose URI, mode and parameters select the sink from
 * the service home's data sink factory. A PocService is fetched for each raw-path resolution and
 * disposed when it ends, and any failure reaches the caller of newSink as a
 * URIProcessingIOException.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.HttpServletRequestWrapperOnServerContext;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.resource.exceptions.RequestDispatcherNotFoundException;
import com.ibm.wps.resolver.resource.exceptions.ServletContextNotFoundException;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ServletContextUtil;
import com.ibm.wps.resolver.servlet.exceptions.IncompleteRequestException;
import com.ibm.wps.resolver.servlet.upload.CreateUploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creates data sinks for content pointed to by URIs, resolving them either through the content
 * operations registry or through a request dispatcher of the matching servlet context.
 */
@SuppressWarnings( "restriction" )
public class ResourceDataSinkFactory extends AbstractRequestDispatcherFactory implements DataSinkFactoryEx
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, " +
		"5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, " +
		"2010 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = ResourceDataSinkFactory.class.getName();

	/**
	 * FINER level at which all entry, exit and step tracing of this class is written; each method
	 * checks it once into logFine, so argument arrays and toString calls are only built when
	 * tracing is on.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

	/**
	 * A set of dependencies required by this class.
	 */
	public static interface Dependencies extends AbstractRequestDispatcherFactory.Dependencies, RequestDispatcherDataSink.Dependencies
	{

		/**
		 * Get the CorPocServiceHome instance to use.
		 * 
		 * @return a non-<code>null</code> CorPocServiceHome instance.
		 */
		CorPocServiceHome getCorPocServiceHome();

		/**
		 * Get the ObjectPoolFactory instance to use.
		 * 
		 * @return the ObjectPoolFactory instance.
		 */
		ObjectPoolFactory getObjectPoolFactory();

	}

	/**
	 * Cached at construction; supplies a fresh PocService for each raw-path resolution and the
	 * data sink factory used for registry addresses.
	 */
	private final CorPocServiceHome corPocServiceHome;

	/**
	 * Kept so every RequestDispatcherDataSink created here gets the same dependency set.
	 */
	private final Dependencies dependencies;

	/**
	 * Requires non-null dependencies whose getCorPocServiceHome is non-null; the asserts check
	 * this only when assertions are enabled, otherwise a null home fails later on first use.
	 */
	public ResourceDataSinkFactory( Dependencies aDependencies )
	{
		super( aDependencies );
		assert aDependencies != null;
		dependencies = aDependencies;
		corPocServiceHome = aDependencies.getCorPocServiceHome();
		assert corPocServiceHome != null;
	}

	/**
	 * Resolves a registry raw path into a sink by splitting it at the first '?', wrapping the
	 * current request so it appears to target that path and query under the given server context,
	 * and decoding it into a ContentHandlerBean. The bean starts with the caller's parameters, and
	 * its resulting URI, mode and parameter map replace the caller's mode and parameters in the
	 * delegated call. An empty bean means the request could not be decoded and raises
	 * IncompleteRequestException carrying the bean, wrapper and response.
	 */
	private final DataSink createCorDataSink(
			boolean aCheckIfAppendingSlashIsACORVersionID,
			ServerContext aServerContext,
			String aRawPathInfo,
			String aMode,
			Map<String, String[]> aParameters,
			String aMimeType,
			Context aContext )
		throws
			IOException,
			ResolutionException
	{
		assert aContext != null;
		final boolean logFine = LOGGER.isLoggable( LOG_LEVEL );
		if( logFine )
		{
			LOGGER.entering(
					LOG_CLASS,
					"createCorDataSink(aRawPathInfo, mode, params, ctx)",
					new Object[] {
							aRawPathInfo,
							aMode,
							MapHelper.toString( aParameters ),
							Helper.toString( aContext )
						} );
		}

		String rawPath, rawQuery;

		// Only the first '?' splits: "/a/b?x=1?y" gives path "/a/b" and query "x=1?y"; with no '?'
		// the query is null rather than empty.
		final int pathEndIndex = aRawPathInfo.indexOf( '?' );
		if( pathEndIndex >= 0 )
		{
			rawPath = aRawPathInfo.substring( 0, pathEndIndex );
			rawQuery = aRawPathInfo.substring( pathEndIndex + 1 );
		}
		else
		{
			rawPath = aRawPathInfo;
			rawQuery = null;
		}
		// Request and response come from the operation context; the response is used only for
		// decoding and for the exception on an empty bean.
		final HttpServletRequest req = com.ibm.wps.resolver.utils.Helper.getHttpServletRequest( aContext );
		final HttpServletResponse resp = com.ibm.wps.resolver.utils.Helper.getHttpServletResponse( aContext );
		final HttpServletRequestWrapperOnServerContext wrapper =
			new HttpServletRequestWrapperOnServerContext(
					req,
					rawPath,
					true,
					rawQuery,
					aCheckIfAppendingSlashIsACORVersionID,
					aServerContext );
		final ContentHandlerBean bean = new ContentHandlerBean();
		bean.putAll( aParameters );
		decode( bean, wrapper, resp );
		if( logFine )
		{
			LOGGER.logp(
					LOG_LEVEL,
					LOG_CLASS,
					"createCorDataSink(aRawPathInfo, mode, params, ctx)",
					"Result of the request decoding process: bean = [{0}].",
					bean );
		}

		final DataSink dataSink;
		if( !bean.isEmpty() )
		{
			dataSink = createCorDataSink(
					bean.getPocURI(),
					bean.getMode(),
					bean.getParameterMap(),
					aMimeType,
					aContext );
		}
		else
		{
			if( logFine )
			{
				LOGGER.logp(
						LOG_LEVEL,
						LOG_CLASS,
						"createCorDataSink(aRawPathInfo, mode, params, ctx)",
						"Bean is empty, bailing out." );
			}
			throw new IncompleteRequestException(
					bean,
					wrapper,
					resp );
		}
		if( logFine )
		{
			LOGGER.exiting(
					LOG_CLASS,
					"createCorDataSink(aRawPathInfo, mode, params, ctx)",
					Helper.toString( dataSink ) );
		}
		return dataSink;
	}

	/**
	 * Delegates to the data sink factory from the service home, passing URI, mode, parameters,
	 * MIME type and context through unchanged; an IOException from that factory propagates as is.
	 */
	private final DataSink createCorDataSink(
			URI aCorUri,
			String aMode,
			Map<String, String[]> aParameters,
			String aMimeType,
			Context aContext )
		throws
			IOException
	{
		assert aCorUri != null;
		assert aContext != null;
		final boolean logFine = LOGGER.isLoggable( LOG_LEVEL );
		if( logFine )
		{
			LOGGER.entering(
					LOG_CLASS,
					"createCorDataSink(uri, mode, params, mimeType, ctx)",
					new Object[] {
							aCorUri,
							aMode,
							MapHelper.toString( aParameters ),
							aMimeType,
							Helper.toString( aContext )
						} );
		}

		final DataSinkFactoryEx factory = getDataSinkFactory( aCorUri, aMode, aParameters );
		assert factory != null;
		if( logFine )
		{
			LOGGER.logp(
					LOG_LEVEL,
					LOG_CLASS,
					"createCorDataSink(uri, mode, params, mimeType, ctx)",
					"Using dataSinkFactory [{0}].",
					Helper.toString( factory ) );
		}
		final DataSink dataSink = factory.newSink( aCorUri, aMode, aParameters, aMimeType, aContext );
		if( logFine )
		{
			LOGGER.exiting(
					LOG_CLASS,
					"createCorDataSink(uri, mode, params, mimeType, ctx)",
					Helper.toString( dataSink ) );
		}

		return dataSink;
	}

	/**
	 * Creates a new RequestDispatcherDataSink on each call and initialises it through reset with
	 * the dispatcher, the upload configuration from getUploadConfig, the URI, the parameters and
	 * the context.
	 */
	private final DataSink createRequestDispatcherDataSink(
			RequestDispatcher aDispatcher,
			URI aURI,
			String aMode,
			Map<String, String[]> aParams,
			String aMimeType,
			Context aContext )
		throws
			URINotFoundException,
			ParseException,
			IOException,
			ServletException
	{
		assert aDispatcher != null;
		assert aURI != null;
		assert aContext != null;
		final boolean logFine = LOGGER.isLoggable( LOG_LEVEL );
		if( logFine )
		{
			LOGGER.entering(
					LOG_CLASS,
					"createRequestDispatcherDataSink(aDispatcher, uri, mode, params, mimeType, ctx)",
					new Object[] {
							aDispatcher.getClass(),
							aURI,
							aMode,
							MapHelper.toString( aParams ),
							aMimeType,
							Helper.toString( aContext )
						} );
		}

		final UploadConfig config = getUploadConfig();
		if( logFine )
		{
			LOGGER.logp(
					LOG_LEVEL,
					LOG_CLASS,
					"createRequestDispatcherDataSink(aDispatcher, uri, mode, params, mimeType, ctx)",
					"UploadConfig [{0}].",
					config );
		}

		final RequestDispatcherDataSink dataSink = new RequestDispatcherDataSink( dependencies );
		dataSink.reset(
				aDispatcher,
				config,
				aURI,
				aParams,
				aContext );

		if( logFine )
		{
			LOGGER.exiting(
					LOG_CLASS,
					"createRequestDispatcherDataSink(aDispatcher, uri, mode, params, mimeType, ctx)",
					Helper.toString( dataSink ) );
		}
		return dataSink;
	}

	/**
	 * Resolves a raw path in three steps and stops at the first that applies: decode the remainder
	 * as a registry address under the server context obtained with FALSE, then under the one
	 * obtained with TRUE, and otherwise dispatch to the remainder inside the matched servlet
	 * context. No servlet context for the path raises ServletContextNotFoundException, and no
	 * dispatcher raises RequestDispatcherNotFoundException.
	 */
	private final DataSink createRequestDispatcherDataSink(
			String aRawPath,
			String aMode,
			Map<String, String[]> aParameters,
			String aMimeType,
			Context aContext )
		throws
			ResolutionException,
			IOException,
			URISyntaxException,
			ServletException,
			ParseException,
			StateException
	{
		final boolean logFine = LOGGER.isLoggable( LOG_LEVEL );
		if( logFine )
		{
			LOGGER.entering(
					LOG_CLASS,
					"createRequestDispatcherDataSink(aRawPath)",
					new Object[] {
							aRawPath,
							aMode,
							MapHelper.toString( aParameters ),
							aMimeType,
							Helper.toString( aContext )
						} );
		}

		// The service is obtained before the try block and disposed in the finally block, so it is
		// released on both the return and the exception paths; if getCorPocService itself throws,
		// there is nothing to dispose.
		final PocService pocService = corPocServiceHome.getCorPocService( aContext );
		final DataSink result;
		try
		{
			assert pocService != null;
			final ServletContext remoteContext = getServletContext( aRawPath );
			if( remoteContext == null )
			{
				if( logFine )
				{
					LOGGER.logp(
							LOG_LEVEL,
							LOG_CLASS,
							"createRequestDispatcherDataSink(aRawPath)",
							"Unable to find a remote context for path [{0}].",
							aRawPath );
				}
				throw new ServletContextNotFoundException( aRawPath, getServletContext() );
			}
			final String remoteContextPath = ServletContextUtil.getContextPath( remoteContext );
			if( logFine )
			{
				LOGGER.logp(
						LOG_LEVEL,
						LOG_CLASS,
						"createRequestDispatcherDataSink(aRawPath)",
						"Found context [{0}].",
						remoteContextPath );
			}

			// The remainder is the raw path with the segments of the matched context path removed;
			// both decoding attempts and the dispatcher lookup work on this remainder.
			final String remoteRawPath = stripSegments( remoteContextPath, aRawPath );
			if( logFine )
			{
				LOGGER.logp(
						LOG_LEVEL,
						LOG_CLASS,
						"createRequestDispatcherDataSink(aRawPath)",
						"Resolving the remainder [{0}] of the path [{1}] in the context [{2}].",
						new Object[] {
								remoteRawPath,
								aRawPath,
								remoteContextPath } );
			}

			final PocURLFactory urlFactory = pocService.getURLFactory();
			assert urlFactory != null;
			final ServerContext serverContext = urlFactory.getServerContext( Boolean.FALSE );
			final String remoteCorRawPath =
				decodeRawPathInfo( remoteContextPath, remoteRawPath, serverContext );
			// A null decode result means the remainder is not a registry address for this server
			// context, so the next step is tried; the leading true is handed on to the request
			// wrapper.
			if( remoteCorRawPath != null )
			{
				result =
					createCorDataSink(
							true,
							serverContext,
							remoteCorRawPath,
							aMode,
							aParameters,
							aMimeType,
							aContext );
			}
			else
			{
				final ServerContext prodServerContext = urlFactory.getServerContext( Boolean.TRUE );
				final String remoteProdCorRawPath =
					decodeRawPathInfo( remoteContextPath, remoteRawPath, prodServerContext );
				if( remoteProdCorRawPath != null )
				{
					result =
						createCorDataSink(
								true,
								prodServerContext,
								remoteProdCorRawPath,
								aMode,
								aParameters,
								aMimeType,
								aContext );
					assert result != null;
				}
				else
				{
					final RequestDispatcher remoteDispatcher =
						getRequestDispatcher( remoteContext, remoteRawPath );
					if( remoteDispatcher == null )
					{
						if( logFine )
						{
							LOGGER.logp(
									LOG_LEVEL,
									LOG_CLASS,
									"createRequestDispatcherDataSink(aRawPath)",
									"Unable to find a dispatcher for [{0}] on context [{1}].",
									new Object[] { remoteRawPath, remoteContext } );
						}
						throw new RequestDispatcherNotFoundException( remoteRawPath, remoteContext );
					}

					// The sink's URI is built from the full raw path rather than the stripped
					// remainder, so it still names the target context.
					result =
						createRequestDispatcherDataSink(
								remoteDispatcher,
								com.ibm.utilities.net.uri.ResourceURI.newInstance( aRawPath, pocService ),
								aMode,
								aParameters,
								aMimeType,
								aContext );
					assert result != null;
				}
			}
		}
		finally
		{
			pocService.dispose();
		}

		if( logFine )
		{
			LOGGER.exiting(
					LOG_CLASS,
					"createRequestDispatcherDataSink(aRawPath)",
					Helper.toString( result ) );
		}

		return result;
	}

	/**
	 * Returns the service home's data sink factory for every URI, mode and parameter set.
	 */
	private final DataSinkFactoryEx getDataSinkFactory( URI aURI, String aMode, Map<String, String[]> aParameters )
	{
		return corPocServiceHome.getDataSinkFactory();
	}

	/**
	 * The default is the shared CreateUploadConfig singleton; subclasses may override this to give
	 * the request dispatcher sinks a different upload configuration.
	 */
	protected UploadConfig getUploadConfig()
	{
		return CreateUploadConfig.SINGLETON;
	}

	/**
	 * @see DataSinkFactoryEx#newSink(URI, String, Map, String, Context)
	 */
	@Override
	public DataSink newSink( URI aURI, String aMode, Map<String, String[]> aParameters, String aMimeType, Context aContext ) throws IOException
	{
		assert aURI != null;
		assert aContext != null;
		final boolean logFine = LOGGER.isLoggable( LOG_LEVEL );
		if( logFine )
		{
			LOGGER.entering(
					LOG_CLASS,
					"newSink(uri, mode, params, mimeType, ctx)",
					new Object[] {
							aURI,
							aMode,
							StringUtils.printMap( aParameters ),
							aMimeType,
							Helper.toString( aContext )
						} );
		}
		final DataSink result;

		try
		{
			// A context without a request dispatcher raises IllegalStateException, which the catch
			// below turns into a URIProcessingIOException like every other failure.
			if( !hasRequestDispatcher( aContext ) )
			{
				throw new IllegalStateException();
			}
			// Figure out the raw path that is referenced by the specified URI
			// instance.
			// The procedure used for obtaining the referenced path differs
			// depending on the existence of an authority component.
			
			final String authority = aURI.getAuthority();
			// With no or an empty authority, the whole raw scheme-specific part is the path, e.g.
			// "s:/ctx/page" gives "/ctx/page".
			if( !StringUtils.isStringNonEmpty( authority ) )
			{
				final String uriStr = aURI.getRawSchemeSpecificPart();
				final String rawPath = getRawPathInfo( uriStr, aContext );
				assert rawPath != null;
				result =
					createRequestDispatcherDataSink(
						rawPath,
						aMode,
						aParameters,
						aMimeType,
						aContext );
			}
			else if( "requestdispatcher".equals( authority ) )
			{
				final String uriStr = aURI.getRawPath();
				final String rawPath = getRawPathInfo( uriStr, aContext );
				assert rawPath != null;
				result =
					createRequestDispatcherDataSink(
						rawPath,
						aMode,
						aParameters,
						aMimeType,
						aContext );
			}
			else
			{
				final String uriStr = aURI.getRawSchemeSpecificPart();
				final String rawPath = getRawPathInfo( uriStr.substring( 1 ), aContext );
				assert rawPath != null;
				result =
					createRequestDispatcherDataSink(
						rawPath,
						aMode,
						aParameters,
						aMimeType,
						aContext );
			}
		}
		catch( Exception ex )
		{
			// Every exception, including IOExceptions and runtime exceptions from the steps above,
			// is wrapped with the URI and parameters, so callers see only
			// URIProcessingIOException.
			throw new URIProcessingIOException( aURI, aParameters, ex );
		}

		if( logFine )
		{
			LOGGER.exiting(
					LOG_CLASS,
					"newSink(uri, mode, params, mimeType, ctx)",
					Helper.toString( result ) );
		}
		return result;
	}

}
