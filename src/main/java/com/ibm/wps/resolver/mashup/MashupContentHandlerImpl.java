/*
 * Turns mashup-level callbacks into plain SAX element events in one fixed namespace with the
 * "mashup" prefix, and sends them through the inherited adapter methods to the wrapped delegate.
 * startDocument opens the prefix mapping right after the document starts, and endDocument closes
 * it right before the document ends, so every element sits inside that mapping. Each startX has an
 * endX with the same local and qualified name, and callers must nest them properly for well-formed
 * output. Entry and header starts merge the caller's attributes with one extra attribute in a
 * single reused buffer.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Default implementation of mashup content handler.
 * 
 */
public class MashupContentHandlerImpl extends ResettableContentHandlerAdapter implements com.ibm.portal.resolver.mashup.MashupContentHandler, Constants
{
    /**
     * IBM Copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The Logger. */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(MashupContentHandlerImpl.class);

    /** The Log Level. */
    protected static final int LOG_LEVEL = 111;

    /** Buffers the attribute */
    private final SaxAttributes attrBuffer = new SaxAttributes();
    
    /**
     * Constructs the content handler.
     * 
     * @param aDelegate
     *            The handler.
     */
    public MashupContentHandlerImpl(ResettableContentHandler aDelegate)
    {
        // The delegate goes to the adapter base, whose startElement, endElement and prefix-mapping
        // methods receive every event built in this class.
        super(aDelegate);
    }

    /*
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler#endBody()
     */
    public void endBody() throws SAXException
    {
        // Closes the element opened by startBody; the namespace, local and qualified names must
        // match that start exactly.
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "body", "mashup:body");
    }

    @Override
    public void endDocument() throws SAXException
    {
        // Ends the mapping before the base ends the document, the reverse of startDocument, so the
        // mapping's scope nests inside the document.
        endPrefixMapping("mashup");

        super.endDocument();
    }

    /*
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler#endEntry()
     */
    public void endEntry() throws SAXException
    {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "entry", "mashup:entry");
    }

    @Override
    public void endHeader() throws SAXException
    {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "header", "mashup:header");
    }

    @Override
    public void endHeaders() throws SAXException
    {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "headers", "mashup:headers");
    }

    /*
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler#endMashup()
     */
    public void endMashup() throws SAXException
    {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "mashup", "mashup:mashup");
    }

    @Override
    public void endValue() throws SAXException
    {
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "value", "mashup:value");
    }

    /*
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler#startBody(org.xml.sax.Attributes)
     */
    public void startBody(Attributes attributes) throws SAXException
    {
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "body", "mashup:body", attributes);
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        
        // Begins the mapping only after the document has started; an element sent before this call
        // would have no binding for its "mashup:" prefix.
        startPrefixMapping("mashup", "http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup");
    }

    /*
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler#startEntry(java.lang.String,
     *      org.xml.sax.Attributes)
     */
    public void startEntry(String uri, Attributes attributes) throws SAXException
    {
        // The buffer is shared by startEntry and startHeader, so it is cleared first to drop
        // attributes left from the previous call; the delegate must copy any attribute it needs,
        // because the same object is refilled on the next such call. attributes must not be null,
        // since its length is read.
        attrBuffer.clear();
        
        if (attributes.getLength() > 0)
            attrBuffer.setAttributes(attributes);
        
        // Added after the copy, so for an entry passed class="a" the element carries class and
        // then uri; the uri value always comes from the parameter.
        attrBuffer.addAttribute("uri", uri);

        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "entry", "mashup:entry", attrBuffer);
    }

    @Override
    public void startHeader(String name, Attributes attributes) throws SAXException
    {

        attrBuffer.clear();
        
        if (attributes.getLength() > 0)
            attrBuffer.setAttributes(attributes);
        
        // Same pattern as startEntry, with the header name as the added attribute.
        attrBuffer.addAttribute("name", name);

        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "header", "mashup:header", attrBuffer);
    }

    @Override
    public void startHeaders(Attributes attributes) throws SAXException
    {
        // Unlike entry and header, this and the other plain starts forward the caller's attributes
        // object as is, without using the buffer.
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "headers", "mashup:headers", attributes);
    }

    /*
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler#startMashup(org.xml.sax.Attributes)
     */
    public void startMashup(Attributes attributes) throws SAXException
    {
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "mashup", "mashup:mashup", attributes);
    }

    @Override
    public void startValue(Attributes attributes) throws SAXException
    {
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup", "value", "mashup:value", attributes);
    }
}
