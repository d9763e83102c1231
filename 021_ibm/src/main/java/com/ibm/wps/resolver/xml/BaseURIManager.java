package com.ibm.wps.resolver.xml;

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
import org.xml.sax.helpers.DefaultHandler;

/**
 * Tracks the base <code>URI</code> of the elements of a SAX document, honouring
 * <code>xml:base</code> attributes.
 */
public class BaseURIManager extends DefaultHandler implements URIResolver, com.ibm.portal.resolver.xml.Constants, DebugParser {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static final String LOG_CLASS = BaseURIManager.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * The debugging state is read again at the start of each document, such that the logging
	 * level can be changed between documents.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * The bottom entry is the document's default base and may be null. Each open element adds one
	 * entry, so the top is the base of the current element.
	 */
	private final Stack<URI> stack = new Stack<URI>();

	private URIFactory uriFactory;

	public BaseURIManager() {
		this(UriUtils.getURIFactory());
	}

	/**
	 * @param uriPolicy
	 *            the factory to use to create the URI's.
	 */
	public BaseURIManager(URIFactory uriPolicy) {
		this.uriFactory = uriPolicy;
		// Seeds the bottom entry with null, so the stack is never empty and hasBaseURI is false
		// until a base is set.
		initStack(null);
	}

	/**
	 * Clean-up the stack, resetting it back to a size of 1. Only the first value is kept.
	 */
	private final void cleanupStack() {
		/*
		 * Reset the stack ...
		 */
		if (stack.size() > 1) {
			// Keeps only the bottom entry. A base set through setBaseURI before parsing replaced
			// that entry, so it survives from one document to the next.
			final URI top = (URI) stack.get(0);

			stack.clear();
			stack.push(top);
		} else if (stack.isEmpty()) {
			// Restores the invariant of exactly one entry when more elements were ended than
			// started.
			stack.push(null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		// startDocument cleans up too, so leftovers from a parse that never reached endDocument
		// are dropped there.
		cleanupStack();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	public void endElement(String namespaceURI, String localName, String qNameIn) throws SAXException {
		/*
		 * Pop the top of the stack.
		 */
		stack.pop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.xml.URIResolver#getBaseURI()
	 */
	public URI getBaseURI() {
		return (URI) stack.peek();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map duplicates) {
		return new DebugParserBase(this, duplicates) {

			public void dump(final Object anObject) throws SAXException, IOException {
				dumpObject("stack", BaseURIManager.this.stack);
			}
		};
	}

	/**
	 * @return the factory used to create <code>URI</code>'s.
	 */
	public URIFactory getURIFactory() {
		return uriFactory;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.xml.URIResolver#hasBaseURI()
	 */
	public boolean hasBaseURI() {
		// A null entry counts as having no base.
		return !stack.isEmpty() && stack.peek() != null;
	}

	/**
	 * Initialize the stack.
	 * 
	 * @param defaultBaseURI
	 *            the default base <code>URI</code> to be used
	 */
	private final void initStack(URI defaultBaseURI) {
		assert stack.isEmpty();
		this.stack.push(defaultBaseURI);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.xml.URIResolver#resolve(java.lang.String)
	 */
	public URI resolve(final String href) throws URISyntaxException, IOException {
		assert !stack.isEmpty();
		assert href != null;
		assert uriFactory != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "resolve(href)", new Object[] {
				href
			});
		}

		final URI baseURI = (URI) stack.peek();

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "resolving href = [{0}] relative to base = [{1}].", new Object[] {
					href,
					baseURI
			});
		}

		final URI result = UriUtils.resolve(baseURI, href, uriFactory);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "resolve(href)", result);
		}

		return result;
	}

	/**
	 * Replace the top of stack with the new URI.
	 * 
	 * @param uri
	 *            URI to used as the base URI
	 */
	public void setBaseURI(URI uri) {
		assert uri != null;
		assert !stack.isEmpty();

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "New baseURI = [{0}] replaces the old URI = [{1}].", new Object[] {
					uri,
					stack.peek()
			});
		}

		// Replaces only the current element's entry. That entry is popped at its end tag, so later
		// siblings go back to the parent's base, while children started afterwards inherit the new
		// one.
		stack.replace(uri);
	}

	/**
	 * @param uriFactory
	 *            specifies the policy to use when creating <code>URI</code>'s.
	 */
	public void setURIFactory(URIFactory uriFactory) {
		assert uriFactory != null;
		this.uriFactory = uriFactory;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
		// Read again here so a logging level changed between documents takes effect.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startDocument()");
		}

		cleanupStack();

		assert stack.size() == 1;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String,
	 * java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String namespaceURI, String localName, String qNameIn, Attributes atts) throws SAXException {
		assert uriFactory != null;

		try {
			/*
			 * Resolve the 'new' URI and push
			 */
			final URI parentBase = (URI) stack.peek();
			// The element inherits its parent's base by default. Pushing on every element, with or
			// without xml:base, keeps each endElement pop matched to a push.
			URI base = parentBase;

			// Looked up by namespace and local name, which SAX reports only when namespace
			// processing is on.
			String href = atts.getValue("http://www.w3.org/XML/1998/namespace", "base");

			// A missing or empty xml:base leaves the parent's base in effect.
			if (StringUtils.isStringNonEmpty(href)) {
				base = UriUtils.resolve(base, href, uriFactory);

				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL, "Updating base URI [{0}] with [{1}] from href [{2}].", new Object[] {
							parentBase,
							base,
							href
					});
				}
			}

			stack.push(base);
		} catch (URISyntaxException uriSeEx) {
			// startElement may only throw SAXException, so the checked URI and IO failures are
			// wrapped. No entry is pushed in that case.
			throw new URISyntaxSAXException(uriSeEx);
		} catch (IOException ioEx) {
			throw new IOSAXException(ioEx);
		}
	}
}
