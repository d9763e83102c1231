/*
 * Splits SAX events by namespace. Elements in the app namespace go to a ParserConfig.Instance,
 * which calls the typed methods of the Atom handler, and all other elements pass through the base
 * filter. The Atom handler is also registered as the base's content handler, so it receives those
 * pass-through events as well. Because setContentHandler and getContentHandler act on the handler
 * behind the Atom handler, outside callers attach their handler downstream of it without
 * displacing it.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.AtomPublishingXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Base XML parser implementational logic for handling an Atom Publishing XML
 * stream. This class listens only to the events for the Atom Publishing
 * elements, and dispatching them to internal {@link AtomPublishingContentHandler}.
 */
public class AtomPublishingXmlParserImpl extends XMLReaderBase implements ResettableContentHandler, AtomPublishingXMLReader,
        com.ibm.portal.resolver.atom.Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private AtomPublishingContentHandler atomHandler;

    /**
     * Each reader takes its own instance from the shared configuration, so dispatch state is not
     * shared between readers.
     */
    protected final ParserConfig.Instance instance = AtomPublishingParserConfig.SINGLETON.newInstance();

    public AtomPublishingXmlParserImpl()
    {
        // LeafContentHandler is the initial downstream handler until setContentHandler replaces
        // it.
        this(new AtomPublishingContentHandlerImpl(new LeafContentHandler()));
    }

    public AtomPublishingXmlParserImpl(AtomPublishingContentHandler handler)
    {
        this.internalSetContentHandler(handler);
    }

    /* (non-Javadoc)
     * 
     * @see org.xml.sax.helpers.XMLFilterImpl#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // Only the namespace URI is checked here; the instance picks the handler method from
        // localName.
        if ("http://www.w3.org/2007/app".equals(uri))
        {
            this.instance.endElement(localName, this.atomHandler);
        }
        else
        {
            super.endElement(uri, localName, qName);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.XMLFilter#getContentHandler()
     */
    public ContentHandler getContentHandler()
    {
        // Returns the handler behind atomHandler, not atomHandler itself, mirroring
        // setContentHandler.
        return this.atomHandler.getContentHandler();
    }

    private void internalSetContentHandler(AtomPublishingContentHandler handler)
    {
        this.atomHandler = handler;
        // Uses super.setContentHandler because this class's override would set atomHandler's
        // downstream handler instead of registering atomHandler with the base filter.
        super.setContentHandler(this.atomHandler);
    }

    public void setAtomPublishingContentHandler(AtomPublishingContentHandler handler)
    {
        this.internalSetContentHandler(handler);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.XMLFilter#setContentHandler(org.xml.sax.ContentHandler)
     */
    public void setContentHandler(ContentHandler handler)
    {
        // atomHandler stays registered with the base filter; only its downstream target changes.
        this.atomHandler.setContentHandler(handler);
    }

    /* (non-Javadoc)
     * 
     * @see org.xml.sax.helpers.XMLFilterImpl#startElement(java.lang.String, java.lang.String, java.lang.String,
     *      org.xml.sax.Attributes)
     */
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
        // Elements in other namespaces go through the base filter, which passes them on to
        // atomHandler.
        if ("http://www.w3.org/2007/app".equals(uri))
        {
            this.instance.startElement(localName, atts, this.atomHandler);
        }
        else
        {
            super.startElement(uri, localName, qName, atts);
        }
    }
}
