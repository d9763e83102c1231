/*
 * Compiles XSLT stylesheets into PooledTemplates and keeps them in a validation cache, keyed by
 * URI, verb, parameters and a digest of the request context. getPooledTemplates builds a temporary
 * key and passes this object to the cache as the callback, whose getValue fetches the stylesheet
 * through the data source factory. getValue then turns the stylesheet into an XmlDataSource,
 * decompressing gzip content or wrapping raw bytes when needed, and hands it to a CacheValue. The
 * CacheValue compiles lazily on its first getValue and then drops its source, keeping only the
 * templates and the expiry and last-modified times read from the source.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.ValidationCache;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.PooledTransformerFactory;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.XmlByteDataSource;
import com.ibm.wps.resolver.data.cache.CacheKey;
import com.ibm.wps.resolver.data.cache.ResettableCacheKey;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.streams.GZIPDecompressDataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.cache.ValidationCacheImpl;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * A cache that parses XSLT and provides PooledTemplates objects.
 * </p>
 */
public class XsltCache implements ValidationCache.Callback<CacheKey, PooledTemplates, Context>, com.ibm.portal.resolver.xml.Constants {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = XsltCache.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Everything the cache needs from its environment: the backing store, the converter for
	 * non-XML sources, the factory that fetches stylesheets and the factory that compiles them.
	 * The inherited XmlByteDataSource parameters are passed on to each XmlByteDataSource created
	 * here.
	 */
	public static interface Parameters extends XmlByteDataSource.Parameters {
		public Cache getCache();

		public DataConverter getDataConverter();

		public DataSourceFactoryEx getDataSourceFactory();

		public PooledTransformerFactory getPooledTransformerFactory();
	}

	private static class CacheValue 
	implements ValidationCache.Value<CacheKey, PooledTemplates>, DebugParser {
		private XmlDataSource delegate;
		private final long expiry;
		private final long lastModified;
		private PooledTemplates templates;
		private final PooledTransformerFactory trfrmFct;

		private CacheValue(final XmlDataSource delegate, final PooledTransformerFactory trfrmFct) {
			super();
			this.delegate = delegate;
			// Both timestamps are read once, while the source is still open, so getExpiration and
			// getLastModified keep working after the source has been disposed.
			this.expiry = getDate(this.delegate.getExpiration());
			this.lastModified = getDate(this.delegate.getLastModified());
			this.trfrmFct = trfrmFct;
		}

		public void dispose() {
			if (delegate != null) {
				delegate.dispose();
				delegate = null;
			}
			templates = null;
		}

        public XMLReader getDumpReader(Map options) {
        	return new DebugParserBase(this, options) {
        		public void dump(Object aObject) throws IOException, SAXException {
        			dumpObject("delegate", delegate);
					dumpObject("expiry", expiry);
					dumpObject("lastModified", lastModified);
					dumpObject("templates", templates);
        		};
        	};
        }

		public long getExpiration() {
			return expiry;
		}

		public long getLastModified() {
			return lastModified;
		}

		/**
		 * Compiles on the first call only. The finally block disposes and clears the source
		 * whether compilation succeeds or throws, so after a failed compile both fields are null
		 * and later calls return null.
		 */
		public PooledTemplates getValue() throws Exception {
			if (templates == null && delegate != null) {
				try {
					templates = trfrmFct.newPooledTemplates(delegate.getSource());
				} finally {
					delegate.dispose();
					delegate = null;
				}
			}
			return templates;
		}

		public String toString() {
			return Helper.toString(this);
		}
	}

	/**
	 * A date one second after the epoch gives 1000; a missing date gives Long.MIN_VALUE.
	 */
	private static final long getDate(final Date d) {
		return d != null ? d.getTime() : Long.MIN_VALUE;
	}

	private final ValidationCache<CacheKey, PooledTemplates> cache;
	private final DataConverter dataConverter;
	private final DataSourceFactoryEx delegate;
	private final Parameters envParams;
	private final PooledTransformerFactory trfrmFactory;

	public XsltCache(final Parameters environment) {
		super();
		delegate = environment.getDataSourceFactory();
		cache = new ValidationCacheImpl<CacheKey, PooledTemplates>(environment.getCache());
		trfrmFactory = environment.getPooledTransformerFactory();
		dataConverter = environment.getDataConverter();
		envParams = environment;
	}

	/**
	 * Gives the cache a copy it can keep, since getPooledTemplates disposes the key it passed in
	 * once the lookup returns.
	 */
	public CacheKey cloneKey(final CacheKey aKey, final Context aContext) throws Exception {
		return aKey.clone();
	}

