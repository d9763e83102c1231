/*
 * Mashup content handler that layers typed convenience calls on the handler passed to its
 * superclass. Scalar content (text, numbers, URIs, dates) and the writer come from a
 * DefaultContentHandlerImpl delegate built around this object. A mashupHeader call opens a header,
 * emits one value element per value and closes the header. Each value element is startValue, then
 * the typed content, then endValue. startDocument starts the delegate before the superclass and
 * endDocument ends it after, so the delegate's document scope encloses the whole stream.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.DefaultMashupContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupContentHandler;
import com.ibm.portal.resolver.mashup.helper.ResettableMashupContentHandlerAdapter;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.resolver.mashup.helper.InnerMashupContentHandler;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DefaultMashupContentHandlerImpl extends ResettableMashupContentHandlerAdapter
        implements DefaultMashupContentHandler {

    //////////////
    // Constants
    //////////////


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Empty attribute set used by every attribute-less overload below.
     */
    protected static final Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;


    ///////////////
    // Data members
    ///////////////

    private final DefaultContentHandlerImpl delegate = new DefaultContentHandlerImpl(this);

    /**
     * Created on the first request by getInnerContentHandler and reused afterwards.
     */
    private ResettableMashupContentHandler innerHandler;

    //////////////////////////
    // Initialization methods
    //////////////////////////

    protected DefaultMashupContentHandlerImpl(ResettableMashupContentHandler aHandler) {
        // The given handler goes to the superclass. The delegate comes from its field initializer,
        // and the inner handler is made only on demand.
        super(aHandler);
    }


    ////////////////////////
    // Interface methods
    ////////////////////////

    @Override
    public com.ibm.portal.resolver.mashup.MashupContentHandler getInnerContentHandler() {
        // The inner handler is created only once, but it is re-bound to this handler on every
        // call, so it is bound here whenever it is handed out.
        if (null == innerHandler) {
            innerHandler = new InnerMashupContentHandler();
        }

        innerHandler.setMashupContentHandler(this);
        return innerHandler;
    }

    /**
     * Each typed content call below hands its argument unchanged to the delegate, which was
     * constructed with this handler.
     */
    public void text(String aValue) throws SAXException {
        delegate.text(aValue);
    }

    public void text(StringBuffer buffer) throws SAXException {
        delegate.text(buffer);
    }

    public void number(int aValue) throws SAXException {
        delegate.number(aValue);
    }

    public void number(long aValue) throws SAXException {
        delegate.number(aValue);
    }

    public void uri(String aValue) throws SAXException {
        delegate.uri(aValue);
    }

    public void uri(URI aValue) throws SAXException {
        delegate.uri(aValue);
    }

    public void uri(URL aValue) throws SAXException {
        delegate.uri(aValue);
    }

    /**
     * Passes the link, its atom id and the alternate flag through unchanged.
     */
    public void uri(URL aValue, URL aAtomId, Boolean bAlternate)
            throws SAXException {
        delegate.uri(aValue, aAtomId, bAlternate);
    }

    public void dateTime(Date aValue) throws SAXException {
        delegate.dateTime(aValue);
    }

    public void dateTime(long aValue) throws SAXException {
        delegate.dateTime(aValue);
    }

    /**
     * Exposes the delegate's writer rather than one of its own.
     */
    @Override
    public Writer getWriter() {
        return delegate.getWriter();
    }

    //////////////////////////////////////////////////
    //////////////// Headers

    public void mashupHeader(String aName, Date aValue) throws SAXException {
        // Example: mashupHeader("size", 5) emits startHeader("size", NULL_ATTRS),
        // startValue(NULL_ATTRS), number(5), endValue() and endHeader(), in that order.
        startHeader(aName);
        mashupValue(aValue);
        endHeader();
    }

    /**
     * The array forms put all values under one header. Two dates give one header with two value
     * elements, and an empty array gives a header with no values. A null array fails with
     * NullPointerException after startHeader has already been sent.
     */
    public void mashupHeader(String aName, Date[] aValues) throws SAXException {
        startHeader(aName);
        mashupValues(aValues);
        endHeader();
    }

    public void mashupHeader(String aName, int aValue) throws SAXException {
        startHeader(aName);
        mashupValue(aValue);
        endHeader();
    }

    public void mashupHeader(String aName, int[] aValues) throws SAXException {
        startHeader(aName);
        mashupValues(aValues);
        endHeader();
    }

    public void mashupHeader(String aName, long aValue) throws SAXException {
        startHeader(aName);
        mashupValue(aValue);
        endHeader();
    }

    public void mashupHeader(String aName, long[] aValues) throws SAXException {
        startHeader(aName);
        mashupValues(aValues);
        endHeader();
    }

    public void mashupHeader(String aName, String aValue) throws SAXException {
        startHeader(aName);
        mashupValue(aValue);
        endHeader();
    }

    public void mashupHeader(String aName, String[] aValues)
            throws SAXException {
        startHeader(aName);
        mashupValues(aValues);
        endHeader();
    }

    public void mashupHeader(String aName, URI aValue) throws SAXException {
        startHeader(aName);
        mashupValue(aValue);
        endHeader();
    }

    public void mashupHeader(String aName, URI[] aValues) throws SAXException {
        startHeader(aName);
        mashupValues(aValues);
        endHeader();
    }

    public void mashupHeader(String aName, URL aValue) throws SAXException {
        startHeader(aName);
        mashupValue(aValue);
        endHeader();
    }

    public void mashupHeader(String aName, URL[] aValues) throws SAXException {
        startHeader(aName);
        mashupValues(aValues);
        endHeader();
    }

    //////////////////////////////////////////////////
    //////////////// Values

    public void mashupValue(Date aValue) throws SAXException {
        startValue();
        dateTime(aValue);
        endValue();
    }

    public void mashupValue(int aValue) throws SAXException {
        startValue();
        number(aValue);
        endValue();
    }

    public void mashupValue(long aValue) throws SAXException {
        startValue();
        number(aValue);
        endValue();
    }

    public void mashupValue(String aValue) throws SAXException {
        startValue();
        text(aValue);
        endValue();
    }

    public void mashupValue(URI aValue) throws SAXException {
        startValue();
        uri(aValue);
        endValue();
    }

    public void mashupValue(URL aValue) throws SAXException {
        startValue();
        uri(aValue);
        endValue();
    }

    //////////////////////////////////////////////////
    //////////////// Value arrays

    public void mashupValues(Date[] aValues) throws SAXException {
        // Each element becomes its own value element, in array order. A null array throws
        // NullPointerException from the loop before anything is emitted.
        Date[] values = aValues;
        for (Date v : values) {
            mashupValue(v);
        }
    }

    public void mashupValues(int[] aValues) throws SAXException {
        int[] values = aValues;
        for (int v : values) {
            mashupValue(v);
        }
    }

    public void mashupValues(long[] aValues) throws SAXException {
        long[] values = aValues;
        for (long v : values) {
            mashupValue(v);
        }
    }

    public void mashupValues(String[] aValues) throws SAXException {
        String[] values = aValues;
        for (String v : values) {
            mashupValue(v);
        }
    }

    public void mashupValues(URI[] aValues) throws SAXException {
        URI[] values = aValues;
        for (URI v : values) {
            mashupValue(v);
        }
    }

    public void mashupValues(URL[] aValues) throws SAXException {
        URL[] values = aValues;
        for (URL v : values) {
            mashupValue(v);
        }
    }

    /////////////////////////////////////////////////////
    //////////////// Nested structures

    @Override
    public void endDocument() throws SAXException {
        // The delegate ends only after the superclass has closed the document.
        super.endDocument();
        delegate.internalEndDocument();
    }

    @Override
    public void startBody() throws SAXException {
        startBody(NULL_ATTRS);
    }

    @Override
    public void startDocument() throws SAXException {
        // The delegate starts before the superclass, mirroring endDocument, where it ends after.
        delegate.internalStartDocument();
        super.startDocument();
    }

    public void startEntry(String aLinkId) throws SAXException {
        startEntry(aLinkId, NULL_ATTRS);
    }

    @Override
    public void startEntry(URI aLinkId) throws SAXException {
        // The URI's string form becomes the link id; a null URI throws NullPointerException.
        startEntry(aLinkId.toString());
    }

    /**
     * Attribute-less forms of the element starts, used by the helpers above, each passing
     * NULL_ATTRS.
     */
    public void startHeader(String aName) throws SAXException {
        startHeader(aName, NULL_ATTRS);
    }

    public void startHeaders() throws SAXException {
        startHeaders(NULL_ATTRS);
    }

    @Override
    public void startMashup() throws SAXException {
        startMashup(NULL_ATTRS);
    }

    /**
     * Used by every mashupValue call to open its value element.
     */
    public void startValue() throws SAXException {
        startValue(NULL_ATTRS);
    }
}
