/*
 * Turns the Atom-specific callbacks back into ordinary SAX element events in the Atom namespace,
 * with qualified names prefixed "atom:", and forwards them to the handler given to the
 * constructor. Values that arrive as separate parameters (href, term, type and so on) are appended
 * as attributes after the caller's own attributes, using one reusable SaxAttributes buffer. The
 * atom and xhtml prefixes are declared right after startDocument and closed just before
 * endDocument, and declarations of those two prefixes that arrive in between are swallowed.
 * Because the buffer is shared, one instance can handle only one event stream at a time.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class implements {@link AtomContentHandler}. It contains a reference to a downstream
 * content handler.
 */
public class AtomContentHandlerImpl extends ResettableContentHandlerAdapter implements AtomContentHandler,
        com.ibm.portal.resolver.atom.Constants, DebugParser {

    /*
     * Constants
     */
    @SuppressWarnings("unused")
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
     * Static methods
     */
    private static final String getTypeFromURI(String uri) {
        // Picks the attribute type for a URI value: CDATA when the value contains '&', otherwise
        // NMTOKEN. For example, "feed?a=1&b=2" gives CDATA and "entry1" gives NMTOKEN. The value
        // must not be null, since indexOf is called on it.
        return (uri.indexOf('&') >= 0) ? "CDATA" : "NMTOKEN";
    }

    /*
     * Member variables
     */
    private final SaxAttributes attrBuffer;

    /*
     * Constructors
     */
    /**
     * Constructs a new ATOM content partial filter for the given handler.
     * @param handler the delegate content handler
     */
    public AtomContentHandlerImpl(final ResettableContentHandler handler) {
        super(handler);
        // Created once and refilled by every start method that adds attributes. In those cases the
        // Attributes handed downstream is this buffer itself, so a receiver that keeps them past
        // its startElement call must copy them before the next such call overwrites them.
        this.attrBuffer = new SaxAttributes();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endAuthor()
     */
    public void endAuthor() throws SAXException {
        // Each end method emits only the closing names, which must match the local and qualified
        // names its start counterpart used. No attributes are involved.
        endElement("http://www.w3.org/2005/Atom", "author", "atom:author");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endCategory()
     */
    public void endCategory() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "category", "atom:category");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endContent()
     */
    public void endContent() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "content", "atom:content");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endContributor()
     */
    public void endContributor() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "contributor", "atom:contributor");
    }

    /*
     * Closes the atom and xhtml prefix mappings opened in startDocument.
     */
    public void endDocument() throws SAXException {
        // The atom and xhtml mappings are closed here, before the document ends and in the reverse
        // of the order startDocument opened them. The calls go to super directly because this
        // class's endPrefixMapping would swallow them.
        super.endPrefixMapping("xhtml");
        super.endPrefixMapping("atom");
        super.endDocument();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endEMail()
     */
    public void endEMail() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "email", "atom:email");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endEntry()
     */
    public void endEntry() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "entry", "atom:entry");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endFeed()
     */
    public void endFeed() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "feed", "atom:feed");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endGenerator()
     */
    public void endGenerator() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "generator", "atom:generator");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endIcon()
     */
    public void endIcon() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "icon", "atom:icon");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endId()
     */
    public void endId() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "id", "atom:id");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endLink()
     */
    public void endLink() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "link", "atom:link");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endLogo()
     */
    public void endLogo() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "logo", "atom:logo");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endName()
     */
    public void endName() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "name", "atom:name");
    }

    /*
     * The atom and xhtml prefix mappings are only closed in endDocument.
     */
    public void endPrefixMapping(String prefix) throws SAXException {
        // End events for atom and xhtml are dropped because those prefixes stay in scope until
        // endDocument. Forwarding them would close the mapping while later atom: elements still
        // use it. startPrefixMapping drops the matching starts, so the pairs stay balanced
        // downstream.
        if ("atom".equals(prefix) || "xhtml".equals(prefix)) {
            // do nothing, we replay the namespace prefix on start document
        } else {
            super.endPrefixMapping(prefix);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endPublished()
     */
    public void endPublished() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "published", "atom:published");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endRights()
     */
    public void endRights() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "rights", "atom:rights");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endSource()
     */
    public void endSource() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "source", "atom:source");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endSubtitle()
     */
    public void endSubtitle() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "subtitle", "atom:subtitle");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endSummary()
     */
    public void endSummary() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "summary", "atom:summary");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endTitle()
     */
    public void endTitle() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "title", "atom:title");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endUpdated()
     */
    public void endUpdated() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "updated", "atom:updated");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomContentHandler#endURI()
     */
    public void endURI() throws SAXException {
        endElement("http://www.w3.org/2005/Atom", "uri", "atom:uri");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map classTable) {
        // The dump lists only the downstream content handler; attrBuffer holds per-event working
        // data and is not included.
        return new DebugParserBase(this, classTable) {

            public void dump(final Object comp) throws SAXException, IOException {
                dumpObject("contentHandler", AtomContentHandlerImpl.this.getContentHandler());
            }
        };
    }

    /**
     * Shared by title, subtitle and summary, which differ only in element name; mergeType adds the
     * type attribute when there is one.
     */
    private final void internalStartTitle(final String localName, final String qName, final String type,
            final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", localName, qName, mergeType(type, atts));
    }

    /**
     * Returns the caller's attributes unchanged when type is null or "text", so the default type
     * is never written out. Otherwise it copies them into attrBuffer and appends type as NMTOKEN.
     * For example, type "html" with atts [xml:lang="en"] yields [xml:lang="en", type="html"],
     * while type "text" yields atts as given. In that second branch atts must not be null, since
     * getLength is called on it.
     */
    private final Attributes mergeType(final String type, final Attributes atts) {
        final Attributes result;
        if (type == null || "text".equals(type)) {
            // simple case
            result = atts;
        } else {
            // need to add type at the end
            this.attrBuffer.clear();
            // clear has already emptied the buffer, so copying is only needed when there is
            // something to copy.
            if (atts.getLength() > 0) {
                this.attrBuffer.setAttributes(atts);
            }
            this.attrBuffer.addAttribute("type", "NMTOKEN", type);
            result = this.attrBuffer;
        }
        return result;
    }

    public void startAuthor(final Attributes atts) throws SAXException {
        // Elements without attributes passed as parameters hand the caller's attributes straight
        // through and leave attrBuffer untouched.
        startElement("http://www.w3.org/2005/Atom", "author", "atom:author", atts);
    }

    public void startCategory(final String term, final String scheme, final String label, final Attributes atts)
            throws SAXException {
        // clear comes first so no attribute from the previous start call leaks into this element.
        this.attrBuffer.clear();
        if (atts.getLength() > 0) {
            this.attrBuffer.setAttributes(atts);
        }
        // term is always added, while scheme and label are added only when non-null. Added
        // attributes follow the caller's, so the order is caller attributes, term, scheme, label.
        this.attrBuffer.addAttribute("term", "CDATA", term);
        if (scheme != null) {
            this.attrBuffer.addAttribute("scheme", getTypeFromURI(scheme), scheme);
        }
        if (label != null) {
            this.attrBuffer.addAttribute("label", "CDATA", label);
        }
        startElement("http://www.w3.org/2005/Atom", "category", "atom:category", this.attrBuffer);
    }

    public void startContent(final String type, final String src, final Attributes atts) throws SAXException {
        this.attrBuffer.clear();
        if (atts.getLength() > 0) {
            this.attrBuffer.setAttributes(atts);
        }
        // As in mergeType, a null or "text" type is left out, so only non-default types such as
        // "xhtml" appear.
        if (type != null && !"text".equals(type)) {
            this.attrBuffer.addAttribute("type", "NMTOKEN", type);
        }
        if (src != null) {
            // src is typed by its value, so "a?x=1&y=2" becomes CDATA; it is omitted when null.
            this.attrBuffer.addAttribute("src", getTypeFromURI(src), src);
        }
        startElement("http://www.w3.org/2005/Atom", "content", "atom:content", this.attrBuffer);
    }

    public void startContributor(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "contributor", "atom:contributor", atts);
    }

    /*
     * Opens the atom and xhtml prefix mappings for the whole document.
     */
    public void startDocument() throws SAXException {
        // The document start is forwarded before the mappings so that they fall inside the
        // document. Calling super bypasses this class's startPrefixMapping, which would otherwise
        // swallow these two declarations, and puts both prefixes in scope for every element that
        // follows.
        super.startDocument();
        super.startPrefixMapping("atom", "http://www.w3.org/2005/Atom");
        super.startPrefixMapping("xhtml", "http://www.w3.org/1999/xhtml");
    }

    public void startEMail(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "email", "atom:email", atts);
    }

    public void startEntry(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "entry", "atom:entry", atts);
    }

    public void startFeed(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "feed", "atom:feed", atts);
    }

    /**
     * uri is typed from its value by getTypeFromURI and version is typed as CDATA. Either is
     * skipped when null, so a generator with neither carries only the caller's attributes.
     */
    public void startGenerator(final String uri, final String version, final Attributes atts) throws SAXException {
        this.attrBuffer.clear();
        if (atts.getLength() > 0) {
            this.attrBuffer.setAttributes(atts);
        }
        if (uri != null) {
            this.attrBuffer.addAttribute("uri", getTypeFromURI(uri), uri);
        }
        if (version != null) {
            this.attrBuffer.addAttribute("version", "CDATA", version);
        }
        startElement("http://www.w3.org/2005/Atom", "generator", "atom:generator", this.attrBuffer);
    }

    public void startIcon(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "icon", "atom:icon", atts);
    }

    public void startId(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "id", "atom:id", atts);
    }

    /**
     * href is added unconditionally, so it must not be null. rel is dropped when it is null or
     * "alternate", treating both alike: rel="self" is written, rel="alternate" is not. The
     * remaining values are added only when non-null, in the order type, hreflang, title, length,
     * after the caller's attributes.
     */
    public void startLink(final String href, final String rel, final String type, final String hreflang,
            final String title, final String length, final Attributes atts) throws SAXException {
        this.attrBuffer.clear();
        if (atts.getLength() > 0) {
            this.attrBuffer.setAttributes(atts);
        }
        this.attrBuffer.addAttribute("href", getTypeFromURI(href), href);
        if (rel != null && !"alternate".equals(rel)) {
            this.attrBuffer.addAttribute("rel", "NMTOKEN", rel);
        }
        if (type != null) {
            this.attrBuffer.addAttribute("type", "NMTOKEN", type);
        }
        if (hreflang != null) {
            this.attrBuffer.addAttribute("hreflang", "NMTOKEN", hreflang);
        }
        if (title != null) {
            this.attrBuffer.addAttribute("title", "CDATA", title);
        }
        if (length != null) {
            this.attrBuffer.addAttribute("length", "NMTOKEN", length);
        }
        startElement("http://www.w3.org/2005/Atom", "link", "atom:link", this.attrBuffer);
    }

    public void startLogo(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "logo", "atom:logo", atts);
    }

    public void startName(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "name", "atom:name", atts);
    }

    /*
     * The atom and xhtml prefix mappings are already opened in startDocument.
     */
    public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
        // Declarations of atom and xhtml are dropped because startDocument already opened them for
        // the whole document. The assertions, active only when assertions are enabled, check that
        // the incoming URI matches the one declared there. Any other prefix is forwarded.
        if ("atom".equals(prefix)) {
            // just a paranoia check...
            assert ("http://www.w3.org/2005/Atom".equals(uri));
        } else if ("xhtml".equals(prefix)) {
            // just a paranoia check...
            assert ("http://www.w3.org/1999/xhtml".equals(uri));
        } else {
            super.startPrefixMapping(prefix, uri);
        }
    }

    public void startPublished(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "published", "atom:published", atts);
    }

    public void startRights(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "rights", "atom:rights", atts);
    }

    public void startSource(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "source", "atom:source", atts);
    }

    /**
     * Subtitle, summary and title share one path, so a change to how type is written applies to
     * all three.
     */
    public void startSubtitle(final String type, final Attributes atts) throws SAXException {
        internalStartTitle("subtitle", "atom:subtitle", type, atts);
    }

    public void startSummary(final String type, final Attributes atts) throws SAXException {
        internalStartTitle("summary", "atom:summary", type, atts);
    }

    public void startTitle(final String type, final Attributes atts) throws SAXException {
        internalStartTitle("title", "atom:title", type, atts);
    }

    public void startUpdated(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "updated", "atom:updated", atts);
    }

    public void startURI(final Attributes atts) throws SAXException {
        startElement("http://www.w3.org/2005/Atom", "uri", "atom:uri", atts);
    }

    public String toString() {
        return Helper.toString(this);
    }

}
