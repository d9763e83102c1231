/*
 * Adapts the callbacks of the Swing HTML parser into a SAX2 event stream, so that HTML markup
 * reaches a ContentHandler as namespaced XHTML elements, attributes and text. A driver registers a
 * handler, calls startDocument, lets the parser fire handleStartTag, handleEndTag,
 * handleSimpleTag, handleText and handleComment, then calls endDocument and finally
 * rethrowException. Tag and attribute names are translated through two static lookup tables;
 * anything missing from them is dropped rather than passed through. The first failure thrown by
 * the handler is stored instead of propagated, because the Swing callback methods cannot throw
 * SAXException, and every later callback becomes a no-op until startDocument resets the state.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.wps.resolver.xmlparser.SaxConstants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

/**
 * This class converts calls to HTMLEditorKit.ParserCallback API into SAX2 calls
 * on a ContentHandler.
 * 
 * @see HTMLEditorKit.ParserCallback
 */
public class HtmlXmlParserCallback extends HTMLEditorKit.ParserCallback implements
    XMLContentHandlerProvider, ResettableContentHandler, Locator, LexicalHandler, SaxConstants,
    DebugParser, Constants {
    /**
     * Subclass that exists only to reach the protected HTML.Tag(String) constructor, so tags
     * missing from HTML.getAllTags() can be created and registered in QNAMES.
     */
    private static final class CustomTag extends HTML.Tag {
        private CustomTag(String name) {
            super(name);
        }
    }

    /** Returns the names of all known tags. */
    public static Set<String> getTags() {
        // The set is an unmodifiable view over the keys of QNAMES, so it lists every tag name the
        // callback will turn into an element.
        return TAGS;
    }

    /** Utility object for converting attributes. */
    private final SaxAttributes saxAttributes = new SaxAttributes();
    /**
     * Receives comments, CDATA, DTD and entity events; set either from a content handler that also
     * implements LexicalHandler or through the lexical-handler SAX property.
     */
    private LexicalHandler lexHandler;
    /**
     * Target of all element, text and document events; when null, events are counted and tracked
     * but not forwarded.
     */
    private ContentHandler contentHandler;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Examplesoft 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft"
        + ".";
    private static final String LOG_CLASS = HtmlXmlParserCallback.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Character offset of the last parser callback, reported to handlers as the locator column.
     */
    private int position;
    private static final String XHTML_URI = "http://www.w3.org/1999/xhtml";
    /**
     * The empty prefix makes XHTML the default namespace, so element qnames carry no prefix.
     */
    private static final String XHTML_NS = "";
    /**
     * Swing marks a simple tag with this attribute set to true when the tag is really a stray end
     * tag.
     */
    private static final HTML.Attribute KEY_ENDTAG = HTML.Attribute.ENDTAG;

    /** Additional HTML 4.0 tags not defined by HTML.getAllTags(). */
    public static final HTML.Tag ABBR = new CustomTag("abbr");
    public static final HTML.Tag ACRONYM = new CustomTag("acronym");
    public static final HTML.Tag BDO = new CustomTag("bdo");
    public static final HTML.Tag BUTTON = new CustomTag("button");
    public static final HTML.Tag COL = new CustomTag("col");
    public static final HTML.Tag COLGROUP = new CustomTag("colgroup");
    public static final HTML.Tag DEL = new CustomTag("del");
    public static final HTML.Tag FIELDSET = new CustomTag("fieldset");
    public static final HTML.Tag IFRAME = new CustomTag("iframe");
    public static final HTML.Tag INS = new CustomTag("ins");
    public static final HTML.Tag LABEL = new CustomTag("label");
    public static final HTML.Tag LEGEND = new CustomTag("legend");
    public static final HTML.Tag NOSCRIPT = new CustomTag("noscript");
    public static final HTML.Tag OPTGROUP = new CustomTag("optgroup");
    public static final HTML.Tag Q = new CustomTag("q");
    public static final HTML.Tag TBODY = new CustomTag("tbody");
    public static final HTML.Tag TFOOT = new CustomTag("tfoot");
    public static final HTML.Tag THEAD = new CustomTag("thead");
    public static final HTML.Tag XMP = new CustomTag("xmp");

    /**
     * Maps HTML 4.0 and extended tags to XHTML element names. All names are
     * interned lower-case.
     */
    private static final Map<String, String> QNAMES = initQNames();
    /**
     * Must stay declared after QNAMES; static initializers run in textual order, so moving it up
     * would wrap a null map.
     */
    private static final Set<String> TAGS = java.util.Collections
        .unmodifiableSet(QNAMES.keySet());

    /**
     * Key and value are the same interned lower-case string, so a lookup returns the canonical
     * instance of the name.
     */
    private static final void add(Map<String, String> map, String name) {
        final String value = intern(name);
        map.put(value, value);
    }

    private static final void add(Map<String, String> map, HTML.Tag tag) {
        add(map, tag.toString());
    }

    /**
     * Depends on the CustomTag constants being declared above QNAMES; otherwise they would still
     * be null here and tag.toString() would fail. A duplicate name only overwrites the identical
     * value.
     */
    private static final Map<String, String> initQNames() {
        final Map<String, String> map = com.ibm.wps.state.utils.collections.Collections.newHashMap();
        final HTML.Tag[] tags = HTML.getAllTags();

        // Add tags from HTML.
        for (HTML.Tag tag : tags) {
            add(map, tag);
        }

        // Add extended HTML 4.0 tags.
        add(map, ABBR);
        add(map, ACRONYM);
        add(map, BDO);
        add(map, BUTTON);
        add(map, COL);
        add(map, COLGROUP);
        add(map, DEL);
        add(map, FIELDSET);
        add(map, IFRAME);
        add(map, INS);
        add(map, LABEL);
        add(map, LEGEND);
        add(map, NOSCRIPT);
        add(map, OPTGROUP);
        add(map, Q);
        add(map, TBODY);
        add(map, TFOOT);
        add(map, THEAD);
        add(map, XMP);
        return map;
    }

    /**
     * Lower-casing with Locale.ENGLISH keeps names such as "title" unchanged under locales with
     * other casing rules, and interning lets equal names share one instance.
     */
    private static final String intern(String name) {
        return name.toLowerCase(Locale.ENGLISH).intern();
    }

    /**
     * Cached so each callback avoids querying the logger; refreshed in startDocument, so a level
     * change takes effect at the next document.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Public and system identifiers from the last startDTD, exposed through the Locator methods
     * and cleared by reset.
     */
    private String publicID;
    private String systemID;

    /**
     * Maps HTML 4.0 and extended attributes to XHTML attribute names. All names
     * are interned lower-case.
     */
    private static final Map<?, String> ATTRIBUTES = initAttributes();
    private static final String ATTR_HREFLANG = "hreflang";

    /**
     * Walks the resolve-parent chain first and the set itself last, so an attribute defined in
     * both ends with the child's value. Names absent from ATTRIBUTES and null values are skipped,
     * never copied as they stand.
     */
    private static final void copy(final Map<String, String> map, final AttributeSet a) {
        if (a != null) {
            copy(map, a.getResolveParent());
            final Enumeration<?> names = a.getAttributeNames();
            while (names.hasMoreElements()) {
                final Object name = names.nextElement();
                final String qname = ATTRIBUTES.get(name);

                // Skip name if it's unknown or unsupported (as opposed to
                // putting it as is).
                if (qname != null) {
                    final Object value = a.getAttribute(name);
                    if (value != null) {
                        map.put(qname, value.toString());
                    }
                }
            }
        }
    }

    /**
     * Keys are HTML.Attribute objects mapped to their interned lower-case names; the extra
     * hreflang entry has a String key, so it only matches an attribute whose name arrives as a
     * plain string rather than an HTML.Attribute.
     */
    private static final Map<?, String> initAttributes() {
        final Map<Object, String> map = com.ibm.wps.state.utils.collections.Collections.newHashMap();
        final HTML.Attribute[] attributes = HTML.getAllAttributeKeys();
        for (HTML.Attribute attribute : attributes) {
            map.put(attribute, intern(attribute.toString()));
        }

        // HTML 4.0 attributes
        map.put(ATTR_HREFLANG, ATTR_HREFLANG);
        return map;
    }

    /**
     * Scratch map reused by every copy call on this instance and cleared at the start of each, so
     * attribute conversion on one instance must not overlap.
     */
    private final Map<String, String> attributes = com.ibm.wps.state.utils.collections.Collections
        .newHashMap();
    /**
     * Open element depth: startElement increments and endElement decrements it, and endDocument
     * asserts it is back to zero.
     */
    private int nestingCount;
    private static final String ATTR_LANG = intern(
            HTML.Attribute.LANG.toString());

    /** Indicates an implied element or attribute. */
    public static final String ATTR_IMPLIED_LOCAL = "implied";
    public static final String ATTR_IMPLIED_QNAME = "resolver-xml:implied";
    /**
     * At most one of these three is set at a time; setException asserts that nothing was recorded
     * before.
     */
    private SAXException saxException;
    private RuntimeException runtimeException;
    private Error error;

    /**
     * Creates an <code>HtmlXmlParserCallback</code> object without a content
     * handler. Call <code>setContentHandler()</code> to register a content
     * handler.
     */
    public HtmlXmlParserCallback() {
    }

    /**
     * Creates an <code>HtmlXmlParserCallback</code> object with a content
     * handler.
     */
    public HtmlXmlParserCallback(ContentHandler contentHandler) {
        // Goes through setContentHandler so the lexical handler and the document locator get wired
        // the same way as a later registration.
        setContentHandler(contentHandler);
    }

    /**
     * The SAX pass-through methods below forward only when a handler is registered and otherwise
     * drop the event silently.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (contentHandler != null) { 
            contentHandler.characters(ch, start, length);
        }
    }

    @Override
    public void comment(char[] ch, int start, int length) throws SAXException {
        if (lexHandler != null) { 
            lexHandler.comment(ch, start, length);
        }
    }

    /**
     * Fills the shared SaxAttributes from a Swing attribute set and returns that same object, so
     * its content is only valid until the next start or simple tag.
     */
    private final SaxAttributes copy(SaxAttributes dest, AttributeSet a) {

        // Clear existing attributes.
        dest.clear();
        attributes.clear();
        copy(attributes, a);

        if (!attributes.isEmpty()) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                String qname = entry.getKey();
                // A lang attribute is both added as an ordinary attribute and reported separately
                // through addLangAttribute.
                if (ATTR_LANG.equals(qname)) {
                    dest.addLangAttribute(entry.getValue());
                }
                dest.addAttribute(qname, entry.getValue());
            }
        }
        // A non-null IMPLIED marker becomes an extra attribute in the resolver namespace, typed
        // NMTOKEN, using its string form as the value.
        Object value = a.getAttribute(IMPLIED);
        if (value != null) {
            dest.addAttribute("http://www.ibm.com/xmlns/prod/websphere/portal/java/com/ibm/wps/resolver/xml",
                    ATTR_IMPLIED_LOCAL, ATTR_IMPLIED_QNAME, "NMTOKEN", value.toString());
        }
        return dest;
    }

    @Override
    public void endCDATA() throws SAXException {
        if (lexHandler != null) { 
            lexHandler.endCDATA();
        }
    }

    /**
     * After a recorded failure the prefix mappings and endDocument are not forwarded, so the
     * handler never sees a regular end for a failed document.
     */
    @Override
    public void endDocument() throws SAXException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }
        if (isValid()) {
            assert nestingCount == 0;
            if (contentHandler != null) { 
                // Ends the two prefix mappings in the reverse order from startDocument.
                contentHandler.endPrefixMapping("resolver-xml");
                contentHandler.endPrefixMapping(XHTML_NS);
                contentHandler.endDocument();
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()");
        }
    }

    @Override
    public void endDTD() throws SAXException {
        if (lexHandler != null) { 
            lexHandler.endDTD();
        }
    }

    /**
     * The element depth changes even when no handler is registered, keeping the count consistent
     * across handler changes.
     */
    @Override
    public void endElement (String uri, String localName, String qName) throws SAXException {
        assert nestingCount > 0;
        nestingCount--;
        if (contentHandler != null) { 
            contentHandler.endElement(uri, localName, qName);
        }
    }

    @Override
    public void endEntity (String name) throws SAXException {
        if (lexHandler != null) { 
            lexHandler.endEntity(name);
        }
    }

    @Override
    public void endPrefixMapping (String prefix) throws SAXException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endPrefixMapping(prefix)", new Object[] { prefix });
        }
        if (contentHandler != null) { 
            contentHandler.endPrefixMapping(prefix);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endPrefixMapping(prefix)");
        }
    }

    /**
     * Only the parser offset is known, so it stands in for the column while getLineNumber stays 0.
     */
    @Override
    public int getColumnNumber() {
        return position;
    }

    @Override
    public ContentHandler getContentHandler() {
        return contentHandler;
    }

    /**
     * Returns an XMLReader for dumping state.
     */
    public XMLReader getDumpReader(Map dumpParameters) {
        // The anonymous reader reads the fields of the enclosing instance when dump runs, so it
        // shows the handlers current at that moment.
        return new DebugParserBase(this, dumpParameters) {
            public void dump(Object origObj) throws SAXException, IOException {
                dumpObject("contentHandler", contentHandler);
                dumpObject("lexHandler", HtmlXmlParserCallback.this.lexHandler);
            }
        };
    }

    @Override
    public int getLineNumber() {

        // Line information is not available.
        return 0;
    }

    /**
     * Only the standard lexical-handler property is known; every other name returns null instead
     * of throwing.
     */
    public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
        if ("http://xml.org/sax/properties/lexical-handler".equals(name)) { 
            return lexHandler;
        }
        return null;
    }

    @Override
    public String getPublicId() {
        return publicID;
    }

    @Override
    public String getSystemId() {
        return systemID;
    }

    /**
     * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleComment
     */
    @Override
    public void handleComment(char[] data, int pos) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleComment(data, pos)", new Object[] { data, pos });
        }
        // Once a failure is recorded, comments are ignored; an empty or null array is not
        // forwarded at all.
        if (isValid()) {
            try {
                position = pos;
                if (data != null && data.length > 0) {
                    comment(data, 0, data.length);
                }
            } catch (SAXException e) {
                setException(e);
            } catch (RuntimeException e) {
                setException(e);
            } catch (Error e) {
                setException(e);
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleComment(data, pos)");
        }
    }

    /**
     * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleEndTag
     */
    @Override
    public void handleEndTag(HTML.Tag t, int pos) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleEndTag(t, pos)", new Object[] { t, pos });
        }
        if (isValid()) {
            position = pos;
            final String tagname = t.toString();
            // An end tag without a QNAMES entry emits nothing, and the same lookup in
            // handleStartTag drops its start, so unknown tags never unbalance the element depth.
            final String qname = QNAMES.get(tagname);
            if (qname != null) {
                try {
                    // Exceptions are caught per type and stored, since ParserCallback methods
                    // cannot declare SAXException; the driver must call rethrowException
                    // afterwards to see them.
                    endElement(XHTML_URI, qname, qname);
                } catch (SAXException e) {
                    setException(e);
                } catch (RuntimeException e) {
                    setException(e);
                } catch (Error e) {
                    setException(e);
                }
            } else {
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Skipping unknown tag [{0}].", t);
                }
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleEndTag(t, pos)");
        }
    }

    /**
     * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleError
     */
    @Override
    public void handleError(String errorMsg, int pos) {
        // Parser errors are only logged; they do not change the recorded failure state.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleError(errorMsg, pos)", new Object[] { errorMsg, pos });
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleError(errorMsg, pos)");
        }
    }

    /**
     * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleSimpleTag
     */
    @Override
    public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleSimpleTag(t, a, pos)", new Object[] { t, a, pos });
        }
        if (isValid()) {
            position = pos;

            // Skip tags carrying a true ENDTAG attribute.
            final Object endTag = a.getAttribute(KEY_ENDTAG);
            // The attribute value is compared by its string form: "true" skips the tag, while any
            // other value, including "TRUE", goes through Boolean.valueOf as true or false by its
            // case-insensitive text, so only a true-like value is skipped.
            if (endTag == null || !Boolean.valueOf(endTag.toString()).booleanValue()) {
                final String tagname = t.toString();
                final String qname = QNAMES.get(tagname);
                if (qname != null) {
                    try {
                        // A simple tag becomes an empty element, start immediately followed by
                        // end, leaving the element depth unchanged.
                        startElement(XHTML_URI, qname, qname, copy(saxAttributes, a));
                        endElement(XHTML_URI, qname, qname);
                    } catch (SAXException e) {
                        setException(e);
                    } catch (RuntimeException e) {
                        setException(e);
                    } catch (Error e) {
                        setException(e);
                    }
                } else {
                    if (bIsLogging) {
                        LOGGER.log(LOG_LEVEL, "Skipping unknown tag [{0}].", t);
                    }
                }
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleSimpleTag(t, a, pos)");
        }
    }

    /**
     * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleStartTag
     */
    @Override
    public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleStartTag(t, a, pos)",
                new Object[] { t, a, pos });
        }
        if (isValid()) {
            position = pos;
            final String tagname = t.toString();
            final String qname = QNAMES.get(tagname);
            if (qname != null) {
                try {
                    // For a start tag "a" with href set, QNAMES yields "a" and copy yields one
                    // href attribute, so the handler receives startElement(XHTML namespace, "a",
                    // "a", {href}).
                    startElement(XHTML_URI, qname, qname, copy(saxAttributes, a));
                } catch (SAXException e) {
                    setException(e);
                } catch (RuntimeException e) {
                    setException(e);
                } catch (Error e) {
                    setException(e);
                }
            } else {
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Skipping unknown tag [{0}].", t);
                }
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleStartTag(t, a, pos)");
        }
    }

    /**
     * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleText
     */
    @Override
    public void handleText(char[] data, int pos) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleText(data, pos)", new Object[] { data, pos });
        }
        if (isValid()) {
            position = pos;
            try {
                if (data != null && data.length > 0) {
                    // Text is passed as one characters call over the whole array, starting at
                    // offset 0.
                    characters(data, 0, data.length);
                }
            } catch (SAXException e) {
                setException(e);
            } catch (RuntimeException e) {
                setException(e);
            } catch (Error e) {
                setException(e);
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleText(data, pos)");
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        if (contentHandler != null) { 
            contentHandler.ignorableWhitespace(ch, start, length);
        }
    }

    /**
     * True only while no failure has been recorded; each handle method checks it before doing any
     * work.
     */
    private final boolean isValid() {
        return (saxException == null && runtimeException == null && error == null);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        if (contentHandler != null) { 
            contentHandler.processingInstruction(target, data);
        }
    }

    /**
     * Clears per-document state, including recorded failures, so one instance can parse several
     * documents in sequence; the handlers themselves are kept.
     */
    private final void reset() {
        position = 0;
        publicID = null;
        systemID = null;
        nestingCount = 0;
        saxException = null;
        runtimeException = null;
        error = null;
    }

    /**
     * Throws any previous exception, if any encountered while parsing. The
     * different types of exception/error are thrown in the following order:
     * <code>SAXException</code>, <code>RuntimeException</code>, and
     * <code>Error</code>.
     */
    public void rethrowException() throws SAXException, RuntimeException, Error {
        // Only one failure is ever stored, so at most one branch applies; with nothing recorded
        // the method returns normally.
        if (saxException != null) { 
            throw saxException;
        } else if (runtimeException != null) { 
            throw runtimeException;
        } else if (error != null) { 
            throw error;
        }
    }

    @Override
    public void setContentHandler(ContentHandler contentHandler) {
        // A lexical handler that came from the old content handler is dropped, while one set
        // through setProperty independently survives the change.
        if (lexHandler == this.contentHandler) {
            lexHandler = null;
        }
        this.contentHandler = contentHandler;
        if (this.contentHandler instanceof LexicalHandler) { 
            lexHandler = (LexicalHandler) this.contentHandler;
        }
        if (this.contentHandler != null) { 
            // The handler receives this object as its Locator, so it can query the current offset
            // and DTD identifiers during parsing.
            this.contentHandler.setDocumentLocator(this);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        if (contentHandler != null) { 
            contentHandler.setDocumentLocator(locator);
        }
    }

    /**
     * The three overloads each record one failure and assert that none was recorded before,
     * relying on isValid to block any further callback.
     */
    private final void setException(Error e) {
        assert e != null;
        assert isValid();
        error = e;
    }

    private final void setException(RuntimeException e) {
        assert e != null;
        assert isValid();
        runtimeException = e;
    }

    private final void setException(SAXException e) {
        assert e != null;
        assert isValid();
        saxException = e;
    }

    /**
     * Only the lexical-handler property is stored; a value that is not a LexicalHandler causes a
     * ClassCastException, and other names are ignored.
     */
    public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
        if ("http://xml.org/sax/properties/lexical-handler".equals(name)) { 
            lexHandler = (LexicalHandler) value;
        }
    }

    @Override
    public void skippedEntity (String name) throws SAXException {
        if (contentHandler != null) { 
            contentHandler.skippedEntity(name);
        }
    }

    @Override
    public void startCDATA() throws SAXException {
        if (lexHandler != null) { 
            lexHandler.startCDATA();
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Logging state is re-read here, since this is the start of each new document.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }
        // Reset runs before any handler call, so a failure left from an earlier document does not
        // suppress this one.
        reset();
        if (contentHandler != null) {
            contentHandler.startDocument();
            // Declares XHTML as the default namespace and the resolver-xml prefix used by the
            // implied attribute, ahead of any element.
            contentHandler.startPrefixMapping(XHTML_NS, XHTML_URI);
            contentHandler.startPrefixMapping("resolver-xml",
                    "http://www.ibm.com/xmlns/prod/websphere/portal/java/com/ibm/wps/resolver/xml");
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    @Override
    public void startDTD (String name, String publicID, String systemID) throws SAXException {
        // Kept even without a lexical handler so the Locator methods can still report them.
        this.publicID = publicID;
        this.systemID = systemID;
        if (lexHandler != null) { 
            lexHandler.startDTD(name, this.publicID, this.systemID);
        }
    }

    @Override
    public void startElement (String uri, String localName, String qName, Attributes atts)
        throws SAXException {
        // Counted before forwarding, so a handler exception still leaves the element counted as
        // open.
        nestingCount++;
        if (contentHandler != null) { 
            contentHandler.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void startEntity(String name) throws SAXException {
        if (lexHandler != null) { 
            lexHandler.startEntity(name);
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startPrefixMapping(prefix, uri)", new Object[] { prefix, uri });
        }
        if (contentHandler != null) { 
            contentHandler.startPrefixMapping(prefix, uri);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startPrefixMapping(prefix, uri)");
        }
    }

    /**
     * @see Object#toString
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }
}
