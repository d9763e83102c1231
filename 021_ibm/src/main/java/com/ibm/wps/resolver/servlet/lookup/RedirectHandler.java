package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.Disposable;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSourceFragment;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.xml.URLResolver;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.servlet.ContentHandlerDownload;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Handles receipt of the Resolver SAX events, and returns an HTTP redirect to the requested object URL.
 */
public class RedirectHandler
		extends EmptyAtomContentHandler
		implements Disposable, DebugParser
{
	protected static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and 5655-M44, "
					+ "(C) Copyright Example Vendor. " + "2001, 2009 - " + "All Rights reserved. "
					+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by "
					+ "GSA ADP Schedule Contract with Example Vendor.";

	// ---- logging ------------------------------------------

	/** The class name for Logging and tracing. */
	private static final String LOG_CLASS = RedirectHandler.class.getName();

	/** The level for logging and tracing. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger for output of log messages. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** Separator between the entries of the cache control header. */
	private static final String SEPARATOR = ", ";

	// ---- helpers ------------------------------------------

	/**
	 * Null-safe translation of enumeration type cache scope for computing the cache control header.
	 * @param aScope
	 *            The declared cache scope of the data source.
	 * @return <code>aScope</code> if <code>aScope</code> is non <code>null</code>.
	 *         {@link com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_SCOPE#UNDEFINED} otherwise.
	 */
	private static final CacheControlDataSource.CACHE_SCOPE box(CacheControlDataSource.CACHE_SCOPE aScope)
	{
		// handleCacheScope asserts a non-null scope and switches on it, and a switch on a null
		// enum throws NullPointerException.
		return null != aScope ? aScope : CacheControlDataSource.CACHE_SCOPE.UNDEFINED;
	}

	/**
	 * Enumeration type to HTTP header translation {@link CacheControlDataSource.CACHE_POLICY}.
	 * @param aPolicy
	 *            The policy that is to be translated
	 * @return The HTTP header that reflects the appropriate policy.
	 */
	private static final String getCacheControl(CacheControlDataSource.CACHE_POLICY aPolicy)
	{
		return ContentHandlerDownload.getCacheControl(aPolicy);
	}

	// ---- instance data ------------------------------------

	/**
	 * Flag to indicate whether logging at {@link #LOG_LEVEL} is enabled.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * The response to modify.
	 */
	private HttpServletResponse resp;

	/**
	 * An authentication service.
	 */
	private final ExtendedAuthenticationService extAuthSvc;

	/**
	 * The URL resolver.
	 */
	private final URLResolver resolver;

	/**
	 * The deployment time caching parameters for the resolved resource.
	 */
	private Object cacheControl;

	/**
	 * The factory which creates server contexts.
	 */
	private final ServerContextFactory serverContextFactory;

	/**
	 * The server context of the current request.
	 */
	private ServerContext serverContext;

	/**
	 * The timer for evaluating the current date/time.
	 */
	private final TimeService timeService;

	/**
	 * Combined parameters for constructor.
	 */
	public static interface Parameters
	{
		/**
		 * Return the extended authentication service.
		 * @return The extended authentication service used to check whether the user is logged in.
		 * @throws IOException
		 *             if the service cannot be obtained.
		 */
		public ExtendedAuthenticationService getExtendedAuthenticationService()
			throws IOException;

		/**
		 * Get factory for portal server contexts representing the servers own configuration.
		 * @return The factory which creates server context objects representing the portal configuration. Must not be
		 *         <code>null</code>.
		 */
		public ServerContextFactory getPortalServerContextFactory();

		/**
		 * Return the time service.
		 * @return The time service. Must not be <code>null</code>.
		 * @see TimeService#getCurrentTime
		 */
		public TimeService getTimeService();
	}

	/**
	 * Constructor.
	 * @param aUrlResolver
	 *            The URL resolver.
	 * @param parms
	 *            Collaborating objects. Must not be <code>null</code>.
	 * @throws IOException
	 *             if any problem occur.
	 */
	public RedirectHandler(URLResolver aUrlResolver, Parameters parms)
			throws IOException
	{
		resolver = aUrlResolver;
		extAuthSvc = parms.getExtendedAuthenticationService();
		serverContextFactory = parms.getPortalServerContextFactory();
		timeService = parms.getTimeService();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.Disposable#dispose
	 */
	@Override
	public void dispose()
	{
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		// Drops the per-request references so a pooled instance holds no request data between
		// uses. The collaborators set in the constructor are kept.
		resp = null;
		serverContext = null;
		cacheControl = null;

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Get the current date/time.
	 * @return Get the current date/time in milliseconds since the epoch.
	 * @see TimeService#getCurrentTime
	 */
	protected long getCurrentTime()
	{
		return timeService.getCurrentTime();
	}

	/**
	 * Get the default duration fo a cached object in milliseconds.
	 * @return The duration of a cached object in the browser cache in milliseconds.
	 */
	protected long getDefaultExpirationPeriod()
	{
		// One day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
		return 24L * 60L * 60L * 1000L;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader
	 */
	public XMLReader getDumpReader(Map aMap)
	{
		return new DebugParserBase(this, aMap)
		{
			/*
			 * (non-Javadoc)
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump
			 */
			public void dump(Object aState)
				throws SAXException, IOException
			{
				dumpObject("serverContext", RedirectHandler.this.serverContext);
				dumpBoolean("isAuthenticated", RedirectHandler.this.bIsAuthenticated);
			}
		};
	}

	/**
	 * Retrieve the expiry date for a resource.
	 * @return The date/time of expiry of this resource in the cache.
	 */
	private final Date getExpiration()
	{
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "getExpiration()");
		}

		final Date rslt;

		// A fragment may return a null expiration. handleCachingHeaders then sets no Expires or
		// Date header and no max-age.
		if (cacheControl instanceof DataSourceFragment)
		{
			// Get the expiry from the specified cache parameters.
			if (bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getExpiration()",
						"Decoding the expiry from the cache control object.");
			}
			rslt = ((DataSourceFragment) cacheControl).getExpiration();
		}
		else
		{
			// Use the default expiration period.
			if (bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getExpiration()", "Using the default expiry.");
			}
			// If now is 1,000,000 ms, the default expiry is 87,400,000 ms.
			rslt = new Date(getCurrentTime() + getDefaultExpirationPeriod());
		}
		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "getExpiration()", rslt);
		}
		return rslt;
	}

	/**
	 * Printable form.
	 * @return A printable form of <i>this</i>.
	 */
	@Override
	public String toString()
	{
		return Helper.toDebugString(this);
	}

	/**
	 * Return a String representation of <code>aObject</code>.
	 * @param aObject
	 *            The object that to be represented as a string.
	 * @return The String representation of <code>aObject</code>.
	 */
	protected String toString(Object aObject)
	{
		return Helper.toString(aObject);
	}

	/**
	 * Return a String representation of <code>aReq</code>.
	 * @param aReq
	 *            The request that to be represented as a string.
	 * @return A String representation of <code>aReq</code>.
	 */
	protected String toString(HttpServletRequest aReq)
	{
		return Helper.toString(aReq);
	}

	/**
	 * Return a String representation of <code>aResp</code>.
	 * @param aResp
	 *            The response that to be represented as a string.
	 * @return A String representation of <code>aResp</code>.
	 */
	protected String toString(HttpServletResponse aResp)
	{
		return Helper.toString(aResp);
	}

	/**
	 * Process the {@link CacheControlDataSource.CACHE_SCOPE cache scope} and populate the result.
	 * @param aResult
	 *            The object into which the cache control value is to be added.
	 * @param aCacheScope
	 *            The cache scope to process.
	 * @return <code>aResult</code> filled up with the corresponding information. Never is <code>null</code>.
	 */
	private final StringBuilder handleCacheScope(StringBuilder aResult, CacheControlDataSource.CACHE_SCOPE aCacheScope)
	{
		assert null != aResult;
		assert null != aCacheScope;

		// With an empty prefix, the appended scope equals the chosen value.
		final String white = "";
		final String black;

		switch (aCacheScope)
		{
		case PRIVATE:
		{
			black = "private";
		}
			break;
		case PUBLIC:
		{
			black = "public";
		}
			break;
			/*
			 * Without a declared scope, content for logged-in users is kept private.
			 */
		case UNDEFINED:
		{
			// Relies on bIsAuthenticated from reset. On an instance never reset it is false, so
			// the scope is public.
			black = isUserLoggedIn() ? "private" : "public";
		}
			break;
		default:
		{
			// Reached only for a CACHE_SCOPE constant that has no case above.
			throw new IllegalStateException();
		}
		}
		final String scope = white + black;
		aResult.append(scope);

		return aResult;
	}

	/**
	 * Set caching headers
	 * @param aResp
	 *            The response to modify.
	 */
	private final void handleCachingHeaders(HttpServletResponse aResp)
	{
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "handleCachingHeaders(resp)", new Object[] { toString(cacheControl),
					toString(aResp)});
		}

		// The scope always comes first and every later entry is prefixed with SEPARATOR, so the
		// header never starts with a separator. Default path, not logged in: exp - rnow is a
		// little under 86,400,000, and adding 500 before dividing gives "public, max-age=86400".
		final StringBuilder cacheControlValueAccumulator = new StringBuilder();
		/*
		 * Start with the scope.
		 */
		if (cacheControl instanceof CacheControlDataSource)
		{
			if (bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)",
						"Extracting cache control headers from cache control object ...");
			}
			final CacheControlDataSource cacheControlDataSource = (CacheControlDataSource) cacheControl;
			CacheControlDataSource.CACHE_SCOPE scope = box(cacheControlDataSource.getCacheScope());
			handleCacheScope(cacheControlValueAccumulator, scope);

			final CacheControlDataSource.CACHE_POLICY policy = cacheControlDataSource.getCachePolicy();
			final String cacheControlPolicy = getCacheControl(policy);
			// A null or empty policy is skipped, so no empty entry appears between separators.
			if (StringUtils.isStringNonEmpty(cacheControlPolicy))
			{
				cacheControlValueAccumulator.append(SEPARATOR).append(cacheControlPolicy);
			}
			final Map extensions = cacheControlDataSource.getCacheControlExtensions();
			// Entries are appended in the map's iteration order. Values are quoted and keys are
			// not. A non-String key or value throws ClassCastException.
			if (extensions != null && !extensions.isEmpty())
			{
				for (Iterator it = extensions.entrySet().iterator(); it.hasNext();)
				{
					Map.Entry entry = (Map.Entry) it.next();
					cacheControlValueAccumulator.append(SEPARATOR)
							.append((String) entry.getKey())
							.append("=\"")
							.append((String) entry.getValue())
							.append("\"");
				}
			}
		}
		else
		{
			if (bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)",
						"Fallback to default cache control headers ...");
			}
			// Without a CacheControlDataSource, only the login state decides the scope.
			handleCacheScope(cacheControlValueAccumulator, CacheControlDataSource.CACHE_SCOPE.UNDEFINED);
		}

		/*
		 * Follow up with the expiration date.
		 */
		final Date expiration = getExpiration();
		if (expiration != null)
		{
			// rnow is read once, so the Date header and max-age use the same instant. The default
			// expiry was computed from a slightly earlier reading.
			final long rnow = getCurrentTime();
			final long exp = expiration.getTime();
			/*
			 * Expires header
			 */
			final String expHdrNm = "Expires";
			aResp.setDateHeader(expHdrNm, exp);
			if (bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)", "Setting header [{0}] = [{1}].",
						new Object[] { expHdrNm, expiration});
			}
			/*
			 * Date header
			 */
			final String hdrNm = "Date";
			/*
			 * The servers date.
			 */
			aResp.setDateHeader(hdrNm, rnow);
			if (bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)", "Setting header [{0}] = [{1}].",
						new Object[] { hdrNm, new Date(rnow)});
			}

			// Remaining lifetime in seconds, rounded to the nearest second.
			final long maxAge = (exp - rnow + 500L) / 1000L;
			// maxAge is zero or negative once the expiry has passed. For example, 2,000 ms late
			// gives (-2000 + 500) / 1000 = -1, because long division truncates toward zero.
			cacheControlValueAccumulator.append(SEPARATOR).append("max-age").append("=").append(maxAge);
		}

		/*
		 * Set the Cache-Control header.
		 */
		final String cacheControlHeader = "Cache-Control";
		// setHeader replaces any earlier Cache-Control value instead of adding a second header.
		aResp.setHeader(cacheControlHeader, cacheControlValueAccumulator.toString());
		if (bIsLogging)
		{
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)", "Setting header [{0}] = [{1}].",
					new Object[] { cacheControlHeader, cacheControlValueAccumulator});
		}

		// TimeStamped is checked independently of CacheControlDataSource. Last-Modified is set
		// only when the object implements it and reports a non-null date.
		if (cacheControl instanceof TimeStamped)
		{
			final Date lastModified = ((TimeStamped) cacheControl).getLastModified();
			if (lastModified != null)
			{
				final String lastModifiedHeader = "Last-Modified";
				aResp.setDateHeader(lastModifiedHeader, lastModified.getTime());
				if (bIsLogging)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)",
							"Setting header [{0}] = [{1}].", new Object[] { lastModifiedHeader, lastModified});
				}
			}
		}

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "handleCachingHeaders(resp)");
		}
	}

	/**
	 * Has the user logged in or not?
	 * @return A boolean value indicating if the user is logged in or not.
	 */
	private final boolean isUserLoggedIn()
	{
		return bIsAuthenticated;
	}

	/**
	 * Used to mark that the user has logged in.
	 */
	private boolean bIsAuthenticated;

	/**
	 * Object recycling.
	 * @param aCacheControl
	 *            The deployment time caching parameters for the resolved resource.
	 * @param aReq
	 *            The current request. Must not be <code>null</code>.
	 * @param aResp
	 *            The current response. Must not be <code>null</code>.
	 */
	public void reset(Object aCacheControl, HttpServletRequest aReq, HttpServletResponse aResp)
			throws MalformedURLException, SecurityContextNotRetrievableException, ServerContextException
	{
		assert null != aReq;
		assert null != aResp;

		// Re-read on each reset so a changed log level takes effect for pooled instances on their
		// next use.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "reset(aCacheControl, aReq, aResp)", new Object[] { toString(aReq),
					toString(aResp)});
		}

		if (bIsLogging)
		{
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aCacheControl, aReq, aResp)",
					"requestURI = [{0}], " + "requestURL = [{1}], " + "scheme = [{2}], " + "serverName = [{3}].",
					new Object[] { aReq.getRequestURI(), aReq.getRequestURL(), aReq.getScheme(), aReq.getServerName()});
		}

		// Preserve local values.
		cacheControl = aCacheControl;
		resp = aResp;

		// Load instance field values.
		bIsAuthenticated = extAuthSvc.isUserLoggedIn(aReq);
		// bIsAuthenticated must be set before any link event, because handleCacheScope reads it
		// when the scope is UNDEFINED.
		serverContext = serverContextFactory.newServerContext(aReq);
		assert null != serverContext;

		// Configure the resolver.
		final String host = serverContext.getHostName();
		final int port;
		final String scheme;
		if (aReq.isSecure())
		{
			// Host and port come from the server context's configuration, and only the scheme
			// comes from the request. A non-numeric port string throws NumberFormatException,
			// which is unchecked and not declared.
			port = Integer.parseInt(serverContext.getHostPortHTTPS());
			scheme = "https";
		}
		else
		{
			port = Integer.parseInt(serverContext.getHostPortHTTP());
			scheme = "http";
		}
		// The request URI becomes the path, so relative hrefs resolve against the current request
		// path. getRequestURI excludes the query string, so it is not part of the base.
		final URL baseURL = new URL(scheme, host, port, aReq.getRequestURI());

		if (bIsLogging)
		{
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aCacheControl, aReq, aResp)",
					"BaseURL [{0}], " + "serverContext [{1}].", new Object[] { baseURL, serverContext});
		}

		resolver.setBaseURL(baseURL);

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "reset(aCacheControl, aReq, aResp)");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler#startDocument
	 */
	@Override
	public void startDocument()
		throws SAXException
	{
		// Only checks that reset has supplied a response before any events arrive.
		assert null != resp;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler#startLink
	 */
	public void startLink(String aHref,
						  String aRel,
						  String aType,
						  String aHrefLang,
						  String aTitle,
						  String aLength,
						  Attributes anAttrs)
		throws SAXException
	{
		// A link with no rel or rel="alternate" triggers the redirect. Each such link sets the
		// status and Location again, so the last one wins.
		if (null == aRel || "alternate".equals(aRel))
		{

			try
			{
				/*
				 * The rewritten link.
				 */
				final URL url = resolver.resolve(aHref);
				assert null != url;

				if (bIsLogging)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startLink(rHref, oRel, oType, oHrefLang, oTitle, oLength, attrs)",
							"href = [{0}], " + "rel = [{1}], " + "url = [{2}].", new Object[] { aHref, aRel, url});
				}

				// Redirect with 301 Moved Permanently.
				resp.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
				// encodeRedirectURL may add a session identifier when sessions are tracked through
				// URLs.
				resp.setHeader("Location", resp.encodeRedirectURL(url.toString()));

				/*
				 * Set caching parameters.
				 */
				handleCachingHeaders(resp);
			}
			catch (IOException ior)
			{
				// SAX callbacks may only throw SAXException, so resolution and I/O failures are
				// wrapped.
				throw new LocalizedSAXException(ior);
			}
		}
	}
}
