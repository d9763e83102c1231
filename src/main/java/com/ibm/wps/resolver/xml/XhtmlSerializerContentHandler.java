/*
 * Serializes a SAX event stream as XHTML. Only elements in the XHTML namespace reach the
 * superclass serializer, each under its local name, and their attributes are cut down to those in
 * no namespace or the XML namespace. startDocument declares the XHTML namespace through the
 * superclass and endDocument ends a mapping there, while prefix mapping events from the input are
 * dropped. Elements named in EMPTY_ELEMENTS are closed in the short form. One attribute buffer is
 * shared by all calls, so the attributes handed on for one element are overwritten by the next
 * startElement.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.NullAttributes;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.html.HTML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XhtmlSerializerContentHandler
    extends XmlSerializerContentHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - " //$NON-NLS-1$
            + "All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = XhtmlSerializerContentHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Closes a known empty element inside its start tag instead of writing a separate end tag.
     */
    private static final char[] XHTML_SHORT_END_ELEMENT = " />".toCharArray(); //$NON-NLS-1$

    private static final String XHTML_URI = "http://www.w3.org/1999/xhtml"; //$NON-NLS-1$
    
    private static final String XHTML_NS = ""; //$NON-NLS-1$

    private static final String NULL_NS_URI = ""; //$NON-NLS-1$

    private static final String XML_NS_URI = "http://www.w3.org/XML/1998/namespace"; //$NON-NLS-1$

    private static final Attributes NULL_ATTRS = NullAttributes.SINGLETON;

    /**
     * Lower-case local names of elements closed in the short form; the lookup is case-sensitive,
     * so "BR" would get a full end tag.
     */
    protected static final Set<String> EMPTY_ELEMENTS = initEmptyElements();

    /**
     * Initialize the set of known empty elements.
     * 
     * @return Set<String> - set of the known empty elements.
     */
    private static final Set<String> initEmptyElements() {
        
        Set<String> emptyElements = Collections.newHashSet();
        emptyElements.add(HTML.Tag.BR.toString());
        emptyElements.add(HTML.Tag.HR.toString());
        emptyElements.add(HTML.Tag.LINK.toString());
        emptyElements.add(HTML.Tag.META.toString());
        emptyElements.add(HTML.Tag.BASE.toString());
        emptyElements.add(HTML.Tag.IMG.toString());
        emptyElements.add(HTML.Tag.AREA.toString());
        emptyElements.add(HTML.Tag.PARAM.toString());
        // Added as a literal, while the others come from the Swing HTML tag constants, whose
        // toString gives the lower-case tag name.
        emptyElements.add("col"); //$NON-NLS-1$
        emptyElements.add(HTML.Tag.INPUT.toString());
        
        return emptyElements;
    }
    
    private final SaxAttributes saxAttributes = new SaxAttributes();

    /**
     * Set when the handler is built and read again at each startDocument, so a logger level change
     * takes effect from the next document.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public XhtmlSerializerContentHandler(int bufferSize) {
        super(bufferSize, new ResettableXmlEscapeWriter(new LeafWriter()));
    }

    /**
     * Keeps attributes whose namespace URI equals NULL_NS_URI or XML_NS_URI. A null URI is dropped
     * because equals returns false. For example, three attributes with one from a foreign
     * namespace give two. With zero attributes the shared NULL_ATTRS is returned; if attributes
     * exist but none qualify, the cleared, empty buffer is returned.
     */
    private final Attributes copy(Attributes attrs) {
        Attributes result = NULL_ATTRS;
        int length = attrs.getLength();
        if (length > 0) {
            this.saxAttributes.clear();
            for (int i = 0; i < length; i++) {
                String uri = attrs.getURI(i);
                if (NULL_NS_URI.equals(uri) || XML_NS_URI.equals(uri)) {
                    this.saxAttributes.addAttribute(i, attrs);
                }
            }
            result = this.saxAttributes;
        }
        return result;
    }

    @Override
    public void endDocument() throws SAXException {
        
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
        }

        // Calls the superclass directly because this class's own endPrefixMapping does nothing; it
        // runs before super.endDocument.
        super.endPrefixMapping(NULL_NS_URI);
        super.endDocument();

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endElement(namespaceURI, localName, qName)", //$NON-NLS-1$
                    new Object[] {namespaceURI, localName, qName});
        }
        
        // End events outside the XHTML namespace are dropped, as in startElement, so the
        // superclass sees balanced tags; the local name doubles as qualified name, so the end tag
        // has no prefix, like the start tag.
        if (XHTML_URI.equals(namespaceURI)) {
            super.endElement(XHTML_URI, localName, localName);
        }
        
        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endElement(namespaceURI, localName, qName)"); //$NON-NLS-1$
        }
    }

    @Override
    protected void endElementInline(String namespaceURI, String localName, String qName)
            throws IOException {

        // Known empty elements are closed in the short form, all others
        // get a full end tag.
        if (EMPTY_ELEMENTS.contains(localName)) {
            
            delegateWrite(XHTML_SHORT_END_ELEMENT);
            
        } else {

            // Elements outside the set get END_ELEMENT and then a full end tag, so an empty script
            // element still has one.
            delegateWrite(END_ELEMENT);
            endElementTag(namespaceURI, localName, qName);
        }
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        // Don't bother with prefix mappings as we are only handling
        // XHTML.
    }

    @Override
    public void startDocument() throws SAXException {
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
        }

        super.startDocument();
        // Declared once, after super.startDocument, for the whole output, since the handler's own
        // startPrefixMapping ignores every input mapping.
        super.startPrefixMapping(XHTML_NS, XHTML_URI);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
        }
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
            throws SAXException {
        
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startElement(namespaceURI, localName, qName, atts)", //$NON-NLS-1$
                    new Object[] {namespaceURI, localName, qName, attrs});
        }
        
        if (XHTML_URI.equals(namespaceURI)) {
            // A skipped element's children still arrive as their own events, so XHTML elements
            // nested inside it are still written.
            super.startElement(XHTML_URI, localName, localName, copy(attrs));
        }
        
        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startElement(namespaceURI, localName, qName, atts)"); //$NON-NLS-1$
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        // Don't bother with prefix mappings as we are only handling
        // XHTML.
    }

}
