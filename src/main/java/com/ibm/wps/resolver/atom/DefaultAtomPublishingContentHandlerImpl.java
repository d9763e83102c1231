/*
 * Builds Atom Publishing Protocol service markup (accept, categories, collection, control, draft,
 * edited and the service and workspace starts) as SAX events on the inherited adapter. One-call
 * atomX methods emit a start call, optional content and the matching end call, and shorter start
 * overloads fill in null values and NULL_ATTRS. Boolean switches are mapped to "yes" or null
 * before they reach the start calls. Text, URI, number and date output goes through a
 * DefaultContentHandlerImpl delegate, which startDocument and endDocument start and end around the
 * inherited document events.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.DefaultAtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.helper.ResettableAtomPublishingContentHandlerAdapter;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DefaultAtomPublishingContentHandlerImpl 
		extends ResettableAtomPublishingContentHandlerAdapter
		implements DefaultAtomPublishingContentHandler, 
		com.ibm.portal.resolver.atom.Constants 
{

    // instance variables ======================================================
    
    private final DefaultContentHandlerImpl delegate;
    /**
     * Passed as the attributes argument of every start call made without explicit attributes.
     */
    protected static final Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;

    
    // constructors ============================================================

    public DefaultAtomPublishingContentHandlerImpl(
            final ResettableAtomPublishingContentHandler contentHandler)
    {
        super(contentHandler);
        // The delegate is bound to this handler and performs all character output for it.
        this.delegate = new DefaultContentHandlerImpl(this);
    }

    
	public void atomAccept(final String mediaRange) throws SAXException 
    {
		this.startAccept();
			this.text(mediaRange);
		this.endAccept();
	}

	public void atomCategories(final Boolean inline, final String scheme
            ) throws SAXException 
    {
		// A Boolean.TRUE inline becomes "yes", while false or null becomes null, so the inline
		// attribute is then passed as null.
		this.startCategories(getYesNo(inline), scheme);
		this.endCategories();
	}

	public void atomCategories(final String href) throws SAXException 
    {
		// The single-string form is an href reference to categories held elsewhere, not inline
		// categories.
		this.startCategories(href);
		this.endCategories();
	}

	public void atomCategories(final String inline, final String scheme
            ) throws SAXException 
    {
		this.startCategories(inline, scheme);
		this.endCategories();
	}

	public void atomCategories(final URL url) throws SAXException 
    {
		this.startCategories(url);
		this.endCategories();
	}

	public void atomCollection(final String href) throws SAXException 
    {
		this.startCollection(href);
		this.endCollection();
	}
	
	public void atomCollection(final URL url) throws SAXException 
    {
		this.startCollection(url);
		this.endCollection();
	}
	
	public void atomControl(final Boolean draft) throws SAXException 
    {
		this.startControl();
			// The control element is always written, and with a draft that is false or null it
			// ends up empty because atomDraft writes nothing.
			this.atomDraft(draft);
		this.endControl();
	}

	public void atomControl(final String control) throws SAXException 
    {
		this.startControl();
			this.atomDraft(control);
		this.endControl();
	}
	
	public void atomDraft(final Boolean draft) throws SAXException 
    {
		// The Boolean is reduced to "yes" or null, so only Boolean.TRUE results in a draft
		// element.
		this.atomDraft(getYesNo(draft));
	}

	/** Writes the draft element only for the value "yes". */
	public void atomDraft(final String draft) throws SAXException 
    {
        // The check is exact and case-sensitive, so "no", "YES" and null all write nothing.
        if("yes".equals(draft))
        {
    		this.startDraft();
    			this.text(draft);
    		this.endDraft();
        }
	}
	
	public void atomEdited(final Date date) throws SAXException 
    {
	    this.startEdited();
	        this.dateTime(date);
        this.endEdited();
	}

	public void atomEdited(final long date) throws SAXException 
    {
	    this.startEdited();
        	this.dateTime(date);
	    this.endEdited();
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

    public Writer getWriter()
    {
        return(this.delegate.getWriter());
    }
	
    private String getYesNo(final Boolean switchValue)
    {
        // Never returns "no", so a false switch has the same result as an absent one.
        return switchValue != null && switchValue.booleanValue() ? 
                "yes" : null;
    }

    public void number(int number) throws SAXException 
    {
        this.delegate.number(number);
    }


    public void number(long number) throws SAXException 
    {
        this.delegate.number(number);
    }

    
	public void startAccept() throws SAXException 
    {
		this.startAccept(NULL_ATTRS);
	}

	public void startCategories(final Boolean inline, 
            final String scheme) throws SAXException  
    {
		// The four-argument form takes inline, scheme, href and attributes, and the inline forms
		// leave href null.
		this.startCategories(getYesNo(inline), scheme, null, NULL_ATTRS);
	}

	public void startCategories(final String url) throws SAXException  
    {
		// The href form leaves inline and scheme null.
		this.startCategories(null, null, url, NULL_ATTRS);
	}

	public void startCategories(final String inline, 
            final String scheme) throws SAXException  
    {
		this.startCategories(inline, scheme, null, NULL_ATTRS);
	}


	public void startCategories(final URL url) throws SAXException  
    {
		// The URL is turned into a string directly, so a null URL throws NullPointerException
		// here.
		this.startCategories(null, null, url.toString(), NULL_ATTRS);
	}

	public void startCollection(final String href
            ) throws SAXException 
    {
		this.startCollection(href, NULL_ATTRS);
	}

	public void startCollection(final URL href
            ) throws SAXException 
    {
		// Like the URL categories form, a null URL throws NullPointerException when converted.
		this.startCollection(href.toString(), NULL_ATTRS);
	}


	public void startControl() throws SAXException 
    {
		this.startControl(NULL_ATTRS);
	}

	public void startDraft() throws SAXException 
    {
		this.startDraft(NULL_ATTRS);
	}
	
	public void startEdited() throws SAXException 
    {
        this.startEdited(NULL_ATTRS);
	}

    public void startService() throws SAXException 
    {
        this.startService(NULL_ATTRS);
    }

	public void startWorkspace() throws SAXException 
    {
		this.startWorkspace(NULL_ATTRS);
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
        // The inherited end of the document goes out first, and only then is the delegate ended.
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
