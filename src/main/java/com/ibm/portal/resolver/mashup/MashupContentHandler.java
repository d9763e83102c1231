package com.ibm.portal.resolver.mashup;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This interface defines the SAX event interface for processing mashup documents.
 */
public interface MashupContentHandler extends ResettableContentHandler {

    /**
     * Sets the end of the application-specific body portion of the mashup document.
     */
    void endBody() throws SAXException;

    /**
     * Sets the end of the mashup entry.
     */
    void endEntry() throws SAXException;

    /**
     * Sets the end of the application-specific header.
     */
    void endHeader() throws SAXException;

    /**
     * Sets the end of the application-specific headers portion of the mashup document.
     */
    void endHeaders() throws SAXException;

    /**
     * Sets the end of the mashup document.
     */
    void endMashup() throws SAXException;

    /**
     * Sets the end of the application-specific value portion of the mashup document.
     */
    void endValue() throws SAXException;

    /**
     * Sets the start of the application-specific body portion of the mashup document.
     * @param atts <code>Attributes</code> specifying the element attributes, or <code>null</code> if not
     * specified.
     */
    void startBody(Attributes atts) throws SAXException;

    /**
     * Sets the start of the mashup entry.
     * @param kind <code>String</code> specifying the kind of mashup entry.
     * @param atts <code>Attributes</code> specifying the element attributes, or <code>null</code> if not
     * specified.
     */
    void startEntry(String kind, Attributes atts) throws SAXException;

    /**
     * Sets the start of the application-specific header within the application-specific headers portion of the mashup
     * document.
     * @param name <code>String</code> specifying the header name.
     * @param atts <code>Attributes</code> specifying the element attributes, or <code>null</code> if not
     * specified.
     */
    void startHeader(String name, Attributes atts) throws SAXException;

    /**
     * Sets the start of the application-specific headers portion of the mashup document.
     * @param atts <code>Attributes</code> specifying the element attributes, or <code>null</code> if not
     * specified.
     */
    void startHeaders(Attributes atts) throws SAXException;

    /**
     * Sets the start of the mashup document.
     * @param atts <code>Attributes</code> specifying the element attributes, or <code>null</code> if not specified.
     */
    void startMashup(Attributes atts) throws SAXException;

    /**
     * Sets the start of the application-specific value portion of the mashup document.
     * @param atts <code>Attributes</code> specifying the element attributes, or <code>null</code> if not
     * specified.
     */
    void startValue(Attributes atts) throws SAXException;

}
