/*
 * Builds Atom threading extension markup, a reply reference and a reply total, as SAX events on
 * the inherited adapter. The atomX methods emit a start call, any content and the matching end
 * call, and URL overloads convert to strings before reaching the string form that adds NULL_ATTRS.
 * The total is written as a number through a DefaultContentHandlerImpl delegate, which also
 * handles text, URI and date output and is started and ended around the inherited document events.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.DefaultAtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.helper.ResettableAtomThreadingContentHandlerAdapter;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DefaultAtomThreadingContentHandlerImpl extends ResettableAtomThreadingContentHandlerAdapter
		implements DefaultAtomThreadingContentHandler 
{

    // instance variables ======================================================
    
    private final DefaultContentHandlerImpl delegate;
    protected static final Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;

    
    // constructors ============================================================
	
	public DefaultAtomThreadingContentHandlerImpl(
            final ResettableAtomThreadingContentHandler contentHandler)
	{
		super(contentHandler);
		// The delegate is bound to this handler and writes all character content for it.
		this.delegate = new DefaultContentHandlerImpl(this);
	}
	

	public void atomInReplyTo(final String ref, final String href, 
            final String type, final String source) throws SAXException
    {
		// A reply reference has only attributes, so the element is closed right after it is
		// opened.
		this.startInReplyTo(ref, href, type, source);
		this.endInReplyTo();
	}

	public void atomInReplyTo(final URL ref, final URL href, final URL type, 
            final String source) throws SAXException
    {
		this.startInReplyTo(ref, href, type, source);
		this.endInReplyTo();
	}
	
	public void atomTotal(final int total) throws SAXException
    {
		this.startTotal();
			// The count is written by the delegate's number method between the start and end
			// calls, for example 5 as the element body.
			this.number(total);
		this.endTotal();
	}


    public void dateTime(Date date) throws SAXException 
    {
        this.delegate.dateTime(date);
    }


    public void dateTime(long date) throws SAXException 
    {
        this.delegate.dateTime(date);
    }


    public ContentHandler getInnerContentHandler()
    {
        return(this.delegate.getInnerContentHandler());
    }

    private String getUrlString(final URL url)
    {
        // Lets optional URLs pass through as null instead of failing on toString.
        return(url != null ? url.toString() : null);
    }
	
    public Writer getWriter()
    {
        return(this.delegate.getWriter());
    }

    public void number(int number) throws SAXException
    {
        this.delegate.number(number);
    }


    public void number(long number) throws SAXException
    {
        this.delegate.number(number);
    }


	public void startInReplyTo(final String ref, final String href, 
            final String type, final String source) throws SAXException
    {
		this.startInReplyTo(ref, href, type, source, NULL_ATTRS);
	}

	public void startInReplyTo(final URL ref, final URL href, 
            final URL type, final String source) throws SAXException 
    {
		// The ref is converted without a null check and is therefore required, since a null ref
		// throws NullPointerException, while href and type may be null.
		this.startInReplyTo(ref.toString(), getUrlString(href), 
                getUrlString(type), source);
	}

	public void startTotal() throws SAXException 
    {
		this.startTotal(NULL_ATTRS);
	}


    public void text(final String text) throws SAXException 
    {
        this.delegate.text(text);
    }

    public void text(final StringBuffer text) throws SAXException 
    {
        this.delegate.text(text);
    }
	
    public void uri(final String uri) throws SAXException 
    {
        this.delegate.uri(uri);
    }

    public void uri(final URI uri) throws SAXException 
    {
        this.delegate.uri(uri);
    }
	
    public void uri(final URL url) throws SAXException 
    {
        this.delegate.uri(url);
    }

    public void uri(final URL url, final URL resolverBaseUrl, 
            final Boolean jsessionid) throws SAXException 
    {
        this.delegate.uri(url, resolverBaseUrl, jsessionid);
    }
  
    public void endDocument() throws SAXException 
    {
        // The inherited end of the document goes first, and the delegate is ended after it.
        super.endDocument();
        this.delegate.internalEndDocument();
    }
	
    public void startDocument() throws SAXException 
    {
        // The delegate is started before the inherited document start.
        this.delegate.internalStartDocument();
        super.startDocument();
    }

}

// end of file
