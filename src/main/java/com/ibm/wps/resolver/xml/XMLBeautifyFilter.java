package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.maps.UnmodifiableMapOnArray;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.text.html.HTML;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

/**
 * SAX filter that turns an XML event stream into an XHTML rendering of
 * the source document, using nested lists and styled spans.
 */
public class XMLBeautifyFilter extends XMLReaderBase
        implements XMLContentHandlerProvider, LexicalHandler, com.ibm.portal.resolver.atom.Constants {


    //----------------------------------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
                                              + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                                              + "(C) Copyright IBM Corp. 2001, 2010 -" //$NON-NLS-1$
                                              + " All Rights reserved. " //$NON-NLS-1$
                                              + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                              + "Use, duplication or disclosure restricted by " //$NON-NLS-1$
                                              + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$



    //----------------------------------------------------------------------------
    /** Feature name that switches the inclusion of inline styles. */
    public static final String KEY_INCLUDE_STYLES = "http://www.ibm.com/software/webservers/portal/xml/beautify/includeStyles"; // $NON-NLS-1$



    //----------------------------------------------------------------------------
    /**
     * Builds the lookup from class names to inline styles.
     *
     * @return The read-only style map.
     */
    private static final UnmodifiableMap<String, String> getStyleMap() {
        Map                         map;

        // This runs during static initialization, before the NAME_* fields are reached in source
        // order. It works because NAME_* and STYLE_* are compile-time constant Strings and are
        // inlined. If any of them were computed instead, the map would get a null key or value.
        map = Collections .newHashMap();
        map.put(NAME_DOCUMENT, STYLE_DOCUMENT);
        map.put(NAME_NAME,     STYLE_NAME);
        map.put(NAME_VALUE,    STYLE_VALUE);
        map.put(NAME_TAG,      STYLE_TAG);
        map.put(NAME_COMMENT,  STYLE_COMMENT);
        map.put(NAME_TARGET,   STYLE_TARGET);

        return (UnmodifiableMap<String, String>) new UnmodifiableMapOnArray<String, String>(
                map,
                Algorithm.<String> stringComparator()
        );
    }



    //----------------------------------------------------------------------------
    private static final String STYLE_DOCUMENT = "font-family: monospace; font-weight: normal; color: black"; // $NON-NLS-1$

    private static final String STYLE_ITEM = "list-style-type: none"; // $NON-NLS-1$

    private static final String STYLE_LIST = "margin-left: 0; padding-left: 1em"; // $NON-NLS-1$

    private static final String STYLE_NAME = "font-weight: bold"; // $NON-NLS-1$

    private static final String STYLE_VALUE = "color: DarkGreen"; // $NON-NLS-1$

    private static final String STYLE_TAG = "color: DarkOrange"; // $NON-NLS-1$

    private static final String STYLE_COMMENT = "color: DarkGray"; // $NON-NLS-1$

    private static final String STYLE_TARGET = "color: DarkViolet"; // $NON-NLS-1$

    /** Inline styles keyed by class name. */
    private static final UnmodifiableMap<String, String> STYLE_MAP = getStyleMap();



    //----------------------------------------------------------------------------
    private static final String NAME_DOCUMENT = "document"; // $NON-NLS-1$

    private static final String NAME_NAME = "name"; // $NON-NLS-1$

    private static final String NAME_VALUE = "value"; // $NON-NLS-1$

    private static final String NAME_TAG = "tag"; // $NON-NLS-1$

    private static final String NAME_COMMENT = "comment"; // $NON-NLS-1$

    private static final String NAME_TARGET = "target"; // $NON-NLS-1$



    //----------------------------------------------------------------------------
    /**
     * Writes a style sheet with the default styles for the generated markup.
     *
     * @param writer Target of the style sheet.
     * @throws IOException If writing fails.
     */
    public static void writeDefaultStyles(Writer writer) throws IOException {

        // Selectors are scoped under .document, the class of the outer div written by
        // startDocument, and they must match the NAME_* values. The li and ul rules use STYLE_ITEM
        // and STYLE_LIST, which startItem and startList apply by element, not through STYLE_MAP.
        // With bIncludeStyles on, the same strings are inlined, so the output looks alike without
        // this sheet.
        writer.write(".document {"); //$NON-NLS-1$
        writer.write(STYLE_DOCUMENT);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document li {"); //$NON-NLS-1$
        writer.write(STYLE_ITEM);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document ul {"); //$NON-NLS-1$
        writer.write(STYLE_LIST);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document .name {"); //$NON-NLS-1$
        writer.write(STYLE_NAME);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document .value {"); //$NON-NLS-1$
        writer.write(STYLE_VALUE);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document .tag {"); //$NON-NLS-1$
        writer.write(STYLE_TAG);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document .comment {"); //$NON-NLS-1$
        writer.write(STYLE_COMMENT);
        writer.write("}\n"); //$NON-NLS-1$

        writer.write(".document .target {"); //$NON-NLS-1$
        writer.write(STYLE_TARGET);
        writer.write("}\n"); //$NON-NLS-1$
    }



    //----------------------------------------------------------------------------
    /** Namespace mappings pending for the next element. */
    private final Map<String, String>   mappings;

    /** Per element level, whether a list has already been opened. */
    private final Stack<Boolean>        stack;

    /**
     * Set while a comment item and its span are open and the closing "-->" is still owed. It is
     * never true together with bIsOpenStartTag: comment() closes a pending start tag before
     * opening a comment, and startElement closes a comment before opening a tag.
     */
    private boolean                     bIsInComment;

    /**
     * Set once "<name attrs" has been written. The next event decides whether ">" or "/>" follows.
     */
    private boolean                     bIsOpenStartTag;

    private final CharWriter            buffer;

    private final SaxAttributes         attr;

    private static final String         XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml"; //$NON-NLS-1$

    /**
     * HTML.Tag.toString gives the lowercase tag name, so the qualified name here becomes
     * "xhtml:div".
     */
    private static final String         XHTML_DIV_LOCAL = HTML.Tag.DIV.toString();

    private static final String         XHTML_DIV_QNAME = "xhtml:" + XHTML_DIV_LOCAL; //$NON-NLS-1$

    private static final String         XHTML_UL_LOCAL = HTML.Tag.UL.toString();

    private static final String         XHTML_UL_QNAME = "xhtml:" + XHTML_UL_LOCAL; //$NON-NLS-1$

    private static final String         XHTML_LI_LOCAL = HTML.Tag.LI.toString();

    private static final String         XHTML_LI_QNAME = "xhtml:" + XHTML_LI_LOCAL; //$NON-NLS-1$

    private static final String         XHTML_SPAN_LOCAL = HTML.Tag.SPAN.toString();

    private static final String         XHTML_SPAN_QNAME = "xhtml:" + XHTML_SPAN_LOCAL; //$NON-NLS-1$

    private static final String         XHTML_BR_LOCAL = HTML.Tag.BR.toString();

    private static final String         XHTML_BR_QNAME = "xhtml:" + XHTML_BR_LOCAL; //$NON-NLS-1$

    private static final String         ATTR_CLASS = HTML.Attribute.CLASS.toString();

    private static final String         ATTR_STYLE = HTML.Attribute.STYLE.toString();

    /** Flag to determine if inline styles should be included at all. */
    private boolean                     bIncludeStyles = false;



    //----------------------------------------------------------------------------
    private static final char           CR = '\r';

    private static final char           LF = '\n';



    //----------------------------------------------------------------------------
    public XMLBeautifyFilter() {
        super();

        mappings = Collections.newHashMap();
        stack = new Stack<Boolean>();
        bIsInComment = false;
        bIsOpenStartTag = false;
        buffer = new CharWriter();
        attr = new SaxAttributes();
        bIncludeStyles = false;
    }



    //----------------------------------------------------------------------------
    /**
     * @param reader The parent reader.
     */
    public XMLBeautifyFilter(XMLReader reader) {
        super(reader);

        mappings = Collections.newHashMap();
        stack = new Stack<Boolean>();
        bIsInComment = false;
        bIsOpenStartTag = false;
        buffer = new CharWriter();
        attr = new SaxAttributes();
        bIncludeStyles = false;
    }



    //----------------------------------------------------------------------------
    /**
     * @param handler Handler that receives the generated markup.
     */
    public XMLBeautifyFilter(ContentHandler handler) {
        super();
        assert handler != null;

        mappings = Collections.newHashMap();
        stack = new Stack<Boolean>();
        bIsInComment = false;
        bIsOpenStartTag = false;
        buffer = new CharWriter();
        attr = new SaxAttributes();
        bIncludeStyles = false;
        setContentHandler(handler);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Adds an inline style based on the given name.
     *
     * @param name The style name.
     */
    private final void addStyleFromClass(String name) {
        // The lookup is by class name. Classes without an entry, such as instruction, attribute
        // and namespace, and empty names get no inline style.
        if (this.bIncludeStyles) {
            String style = STYLE_MAP.get(name);
            if (StringUtils.isStringNonEmpty(style)) {
                this.attr.addAttribute(ATTR_STYLE, "CDATA", style); //$NON-NLS-1$
            }
        }
    }



    //----------------------------------------------------------------------------
    /** Line break characters. */
    private static final char[] WHITESPACE = new char[] { CR, LF };

    /**
     * {@inheritDoc}
     */
    public void characters(
            char[]                  ch,
            int                     start,
            int                     length) throws SAXException {

        // Text goes into the current element's <li>, after its ">", without a new item. A pending
        // comment is closed first so the text does not land inside it.
        closeOpenStartTag(false);
        closeComment();

        int pos = start;
        final int end = start + length;

        // Emit text runs between line breaks; LF becomes a <br>, CR is dropped
        int stop;
        do {
            // For "ab\r\ncd" the runs "ab" and "cd" are emitted, the CR is skipped and the LF
            // becomes one <br>. A lone CR, as in "a\rb", gives "ab" with no break. An empty range
            // ends after one pass with nothing emitted, and a trailing LF gives one last pass with
            // an empty run.
            stop = pos + CharacterUtils.strcspn(ch, pos, end-pos, WHITESPACE);
            if (stop > pos)
                super.characters(ch, pos, stop-pos);
            if (stop < end) {
                if (LF == ch[stop]) {
                    lineBreak();
                }
                pos = stop + 1;
            }
        } while (stop < end);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Clears the internal state.
     */
    private void clear() {
        this.stack.clear();
        this.mappings.clear();
        this.bIsInComment = false;
        this.bIsOpenStartTag = false;
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  If we are currently in a comment block, then closes
     * that block.  Otherwise, this is a nop.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void closeComment() throws SAXException {
        if (this.bIsInComment) {
            write("-->"); //$NON-NLS-1$
            endSpan();  // comment
            // This closes the <li> that startComment opened.
            endItem();
            this.bIsInComment = false;
        }
    }



    //----------------------------------------------------------------------------
    /**
     * Closes a pending start tag, if there is one.
     *
     * @param empty Whether the tag is closed as an empty element.
     * @return <code>true</code> if a start tag was pending.
     * @throws SAXException If the handler throws an exception.
     */
    private final boolean closeOpenStartTag(boolean empty)
            throws SAXException {

        // The result tells endElement whether the element had no content at all.
        boolean result = false;
        if (this.bIsOpenStartTag) {
            if (empty) {
                startSpan(NAME_TAG);
                write("/>"); //$NON-NLS-1$
                endSpan();  // tag
            } else {
                startSpan(NAME_TAG);
                write(">"); //$NON-NLS-1$
                endSpan();  // tag
            }
            this.bIsOpenStartTag = false;
            result = true;
        }
        return result;
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void comment(
            char[]                  ch,
            int                     start,
            int                     length) throws SAXException {

        closeOpenStartTag(false);
        // Comment events that follow one another are merged into one "<!-- ... -->" item, because
        // startComment opens only once and this method does not close. The next characters,
        // element, processing instruction or document end closes the block. The text goes straight
        // to super.characters, so line breaks in a comment are not turned into <br>.
        startComment();
        super.characters(ch, start, length);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void endCDATA() throws SAXException {
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Ends a <code>div</code> block.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void endDiv() throws SAXException {
        super.endElement(XHTML_NAMESPACE,
                         XHTML_DIV_LOCAL,
                         XHTML_DIV_QNAME);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void endDocument() throws SAXException {

        closeComment();
        // The document level is TRUE once any top-level item opened its list, such as the root
        // element or a comment in the prolog.
        if (this.stack.peek()) {
            endList();
        }
        endDiv();
        super.endDocument();
        // State is reset after the downstream endDocument, so a reused filter starts empty.
        // bIncludeStyles is not reset and carries over to the next parse.
        clear();
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void endDTD() throws SAXException {
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void endElement(
            String                  uri,
            String                  localName,
            String                  qName) throws SAXException {

        // A start tag still pending here means no event arrived between the start and the end of
        // the element, so it is rendered as "<b/>". Its level can only hold FALSE, so the popped
        // value needs no check. Even a zero-length characters event closes the tag with ">" first,
        // and the element then ends with "</b>" instead.
        boolean bIsEmpty = closeOpenStartTag(true);
        if (bIsEmpty) {
            this.stack.pop();
            endItem();
        } else {
            // The trailing comment and the child list are closed before the end tag is written.
            // This puts "</name>" after the children, inside the same <li> that holds the start
            // tag. For <a><b/></a> the item of a reads "<a>", then the <ul> with b, then "</a>".
            closeComment();
            // This is TRUE only if a child element, comment or processing instruction opened a
            // list; text alone never does.
            boolean bNeedClosing = this.stack.pop();
            if (bNeedClosing) {
                endList();
            }
            startSpan(NAME_TAG);
            write("</");  // NON-NLS
            startSpan(NAME_NAME);
            write(qName);
            endSpan();  // name
            write(">");   // NON-NLS
            endSpan();  // tag
            endItem();
        }
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void endEntity(String name) throws SAXException {
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Ends a list item.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void endItem() throws SAXException {
        super.endElement(XHTML_NAMESPACE,
                         XHTML_LI_LOCAL,
                         XHTML_LI_QNAME);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Ends an unsorted list.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void endList() throws SAXException {
        super.endElement(XHTML_NAMESPACE,
                         XHTML_UL_LOCAL,
                         XHTML_UL_QNAME);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Ends a span block.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void endSpan() throws SAXException {
        super.endElement(XHTML_NAMESPACE,
                         XHTML_SPAN_LOCAL,
                         XHTML_SPAN_QNAME);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getFeature(
            String              name) throws SAXNotRecognizedException,
                                            SAXNotSupportedException {

        if (KEY_INCLUDE_STYLES.equals(name)) {
            return this.bIncludeStyles;
        }
        return super.getFeature(name);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void processingInstruction(
            String                  target,
            String                  data) throws SAXException {

        assert target != null;
        assert data != null;
        closeOpenStartTag(false);
        closeComment();
        startLayer();
        // A processing instruction becomes its own item at the current level, just like a child
        // element. The "instruction" span wraps the target and the data but not "?>", which gets a
        // separate target span.
        startItem();
        {
            startSpan("instruction"); //$NON-NLS-1$
            {
                startSpan(NAME_TARGET);
                {
                    write("<?");  // NON-NLS
                    write(target);
                }
                endSpan();  // target
                write(" ");
                write(data);
            }
            endSpan();  // instruction
            startSpan(NAME_TARGET);
            {
                write("?>");  // NON-NLS
            }
            endSpan();  // target
        }
        endItem();
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    @Override
    public void setFeature(
            String              name,
            boolean             value) throws SAXNotRecognizedException,
                                              SAXNotSupportedException {

        // This feature is kept here and never passed on; all other features go to the base class.
        // It is read on every element, so changing it during a parse mixes styled and unstyled
        // output.
        if (KEY_INCLUDE_STYLES.equals(name)) {
            this.bIncludeStyles = value;
        } else {
            super.setFeature(name, value);
        }
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void startCDATA() throws SAXException {
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  If necessary, starts a comment block.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void startComment() throws SAXException {
        if (!this.bIsInComment) {
            // A comment is an item at the current level, like a child element, so it opens that
            // level's list if needed.
            startLayer();
            startItem();
            {
                startSpan(NAME_COMMENT);
                write("<!-- ");  // NON-NLS
                this.bIsInComment = true;
            }
        }
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Starts a <code>div</code> block.
     *
     * @param className Name of the class to be used in the <code>div</code>
     *                  tag.
     * @throws SAXException If the handler throws an exception.
     */
    private final void startDiv(
            String                   className) throws SAXException {

        this.attr.clear();
        if (StringUtils.isStringNonEmpty(className))
            this.attr.addAttribute(ATTR_CLASS, "CDATA", className);  //$NON-NLS-1$
        addStyleFromClass(className);
        super.startElement(XHTML_NAMESPACE,
                           XHTML_DIV_LOCAL,
                           XHTML_DIV_QNAME,
                           this.attr);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void startDocument() throws SAXException {
        // Clearing first drops state left by an earlier parse that never reached endDocument, for
        // example after an exception. The FALSE entry is the document level; its list opens only
        // when the first top-level item arrives.
        clear();
        super.startDocument();
        startDiv(NAME_DOCUMENT);
        this.stack.push(Boolean.FALSE);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void startDTD(
            String                  name,
            String                  publicId,
            String                  systemId) throws SAXException {
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void startElement(
            String                  uri,
            String                  localName,
            String                  qName,
            Attributes              attributes) throws SAXException {

        closeOpenStartTag(false);
        closeComment();
        {
            // Order matters here. startLayer marks the parent's level as having a list and opens
            // the parent's <ul>, and only then does the new element push its own level. Pushing
            // first would open the list one level too deep. Example: for <a><b/></a>, the start of
            // b opens a's <ul>, and b gets a fresh FALSE entry that stays FALSE because b has no
            // children.
            startLayer();
            this.stack.push(Boolean.FALSE);
            startItem();
            {
                startSpan(NAME_TAG);
                {
                    write("<");  // NON-NLS
                    startSpan(NAME_NAME);
                    write(qName);
                    endSpan();  // name
                }
                endSpan();  // tag
                writeAttributes(attributes);
                writeMappings();
            }
            this.bIsOpenStartTag = true;
        }
        // Prefix mappings reported before this element are written on it and then dropped, so they
        // never appear on a later element.
        this.mappings.clear();
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void startEntity(
            String                  name) throws SAXException {
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Starts a list item.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void startItem() throws SAXException {
        this.attr.clear();
        if (this.bIncludeStyles)
            this.attr.addAttribute(ATTR_STYLE, STYLE_ITEM);
        super.startElement(XHTML_NAMESPACE,
                           XHTML_LI_LOCAL,
                           XHTML_LI_QNAME,
                           this.attr);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Ensures that the list for the level at the top of the
     * stack has already been started.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void startLayer() throws SAXException {
        // This opens the <ul> for the current level lazily and only once. The TRUE flag tells
        // endElement and endDocument to close it. Elements with no child items therefore get no
        // empty list.
        if (!this.stack.peek()) {
            this.stack.replace(Boolean.TRUE);
            startList();
        }
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Starts an unsorted list.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void startList() throws SAXException {
        this.attr.clear();
        if (this.bIncludeStyles)
            this.attr.addAttribute(ATTR_STYLE, STYLE_LIST);
        super.startElement(XHTML_NAMESPACE,
                           XHTML_UL_LOCAL,
                           XHTML_UL_QNAME,
                           this.attr);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Starts and ends a line break.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void lineBreak() throws SAXException {
        this.attr.clear();
        super.startElement(XHTML_NAMESPACE,
                           XHTML_BR_LOCAL,
                           XHTML_BR_QNAME,
                           this.attr);
        super.endElement(XHTML_NAMESPACE,
                         XHTML_BR_LOCAL,
                         XHTML_BR_QNAME);
    }



    //----------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public void startPrefixMapping(
            String                  prefix,
            String                  uri) throws SAXException {

        assert prefix != null;
        assert uri != null;
        // SAX reports these before the matching startElement. If the same prefix is repeated
        // before one element, only the last URI is kept. Hash order means several mappings may be
        // written in any order.
        this.mappings.put(prefix, uri);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Starts a <code>span</code> block.
     *
     * @param className Name of the class to be used in the <code>span</code>
     *                  tag.
     * @throws SAXException If the handler throws an exception.
     */
    private final void startSpan(
            final String                 className) throws SAXException {

        // The single attr instance is shared by every start helper, so it is cleared first. A
        // downstream handler may use it only during the startElement call.
        this.attr.clear();
        if (StringUtils.isStringNonEmpty(className))
            this.attr.addAttribute(ATTR_CLASS, "CDATA", className);  //$NON-NLS-1$
        addStyleFromClass(className);
        super.startElement(XHTML_NAMESPACE,
                           XHTML_SPAN_LOCAL,
                           XHTML_SPAN_QNAME,
                           this.attr);
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Writes the characters in the given string.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void write(String s) throws SAXException {
        // The buffer is reused for every write. Downstream gets its array only for the duration of
        // the call, as SAX allows for characters.
        this.buffer.reset();
        this.buffer.write(s);
        super.characters(buffer.getData(),
                         buffer.getBegin(),
                         buffer.getSize());
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Handles a single attribute.
     *
     * @param uri Namespace URI of this attribute.
     * @param localName Local name of this attribute.
     * @param qName Fully qualified name of this attribute.
     * @param value Value of this attribute.
     */
    private final void writeAttribute(
            String              uri,
            String              localName,
            String              qName,
            String              value) throws SAXException {

        assert uri != null;
        assert localName != null;
        assert qName != null;
        assert value != null;

        // Attributes whose local name is empty are not written. Under SAX the local name is empty
        // when the parser runs without namespace processing.
        if (StringUtils.isStringNonEmpty(localName)) {
            write(" ");
            startSpan("attribute"); //$NON-NLS-1$
            {
                startSpan(NAME_NAME);
                {
                    write(qName);
                }
                endSpan();  // name
                write("=");  // NON-NLS
                startSpan(NAME_VALUE);
                {
                    write("\"");  // NON-NLS
                    write(value);
                    write("\"");  // NON-NLS
                }
                endSpan();  // value
            }
            endSpan();  // attribute
        }
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Handles the attributes for an element.
     *
     * @param attributes The attributes to write out.
     * @throws SAXException If the handler throws an exception.
     */
    private final void writeAttributes(
            Attributes                attributes) throws SAXException {

        assert attributes != null;
        int n = attributes.getLength();

        for (int i = 0 ; i < n ; i++)
            writeAttribute(
                    attributes.getURI(i),
                    attributes.getLocalName(i),
                    attributes.getQName(i),
                    attributes.getValue(i)
            );
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Handles an individual namespace mapping.
     *
     * @param prefix Prefix being mapped.
     * @param uri URI being mapped.
     */
    private final void writeMapping(String            prefix,
                                    String            uri) throws SAXException {
        assert uri != null;
        assert prefix != null;
        write(" ");
        startSpan("namespace"); //$NON-NLS-1$
        {
            startSpan(NAME_NAME);
            {
                write(prefix.length() == 0 ? "xmlns" : "xmlns:");  // NON-NLS
                write(prefix);
            }
            endSpan();  // name
            write("=");  // NON-NLS
            startSpan(NAME_VALUE);
            {
                write("\"");  // NON-NLS
                write(uri);
                write("\"");  // NON-NLS
            }
            endSpan();  // value
        }
        endSpan();  // namespace
    }



    //----------------------------------------------------------------------------
    /**
     * Helper method.  Handles any new namespace mappings.
     *
     * @throws SAXException If the handler throws an exception.
     */
    private final void writeMappings()
            throws SAXException {

        if (!this.mappings.isEmpty()) {
            for (Map.Entry<String, String> entry : this.mappings.entrySet()) {
                String prefix = entry.getKey();
                String uri = entry.getValue();
                writeMapping(prefix, uri);
            }
        }
    }



}
