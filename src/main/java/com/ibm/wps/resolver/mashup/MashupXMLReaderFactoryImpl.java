/*
 * Builds SAX content handlers and XML readers for mashup documents and mashup sitemaps. Each of
 * the two handler families chains its overloads. The no-argument form starts from a leaf handler.
 * The ContentHandler form builds a default handler and attaches the given SAX handler. The
 * ResettableContentHandler form builds a default handler over a leaf mashup (or sitemap) handler
 * and wraps the caller's handler in a MashupContentHandlerImpl (or
 * MashupSitemapContentHandlerImpl). Only the Resettable*Mashup* form constructs the Default*Impl
 * directly. Readers come from the SAX XMLReaderFactory, decorated by MashupSitemapXMLReaderImpl.
 * There are no instance fields, so SINGLETON can be shared.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.DefaultMashupContentHandler;
import com.ibm.portal.resolver.mashup.DefaultMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupSitemapXMLReader;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.mashup.ResettableMashupContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.helper.LeafMashupContentHandler;
import com.ibm.portal.resolver.mashup.helper.LeafMashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Factory for mashup and mashup sitemap content handlers and XML readers.
 * 
 * @see ResettableMashupContentHandler
 */
public class MashupXMLReaderFactoryImpl implements MashupXMLReaderFactory, com.ibm.portal.resolver.Constants, DebugParser {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    public static final MashupXMLReaderFactory SINGLETON = new MashupXMLReaderFactoryImpl();

    public static final String COMPRESSED_PREFIX = "mashup:cxml/";

    /**
     * @see com.ibm.portal.resolver.mashup.MashupXMLReaderFactory#createContentHandler(com.ibm.portal.resolver.mashup.MashupSitemapContentHandler)
     * @param theHandler the MashupSitemapContentHandler, if any, to process the sitemap of mashupds or null
     * @exception org.xml.sax.SAXException
     */
    public ResettableContentHandler createContentHandler(MashupSitemapContentHandler theHandler) throws SAXException {
        // Returns a new parser on each call, so separate parses never share handler state; the
        // given handler may be null.
        return new MashupSitemapXmlParserImpl(theHandler);
    }

    /**
     * @see com.ibm.portal.resolver.mashup.MashupXMLReaderFactory#createMashupContentHandler()
     * @throws SAXException
     */
    public DefaultMashupContentHandler createMashupContentHandler() throws SAXException {
        return createMashupContentHandler(new LeafContentHandler());
    }

    /**
     * @see com.ibm.portal.resolver.mashup.MashupXMLReaderFactory#createMashupContentHandler(org.xml.sax.ContentHandler)
     * @param aContentHandler a SAX ContentHandler to receive the flattened mashup XHTML resultset
     * @throws SAXException
     */
    public DefaultMashupContentHandler createMashupContentHandler(ContentHandler aContentHandler) throws SAXException {
        // The handler is built first and then given the caller's handler. Java chooses the
        // overload by static type, so an argument declared as ResettableContentHandler goes to the
        // overload below instead.
        DefaultMashupContentHandler dmch = createMashupContentHandler();
        dmch.setContentHandler(aContentHandler);
        return dmch;
    }

    /**
     * @param theResettableContentHandler a SAX ResettableContentHandler to receive the hierarchical mashup resultset
     * @throws SAXException
     */
    public DefaultMashupContentHandler createMashupContentHandler(final ResettableContentHandler theResettableContentHandler) throws SAXException {
        // Two layers: the default handler is built over a leaf mashup handler, and the caller's
        // resettable handler is installed through MashupContentHandlerImpl via
        // setMashupContentHandler.
        final DefaultMashupContentHandler uris = createMashupContentHandler(new LeafMashupContentHandler());
        uris.setMashupContentHandler(new MashupContentHandlerImpl(theResettableContentHandler));
        return uris;
    }

    /**
     * @param theResettableMashupContentHandler the ResettableMashupContentHandler to process the mashup
     * @throws SAXException
     */
    public DefaultMashupContentHandler createMashupContentHandler(final ResettableMashupContentHandler theResettableMashupContentHandler) throws SAXException {
        // End of the mashup chain; every other mashup overload ultimately builds its result
        // through a new DefaultMashupContentHandlerImpl here.
        return new DefaultMashupContentHandlerImpl(theResettableMashupContentHandler);
    }

    /**
     * @throws SAXException
     */
    public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler() throws SAXException {
        return createMashupSitemapContentHandler(new LeafContentHandler());
    }

    /**
     * @see com.ibm.portal.resolver.mashup.MashupXMLReaderFactory#createMashupSitemapContentHandler(org.xml.sax.ContentHandler)
     * @param theContentHandler a SAX ContentHandler
     * @throws SAXException
     */
    public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ContentHandler theContentHandler) throws SAXException {
        // Mirrors the mashup version: create first, then attach the caller's SAX handler; overload
        // choice follows the argument's static type.
        final DefaultMashupSitemapContentHandler dmsch = createMashupSitemapContentHandler();
        dmsch.setContentHandler(theContentHandler);
        return dmsch;
    }

    /**
     * @param theResettableContentHandler a SAX ResettableContentHandler to receive the hierarchical mashup sitemap resultset
     * @throws SAXException
     */
    public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(final ResettableContentHandler theResettableContentHandler) throws SAXException {
        // The leaf sitemap handler is the base, and the caller's resettable handler receives
        // events through MashupSitemapContentHandlerImpl.
        final DefaultMashupSitemapContentHandler ursch = createMashupSitemapContentHandler(new LeafMashupSitemapContentHandler());
        ursch.setMashupSitemapContentHandler(new MashupSitemapContentHandlerImpl(theResettableContentHandler));
        return ursch;
    }

    /**
     * @param theResettableMashupSitemapContentHandler the ResettableMashupSitemapContentHandler to process the sitemap of mashupds
     * @throws SAXException
     */
    public DefaultMashupSitemapContentHandler
        createMashupSitemapContentHandler(final ResettableMashupSitemapContentHandler theResettableMashupSitemapContentHandler) throws SAXException {
        // End of the sitemap chain; each call returns a new
        // DefaultMashupSitemapContentHandlerImpl.
        return new DefaultMashupSitemapContentHandlerImpl(theResettableMashupSitemapContentHandler);
    }

    /**
     * @throws SAXException
     */
    public MashupSitemapXMLReader createMashupSitemapXMLReader() throws SAXException {
        // Uses the default SAX reader from createXMLReader; a SAXException from there propagates
        // if no reader can be created.
        return createMashupSitemapXMLReader(createXMLReader());
    }

    /**
     * @param theXMLReader to decorate
     * @throws SAXException
     */
    public MashupSitemapXMLReader createMashupSitemapXMLReader(XMLReader theXMLReader) throws SAXException {
        // Decorates the caller's reader instead of creating one, so the caller controls which SAX
        // parser and features are used.
        return new MashupSitemapXMLReaderImpl(theXMLReader);
    }

    /**
     * @see org.xml.sax.helpers.XMLReaderFactory#createXMLReader()
     * @throws SAXException
     */
    protected XMLReader createXMLReader() throws SAXException {
        // XMLReaderFactory picks the driver from the org.xml.sax.driver property or a service
        // lookup; subclasses may override to supply another reader.
        return XMLReaderFactory.createXMLReader();
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map theUris) {
        // The anonymous subclass overrides dump with an empty body, so any object passed to dump
        // is ignored.
        return new DebugParserBase(this, theUris) {

            /* (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object theObject) throws SAXException, IOException {}

        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Delegates to Helper.toString instead of building the text here.
        return Helper.toString(this);
    }

}
