package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.exceptions.LocalizedTransformerException;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.ResolverXMLFilter;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A simple implementation of a delegating org.xml.sax.XMLFilter that forwards
 * all callbacks.
 */
public class XMLBaseContentHandlerImpl extends ResettableXmlFilterImpl implements ResolverXMLFilter,
		ResolverContentHandler, com.ibm.portal.resolver.xml.Constants, DebugParser {
	protected static final String COPYRIGHT = //
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + //
	"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + //
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //
	"Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = XMLBaseContentHandlerImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * Holds one entry per open element above a bottom entry with the document base, which may be
	 * null.
	 */
	private final Stack<URL> stack = new Stack<URL>();

	/**
	 * Construct a new XMLBaseContentHandlerImpl with the specified content
	 * handler as its delegate.
	 * 
	 * @param aParent
	 *            The delegate for events
	 */
	public XMLBaseContentHandlerImpl(ResettableContentHandler aParent) {
		super(aParent);
		initStack(null);
	}

	/**
	 * Construct a new XMLBaseContentHandlerImpl with the specified content
	 * handler as its delegate.
	 * 
	 * @param aParent
	 *            The delegate for events
	 * @param aParentReader
	 *            The caller SAX2 parser
	 */
	public XMLBaseContentHandlerImpl(ResettableContentHandler aParent, XMLReader aParentReader) {
		super(aParent, aParentReader);
		initStack(null);
	}

	/**
	 * Reduce the stack to its bottom entry so that it is ready for the next
	 * document (startDocument).
	 */
	private final void cleanupStack() {
		// Drops entries left by elements that were never ended and keeps only the bottom one.
		// Example: [base, a, b] becomes [base]. An empty stack gets a null bottom so peek still
		// works.
		if (stack.size() > 1) {
			URL baseURL = stack.get(0);
			stack.clear();
			stack.push(baseURL);
		} else if (stack.isEmpty())
			stack.push(null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.xml.ResettableXmlFilterImpl#endDocument()
	 */
	public void endDocument() throws SAXException {
		super.endDocument();
		// Leaves the bottom entry in place, so a base set for this document carries over to the
		// next one.
		cleanupStack();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.xml.ResettableXmlFilterImpl#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String aUri, String aLocalName, String aQName) throws SAXException {
		super.endElement(aUri, aLocalName, aQName);
		// Pop after delegating, so the delegate's endElement still sees this element's base.
		stack.pop();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.ResolverXMLFilter#getBaseURL()
	 */
	public URL getBaseURL() {
		// Null when no base was set and no xml:base has been seen.
		return stack.peek();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map aVisitedMap) {
		return new DebugParserBase(this, aVisitedMap, super.getDumpReader(aVisitedMap)) {
			public void dump(Object anObject) throws SAXException, IOException {
				dumpObject("stack", stack);
			}
		};
	}

	/**
	 * Initialize the empty stack with the given base URL
	 */
	private final void initStack(URL aURL) {
		assert (stack.isEmpty());
		stack.push(aURL);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.ResolverXMLFilter#resolve(java.lang.String)
	 */
	public URL resolve(final String anHref) throws MalformedURLException {
		assert (!stack.isEmpty());
		assert (anHref != null);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "resolve(href)", new Object[] { anHref });

		final URL baseURL = stack.peek();
		if (bIsLogging)
			LOGGER
					.logp(LOG_LEVEL, LOG_CLASS, "resolve(href)",
							"resolving href = [{0}] relative to base = [{1}].", new Object[] { anHref, baseURL });

		final URL url = new URL(baseURL, anHref);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "resolve(href)", url);
		return url;
	}

	/**
	 * Resolve the href against the given base, or against the current base URL
	 * when no base is given.
	 */
	public Source resolve(final String aHref, final String aBase) throws TransformerException {
		assert (aHref != null);

		try {
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(href, base)",
						"resolving href = [{0}], base = [{1}].", new Object[] { aHref, aBase });

			final URL url;
			// A non-empty base must itself be an absolute URL and overrides the stack. A null or
			// empty base falls back to the current element's base.
			if (aBase != null && aBase.length() > 0) {
				final URL baseURL = new URL(aBase);
				url = new URL(baseURL, aHref);
			} else
				url = resolve(aHref);

			// MalformedURLException is an IOException, so parse failures and open failures are
			// both reported as LocalizedTransformerException.
			return resolve(url);
		} catch (IOException e) {
			throw new LocalizedTransformerException(e);
		}
	}

	/**
	 * Open the referenced document as a stream source whose system id is the
	 * external form of the URL.
	 */
	protected Source resolve(final URL aURL) throws IOException {
		assert aURL != null;
		if (bIsLogging)
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(aURL)", "Creating stream source for url = [{0}].",
					aURL);
		StreamSource rc = new StreamSource();
		// The system id lets relative references inside the opened document resolve against its
		// own location.
		rc.setSystemId(aURL.toExternalForm());
		// The stream is opened here. Whoever consumes the returned source is responsible for
		// closing it.
		rc.setInputStream(aURL.openStream());
		return rc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.ResolverXMLFilter#setBaseURL(java.net.URL)
	 */
	public void setBaseURL(URL aURL) {
		assert aURL != null;
		assert !stack.isEmpty();
		if (bIsLogging)
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setBaseURL(aURL)",
					"New baseURL = [{0}] replaces the old url = [{1}].", new Object[] { aURL, stack.peek() });
		// replace acts on the current top entry. Called outside any element, it sets the document
		// base that cleanupStack keeps.
		stack.replace(aURL);
	}

	/* (non-Javadoc)
	 * @see ResettableXmlFilterImpl#startDocument()
	 */
	public void startDocument() throws SAXException {
		// The logging flag is refreshed once per document, so a log level change takes effect
		// here.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");
		cleanupStack();
		assert stack.size() == 1;
		super.startDocument();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

	/**
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void startElement(String aUri, String aLocalName, String aQName, Attributes attributes)
			throws SAXException {
		// A new element inherits its parent's base unless it has its own non-empty xml:base.
		URL url = stack.peek();
		String href = attributes.getValue("xml:base");
		if (StringUtils.isStringNonEmpty(href))
			try {
				final URL originalURL = url;
				url = new URL(originalURL, href);
				if (bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startElement(url, localName, qName, atts)",
							"Updating base URL [{0}] with [{1}] from href [{2}].", new Object[] {
									originalURL, url, href });
			} catch (IOException e) {
				// MalformedURLException is wrapped because startElement may only throw
				// SAXException.
				throw new NlsSAXIOException(e);
			}
		// Pushed for every element, with or without xml:base, so each pop in endElement stays
		// matched, and before delegating so the delegate sees this element's base.
		stack.push(url);

		super.startElement(aUri, aLocalName, aQName, attributes);
	}
}
