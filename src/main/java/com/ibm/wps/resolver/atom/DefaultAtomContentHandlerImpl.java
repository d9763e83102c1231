/*
 * Builds Atom feed and entry markup as SAX events. Each atomX convenience method emits one start
 * call, its content and the matching end call on the inherited adapter, which is built around the
 * wrapped handler. Overloads without attributes pass NULL_ATTRS, and language-tagged overloads
 * turn a Locale or language string into an xml:lang attribute held in one reused attribute set.
 * Text, URI, number and date content goes to a DefaultContentHandlerImpl delegate created around
 * this handler. startDocument and endDocument bracket the delegate's own start and end around the
 * inherited document events.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomContentHandler;
import com.ibm.portal.resolver.atom.helper.ResettableAtomContentHandlerAdapter;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Besides the Atom handler contract, it implements DebugParser so the handler can be dumped
 * through getDumpReader.
 */
public class DefaultAtomContentHandlerImpl extends ResettableAtomContentHandlerAdapter
		implements DefaultAtomContentHandler, DebugParser 
{

    // instance variables ======================================================
    
    private final DefaultContentHandlerImpl delegate;

    /** Converts the locale into its XML language form, or null for no locale. */
    private static final String toString(final Locale locale)
    {
        // A null locale yields null here, so the string overloads that receive it fall through to
        // getLocaleAttributes and emit no xml:lang attribute.
        return(locale != null ? LocaleUtils.toStringForXml(locale) : null);
    }
    /**
     * One attribute set per handler, cleared and refilled by every language-tagged start call, so
     * an Attributes passed to a receiver holds its values only until the next such call on this
     * handler.
     */
    protected final SaxAttributes localeAttributes; 
    /**
     * Passed as the attributes argument wherever an element is started without explicit
     * attributes.
     */
    protected static final Attributes NULL_ATTRS = 
            com.ibm.wps.state.xml.utils.Constants.NULL_ATTRS;

    
    // constructors ============================================================
	
	public DefaultAtomContentHandlerImpl(final ResettableAtomContentHandler contentHandler)
	{
		// The adapter is set up around the given handler first, so that the delegate built below
		// gets a handler that is already wired to its target.
		super(contentHandler);
		this.localeAttributes = new SaxAttributes();
        // The delegate receives this handler during construction and performs all character-level
        // output (text, URIs, numbers, dates) for it.
        this.delegate = new DefaultContentHandlerImpl(this);
	}
	

	/**
	 * Author is a person construct, so the name is written as a nested name element rather than as
	 * text of author itself.
	 */
	public void atomAuthor(final String name) throws SAXException 
    {
		this.startAuthor();
			this.atomName(name);
		this.endAuthor();
	}

	public void atomCategory(final String term, final String scheme, 
			final String label) throws SAXException  
    {
		// A category has only attributes, so the element is opened and closed right away with no
		// content between.
		this.startCategory(term, scheme, label);
		this.endCategory();
	}

	public void atomCategory(final String term, final String scheme, 
            final String label, final Locale lang) throws SAXException
    {
		// The Locale is converted to its XML language form first, then handled exactly like the
		// string overload.
		this.atomCategory(term, scheme, label, toString(lang));
	}

	public void atomCategory(final String term, final String scheme, 
            final String label, final String lang) throws SAXException
    {
		this.startCategory(term, scheme, label, lang);
		this.endCategory();
	}
	
	public void atomContent(final String content) throws SAXException 
    {
		// A null src and a null type mean the content is inline text, written between the start
		// and end calls.
		this.startContent(null, null);
			this.text(content);
		this.endContent();
	}

	public void atomContent(final String content, final Locale lang) throws SAXException 
    {
		this.atomContent(content, toString(lang));
	}

	public void atomContent(final String content, final String lang) throws SAXException 
    {
		this.startContent(null, null, lang);
			this.text(content);
		this.endContent();
	}

	public void atomContributor(final String name) throws SAXException 
    {
		this.startContributor();
			this.atomName(name);
		this.endContributor();
	}

	public void atomEMail(final String mail) throws SAXException 
    {
        this.startEMail();
            this.text(mail);
        this.endEMail();
	}

	public void atomGenerator(final String uri, final String version, 
            final String text) throws SAXException
    {
		// The uri and version go into the start call, while the text argument becomes the element
		// body.
		this.startGenerator(uri, version);
			this.text(text);
		this.endGenerator();
    }

	public void atomIcon(final String uri) throws SAXException 
    {
        this.startIcon();
            // Icon, logo, id and URI elements carry their value as element content written through
            // the delegate's uri methods, not as an attribute.
            this.uri(uri);
        this.endIcon();
	}

	public void atomIcon(final URI uri) throws SAXException 
    {
        this.startIcon();
            this.uri(uri);
        this.endIcon();
	}


    public void atomIcon(final URL url) throws SAXException 
    {
        this.startIcon();
            this.uri(url);
        this.endIcon();
    }


	public void atomId(final String uri) throws SAXException 
    {
		this.startId();
			this.uri(uri);
		this.endId();
    }


	public void atomId(final URI uri) throws SAXException 
    {
		this.startId();
			this.uri(uri);
		this.endId();
    }


	public void atomLink(final String href) throws SAXException 
    {
		// Missing link parts are passed as null, so this overload and the two below it all end in
		// the six-string form.
		this.atomLink(href, null, null, null, null, null);
	}

	public void atomLink(final String href, final String rel) throws SAXException 
    {
		this.atomLink(href, rel, null, null, null, null);
	}

	public void atomLink(final String href, final String rel, 
            final String type) throws SAXException 
    {
		this.atomLink(href, rel, type, null, null, null);
	}

	public void atomLink(final String href, final String rel, 
            final String type, final String hrefLang, final String title,
            final long length) throws SAXException
    {
		// The numeric length is always rendered, for example 2048 becomes "2048", so this overload
		// cannot leave length out.
		this.atomLink(href, rel, type, hrefLang, title, 
                String.valueOf(length));
	}

	public void atomLink(final String href, final String rel, final String type, 
			final String hrefLang, final String title, 
            final String length) throws SAXException
    {
		// A link carries everything in attributes, so the element has no body.
		this.startLink(href, rel, type, hrefLang, title, length);
        this.endLink();
	}

    public void atomLogo(final String uri) throws SAXException 
    {
        this.startLogo();
            this.uri(uri);
        this.endLogo();
    }

    public void atomLogo(final URI uri) throws SAXException 
    {
        this.startLogo();
            this.uri(uri);
        this.endLogo();
    }

    public void atomLogo(final URL url) throws SAXException 
    {
        this.startLogo();
            this.uri(url);
        this.endLogo();
    }

    public void atomName(final String name) throws SAXException 
    {
        this.startName();
            this.text(name);
        this.endName();
    }

	public void atomPublished(final Date date) throws SAXException 
    {
	    this.startPublished();
	        // Date and long timestamps are formatted by the delegate's dateTime methods.
	        this.dateTime(date);
        this.endPublished();
	}

	public void atomPublished(final long date) throws SAXException 
    {
	    this.startPublished();
        	this.dateTime(date);
	    this.endPublished();
	}

	public void atomPublished(final String date) throws SAXException 
    {
		this.startPublished();
			// A string date is written verbatim as text, with no parsing or reformatting, so the
			// caller must supply it already formatted.
			this.text(date);
		this.endPublished();
	}

	public void atomRights(final String content) throws SAXException 
    {
		this.startRights();
			this.text(content);
		this.endRights();
	}
	
	public void atomSubtitle(final String content) throws SAXException 
    {
		// The src argument is null, so the subtitle text is written inline.
		this.startSubtitle(null);
			this.text(content);
		this.endSubtitle();
	}

	public void atomSubtitle(final String content, final Locale lang) throws SAXException 
    {
		this.atomSubtitle(content, toString(lang));
	}

	public void atomSubtitle(final String content, final String lang) throws SAXException 
    {
		this.startSubtitle(null, lang);
			this.text(content);
		this.endSubtitle();
	}

	public void atomSummary(final String content) throws SAXException 
    {
		this.startSummary(null);
			this.text(content);
		this.endSummary();
	}

	public void atomSummary(final String content, final Locale lang) throws SAXException 
    {
		this.atomSummary(content, toString(lang));
	}

	public void atomSummary(final String content, final String lang) throws SAXException 
    {
		this.startSummary(null, lang);
			this.text(content);
		this.endSummary();
	}

	public void atomTitle(final String content) throws SAXException
    {
		this.startTitle(null);
			this.text(content);
		this.endTitle();
	}

	public void atomTitle(final String content, final Locale lang) throws SAXException 
    {
		this.atomTitle(content, toString(lang));
	}

	public void atomTitle(final String content, final String lang) throws SAXException 
    {
		this.startTitle(null, lang);
			this.text(content);
		this.endTitle();
	}

	public void atomUpdated(final Date date) throws SAXException 
    {
	    this.startUpdated();
	        this.dateTime(date);
        this.endUpdated();
	}

	public void atomUpdated(final long date) throws SAXException 
    {
	    this.startUpdated();
        	this.dateTime(date);
	    this.endUpdated();
	}

	public void atomUpdated(final String date) throws SAXException 
    {
		this.startUpdated();
			this.text(date);
		this.endUpdated();
	}

	public void atomURI(final String uri) throws SAXException 
    {
        this.startURI();
            this.uri(uri);
        this.endURI();
	}

    public void atomURI(final URI uri) throws SAXException 
    {
        this.startURI();
            this.uri(uri);
        this.endURI();
    }

    public void atomURI(final URL url) throws SAXException 
    {
        this.startURI();
            this.uri(url);
        this.endURI();
    }

    /**
     * Formatting of both date forms lives in the delegate, so every Atom date element here goes
     * through the same output.
     */
    public void dateTime(final Date date) throws SAXException 
    {
        this.delegate.dateTime(date);
    }

    public void dateTime(final long date) throws SAXException 
    {
        this.delegate.dateTime(date);
    }

    public void endDocument() throws SAXException 
    {
        // The inherited end of the document is sent first, and the delegate is ended only after
        // that.
        super.endDocument();
        this.delegate.internalEndDocument();
    }
    
    
	/**
	 * The returned reader's dump ignores its argument and always dumps the wrapped Atom handler
	 * under the name "atomHandler".
	 */
	public XMLReader getDumpReader(final Map namespaces) 
	{
		return new DebugParserBase(this, namespaces) {
			public void dump(final Object contentHandler) throws SAXException, IOException
			{
				this.dumpObject("atomHandler", 
						DefaultAtomContentHandlerImpl.this.getAtomContentHandler());
			}
		};
	}

    public ContentHandler getInnerContentHandler()
    {
        return this.delegate.getInnerContentHandler();
    }

    /**
     * Returns the shared xml:lang attributes for the given language, or no
     * attributes if the language is empty.
     */
    private final Attributes getLocaleAttributes(final String lang)
    {
        final Attributes attributes;
        // A null or empty language falls to NULL_ATTRS, so no xml:lang attribute is emitted.
        if(StringUtils.isStringNonEmpty(lang))
        {
            // Clearing first ensures the reused set holds just one xml:lang attribute from the
            // current call and no value left from an earlier one.
            this.localeAttributes.clear();
            // Uses the XML namespace with type NMTOKEN, so for example "en-US" becomes
            // xml:lang="en-US" on the element.
            this.localeAttributes.addAttribute(
                   "http://www.w3.org/XML/1998/namespace", 
                   "lang", "xml:lang", "NMTOKEN", lang);
            attributes = this.localeAttributes;
        }
        else
        {
            attributes = NULL_ATTRS;
        }

        return(attributes);
    }

    public Writer getWriter()
    {
        return(this.delegate.getWriter());
    }
	
    public void number(final int number) throws SAXException 
    {
        this.delegate.number(number);
    }

    public void number(final long number) throws SAXException 
    {
        this.delegate.number(number);
    }
  	
	public void startAuthor() throws SAXException 
    {
		// Each no-argument start method below forwards to the attributes form with NULL_ATTRS.
		this.startAuthor(NULL_ATTRS);
    }

    public void startCategory(final String term, final String scheme, 
            final String label) throws SAXException
    {
		this.startCategory(term, scheme, label, NULL_ATTRS);
	}

	public void startCategory(final String term, final String scheme, 
            final String label, final Locale lang) throws SAXException
    {
		this.startCategory(term, scheme, label, toString(lang));
	}

	public void startCategory(final String term, final String scheme, 
            final String label, final String lang) throws SAXException
    {
		// The language string is resolved here to either the shared xml:lang set or NULL_ATTRS.
		this.startCategory(term, scheme, label, getLocaleAttributes(lang));
	}

	public void startContent(final String src, final String type) throws SAXException 
    {
		this.startContent(src, type, NULL_ATTRS);
	}

	public void startContent(final String src, final String type, final Locale locale
            ) throws SAXException 
    {
		this.startContent(src, type, toString(locale));
	}

	public void startContent(final String src, final String type, final String lang
            ) throws SAXException 
    {
		this.startContent(src, type, getLocaleAttributes(lang));
	}

	public void startContributor() throws SAXException 
    {
		this.startContributor(NULL_ATTRS);
	}

    public void startDocument() throws SAXException 
    {
        // The delegate is started before the inherited document start, the reverse of the order
        // used by endDocument.
        this.delegate.internalStartDocument();
        super.startDocument();
    }

	public void startEMail() throws SAXException {
        this.startEMail(NULL_ATTRS);
	}

	public void startEntry() throws SAXException 
    {
		this.startEntry(NULL_ATTRS);
	}

	public void startFeed() throws SAXException 
    {
		this.startFeed(NULL_ATTRS);
	}
	
	public void startGenerator(final String uri, final String version
            ) throws SAXException 
    {
		this.startGenerator(uri, version, NULL_ATTRS);
	}

    public void startIcon() throws SAXException 
    {
        this.startIcon(NULL_ATTRS);
    }

	public void startId() throws SAXException 
    {
		this.startId(NULL_ATTRS);
    }

	public void startLink(final String href, final String rel, 
            final String type, final String hrefLang, final String title,
            final String length) throws SAXException 
    {
		this.startLink(href, rel, type, hrefLang, title, length, NULL_ATTRS);
	}

	public void startLogo() throws SAXException 
    {
        this.startLogo(NULL_ATTRS);
    }

	public void startName() throws SAXException 
    {
		this.startName(NULL_ATTRS);
	}

	public void startPublished() throws SAXException 
    {
        this.startPublished(NULL_ATTRS);
	}
	
    public void startRights() throws SAXException 
    {
        this.startRights(NULL_ATTRS);
	}
	
	public void startSource() throws SAXException 
    {
		this.startSource(NULL_ATTRS);
	}

	public void startSubtitle(final String src) throws SAXException 
    {
		this.startSubtitle(src, NULL_ATTRS);
	}

	public void startSubtitle(final String src, final Locale lang
            ) throws SAXException 
    {
		this.startSubtitle(src, toString(lang));
	}

	public void startSubtitle(final String src, final String lang
            ) throws SAXException 
    {
		this.startSubtitle(src, getLocaleAttributes(lang));
	}

	public void startSummary(final String src) throws SAXException 
    {
		this.startSummary(src, NULL_ATTRS);
	}

	public void startSummary(final String src, final Locale lang
            ) throws SAXException 
    {
		this.startSummary(src, toString(lang));
	}

	public void startSummary(final String src, final String lang
            ) throws SAXException 
    {
		this.startSummary(src, getLocaleAttributes(lang));
	}

	public void startTitle(final String src) throws SAXException 
    {
		this.startTitle(src, NULL_ATTRS);
	}

	public void startTitle(final String src, final Locale lang
            ) throws SAXException 
    {
		this.startTitle(src, toString(lang));
	}

	public void startTitle(final String src, final String lang
            ) throws SAXException 
    {
		this.startTitle(src, getLocaleAttributes(lang));
	}

	public void startUpdated() throws SAXException 
    {
        this.startUpdated(NULL_ATTRS);
	}

    public void startURI() throws SAXException 
    {
        this.startURI(NULL_ATTRS);
    }

    public void text(final String text) throws SAXException 
    {
        // Both text forms go to the delegate, which writes the characters to the inner handler.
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
        // The base URL and the jsessionid flag are passed unchanged, and the delegate decides how
        // they shape the written URI.
        this.delegate.uri(url, resolverBaseUrl, jsessionid);
    }

    public String toString()
    {
        // The string form is built by Helper from this object.
        return(Helper.toString(this));
    }

}

// end of file
