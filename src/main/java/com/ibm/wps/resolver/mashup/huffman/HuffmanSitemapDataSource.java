/*
 * Serves a sitemap as XML whose text a HuffmannTree decodes from the raw scheme-specific part of a
 * URI. Call reset(URI) before anything else: it sets the URI, content type, expiry and dates,
 * hands the encoded part to the tree and derives the hash code from the URI. getSource then wraps
 * the tree, itself a Reader, in a SAX source, so the characters are decoded while the parser reads
 * them. Equality, hash code and checksum all rest on the URI, and the cache metadata marks the
 * content as publicly cacheable with an undefined policy.
 */
package com.ibm.wps.resolver.mashup.huffman;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.xml.Constants;
import com.ibm.wps.resolver.xmlparser.CarstenSAXSource;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML data source that decodes a huffman encoded sitemap from the scheme
 * specific part of its URI.
 * 
 */
public class HuffmanSitemapDataSource extends DefaultDataSource implements
		XmlDataSource, DataSourceChecksum, CacheControlDataSource, Constants {

	protected static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/**
	 * Time zero of the epoch, used by reset as both the creation date and the last-modified date.
	 */
	private static final Date EARLIEST_DATE = new Date(0);

	private static final String LOG_CLASS = HuffmanSitemapDataSource.class
			.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Cached result of isLoggable, set in the constructor and refreshed on each reset; getSource
	 * uses it, while dispose asks the logger again.
	 */
	private boolean bIsLogging;
	/**
	 * Milliseconds added to the current time in reset to form the expiry date.
	 */
	private final long defaultExpiry;
	/**
	 * Taken from the URI in reset; it is zero before the first reset and after dispose.
	 */
	private int hashCode;
	/**
	 * One tree per data source, reused across resets; getSource hands it out as the character
	 * stream.
	 */
	private final HuffmannTree tree = new HuffmannTree(new LeafReader());

	/**
	 * Scheme-specific part, matched case-insensitively, that carries no encoded content; for it
	 * the tree is left as it was.
	 */
	private static final String EMPTY_TOKEN = "TOKEN";

	/**
	 * Constructor
	 * 
	 * @param defaultExpiry
	 */
	public HuffmanSitemapDataSource(long defaultExpiry) {
		super();
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		this.defaultExpiry = defaultExpiry;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.helper.DefaultDataSource#dispose()
	 */
	@Override
	public void dispose() {
		final boolean DID_LOG_LEVEL = LOGGER.isLoggable(LOG_LEVEL);
		if (DID_LOG_LEVEL) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		// Clearing the hash code also makes getChecksum return zero for a disposed source.
		this.hashCode = 0;
		super.dispose();
		if (DID_LOG_LEVEL) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof HuffmanSitemapDataSource) {
			// Two sources are equal when their URIs are equal, which agrees with hashCode because
			// reset takes that from the URI as well.
			return ((HuffmanSitemapDataSource) o).getURI().equals(getURI());
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.portal.resolver.data.CacheControlDataSource#
	 * getCacheControlExtensions()
	 */
	public Map<String, String> getCacheControlExtensions() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
	 */
	public CACHE_POLICY getCachePolicy() {
		return CACHE_POLICY.UNDEFINED;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
	 */
	public CACHE_SCOPE getCacheScope() {
		return CACHE_SCOPE.PUBLIC;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
	 */
	public long getChecksum() {
		// The checksum is the URI-derived hash code widened to long, so it changes only when reset
		// receives a URI with a different hash.
		return hashCode();
	}

	/**
	 * Clock used for the expiry in reset; it is protected, so a subclass can supply another time.
	 */
	protected long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.portal.resolver.data.DataSource#getSource()
	 */
	public Source getSource() throws TransformerException, SAXException,
			IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getSource()");
		}
		// The tree is consumed as it is read, so a second getSource without a new reset yields
		// only the characters that are left.
		SAXSource anSource = CarstenSAXSource.createSource(new InputSource(
				this.tree), 1024);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getSource()");
		}
		return anSource;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return this.hashCode;
	}

	/**
	 * Always returns true.
	 * 
	 * @see DataSource#isWeak()
	 */
	public boolean isWeak() {
		return true;
	}

	/**
	 * @param aURI
	 *            the URI for this data source
	 * @throws IOException
	 */
	public void reset(URI aURI) throws IOException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aHuffmanURI)",
					new Object[] { aURI });
		}
		setUri(aURI);
		setContentType("application/xml");
		// For example, with defaultExpiry 60000 and a current time T, the source expires at T plus
		// 60000 milliseconds.
		setExpires(new Date(getCurrentTime() + this.defaultExpiry));
		setCreated(EARLIEST_DATE);
		setLastMod(EARLIEST_DATE);

		// The raw form keeps any percent escapes of the URI undecoded, so the tree receives
		// exactly the characters written in the URI.
		String aStrgTokens = aURI.getRawSchemeSpecificPart();
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aHuffmanURI)",
					"Decoding the stream [{0}].", aStrgTokens);
		}

		// For an empty part or TOKEN the tree keeps its previous content, while the URI, dates and
		// hash code are still updated.
		if (StringUtils.isStringNonEmpty(aStrgTokens)
				&& !EMPTY_TOKEN.equalsIgnoreCase(aStrgTokens)) {
			this.tree.reset(new StringReader(aStrgTokens));
		}

		// the hash code is derived from the URI only, so a reset with another
		// URI yields a new hash code
		this.hashCode = aURI.hashCode();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aHuffmanURI)");
		}
	}
}
