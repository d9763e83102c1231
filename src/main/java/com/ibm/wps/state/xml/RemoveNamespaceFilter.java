package com.ibm.wps.state.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This {@link XMLReaderBase} removes namespace declarations and the prefixes of XML element names, effectively rendering the XML to NS-less form.
 * If a namespace is given, declarations of any other namespace are rejected.<br>
 * <br>
 */

public class RemoveNamespaceFilter extends XMLReaderBase implements com.ibm.wps.state.xml.utils.Constants {

    public static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Ltd.";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(RemoveNamespaceFilter.class);

    private static final String XMLNS_PREFIX = "xmlns:";

    /**
     * Reused for every element that loses its xmlns attribute. A downstream handler must not keep
     * this Attributes object after startElement returns, because the next element overwrites it.
     */
    private final AttributesImpl attributes = new AttributesImpl();

    /**
     * Holds the qualified name of the xmlns attribute for each active prefix mapping, innermost on
     * top. There is one push per startPrefixMapping and one pop per endPrefixMapping.
     */
    private final Stack<String> nsStack = new Stack<String>();

    private final String ns;

    /**
     * Construct a new {@link RemoveNamespaceFilter} that acts as a content handler of specified content handler.
     * 
     * @param ns
     *            the namespace to remove.
     * @param handler
     *            target content handler, all changed content is sent to the handler by this filter.
     */
    public RemoveNamespaceFilter(final String ns, final ContentHandler handler) {
        super();
        final boolean logEntryExit = LOGGER.isLogging(LOG_LEVEL);
        if (logEntryExit) {
            LOGGER.entry(LOG_LEVEL, "RemoveNamespaceFilter", new Object[] { ns });
        }
        this.ns = ns;
        setContentHandler(handler);
        if (logEntryExit) {
            LOGGER.exit(LOG_LEVEL, "RemoveNamespaceFilter");
        }
    }

    /**
     * Construct a new {@link RemoveNamespaceFilter} that acts as a content handler of specified content handler, removing all namespaces.
     * 
     * @param handler
     *            target content handler, all changed content is sent to the handler by this filter.
     */
    public RemoveNamespaceFilter(final ContentHandler handler) {
        // A null namespace makes startPrefixMapping accept any URI.
        this(null, handler);
    }

    /**
     * Construct a new {@link RemoveNamespaceFilter} that acts as a parent of specified XML reader.
     * 
     * @param ns
     *            the namespace to remove.
     * @param reader
     *            underlying XML Reader, all content is read from the reader by this filter.
     */
    public RemoveNamespaceFilter(final String ns, final XMLReader reader) {
        super(reader);
        final boolean logEntryExit = LOGGER.isLogging(LOG_LEVEL);
        if (logEntryExit) {
            LOGGER.entry(LOG_LEVEL, "RemoveNamespaceFilter", new Object[] { ns, reader });
        }
        this.ns = ns;
        if (logEntryExit) {
            LOGGER.exit(LOG_LEVEL, "RemoveNamespaceFilter");
        }
    }

    /**
     * Receive notification of the end of an element.
     * 
     * @param uri
     *            The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName
     *            The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName
     *            The qualified name (with prefix), or the empty string if qualified names are not available.
     * @exception SAXException
     *                Any SAX exception, possibly wrapping another exception.
     * @see ContentHandler#endElement
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Assume we're always qualified;
        super.endElement("", localName, localName);
    }

    /**
     * Receive notification of the end of a Namespace mapping. Removes the innermost namespace declaration from the stack.
     * 
     * @param prefix
     *            The Namespace prefix being declared.
     * @exception SAXException
     *                The client may throw an exception during processing.
     * @see ContentHandler#endPrefixMapping
     */
    public void endPrefixMapping(String prefix) throws SAXException {
        assert (prefix != null);
        assert (!nsStack.isEmpty());
        // The prefix is not compared. The filter relies on SAX ending mappings in reverse order of
        // their start, so the top entry is the one being ended.
        nsStack.pop();
    }

    /**
     * Receive notification of the beginning of a document. Clears the namespace declaration stack before passing the event on.
     * 
     * @exception SAXException
     *                Any SAX exception, possibly wrapping another exception.
     * @see ContentHandler#startDocument
     */
    public void startDocument() throws SAXException {
        // Cleared so that a filter reused for another document does not start with declarations
        // left over from an earlier, aborted parse.
        nsStack.clear();
        super.startDocument();
    }

    /**
     * Receive notification of the beginning of an element. Will remove XMLNS attributes if they have the same namespace and rename the localName of the
     * qName to remove the prefix
     * 
     * @param uri
     *            The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName
     *            The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName
     *            The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param atts
     *            The attributes attached to the element. If there are no attributes, it shall be an empty Attributes object.
     * @exception SAXException
     *                Any SAX exception, possibly wrapping another exception.
     * @see ContentHandler#startElement
     */
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        assert (atts != null);

        Attributes attributes;
        if (nsStack.isEmpty()) {
            attributes = atts;
        } else {
            // Only the most recently declared mapping is looked up. Any other xmlns attribute on
            // the element is forwarded as it is.
            final String qNameXMLNS = nsStack.peek();
            // A match is found only if the parser reports xmlns attributes at all. If it does not,
            // index is -1 and the attributes pass through unchanged.
            final int index = atts.getIndex(qNameXMLNS);
            if (index >= 0) {
                if (atts.getLength() == 1) {
                    // if only the XMLNS attribute, do not create Attribute at
                    // all
                    attributes = NULL_ATTRS;
                } else {
                    // Modify attributes if a namespace XMLNS attribute was
                    // found.
                    this.attributes.setAttributes(atts);
                    this.attributes.removeAttribute(index);
                    attributes = this.attributes;
                }
            } else {
                attributes = atts;
            }
        }

        // Assume we're always qualified.
        super.startElement("", localName, localName, attributes);
    }

    /**
     * Begin the scope of a prefix-URI Namespace mapping. Rejects namespaces other than the configured one and remembers the qualified name of the
     * declaring XMLNS attribute.
     * 
     * @param prefix
     *            The Namespace prefix being declared. An empty string is used for the default element namespace, which has no prefix.
     * @param uri
     *            The Namespace URI the prefix is mapped to.
     * @exception SAXException
     *                The client may throw an exception during processing.
     * @see ContentHandler#startPrefixMapping
     */
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        assert (prefix != null);
        assert (uri != null);

        // With a namespace configured, declaring any other URI aborts the parse. With null, every
        // declaration is accepted.
        if (ns != null && !ns.equals(uri)) {
            throw new SAXException("Illegal NS declaration, expected [" + ns + "] but saw [" + uri + "].");
        }
        final String qName;
        // Builds the name of the declaring attribute so startElement can find it. Prefix "p" gives
        // "xmlns:p", and an empty prefix gives "xmlns".
        if (StringUtils.isStringNonEmpty(prefix)) {
            qName = XMLNS_PREFIX + prefix;
        } else {
            qName = "xmlns";
        }
        // SAX reports mappings before the startElement of the element that declares them, so this
        // entry is on top when that element arrives.
        nsStack.push(qName);
    }

}
