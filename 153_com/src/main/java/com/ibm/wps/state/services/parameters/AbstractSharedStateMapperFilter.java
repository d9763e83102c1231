/*
 * A SAX filter that passes every event on unchanged, except on elements whose local name is
 * "shared-parameter": there it gives the "nsuri" attribute value to the subclass's mapNamespace
 * and, if a different URI comes back, forwards a rewritten copy of the attributes. The namespace
 * context set at construction is only read, through the two lookup helpers and in the dump reader.
 * Entry and exit tracing is gated by a flag that is read at construction and read again on each
 * startDocument, so a changed log level applies from the next document on.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Matches and translates old namespace to new ones.
 */
public abstract class AbstractSharedStateMapperFilter extends XMLReaderBase
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	private static final String LOG_CLASS = AbstractSharedStateMapperFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Set once at construction and only read afterwards, by the lookup helpers and the dump.
	 */
	final private NamespaceContext namespaceContext;

	/**
	 * Not final because startDocument refreshes it; caching it avoids asking the logger on every
	 * SAX event.
	 */
	private boolean bIsLogging;

	/**
	 * One buffer is reused for every rewritten element, so each rewrite replaces the attributes
	 * the previous one forwarded.
	 */
	private final SaxAttributes attributes = new SaxAttributes();

	protected AbstractSharedStateMapperFilter(final NamespaceContext aNamespaceContext, final ContentHandler aHandler) {
		super(aHandler);

		// Read here as well, so events that arrive before startDocument are still traced according
		// to the current level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		namespaceContext = aNamespaceContext;
	}

	protected AbstractSharedStateMapperFilter(final NamespaceContext aNamespaceContext, final XMLReader aReader) {
		super(aReader);

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		namespaceContext = aNamespaceContext;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#endDocument()
	 */
	public void endDocument() throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endDocument()");
		}

		super.endDocument();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endDocument()");
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(final String anUri, final String aLocalName, final String aQName)
			throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endElement(uri, localName, qName)", new Object[]{anUri, aLocalName, aQName});
		}

		super.endElement(anUri, aLocalName, aQName);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endElement(uri, localName, qName)");
		}
	}

	/**
	 * @see com.ibm.wps.state.xml.utils.XMLReaderBase#getDumpReader(java.util.Map)
	 */
	@Override
	public XMLReader getDumpReader(final Map aDumpInfo) {
		// Wraps the superclass's dump reader and adds the namespace context under the key
		// "namespaceContexts".
		return new DebugParserBase(this, aDumpInfo, super.getDumpReader(aDumpInfo)) {
			@Override
			public void dump(final Object aContext) throws SAXException, IOException {
				dumpObject("namespaceContexts", AbstractSharedStateMapperFilter.this.namespaceContext);
			}
		};
	}

	/**
	 * @see javax.xml.namespace.NamespaceContext#getNamespaceURI(String)
	 */
	@SuppressWarnings("unused")
	protected String getNamespaceURI(final String aPrefix) {
		return namespaceContext.getNamespaceURI(aPrefix);
	}

	/**
	 * @see javax.xml.namespace.NamespaceContext#getPrefix(String)
	 */
	@SuppressWarnings("unused")
	protected String getPrefix(final String aNamespaceUri) {
		return namespaceContext.getPrefix(aNamespaceUri);
	}

	/**
	 * Returning null or the same URI leaves the attribute as it is; any other value replaces it in
	 * the forwarded attributes.
	 */
	protected abstract String mapNamespace(String anNsUri);

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#startDocument()
	 */
	public void startDocument() throws SAXException {
		// Read again per document, so one filter instance picks up a changed log level between
		// parses.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startDocument()");
		}

		super.startDocument();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(final String anUri, final String aLocalName, final String aQName, final Attributes aAtts)
			throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startElement(uri, localName, qName, atts)", new Object[]{anUri, aLocalName, aQName, toString(aAtts)});
		}

		// Defaults to the caller's attributes, which are forwarded as they are unless a mapping
		// applies.
		Attributes atts = aAtts;
		// Only the local name is compared, so the element matches whatever namespace it is in.
		if ("shared-parameter".equals(aLocalName)) {
			// Attributes.getIndex(String) matches by qualified name; a negative result means the
			// attribute is absent.
			int iIndex = aAtts.getIndex("nsuri");

			if (iIndex >= 0) {
				String nsUri = aAtts.getValue(iIndex);
				String newNsUri = mapNamespace(nsUri);

				// For example, nsuri "a" mapped to "b" forwards a copy whose value at iIndex is
				// "b", while a mapping to "a" or to null forwards the original attributes.
				if ((newNsUri != null) && !newNsUri.equals(nsUri)) {
					// The caller's Attributes are copied into the buffer rather than modified,
					// because SAX attribute objects belong to the parser.
					attributes.setAttributes(aAtts);
					attributes.setValue(iIndex, newNsUri);
					atts = attributes;

					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Mapped [{0}] to [{1}], continue with [{2}].", new Object[]{nsUri, newNsUri, toString(attributes)});
					}
				} else {
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "No mapping found, continue with the original content.");
					}
				}
			} else {
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL, "No namespace attribute found.");
				}
			}
		}

		// Reached on every path, so elements that don't match still reach the next handler.
		super.startElement(anUri, aLocalName, aQName, atts);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startElement(uri, localName, qName, atts)");
		}
	}
}
