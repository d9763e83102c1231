package com.ibm.portal.resolver.mashup;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import java.net.URI;
import java.net.URL;
import java.util.Date;

import org.xml.sax.SAXException;

/**
 * This interface defines the Handler interface for application-specific mashup documents.
 */
public interface DefaultMashupContentHandler extends ResettableMashupContentHandler, DefaultContentHandler {

    /**
     * Get the delegate MashupContentHandler, if any.
     * @return MashupContentHandler     delegate, may be <code>null</code>.
     */
    MashupContentHandler getInnerContentHandler();

    /**
     * Add a header element.
     * @param name  parameter for the mashup header.
     * @param value value of the mashup header.
     */
    void mashupHeader(String name, Date value) throws SAXException;

    /**
     * Add a header element.
     * @param name   parameter for the mashup header.
     * @param values value of the mashup header.
     */
    void mashupHeader(String name, Date[] values) throws SAXException;

    /**
     * Add a header element.
     * @param name  parameter for the mashup header.
     * @param value value of the mashup header.
     */
    void mashupHeader(String name, int value) throws SAXException;

    /**
     * Add a header element.
     * @param name   parameter for the mashup header.
     * @param values value of the mashup header.
     */
    void mashupHeader(String name, int[] values) throws SAXException;

    /**
     * Add a header element.
     * @param name  parameter for the mashup header.
     * @param value value of the mashup header.
     */
    void mashupHeader(String name, long value) throws SAXException;

    /**
     * Add a header element.
     * @param name   parameter for the mashup header.
     * @param values value of the mashup header.
     */
    void mashupHeader(String name, long[] values) throws SAXException;

    /**
     * Add a header element.
     * @param name  parameter for the mashup header.
     * @param value value of the mashup header.
     */
    void mashupHeader(String name, String value) throws SAXException;

    /**
     * Add a header element.
     * @param name   parameter for the mashup header.
     * @param values value of the mashup header.
     */
    void mashupHeader(String name, String[] values) throws SAXException;

    /**
     * Add a header element.
     * @param name  parameter for the mashup header.
     * @param value value of the mashup header.
     */
    void mashupHeader(String name, URI value) throws SAXException;

    /**
     * Add a header element.
     * @param name   parameter for the mashup header.
     * @param values value of the mashup header.
     */
    void mashupHeader(String name, URI[] values) throws SAXException;

    /**
     * Add a header element.
     * @param name  parameter for the mashup header.
     * @param value value of the mashup header.
     */
    void mashupHeader(String name, URL value) throws SAXException;

    /**
     * Add a header element.
     * @param name   parameter for the mashup header.
     * @param values value of the mashup header.
     */
    void mashupHeader(String name, URL[] values) throws SAXException;

    /**
     * Add a value element.
     * @param value the value of the mashup element.
     */
    void mashupValue(Date value) throws SAXException;

    /**
     * Add an array of values as multiple value elements.
     * @param values the value array of the mashup element.
     */
    void mashupValues(Date[] values) throws SAXException;

    /**
     * Add a value element.
     * @param value the value of the mashup element.
     */
    void mashupValue(int value) throws SAXException;

    /**
     * Add an array of values as multiple value elements.
     * @param values the value array of the mashup element.
     */
    void mashupValues(int[] values) throws SAXException;

    /**
     * Add a value element.
     * @param value the value of the mashup element.
     */
    void mashupValue(long value) throws SAXException;

    /**
     * Add an array of values as multiple value elements.
     * @param values the value array of the mashup element.
     */
    void mashupValues(long[] values) throws SAXException;

    /**
     * Add a value element.
     * @param value the value of the mashup element.
     */
    void mashupValue(String value) throws SAXException;

    /**
     * Add an array of values as multiple value elements.
     * @param values the value array of the mashup element.
     */
    void mashupValues(String[] values) throws SAXException;

    /**
     * Add a value element.
     * @param value the value of the mashup element.
     */
    void mashupValue(URI value) throws SAXException;

    /**
     * Add an array of values as multiple value elements.
     * @param values the value array of the mashup element.
     */
    void mashupValues(URI[] values) throws SAXException;

    /**
     * Add a value element.
     * @param value the value of the mashup element.
     */
    void mashupValue(URL value) throws SAXException;

    /**
     * Add an array of values as multiple value elements.
     * @param values the value array of the mashup element.
     */
    void mashupValues(URL[] values) throws SAXException;

    /**
     * Signals the start of the body portion of the mashup document.
     */
    void startBody() throws SAXException;

    /**
     * Signals the start of the mashup entry with the specified request parameter name.
     * @param name  <code>String</code> containing the request parameter name.
     */
    void startEntry(String name) throws SAXException;

    /**
     * Signals the start of the mashup entry with the specified URI.
     * @param uri <code>URI</code> containing the resource URI.
     */
    void startEntry(URI uri) throws SAXException;

    /**
     * Signals the start of the header with the specified name.
     */
    void startHeader(String name) throws SAXException;

    /**
     * Signals the start of the header portion of the mashup document.
     */
    void startHeaders() throws SAXException;

    /**
     * Starts the mashup document.
     */
    void startMashup() throws SAXException;

    /**
     * Signals the start of the value portion of the mashup document.
     */
    void startValue() throws SAXException;

}
