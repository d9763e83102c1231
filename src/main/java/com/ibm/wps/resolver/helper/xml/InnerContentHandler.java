package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.SAXException;

/**
 * A {@link LeafContentHandler} which ignores the start and the end of documents.
 */
public class InnerContentHandler extends LeafContentHandler {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * Swallows startDocument and endDocument, so its content can be fed into an enclosing document
     * without opening or closing a second one. All other events are handled as inherited from
     * LeafContentHandler.
     */
    public InnerContentHandler() {
        super();
    }

    /**
     * Ignoring this event.
     * <p>
     * By ignoring this event, this document won't end with the next <code>endDocument</code>.
     * 
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    public void endDocument() throws SAXException {
    }

    /**
     * Ignoring this event.
     * <p>
     * By ignoring this event, this document won't start with the next <code>startDocument</code>.
     * 
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException {
    }

}