	/**
	 * The context enters the key only through the digest from ResolverUtil, so requests whose
	 * contexts give the same digest map to the same key.
	 */
	private final ResettableCacheKey getCacheKey(final URI aURI, final String aVerb, final Map<String, String[]> aParams, final Context someContext) {
		assert aURI != null;
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, "getCacheKey(uri, verb, params, ctx)", new Object[] {aURI, aVerb, aParams});
		}
		final ResettableCacheKey ret = new ResettableCacheKey();
		ret.reset(aURI, aVerb, aParams, null, ResolverUtil.getDigest(someContext));
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, "getCacheKey(uri, verb, params, ctx)");
		}
		return ret;
	}

	/**
	 * IOExceptions pass through unchanged. Any other failure from the cache or the compile step is
	 * wrapped in an IOWithCauseException, so callers handle only IOException.
	 */
	public PooledTemplates getPooledTemplates(final URI aURI, final String aVerb, final Map<String, String[]> aParams, final Context someContext) throws IOException {
		final ResettableCacheKey ck = getCacheKey(aURI, aVerb, aParams, someContext);
		try {
			return cache.get(ck, someContext, this);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWithCauseException(e);
		} finally {
			ck.dispose();
		}
	}

	public ValidationCache.Value<CacheKey, PooledTemplates> getValue(final CacheKey aKey, final Context aCtx, final long aTime) throws Exception {
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, "getValue(key, ctx)", new Object[] {aKey});
		}
		XmlDataSource xmlDS = null;
		final DataSource dataSource = delegate.newSource(aKey.getURI(), aKey.getMode(), aKey.getParameters(), aCtx);
		if (dataSource != null) {
			try {
				xmlDS = getXmlDataSource(dataSource);
			} catch (Exception e) {
				dataSource.dispose();
				throw e;
			}
			if (xmlDS == null) {
				dataSource.dispose();
				if (bLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getValue(key, ctx)", "Unable to cast [{0}] to [{1}].", new Object[] {dataSource.getClass(), XmlDataSource.class});
				}
			}
		} else if (bLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getValue(key, ctx)", "Unable to find a matching data source.");
		}
		final CacheValue ret;
		if (xmlDS != null) {
			// The CacheValue now owns xmlDS, which may be the fetched source itself, and disposes
			// it after compiling.
			ret = new CacheValue(xmlDS, trfrmFactory);
		} else {
			ret = null;
		}
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, "getValue(key, ctx)");
		}
		return ret;
	}

	private XmlDataSource getXmlByteDataSource(final ByteDataSource bytes) {
		XmlByteDataSource ret = new XmlByteDataSource(envParams);
		ret.reset(bytes);
		return ret;
	}

	/**
	 * A source that already is an XmlDataSource is returned as is. Otherwise it is converted to
	 * bytes, and null is returned if that fails. Converted bytes are wrapped for XML parsing, and
	 * an empty content type is taken as XML. new ContentType throws ParseException for a malformed
	 * header.
	 */
	private XmlDataSource getXmlDataSource(final DataSource aDataSource) throws ParseException, IOException {
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, "getXmlDataSource(ds)");
		}
		XmlDataSource ret = null;
		if (aDataSource instanceof XmlDataSource) {
			ret = (XmlDataSource) aDataSource;
		} else {
			final ByteDataSource bystr = dataConverter.convert(aDataSource);
			if (bystr != null) {
				final String ct = aDataSource.getContentType();
				final String contentType;
				if (StringUtils.isStringNonEmpty(ct)) {
					contentType = ct;
					final ContentType cType = new ContentType(contentType);
					// For example "application/x-gzip" has subtype "x-gzip" and is decompressed,
					// with the result labelled application/xml, while "text/xml" is wrapped as it
					// is.
					if (isGzipped(cType)) {
						GZIPDecompressDataSource dataSource = new GZIPDecompressDataSource();
						dataSource.reset(bystr, "application/xml");
						ret = getXmlByteDataSource(dataSource);
					} else {
						ret = getXmlByteDataSource(bystr);
					}
				} else {
					ret = getXmlByteDataSource(bystr);
					contentType = "application/xml";
					if (bLogging) {
						LOGGER.logp(Level.WARNING, LOG_CLASS, "getXmlDataSource(ds)", "No content type given for [{0}], assuming [{1}].", new Object[] {aDataSource.getClass(), contentType});
					}
				}
			} else {
				if (bLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getXmlDataSource(ds)", "Unable to convert [{0}] into [{1}].", new Object[] {aDataSource.getClass(), ByteDataSource.class});
				}
			}
		}
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, "getXmlDataSource(ds)");
		}
		return ret;
	}

	/**
	 * Matches any subtype containing gzip in any case. Locale.ENGLISH keeps the lowercase mapping
	 * independent of the default locale.
	 */
	private boolean isGzipped(final ContentType cType) {
		return cType.getSubType().toLowerCase(Locale.ENGLISH).contains("gzip");
	}
}
