package com.ibm.portal.resolver.xml;

import java.io.IOException;

/**
 * Receives a document as a stream of events: an element's attributes follow its start, and the
 * characters between the start and the end of an attribute are its value.
 */
public interface XMLStreamHandler {

    void startDocument() throws IOException;

    void endDocument() throws IOException;

    void startElement(String aQName) throws IOException;

    /** Ends the element that was started last. */
    void endElement() throws IOException;

    /**
     * @param aType the attribute type as the document type definition names it (CDATA, ID,
     *        NMTOKEN, ...), <code>null</code> if unknown
     */
    void startAttribute(String aQName, String aType) throws IOException;

    void endAttribute() throws IOException;

    void characters(char[] aChars, int aStart, int aLength) throws IOException;

    void characters(String aData, int aStart, int aLength) throws IOException;
}
