package com.ibm.portal.resolver.xml;

import org.xml.sax.SAXException;

/**
 * The ErrorHandler interface receives notification of parsing errors.
 *
 */
public interface ErrorHandler {

    /** Receive notification of a recoverable parsing error.
     * 
     * @param error The error information encapsulated in a SAXException.
     *   
     * @exception SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.SAXException
     * @see org.xml.sax.SAXParseException     
     */
    void error(SAXException error) throws SAXException;

    /** Receive notification of a non-recoverable parsing error.
     * 
     * @param error The error information encapsulated in a SAXException.
     * @see org.xml.sax.SAXException
     * @see org.xml.sax.SAXParseException
     * @exception SAXException Any SAX exception, possibly wrapping another exception.
     */
    void fatalError(SAXException error) throws SAXException;

    /**
     * Receive notification of a warning.
     * 
     * @param warning The information encapsulated in a SAXException.
     * 
     * @exception SAXException Any SAX exception, possibly wrapping another exception.
     * 
     * @see org.xml.sax.SAXException
     * @see org.xml.sax.SAXParseException
     */
    void warning(SAXException warning) throws SAXException;
}
