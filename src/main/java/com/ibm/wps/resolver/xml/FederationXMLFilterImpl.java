package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Helper class to split SAX library into two disconnected halves.
 * 
 */
public class FederationXMLFilterImpl extends XMLReaderBase {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Created lazily on the first call to getInnerHandler and reused afterwards, so each filter
     * has at most one proxy.
     */
    private ContentHandler innerHandler;

    /**
     * Inner handler that pipes its events into the enclosing filter, ignoring document start and end.
     * 
     */
    private final class Proxy extends XMLReaderBase {

        /**
         * ContentHandler forwards the calls made to it as an XMLReader
         * 
         */
        private Proxy() {
            super();

            // The proxy's content, entity, DTD and error handlers all point back at the enclosing
            // filter, so whatever the inner source emits surfaces through this filter.
            setContentHandler(FederationXMLFilterImpl.this); // Their
            // handler
            // will get
            // our
            // events

            setEntityResolver(FederationXMLFilterImpl.this); // Their
            // entity
            // resolver
            // will
            // be
            // piped
            // through
            // us
            setDTDHandler(FederationXMLFilterImpl.this); // Their DTD
            // handler
            // will
            // slurp
            // all
            // our
            // events
            setErrorHandler(FederationXMLFilterImpl.this); // And
            // likewise
            // for
            // errors
        }

        /**
         * Document boundaries from the inner stream are dropped, so the outer stream seen through
         * this filter keeps a single start and end of document.
         */
        public void endDocument() throws SAXException {
        }

        public void startDocument() throws SAXException {
        }
    }

    /**
     * Hand this handler to the inner source as its ContentHandler. Its events flow into this
     * filter, except for document start and end.
     */
    public ContentHandler getInnerHandler() {
        if (innerHandler == null) {
            innerHandler = new Proxy();
        }
        return innerHandler;
    }
}
