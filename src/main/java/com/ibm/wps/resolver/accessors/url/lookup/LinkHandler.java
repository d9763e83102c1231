package com.ibm.wps.resolver.accessors.url.lookup;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.xml.URLResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX handler that resolves the <tt>atom:link</tt> elements of a feed using an {@link URLResolver} and writes the
 * resulting URLs to the associated output stream through a {@link UrlWriter}.
 */
public class LinkHandler extends EmptyAtomContentHandler implements Disposable, Constants, DebugParser {

	/*
	 * Constants
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(LinkHandler.class);
	protected static final int LOG_LEVEL = 111;

	/*
	 * Member variables
	 */
	private final URLResolver resolver;
	/**
	 * Set by reset and cleared by dispose. startLink uses both, so reset must be called before
	 * every parse run.
	 */
	private UrlWriter delegate;
	private Writer out;

	/*
	 * Constructors
	 */
	/**
	 * Constructs a new instance of this XML filter.
	 * @param resolver to use
	 */
	public LinkHandler(final URLResolver resolver) {
		super();
		this.resolver = resolver;
	}

	/**
	 * Resets the internal state of this handler.
	 * @param baseURL the base URL to use
	 * @param out the output stream
	 * @param delegate the URL writer to delegate URL writing.
	 */
	public void reset(final URL baseURL, final Writer out, final UrlWriter delegate) {
		final boolean loggable = LOGGER.isLogging(LOG_LEVEL);
		if (loggable) {
			LOGGER.text(LOG_LEVEL, "reset\n", "baseURL = {0}.", new Object[] { baseURL });
		}
		// The resolver is shared across runs. Setting its base here makes relative hrefs in the
		// following startLink calls resolve against this run's base URL.
		this.resolver.setBaseURL(baseURL);
		this.out = out;
		this.delegate = delegate;
	}

	public void startLink(final String href, final String rel, final String type, final String hreflang, final String title,
			final String length, final Attributes atts) throws SAXException {
		final boolean loggable = LOGGER.isLogging(LOG_LEVEL);
		// Only links with no rel or with rel "alternate" are resolved and written. All other link
		// relations produce no output.
		if (rel == null || "alternate".equals(rel)) {
			try {
				// RELATIVE locations MUST be resolved to portal URLs.
				final URL url = this.resolver.resolve(href);
				if (loggable) {
					LOGGER.text(LOG_LEVEL, "startLink\n", "href = {0}, rel = {1}, url = {2}.", new Object[] { href, rel, url });
				}
				// Writes only the resolved URL for the link. The other link attributes are not
				// passed on.
				this.delegate.write(this.out, url);
			} catch (IOException e) {
				// IOException from resolving or writing is wrapped so it can travel through the
				// SAX callback, which only allows SAXException.
				throw new LocalizedSAXException(e);
			}
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose() {
		// Only per-run state is dropped. The resolver stays, so the handler can be reset and used
		// again.
		this.out = null;
		this.delegate = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map classTable) {
		return new DebugParserBase(this, classTable) {

			public void dump(final Object comp) throws SAXException, IOException {
				dumpObject("resolver", LinkHandler.this.resolver);
				dumpObject("delegate", LinkHandler.this.delegate);
				dumpObject("out", LinkHandler.this.out);
			}
		};
	}

	public String toString() {
		return Helper.toString(this);
	}

}
