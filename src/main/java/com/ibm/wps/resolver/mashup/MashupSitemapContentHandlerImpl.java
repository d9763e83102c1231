/*
 * Turns sitemap callbacks into SAX element events on the wrapped content handler, so that the
 * handler receives a sitemap document. Each start or end callback maps to one element in the
 * mashup sitemap namespace, written with the "sitemap" prefix. startDocument opens the prefix
 * mapping and endDocument closes it, so all elements fall inside that scope. Entry and parameter
 * callbacks merge the caller's attributes with generated ones in a single reused buffer. That
 * buffer is only valid until the next start callback. The output is well-formed only if callers
 * nest sitemap, entry, parameter and value calls and end them in reverse order.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xmlparser.SaxAttributes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is implementation class for a {@link MashupSitemapContentHandler} and writes a
 * sitemap document.
 */
public class MashupSitemapContentHandlerImpl extends ResettableContentHandlerAdapter implements MashupSitemapContentHandler, Constants {
    /**
     * Copyright block.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The logger instance to write log into the system log.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
        MashupSitemapContentHandlerImpl.class);

    /**
     * The level of the LOGGER.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Internal attribute buffer.
     */
    private final SaxAttributes attrBuffer = new SaxAttributes();

    /**
     * Creates a new instance of this class for the named target delegate.
     * @param aContentHandler the content handler used by this class.
     */
    public MashupSitemapContentHandlerImpl(final ResettableContentHandler aContentHandler) {
        super(aContentHandler);
    }

    /**
     * {@inheritDoc}
     */
    public void endDocument() throws SAXException {
        // The prefix mapping is ended before the document, the reverse of the order used in
        // startDocument.
        endPrefixMapping("sitemap");
        super.endDocument();
    }

    /**
     * {@inheritDoc}
     */
    public void endEntry() throws SAXException {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "entry", "sitemap:entry");
    }

    /**
     * {@inheritDoc}
     */
    public void endParameter() throws SAXException {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "parameter",
            "sitemap:parameter");
    }

    /**
     * {@inheritDoc}
     */
    public void endSiteMap() throws SAXException {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "sitemap", "sitemap:sitemap");
    }

    /**
     * {@inheritDoc}
     */
    public void endValue() throws SAXException {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "value", "sitemap:value");
    }

    /**
     * {@inheritDoc}
     */
    public void startDocument() throws SAXException {
        super.startDocument();
        // The mapping is started after the document begins but before any element, so the
        // "sitemap:" qualified names of the first element are already bound.
        startPrefixMapping("sitemap", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap");
    }

    /**
     * {@inheritDoc}
     */
    public void startEntry(String aUri, String aVerb, Attributes aAttrs) throws SAXException {
        // Clearing the shared buffer keeps attributes of the previous entry or parameter from
        // leaking into this element.
        attrBuffer.clear();
        // add input attributes
        if (aAttrs.getLength() > 0) {
            // aAttrs must not be null here, since getLength is called on it; the input attributes
            // are copied first, ahead of the generated ones.
            attrBuffer.setAttributes(aAttrs);
        }
        attrBuffer.addAttribute("uri", aUri);
        // A null verb produces an entry element without a "mode" attribute, whereas "uri" is added
        // on every call.
        if (aVerb != null) {
            attrBuffer.addAttribute("mode", aVerb);
        }
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "entry", "sitemap:entry",
            attrBuffer);
    }

    /**
     * {@inheritDoc}
     */
    public void startParameter(String aName, Attributes aAttrs) throws SAXException {
        // This start callback shares the same buffer as startEntry, so it must be cleared again
        // here.
        attrBuffer.clear();
        // add input attributes
        if (aAttrs.getLength() > 0) {
            attrBuffer.setAttributes(aAttrs);
        }
        // The parameter name is written as the "name" attribute, after any copied input
        // attributes.
        attrBuffer.addAttribute("name", aName);
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "parameter",
            "sitemap:parameter", attrBuffer);
    }

    /**
     * {@inheritDoc}
     */
    public void startSiteMap(Attributes aAttrs) throws SAXException {
        // These attributes go straight to the wrapped handler without passing through the shared
        // buffer.
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "sitemap",
            "sitemap:sitemap", aAttrs);
    }

    /**
     * {@inheritDoc}
     */
    public void startValue(Attributes aAttrs) throws SAXException {
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "value", "sitemap:value",
            aAttrs);
    }
}
