/*
 * Acts as a SAX filter that splits element events by namespace. startElement and endElement events
 * whose namespace equals "DAV:" go to a per-object ParserConfig instance, together with the
 * current WebdavContentHandler. All other element events go to the superclass, whose content
 * handler is set to that same WebdavContentHandler. internalSetContentHandler keeps the delegate
 * field and the base handler equal. setContentHandler leaves both alone and passes the new handler
 * one level down into the delegate.
 */
package com.ibm.wps.resolver.webdav;

import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class WebdavXmlParserImpl
    extends XMLReaderBase
    implements ResettableContentHandler, WebdavXMLReader, Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2009 - " +
                                            "All Rights reserved. US Government Users " +
                                            "Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Example Corp.";

    /**
     * The surrogate
     */
    private WebdavContentHandler delegate;

    /**
     * One instance is created per parser object from the shared WebdavParserConfig singleton.
     * Every DAV-namespace start and end tag passes through it.
     */
    protected final ParserConfig.Instance instance;

    /**
     * Constructor
     */
    public WebdavXmlParserImpl()
    {
        // A LeafContentHandler is wrapped in a WebdavContentHandlerImpl, so delegate is set before
        // any event can arrive.
        this( new WebdavContentHandlerImpl( new LeafContentHandler() ) );
    }

    /**
     * Constructor
     */
    public WebdavXmlParserImpl(WebdavContentHandler delegate)
    {
        super();

        this.instance = WebdavParserConfig.SINGLETON.newInstance();
        // The private setter is used instead of setContentHandler. That method would call
        // delegate.setContentHandler while delegate is still null.
        internalSetContentHandler( delegate );
    }

    /**
     * @see org.xml.sax.helpers.XMLFilterImpl#endElement(String, String, String)
     */
    public void endElement(String theNamespace,
			   String localName,
			   String qName)
	throws SAXException
    {
	// Only an exact "DAV:" match is routed to the instance, and only localName is passed on. A
	// null namespace or any other URI falls through to the superclass.
	if ("DAV:".equals(theNamespace))
	{
	    instance.endElement(localName, delegate);
	}
	else
	{
	    super.endElement(theNamespace,
			     localName,
			     qName);
	}
    }

    /**
     * @see org.xml.sax.helpers.XMLFilterImpl#getContentHandler()
     */
    public ContentHandler getContentHandler()
    {
        // Returns the handler below the WebDAV handler, not delegate itself, which mirrors
        // setContentHandler.
        return delegate.getContentHandler();
    }


    /**
     * Method internalSetContentHandler.
     * @param contentHandlerImpl
     */
    private void internalSetContentHandler(WebdavContentHandler contentHandlerImpl)
    {
        delegate = contentHandlerImpl;
        // The base class must point at the same object, so DAV and non-DAV events reach one
        // handler.
        super.setContentHandler( delegate );
    }

    /**
     * @see org.xml.sax.helpers.XMLFilterImpl#setContentHandler(ContentHandler)
     */
    public void setContentHandler(ContentHandler contentHandler)
    {
        // delegate is not replaced here; the given handler is set one level down, inside delegate.
        delegate.setContentHandler( contentHandler );
    }

    /**
     * @see com.ibm.portal.resolver.webdav.ResettableWebdavContentHandler#setWebdavContentHandler(WebdavContentHandler)
     */
    public void setWebdavContentHandler(WebdavContentHandler webdavContentHandler)
    {
        // Replaces both delegate and the base handler. A handler set earlier through
        // setContentHandler stays on the old delegate and is not carried over.
        internalSetContentHandler( webdavContentHandler );
    }


    /**
     * @see org.xml.sax.helpers.XMLFilterImpl#startElement(String, String, String, Attributes)
     */
    public void startElement(String theNamespace,
			     String localName,
			     String qName,
			     Attributes atts)
	throws SAXException
    {
	// Uses the same namespace test as endElement, so the start and end tags of a DAV element are
	// always routed the same way.
	if ("DAV:".equals(theNamespace))
	{
	    instance.startElement(localName, atts, delegate);
	}
	else
	{
	    super.startElement(theNamespace,
			       localName,
			       qName,
			       atts);
	}
    }
}
