/*
 * Creates data sinks for incoming request content: newSink routes a URI whose scheme-specific part
 * is "cxml" to a freshly built sitemap sink and everything else to a pooled mashup sink,
 * configured with the upload configuration that matches the request method. Two object pools are
 * built in the constructor, one for sinks and one for sink data sources, with inner instantiators
 * that create new entries from the shared Parameters object and the pools. The method used for the
 * upload configuration lookup comes from the servlet request and can be replaced by the
 * X-Method-Override header when the override setting is on. Checked failures are rethrown as types
 * that fit newSink's IOException signature.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.wps.resolver.data.exceptions.ContentTypeMissingException;
import com.ibm.wps.resolver.data.exceptions.ContentTypeParsingException;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;

/**
 * Default factory implementation for sink creation.
 */
public class MashupDataSinkFactory
	implements DataSinkFactoryEx, Constants, com.ibm.wps.resolver.servlet.Constants
{
	/**
	 * Gathers what the pooled sink, the pooled source and the sitemap sink need, plus the config
	 * service for the override flag and the factory that builds both pools; getUploadConfigs comes
	 * from one of the inherited interfaces.
	 */
	public interface Parameters
		extends PooledMashupDataSink.Parameters, PooledMashupSinkDataSource.Parameters, MashupSitemapDataSink.Dependencies
	{
		/**
		 * @return the configuration service.
		 */
		ConfigService getConfigService();

		/**
		 * @return object pool factory.
		 */
		ObjectPoolFactory getObjectPoolFactory();
	}

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
			+ "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Non-static, so newObject reads sinkPool, sourcePool and params of the enclosing factory at
	 * the moment an entry is created; each new sink receives both pools and params.
	 */
	private final class SinkInstantiator extends InstantiatorAdapter<PooledMashupDataSink>
	{
		public SinkInstantiator()
		{
			super();
		}

		public PooledMashupDataSink newObject() throws IllegalAccessException, InstantiationException,
			ExceptionInInitializerError, SecurityException
		{
			try
			{
				return new PooledMashupDataSink( sinkPool, sourcePool, params );
			} catch ( RuntimeException ex )
			{
				// Unchecked exceptions pass through unchanged; only checked ones from the
				// constructor are wrapped in NlsInstantiationException, tagged with the class
				// being built.
				throw ex;
			} catch ( Exception ex )
			{
				throw new NlsInstantiationException( PooledMashupDataSink.class, ex );
			}
		}
	}

	private final class SourceInstantiator extends InstantiatorAdapter<PooledMashupSinkDataSource>
	{
		public SourceInstantiator()
		{
			super();
		}

		public PooledMashupSinkDataSource newObject() throws IllegalAccessException, InstantiationException,
			ExceptionInInitializerError, SecurityException
		{
			try
			{
				// Same wrapping rule as the sink instantiator; a source receives only its own pool
				// and params.
				return new PooledMashupSinkDataSource( sourcePool, params );
			} catch ( RuntimeException ex )
			{
				throw ex;
			} catch ( Exception ex )
			{
				throw new NlsInstantiationException( PooledMashupSinkDataSource.class, ex );
			}
		}
	}

	private static final String LOG_CLASS = MashupDataSinkFactory.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
	/**
	 * Seven days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000, which fits in int
	 * arithmetic before widening to long; given to every sitemap sink.
	 */
	private static final long DEFAULT_EXPIRY = 7 * 24 * 60 * 60 * 1000;

	/**
	 * Fixed at construction and read through the overridable allowMethodOverride hook.
	 */
	private final boolean bAllowMethodOverride;
	private final Parameters params;
	private final ObjectPool<PooledMashupDataSink> sinkPool;
	private final ObjectPool<PooledMashupSinkDataSource> sourcePool;
	/**
	 * Maps method names to upload configurations; queried once per sink in newMashupDataSink.
	 */
	private final UploadConfigs uploadConfigs;

	/**
	 * Transforms the given string to upper case Strings.
	 * 
	 * @param str
	 *            The string to transform to upper case.
	 * @return The upper case string or <code>null</code>.
	 */
	protected static final String box( String str )
	{
		// Locale.ENGLISH keeps the result independent of the default locale, so "post" always
		// becomes "POST" without any locale-specific letter mapping; null stays null.
		return ( str != null ) ? str.toUpperCase( Locale.ENGLISH ) : null;
	}

	/**
	 * Reads the allow method override setting from the key "x-method-override.enabled" of the configuration
	 * parameters.
	 * 
	 * @param params
	 *            The configuration parameters.
	 */
	private static boolean getAllowMethodOverride( NameValuePairs params )
	{
		// A missing key yields false, so the override is off unless it is configured.
		return params.getBoolean( "x-method-override.enabled", false );
	}

	/**
	 * @see #MashupDataSinkFactory(InitialContext)
	 * @throws NamingException
	 */
	public MashupDataSinkFactory() throws NamingException
	{
		// Chain: JNDI context, then parameters built from it, then the Parameters constructor,
		// which reads the override flag from configuration.
		this( new InitialContext() );
	}

	/**
	 * @see #MashupDataSinkFactory(boolean, Parameters)
	 */
	public MashupDataSinkFactory( boolean allowMethodOverride, ContentOperationsRegistryDependencies deps )
	{
		this( allowMethodOverride, new MashupDataSinkFactoryParameters( deps ) );
	}

	/**
	 * @see #MashupDataSinkFactory(boolean, Parameters)
	 * @throws NamingException
	 */
	public MashupDataSinkFactory( boolean allowMethodOverride, InitialContext ctx ) throws NamingException
	{
		this( allowMethodOverride, new MashupDataSinkFactoryParameters( ctx ) );
	}

	/**
	 * Constructor.
	 * 
	 * @param allowMethodOverride
	 *            Allow method override.
	 * @param params
	 *            The {@link Parameters} instance.
	 */
	public MashupDataSinkFactory( boolean allowMethodOverride, Parameters params )
	{
		this.params = params;
		this.bAllowMethodOverride = allowMethodOverride;
		this.uploadConfigs = params.getUploadConfigs();

		// params is already stored at this point, which the instantiators need once the pools
		// start creating entries.
		final ObjectPoolFactory factory = params.getObjectPoolFactory();

		sourcePool = factory.newPool( new SourceInstantiator() );

		sinkPool = factory.newPool( new SinkInstantiator() );
	}

	/**
	 * @see #MashupDataSinkFactory(Parameters)
	 */
	public MashupDataSinkFactory( ContentOperationsRegistryDependencies deps )
	{
		this( new MashupDataSinkFactoryParameters( deps ) );
	}

	/**
	 * @see #MashupDataSinkFactory(Parameters)
	 * @throws NamingException
	 */
	public MashupDataSinkFactory( InitialContext ctx ) throws NamingException
	{
		this( new MashupDataSinkFactoryParameters( ctx ) );
	}

	/**
	 * @see #MashupDataSinkFactory(boolean, Parameters)
	 */
	public MashupDataSinkFactory( Parameters params )
	{
		// The flag comes from the config service; for example, x-method-override.enabled=true
		// enables header-based methods.
		this( getAllowMethodOverride( params.getConfigService().getParameters() ), params );
	}

	/**
	 * Tells whether the X-Method-Override header may be considered to retrieve an HTTP-like method name.
	 * 
	 * @return {@code true} or {@code false}.
	 */
	protected boolean allowMethodOverride()
	{
		return bAllowMethodOverride;
	}

	/**
	 * Hook method to get the method from the {@link Context} instance.
	 */
	protected String getMethod( Context ctx )
	{
		// Only a servlet context carries a request; any other Context yields POST, which then
		// selects the POST upload configuration.
		if ( ctx instanceof ServletContext )
		{
			ServletContext servletCtx = (ServletContext)ctx;
			return getMethod( servletCtx.getRequest() );
		}
		else
		{
			// without a servlet request, default to POST
			return "POST";
		}
	}

	/**
	 * Hook method to get the method from the request object.
	 */
	protected String getMethod( HttpServletRequest req )
	{
		final boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
		if ( bLogging )
		{
			LOGGER
				.entering( LOG_CLASS, "getMethod(req)", new Object[]
				{ req.getClass() } );
		}

		String result;
		if ( allowMethodOverride() )
		{
			// The header value is used as sent, without upper-casing or validation; for example, a
			// POST request with X-Method-Override: PUT yields "PUT", while an empty header falls
			// back to "POST".
			final String method = req.getHeader( "X-Method-Override" );
			if ( method != null && method.length() > 0 )
			{
				result = method;
				if ( bLogging )
				{
					LOGGER.logp( LOG_LEVEL, LOG_CLASS, "getMethod(req)",
						"Overriding request method [{0}] with method [{1}].", new Object[]
						{ req.getMethod(), result } );
				}
			}
			else
			{
				result = req.getMethod();
				if ( bLogging )
				{
					LOGGER.logp( LOG_LEVEL, LOG_CLASS, "getMethod(req)",
						"Using request method [{0}], because the override is missing or empty.", result );
				}
			}
		}
		else
		{
			result = req.getMethod();
			if ( bLogging )
			{
				LOGGER.logp( LOG_LEVEL, LOG_CLASS, "getMethod(req)",
					"Using request method [{0}], method override is disabled.", result );
			}
		}
		if ( bLogging )
		{
			LOGGER.exiting( LOG_CLASS, "getMethod(req)", result );
		}

		return result;
	}

	/**
	 * Hook method to access the object pools for {@link MashupDataSink} instances.
	 */
	protected DataSink newMashupDataSink( URI uri, String method, Map params, String mimeType, Context ctx )
		throws ObjectInstantiationException
	{
		final boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
		if ( bLogging )
		{
			LOGGER.entering( LOG_CLASS, "newMashupDataSink(uri, mode, params, mimeType, ctx)", new Object[]
			{ uri, method, params, mimeType, ctx.getClass() } );
		}

		// find the proper upload config
		final String key = getMethod( ctx );

		if ( bLogging )
		{
			LOGGER.logp( LOG_LEVEL, LOG_CLASS, "newMashupDataSink(uri, mode, params, mimeType, ctx)",
				"method = [{0}]", key );
		}

		final UploadConfig cfg = uploadConfigs.get( key );
		assert cfg != null;

		// Entries come from SinkInstantiator as PooledMashupDataSink, and the cast expects them to
		// be MashupDataSink; reset then binds this request's configuration and context before the
		// sink is returned.
		final MashupDataSink result = (MashupDataSink)sinkPool.get();
		result.reset( cfg, ctx );

		if ( bLogging )
		{
			LOGGER.exiting( LOG_CLASS, "newMashupDataSink(uri, mode, params, mimeType, ctx)", result );
		}

		return result;
	}

	/**
	 * Creates a {@link MashupSitemapDataSink} instance.
	 */
	private DataSink newMashupSitemapDataSink( Context ctx ) throws IOException, SAXException
	{
		final boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
		if ( bLogging )
		{
			LOGGER.entering( LOG_CLASS, "newMashupSitemapDataSink(aCtx)", new Object[]
			{ ctx.getClass() } );
		}

		// Unlike mashup sinks, sitemap sinks are built fresh on each call rather than drawn from a
		// pool.
		final MashupSitemapDataSink result = new MashupSitemapDataSink( DEFAULT_EXPIRY, params );
		result.reset( ctx );

		if ( bLogging )
		{
			LOGGER.exiting( LOG_CLASS, "newMashupSitemapDataSink(aCtx)", result );
		}

		return result;
	}

	/**
	 * @see com.ibm.portal.resolver.data.DataSinkFactoryEx#newSink(java.net.URI,
	 *      java.lang.String, java.util.Map
	 *      java.lang.String,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public DataSink newSink( URI uri, String method, Map params, String mimeType, Context ctx ) throws IOException
	{
		final boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
		if ( bLogging )
		{
			LOGGER.entering( LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", new Object[]
			{ uri, method, params, mimeType, ctx.getClass() } );
		}

		DataSink result;
		try
		{
			final String part = uri.getSchemeSpecificPart();
			if ( "cxml".equals( part ) )
			{
				result = newMashupSitemapDataSink( ctx );
			}
			else
			{
				// A content type is required only on the mashup branch; sitemap requests may omit
				// it.
				if ( mimeType == null )
				{
					throw new ContentTypeMissingException();
				}

				// test mime type for validity
				final ContentType contentType = new ContentType( mimeType );
				assert contentType != null;

				result = newMashupDataSink( uri, method, params, mimeType, ctx );
			}
		} catch ( ParseException ex )
		{
			// Each checked failure is rethrown as a type that fits the throws IOException clause,
			// so callers handle a single checked exception.
			throw new ContentTypeParsingException( mimeType, ex );
		} catch ( ObjectInstantiationException ex )
		{
			throw new ObjectInstantiationIOException( ex );
		} catch ( SAXException ex )
		{
			throw new SAXIOException( ex );
		}

		if ( bLogging )
		{
			LOGGER.exiting( LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", result );
		}

		return result;
	}
}
