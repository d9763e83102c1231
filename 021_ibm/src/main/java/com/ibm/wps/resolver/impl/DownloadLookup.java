package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.DigestLogger;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.ModifiableDigestCacheKey;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Lookup that writes download URLs, optionally carrying the digest computed for the resolved data source.
 */
public class DownloadLookup extends AbstractLookup
		implements QueryParameters, DataSourceFactoryEx, DigestProvider, com.ibm.wps.state.accessors.url.Constants, com.ibm.wps.resolver.servlet.Constants {
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private static final String LOG_CLASS = DownloadLookup.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private final String codecSeparator;
	private final ServerContextFactory ctxFct;
	private final String defaultMode;
	private String digest;
	private final HttpServletRequestDigestCache digestCache;

	private final ProfileFactory profileFactory;
	private UrlContext urlCtx;
	private final UrlContextFactory urlCtxFct;
	private DataSource dataSource;
	/**
	 * This key is reused across resets instead of being allocated per request. dispose clears it.
	 */
	private final ModifiableDigestCacheKey dataSourceKey = new ModifiableDigestCacheKey();

	/**
	 * Static, so it is shared across all instances and refreshed by every constructor and reset.
	 */
	private static boolean bIsLogging = false;

	private final boolean bForceUnprotectedRedirect;

	private final Locale defaultLocale;

	private static final boolean USE_DATA_SOURCE_LOOKUP = true;
	private static final boolean NORMALIZE_URI = false;
	private DigestCacheValue digestCacheValue;
	private static final String KEY_PREFIX_EXPIRY = "remote.cache.expiration.download."; //$NON-NLS-1$
	
	/**
	 * A common interface for lookup complex parameter abstraction.
	 */
	public interface Parameters extends AbstractLookup.Parameters {
		/**
		 * @return the codec-separator which is used to escape uris.
		 */
		
		public String getCodecSeparator();

		/**
		 * Returns the default locale used when the locale was not set in some URIs (portlet uri, portal uris).
		 * 
		 * @return the default locale used when the locale was not set in some URIs (portlet uri, portal uris).
		 */
		
		public Locale getDefaultLocale();

		/**
		 * @return the extended authentication service.
		 * @throws IOException if an error occurs while retrieving required credentials.
		 */
		@Override
		ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException;

		/**
		 * Returns whether the force unprotected redirect flag is set or not.
		 * 
		 * @return whether the force unprotected redirect flag is set or not.
		 */
		
		public boolean getForceUnprotectedRedirect();

		/**
		 * Returns the digest cache to retrieve a previous computed digest for the currently processed <code>ServletRequest</code>.
		 * 
		 * @return the digest cache to retrieve a previous computed digest for the currently processed <code>ServletRequest</code>.
		 */
		
		public HttpServletRequestDigestCache getHttpServletRequestDigestCache();

		/**
		 * Returns the profile factory to decide if a digest is required for a given uri.
		 * 
		 * @return the profile factory to decide if a digest is required for a given uri.
		 */
		
		public ProfileFactory getProfileFactory();

		/**
		 * @return the URL context factory.
		 */
		
		public UrlContextFactory getUrlContextFactory();
	}

	/**
	 * C'tor.
	 * 
	 * @param aDefaultMode is used as request parameter to distinguish download requests as given.
	 * @param aCtxFct is required to build up the server context.
	 * @param aPool is used to return finished instances.
	 * @param aParams contains the required parameter to create the UrlContext instance.
	 * @throws SAXException if the initialization of the related super class fails.
	 * @throws IOException if the initialization of the related super class fails.
	 */
	public DownloadLookup(String aDefaultMode, ServerContextFactory aCtxFct, ObjectPool<DownloadLookup> aPool,
			Parameters aParams) throws SAXException, IOException {
		super(aPool, aParams);

		
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "DownloadLookup(aDefaultVerb, aDownloadFct, aPool, aParams)", new Object[] { //$NON-NLS-1$
					aDefaultMode, toString(aCtxFct), toString(aPool), toString(aParams) });
		}

		this.ctxFct = aCtxFct;
		this.urlCtxFct = aParams.getUrlContextFactory();
		this.defaultLocale = aParams.getDefaultLocale();
		this.defaultMode = aDefaultMode;
		this.codecSeparator = URLUtils.trimCodecSep(aParams.getCodecSeparator());
		this.profileFactory = aParams.getProfileFactory();
		this.digestCache = aParams.getHttpServletRequestDigestCache();
		this.bForceUnprotectedRedirect = aParams.getForceUnprotectedRedirect();

		if (bIsLogging) {
			LOGGER.logp(
					LOG_LEVEL,
					LOG_CLASS,
					"DownloadLookup(aDefaultVerb, aDownloadFct, aPool, aParams)", //$NON-NLS-1$
					"ServerContextFactory [{0}], UrlContextFactory [{1}], defaultMode [{2}], codecSeparator [{3}], profileFactory [{4}], digestCache [{5}], forceUnprotectedRedirect [{6}].", //$NON-NLS-1$
					new Object[] { toString(this.ctxFct), toString(this.urlCtxFct), this.defaultMode, this.codecSeparator, toString(this.profileFactory),
							toString(this.digestCache), Boolean.valueOf(this.bForceUnprotectedRedirect) });
		}

		assert this.ctxFct != null;
		assert this.urlCtxFct != null;
		assert this.defaultMode != null;
		assert this.codecSeparator != null;
		assert this.digestCache != null;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "DownloadLookup(aDefaultVerb, aDownloadFct, aPool, aParams)"); //$NON-NLS-1$
		}
	}

	/**
	 * Adds the given parameter to the parameter map.
	 */
	@Override
	public void addParameter(String aName, String aValue) {
		MapHelper.addParameter(aName, aValue, getParams());
	}

	/**
	 * @see AbstractLookup#createURL(java.io.Writer).
	 */
	@Override
	protected Writer createURL(Writer aOut) throws IOException {
		assert this.urlCtx != null;
		assert aOut != null;

		// The protection passed to the prefix comes from isURLProtected, so a user-independent
		// data source may get an unprotected URL from a protected request.
		this.urlCtx.writePrefix(aOut, getIsSecure(), isURLProtected(), false);
		if (!StringUtils.isStringNonEmpty(this.digest)) {
			URLUtils.write(aOut, this.codecSeparator, getPocUri());
		} else {
			// The digest travels as a "digest" parameter next to the POC URI. Without one, the URI
			// is written without it.
			URLUtils.write(aOut, this.codecSeparator, getPocUri(), new String[] { "digest", this.digest }); //$NON-NLS-1$
		}
		return this.urlCtx.writeSuffix(aOut, this, null, false);
	}

	/**
	 * Disposes the member variables and the super class state.
	 */
	@Override
	public void dispose() {
		assert this.urlCtx != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
			DisposableLogger.logDispose();
		}

		/* Dispose the member variables. */
		this.urlCtx.dispose();
		// Per-request fields are cleared before super.dispose so nothing from this request carries
		// into the next reset of a pooled instance.
		this.urlCtx = null;
		this.digest = null;
		this.digestCacheValue = null;
		this.dataSourceKey.clear();
		// The result of Disposer is stored back. reset requires this field to be null when it is
		// next called.
		this.dataSource = (DataSource) Disposer.dispose(this.dataSource);

		super.dispose();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
		}
	}

	/**
	 * @see DigestProvider#getDigest().
	 */
	public String getDigest() {
		return this.digest;
	}

	/**
	 * @see AbstractNode#getDumpReader(java.util.Map).
	 */
	@Override
	public XMLReader getDumpReader(Map aParams) {
		return new DebugParserBase(this, aParams, super.getDumpReader(aParams)) {
			public void dump(Object aAttrs) throws SAXException, IOException {
				dumpObject("urlCtx", DownloadLookup.this.urlCtx); //$NON-NLS-1$
				dumpString("defaultVerb", DownloadLookup.this.defaultMode); //$NON-NLS-1$
				dumpString("digest", DownloadLookup.this.digest); //$NON-NLS-1$
			}
		};
	}

	/**
	 * @return <code>true</code> if the data source was found and depends on the user, <code>false</code> if the data source was found but does NOT depend on the user, <code>null</code> otherwise.
	 */
	protected final Boolean getIsDataSourceProtected() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getIsDataSourceProtected()"); //$NON-NLS-1$
		}

		Boolean bIsDataSourceProtected;
		// There is no cache value when no digest was required, no data source was found, or the
		// lookup threw. All of these report null, which isURLProtected treats as unknown.
		if (this.digestCacheValue != null) {
			final DigestCacheKey aKey = this.digestCacheValue.getKey();
			assert aKey != null;

			final ObjectID oidUser = aKey.getUserID();
			// The cache key carries a user ID only when the cached digest depends on the user, so
			// its presence is taken to mean the data source is protected.
			bIsDataSourceProtected = (oidUser != null) ? Boolean.TRUE : Boolean.FALSE;
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getIsDataSourceProtected()", "Data source depends on the user [{0}].", toString(oidUser)); //$NON-NLS-1$
			}
		} else {
			bIsDataSourceProtected = null;
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getIsDataSourceProtected()", "No information about the protection context, since no digestCacheValue exists."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getIsDataSourceProtected()", bIsDataSourceProtected); //$NON-NLS-1$
		}

		return bIsDataSourceProtected;
	}

	/**
	 * Checks if the given verb is one of the known default verbs or the default verb set for this instance.
	 * 
	 * @param aVerb which shall be checked.
	 * @return <code>true</code> if aVerb is a known default verb, <code>false</code> otherwise.
	 */
	private final boolean isDefaultMode(String aVerb) {
		// Matching ignores case. defaultMode is asserted non-null in the constructor. For example,
		// with defaultMode "view", the verbs "LOOKUP", "Download" and "VIEW" all count as default.
		return ("lookup".equalsIgnoreCase(aVerb) || "download".equalsIgnoreCase(aVerb) || this.defaultMode.equalsIgnoreCase(aVerb)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private final boolean isDigestRequired(final HttpServletRequest aRequest) {
		return Helper.isDigestRequired(this.profileFactory, aRequest);
	}

	/**
	 * @see AbstractNode#isEmpty().
	 */
	public boolean isEmpty() {
		// A download lookup always reports itself as non-empty.
		return false;
	}

	protected final boolean isForceUnprotectedRedirect() {
		return this.bForceUnprotectedRedirect;
	}

	/**
	 * @return <code>true</code> if the URL have to be protected, <code>false</code> otherwise.
	 * @see #isForceUnprotectedRedirect().
	 */
	protected final Boolean isURLProtected() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "isURLProtected()"); //$NON-NLS-1$
		}

		Boolean bIsUrlProtected;
		// With the force flag set, the data source's user binding is never consulted and the
		// default protection flag always wins.
		if (isForceUnprotectedRedirect()) {
			/* Use the explicitly given default value. */
			bIsUrlProtected = getIsProtected();

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isURLProtected()", "Use the default protection flag [{0}].", bIsUrlProtected); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			final Boolean bIsDataSourceProtected = getIsDataSourceProtected();
			// A data source known to depend on no user yields an unprotected URL even when the
			// request was protected. An unknown binding (null) or a user-bound one keeps the
			// request's own protection flag, so a missing cache value never drops protection.
			if (bIsDataSourceProtected == null || bIsDataSourceProtected.booleanValue()) {
				/* Use the given protection context. */
				bIsUrlProtected = getIsProtected();

				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isURLProtected()", "Use the default protection flag [{0}] because the data source depends on the user.", //$NON-NLS-1$ //$NON-NLS-2$
							bIsUrlProtected);
				}
			} else {
				/* Use the unprotected context. */
				bIsUrlProtected = Boolean.FALSE;

				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isURLProtected()", "Use the unprotected context because the data source does NOT depend on the user."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "isURLProtected()", bIsUrlProtected); //$NON-NLS-1$
		}
		return bIsUrlProtected;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceFactoryEx#newSource(java.net.URI, java.lang.String, java.util.Map, com.ibm.content.operations.registry.api.Context)
	 */
	@Override
	public DataSource newSource(URI uri, String verb, Map<String, String[]> parameters, Context context) throws IOException {
		assert uri != null;
		assert context != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)", new Object[] { uri, verb, StringUtils.printMap(parameters), context.getClass() }); //$NON-NLS-1$
		}

		DataSource dataSource;
		try {
			final DataSourceFactoryEx dataSourceFactory = (DataSourceFactoryEx) CORLookup.lookupService(uri, DataSourceFactoryEx.class, context, this);
			// The service lookup may return this instance, since it is itself a
			// DataSourceFactoryEx. Delegating to it would recurse into this method without end.
			if (dataSourceFactory != null && dataSourceFactory != this) {
				// avoid endless loop.
				dataSource = dataSourceFactory.newSource(uri, verb, parameters, context);
			} else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, mode, params, ctx)", "No data source factory found."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				dataSource = null;
			}
		} catch (Exception e) {
			// Any failure of the lookup or the delegate yields null rather than an exception, so
			// reset carries on without a digest.
			dataSource = null;
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, mode, params, ctx)", "Exception while looking for data source.", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)"); //$NON-NLS-1$
		}

		return dataSource;
	}

	/**
	 * @see AbstractLookup#reset().
	 */
	@Override
	public void reset() {
		// Only the parameter map is cleared. The digest, URL context and data source stay until
		// dispose.
		getParams().clear();
	}

	/**
	 * @see AbstractLookup#reset(java.net.URI, java.lang.String, java.util.Map, boolean, boolean, com.ibm.content.operations.registry.api.Context)
	 */
	@Override
	public void reset(URI aUri, String aVerb, Map<String, String[]> aParams, boolean aIsProtected, boolean aIsSecure, Context aCtx) throws IOException {
		// A pooled instance must have been disposed since its last reset, because dispose is where
		// the data source is released and cleared.
		assert this.dataSource == null;
		assert aCtx != null;
		assert this.digestCache != null;

		// The flag is static and shared by every instance, so each reset re-reads the logger level
		// and the latest read applies to all of them.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", new Object[]{ //$NON-NLS-1$
							aUri, aVerb, MapHelper.toString(aParams), Boolean.valueOf(aIsProtected), Boolean.valueOf(aIsSecure), aCtx.getClass() });
		}
		URI uri = aUri;
		Map params = aParams;

		try {
			final HttpServletRequest request = getRequest(aCtx);

			/* Check if we have to compute the digest for the given input. */
			if (isDigestRequired(request)) {
				final DigestCacheKey requestCacheKey = this.digestCache.getCacheKey(request);
				assert requestCacheKey != null;

				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", "Request cache key [{0}] using cache [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
							new Object[] { requestCacheKey, toString(this.digestCache) });
				}

				this.digestCacheValue = null;
				if (uri != null) {
					// The data source is looked up with the fixed "lookup" verb, not aVerb, so the
					// digest key does not vary with the requested mode. Any exception in this
					// block, including one from the cache or the digest logger, leaves the cache
					// value and therefore the digest null.
					try {
						/* Obtain the data source (using our own verb). */
						this.dataSource = newSource(aUri, "lookup", aParams, aCtx); //$NON-NLS-1$
						if (this.dataSource != null) {
							this.dataSourceKey.setDefaultLocale(this.defaultLocale);
							this.dataSourceKey.reset(this.dataSource, requestCacheKey);
							if (bIsLogging) {
								LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", "Data source cache key [{0}].", //$NON-NLS-1$ //$NON-NLS-2$
										this.dataSourceKey);
							}

							this.digestCacheValue = this.digestCache.getCacheValue(this.dataSourceKey);
							if (bIsLogging) {
								LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", //$NON-NLS-1$
										"Using the digest from the data source [{0}].", //$NON-NLS-1$
										toString(this.dataSource));
							}
							DigestLogger.logDataSourceDigest(this.dataSourceKey, this.digestCacheValue.getDigest(), this.dataSource);
						} else if (bIsLogging) {
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", //$NON-NLS-1$
									"No digest required, because no data source exists."); //$NON-NLS-1$
						}
					} catch (Exception e) {
						this.digestCacheValue = null;
						if (bIsLogging) {
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", "No digest used, because not data source could be found.", //$NON-NLS-1$ //$NON-NLS-2$
									e);
						}
					}
				} else {
					// Without a URI, the digest stored for the whole request is used instead of
					// one keyed by a data source.
					this.digestCacheValue = this.digestCache.getCacheValue(requestCacheKey);
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", //$NON-NLS-1$
								"Using the digest from the request, because no URI exists."); //$NON-NLS-1$
					}
				}
				// A digest is kept only when a cache value was found. createURL treats null and
				// empty alike and then omits the parameter.
				this.digest = (this.digestCacheValue != null) ? this.digestCacheValue.getDigest() : null;
			} else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", "Digest computation is not required."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				this.digest = null;
			}

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", "Using digest [{0}].", this.digest); //$NON-NLS-1$ //$NON-NLS-2$
			}

			/* Set member variables of our super class. */
			super.reset(uri, aVerb, params, aIsProtected, aIsSecure, aCtx);

			/* Create the server context and the UrlContext. */
			final ServerContext serverCtx = this.ctxFct.newServerContext(request);
			// The URL context is built after super.reset, from the server context of this request.
			// createURL and dispose both assert it is set.
			this.urlCtx = this.urlCtxFct.newUrlContext(isSecure(request, serverCtx), isProtected(request, serverCtx), serverCtx);
			assert this.urlCtx != null;

		} catch (ServerContextException e) {
			// Both checked failures are wrapped so that reset only needs to declare IOException.
			throw new NlsStateIOException(e, e);
		} catch (SecurityContextNotRetrievableException e) {
			throw new NlsStateIOException(e, e);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)"); //$NON-NLS-1$
		}
	}

	/**
	 * @return the string representation of the given data source for logging.
	 */

	protected final String toString(DataSource aParams) {
		return com.ibm.wps.state.logging.Helper.toString(aParams);
	}

	/**
	 * @return the string representation of the given object for logging.
	 */

	protected final String toString(Object aParams) {
		return com.ibm.wps.state.logging.Helper.toString(aParams);
	}

	protected void visit(String name, String[] value, com.ibm.wps.state.accessors.url.QueryParameters.Visitor visitor) throws IOException {
		// Null values are dropped and each remaining value becomes its own parameter. For example,
		// {"a", null, "b"} gives two calls, name=a and name=b.
		if (value != null && value.length > 0) {
			for (String v : value) {
				if (v != null) {
					visitor.onParameter(name, v);
				}
			}
		}
	}

	@Override
	public void visit(Visitor visitor) throws IOException {
		final Map params = getParams();
		final String verb = getVerb();

		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "visit(callback)", "Serializing query parameters mode = [{0}] and params = [{1}], default mode is [{2}].", new Object[] { verb, //$NON-NLS-1$
					MapHelper.toString(params), this.defaultMode });
		}

		// Default verbs are left out of the URL, so only a non-default verb such as "edit" is
		// written, as mode=edit.
		if (StringUtils.isStringNonEmpty(verb) && (!isDefaultMode(verb))) {
			visitor.onParameter("mode", verb); //$NON-NLS-1$
		}

		if (params != null && !params.isEmpty()) {
			final Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				final Map.Entry entry = (Map.Entry) it.next();
				final String key = (String) entry.getKey();

				// Just skip keys Portal is using.
				if (StringUtils.isStringNonEmpty(key) && !IGNORED_KEYS.contains(key)) {
					visit(key, (String[]) entry.getValue(), visitor);
				}
			}
		}
	}
	
	@Override
	protected String getExpiryKeyPrefix() {
		// Expiry configuration keys for this lookup are formed from this prefix.
		return KEY_PREFIX_EXPIRY;
	}
}
