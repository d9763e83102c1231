package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.URIResolver;
import com.ibm.utilities.net.uri.URIFactory;
import com.ibm.utilities.net.uri.UriUtils;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxSAXException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A simple implementation of a delegating org.xml.sax.XMLFilter that forwards
 * all callbacks and tracks the xml:base URI of the current element.
 */
public class URIResolverXMLFilterImpl extends ResettableXmlFilterImpl implements URIResolver,
		ResettableContentHandler, com.ibm.portal.resolver.xml.Constants, DebugParser {
	protected static final String COPYRIGHT = //
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + //
	"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + //
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //
	"Schedule Contract with IBM Corp.";

	/**
	 * This logs under XMLBaseContentHandlerImpl's class name and logger, not under this class.
	 */
	private static final String LOG_CLASS = XMLBaseContentHandlerImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Cached for speed; startDocument refreshes it, so a log level change takes effect at the next
	 * document.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * Holds one entry per open element above a bottom entry with the document base. The bottom
	 * entry may be null, and peek always has an entry to return.
	 */
	private final Stack<URI> stack = new Stack<URI>();
	private URIFactory uriFactory = UriUtils.getURIFactory();

	/**
	 * Construct a new URIResolverXMLFilterImpl with the specified content
	 * handler as its delegate.
	 * 
	 * @param aParent
	 *            The delegate for events
	 */
	public URIResolverXMLFilterImpl(ResettableContentHandler aParent) {
		super(aParent);
		initStack(null);
	}

	/**
	 * Construct a new URIResolverXMLFilterImpl with the specified content
	 * handler as its delegate.
	 * 
	 * @param aParent
	 *            The delegate for events
	 * @param aParentReader
	 *            The caller SAX2 parser
	 */
	public URIResolverXMLFilterImpl(ResettableContentHandler aParent, XMLReader aParentReader) {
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
			URI baseURI = stack.get(0);
			stack.clear();
			stack.push(baseURI);
		} else if (stack.isEmpty())
			stack.push(null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.xml.ResettableXmlFilterImpl#endDocument()
	 */
	public void endDocument() throws SAXException {
		super.endDocument();
		// After the document the stack is back to its bottom entry, so a base set for this
		// document carries over to the next one.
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
	 * @see com.ibm.portal.resolver.xml.URIResolver#getBaseURI()
	 */
	public URI getBaseURI() {
		// Null when no base was set and no xml:base has been seen.
		return (URI) stack.peek();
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

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.URIResolver#getURIFactory()
	 */
	public URIFactory getURIFactory() {
		return uriFactory;
	}

	/**
	 * Initialize the empty stack with the given base URI
	 */
	private final void initStack(URI aBaseURI) {
		assert stack.isEmpty();
		stack.push(aBaseURI);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.URIResolver#resolve(java.lang.String)
	 */
	public URI resolve(final String anHref) throws URISyntaxException, IOException {
		assert !stack.isEmpty();
		assert (anHref != null);
		assert (uriFactory != null);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "resolve(href)", new Object[] { anHref });

		// The base of the innermost open element, or the document base outside any element.
		final URI baseURI = (URI) stack.peek();
		if (bIsLogging)
			LOGGER.log(LOG_LEVEL, "resolving href = [{0}] relative to base = [{1}].", new Object[] { anHref,
					baseURI });

		final URI uri = UriUtils.resolve(baseURI, anHref, uriFactory);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "resolve(href)", uri);
		return uri;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.URIResolver#setBaseURI(java.net.URI)
	 */
	public void setBaseURI(URI aURI) {
		assert (aURI != null);
		assert !stack.isEmpty();
		if (bIsLogging)
			LOGGER.log(LOG_LEVEL, "New baseURI = [{0}] replaces the old URI = [{1}].", new Object[] { aURI,
					stack.peek() });
		// replace acts on the current top entry. Called outside any element, it sets the document
		// base that cleanupStack keeps.
		stack.replace(aURI);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.URIResolver#setURIFactory(com.ibm.utilities.net.uri.URIFactory)
	 */
	public void setURIFactory(final URIFactory aURIFactory) {
		assert aURIFactory != null;
		this.uriFactory = aURIFactory;
	}

	/* (non-Javadoc)
	 * @see ResettableXmlFilterImpl#startDocument()
	 */
	public void startDocument() throws SAXException {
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
		assert uriFactory != null;

		// A new element inherits its parent's base unless it has its own xml:base.
		URI aURI = (URI) stack.peek();
		String href = attributes.getValue("xml:base");
		// A missing or empty xml:base leaves the inherited base unchanged.
		if (StringUtils.isStringNonEmpty(href))
			try {
				final URI originalURI = aURI;
				aURI = UriUtils.resolve(originalURI, href, uriFactory);
				if (bIsLogging)
					LOGGER.log(LOG_LEVEL, "Updating base URI [{0}] with [{1}] from href [{2}].", new Object[] {
							originalURI, aURI, href });
			} catch (URISyntaxException e) {
				// startElement may only throw SAXException, so checked exceptions are wrapped in
				// SAXException subclasses.
				throw new URISyntaxSAXException(e);
			} catch (IOException e) {
				throw new IOSAXException(e);
			}
		// Pushed for every element, with or without xml:base, so each pop in endElement stays
		// matched.
		stack.push(aURI);

		// Pushed before delegating, so the delegate sees this element's own base while it handles
		// startElement.
		super.startElement(aUri, aLocalName, aQName, attributes);
	}
}
