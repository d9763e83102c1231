package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.StreamContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.xmlparser.XmlConstants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.Resettable;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableAttributeValueEscapeWriter;
import com.ibm.wps.state.streams.misc.ResettableCharacterDataEscapeWriter;
import com.ibm.wps.state.streams.misc.ResettableCommentEscapeWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML serializer. A specialized content handler that writes the received SAX
 * events as XML text to a target writer or output stream. Attribute values
 * are only escaped if their type is <code>CDATA</code>.
 */
public class XmlSerializerContentHandler extends DefaultHandler 
                                        implements ResettableOutput, Resettable, DebugParser, XmlConstants, LexicalHandler, ContentHandler, StreamContentHandler, com.ibm.portal.resolver.xml.Constants, Channel, Flushable {

    /**
     * States are kept on a stack. DOCUMENT is at the bottom, ELEMENT entries mark open elements,
     * PREFIX_MAPPING entries sit above their element, and DTD, COMMENT or CHARACTERS mark an open
     * construct on top.
     */
    private static enum STATE {
        DOCUMENT,
        ELEMENT,
        COMMENT,
        CHARACTERS,
        PREFIX_MAPPING,
        DTD
    }

    /**
     * Copyright.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. All rights reserved.";

    // Default values

    private final static Charset DEFAULT_CHARSET = Charsets.UTF8;

    // Constants

    private static final char[] DEFAULT_NS = " xmlns=\"".toCharArray();

    private static final char[] EQUALS = "=\"".toCharArray();

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(XmlSerializerContentHandler.class);

    private static final char[] NS_PREFIX = " xmlns:".toCharArray();

    private static final String NS_PREFIX_STRG = "xmlns:";

    private static final String NS_STRG = "xmlns";

    private static final char[] DOCTYPE_START = "<!DOCTYPE ".toCharArray();

    private static final char[] DOCTYPE_PUBLIC = " PUBLIC \"".toCharArray();

    private static final char[] DOCTYPE_SYSTEM = "\" \"".toCharArray();

    private static final char[] DOCTYPE_END = "\">".toCharArray();

    private static final char[] QUOTE = "\"".toCharArray();

    private static final char[] SPACE = " ".toCharArray();

    private static final char[] XML_DECL_PREFIX = "<?xml version=\"1.0\" encoding=\"".toCharArray();

    private static final char[] XML_DECL_SUFFIX = "\"?>".toCharArray();

    // Writer objects which needs to be switch in and out of the main writer
    // stack; therefore members do not need be created anew for each session

    private final ResettableWriter attrValueEscape;

    /** Flag to decide whether pretty printing should be used. */
    private boolean bBeautify = false;

    private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

    private boolean bOpenStartTag = false;

    private final int bufferSize;

    private final ResettableWriter charDataEscape;

    private Charset charset = DEFAULT_CHARSET;

    private ResettableWriter charsetWriter;

    private final ResettableWriter commentEscape;

    private java.io.Writer delegate;

    /** The indent characters; this is a cache method when pretty printing the XML. */
    private String indent;

    /** The number of characters to indent; 2 is the default width. */
    private final int indentLevel = 2;

    /**
     * The actual prefix character combination. This prefix is virtually
     * growing when levels are added.
     */
    private final CharWriter indentPrefix = new CharWriter();

    // Leaf classes used as cell outputs for the reseatable streams

    private final LeafOutputStream leafStream = new LeafOutputStream();

    private final LeafWriter leafWriter = new LeafWriter();

    /** Used when pretty printing to identify the level. */
    private int levels = 0;

    // Internal book keeping

    /** Namespace mappings announced for the next start element. */
    protected final Map<String,String> newMappings = Collections.newHashMap();

    protected final Map<String, String> currentMappings = Collections.newHashMap();

    private final Stack<String> stringStack = new Stack<String>(64);

    private final Stack<STATE> stateStack = new Stack<STATE>();

    // Properties set by the caller

    private final java.util.Properties outputProperties = new java.util.Properties();

    private OutputStream targetStream;

    private Writer targetWriter;

    // Property value constants

    private static final String VALUE_YES = "yes";

    /**
     * Constructor.
     * @param bufferSize
     *            the buffer size used for the charset writer internal
     *            buffers.
     */
    public XmlSerializerContentHandler(final int bufferSize) {
        // The escapers are created around placeholder leaf writers and are pointed at the real
        // output in startDocument or when a text or comment run starts.
        this(bufferSize, new ResettableCharacterDataEscapeWriter(new LeafWriter()));
    }

    /**
     * Constructor.
     * @param bufferSize
     *            The initial buffer size.
     * @param charDataEscape
     *            The character data escaper.
     */
    protected XmlSerializerContentHandler(final int bufferSize, final ResettableWriter charDataEscape) {
        this(bufferSize, 
             new ResettableAttributeValueEscapeWriter(new LeafWriter()), charDataEscape,
               new ResettableCommentEscapeWriter(new LeafWriter()));
    }
    
    protected XmlSerializerContentHandler(final int bufferSize, final ResettableWriter attrValueEscape,
            final ResettableWriter charDataEscape, final ResettableWriter commentEscape) {

        this.bufferSize = bufferSize;
        this.attrValueEscape = attrValueEscape;
        this.charDataEscape = charDataEscape;
        this.commentEscape = commentEscape;
    }

    /**
     * Characters action implementation. Writes character data through the
     * character data escaper.
     * @exception SAXException
     */
    public void characters(char[] chars, int offset, int length) throws SAXException {

        try {
            closeOpenStartTag();
            finishCommentData();

            // A run of consecutive characters calls shares one CHARACTERS state, so the escaper is
            // bound and the indent grows only once per run. finishCharacterData ends the run.
            if (stateStack.peek() != STATE.CHARACTERS) {
                writeIndent(true);
                // The escaper is rebound to the current delegate for every run, because the
                // delegate changes with each document.
                charDataEscape.reset(delegate);
                stateStack.push(STATE.CHARACTERS);
            }

            charDataEscape.write(chars, offset, length);
        }
        catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    private final void clear() {
        newMappings.clear();
        currentMappings.clear();
        stateStack.clear();
        stringStack.clear();
    }

    /**
     * Closes the serializer and the delegate output. The caller is
     * responsible for closing the target output stream or writer. This method
     * may be called several times, however later calls will cause no effect.
     */
    public void close() throws IOException {
        internalClose();
    }

    private final void closeOpenStartTag() throws IOException {

        // The pending start tag is finished with its closing bracket before anything is written
        // inside it.
        if (bOpenStartTag) {
            delegate.write(END_ELEMENT);
            bOpenStartTag = false;
        }
    }

    public void comment(char[] chars, int offset, int length) throws SAXException {

        try {
            closeOpenStartTag();
            finishCharacterData();

            STATE state = stateStack.peek();
            
            // We must not write inside the DTD, that would couse invalid documents
            if (state != STATE.DTD) {

                // Further comment calls made while the COMMENT state is on top keep writing into
                // the same open comment. The suffix is written only by finishCommentData.
                if (state != STATE.COMMENT) {
                    writeIndent(true);
                    delegate.write(COMMENT_PREFIX);
                    commentEscape.reset(delegate);
                    stateStack.push(STATE.COMMENT);
                }

                commentEscape.write(chars, offset, length);
            }
        }
        catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    protected final void delegateWrite(final char[] value) throws IOException {
        delegate.write(value);
    }

    public void endCDATA() throws SAXException {
        ;
    }

    public void endDocument() throws SAXException {

        assert !stateStack.isEmpty();

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "endDocument()");
        }

        try {
            // An open comment or character run is ended before the delegate is closed. The
            // assertions then require that every element has been ended.
            finishCharacterData();
            finishCommentData();
            internalClose();

            STATE state = stateStack.pop();

            assert state == STATE.DOCUMENT;
            assert stateStack.isEmpty();

            clear();

        }
        catch (IOException e) {
            throw new IOSAXException(e);
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "endDocument()");
        }
    }

    public void endDTD() throws SAXException {

        assert !stateStack.isEmpty();

        try {
            finishCommentData();

            // The DTD state pushed by startDTD must be on top again here, since comments inside
            // the DTD push no state.
            STATE state = stateStack.pop();

            assert state == STATE.DTD;
        }
        catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {

        assert delegate != null;
        assert !stateStack.isEmpty();

        try {
            finishCharacterData();
            finishCommentData();
            // The indent is reduced before writeIndent(false), so the end tag lines up with its
            // start tag rather than with the element's content.
            popIndent();

            STATE state = stateStack.pop();

            // Each namespace declaration written for this element pushed a PREFIX_MAPPING state
            // above its ELEMENT state, so all of them are unwound here before the element's own
            // names are reached. The previous URI is put back into the current mappings, including
            // null when the prefix was unbound before, which restores the enclosing scope.
            while (state == STATE.PREFIX_MAPPING) {

                // The old URI is popped before the prefix because writeNamespaces pushes the
                // prefix first and the old URI second.
                String oldUri = stringStack.pop();
                String prefix = stringStack.pop();
                currentMappings.put(prefix, oldUri);
                assert !stateStack.isEmpty();
                state = stateStack.pop();
            }

            assert state == STATE.ELEMENT;

            // The names come off in reverse of the push order in startElement: uri, then
            // localName, then qName.
            String elementQName = stringStack.pop();
            String elementLocalName = stringStack.pop();
            String elementUri = stringStack.pop();

            assert uri.equals(elementUri);
            assert localName.equals(elementLocalName);
            assert qName.equals(elementQName);

            // The start tag is still open only when nothing was written inside the element, so it
            // ends in the short form instead of a separate end tag.
            if (bOpenStartTag) {
                endElementInline(elementUri, elementLocalName, elementQName);
            }
            else {
                writeIndent(false);
                endElementTag(elementUri, elementLocalName, elementQName);
            }
            bOpenStartTag = false;
        }
        catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    /**
     * Writes an inline close element. This implementation finishes an XML
     * start tag with the characters <code>/&gt;</code>. This implementation ignores
     * all passed parameters.
     * @param uri
     *            the expanded XML qualified name
     * @param localName
     *            the local XML name
     * @param qName
     *            the fully perfixed XML name
     * @throws IOException
     *             Thrown if the serializer encounters problems writing to an
     *             output.
     */
    protected void endElementInline(final String uri, final String localName, final String qName) throws IOException {
        delegate.write(SHORT_END_ELEMENT);
    }

    /**
     * Writes an end element tag. This implementation writes
     * <code>&lt;/qName&gt;</code> and ignores the other passed
     * parameters.
     * @param uri
     *            the expanded XML qualified name
     * @param localName
     *            the local XML name
     * @param qName
     *            the fully perfixed XML name
     * @throws IOException
     *             Thrown if the serializer encounters problems writing to an
     *             output.
     */
    protected void endElementTag(final String uri, final String localName, final String qName) throws IOException {
        delegate.write(START_END_ELEMENT);
        delegate.write(qName);
        delegate.write(END_ELEMENT);
    }

    public void endEntity(String name) throws SAXException {
        ;
    }

    /**
     * Scope is restored in endElement from the state stack, so this event needs no action.
     */
    public void endPrefixMapping(String prefix) throws SAXException {
        ;
    }

    private final void finishCharacterData() throws IOException {

        assert !stateStack.isEmpty();

        // This closes the escaper for the current run and pops its state and indent. Closing here
        // does not close the delegate, since the escaper is rebound to it again later.
        if (stateStack.peek() == STATE.CHARACTERS) {
            charDataEscape.close();
            stateStack.pop();
            popIndent();
        }
    }

    // Helpers

    private final void finishCommentData() throws IOException {

        assert !stateStack.isEmpty();

        if (stateStack.peek() == STATE.COMMENT) {
            commentEscape.close();
            stateStack.pop();
            // The comment escaper is closed before the suffix is written, so the suffix reaches
            // the delegate after all escaped comment text.
            delegate.write(COMMENT_SUFFIX);
            popIndent();
        }
    }

    public void flush() throws IOException {
        
        // The active escaper is flushed while a comment or character run is open. Otherwise the
        // delegate is flushed directly.
        STATE state = stateStack.peek();
        
        if (state == STATE.COMMENT) {
            commentEscape.flush();
        }
        else if (state == STATE.CHARACTERS) {
            charDataEscape.flush();
        }
        else {
            // No special state encountered, just flush whatever is passed on through
            delegate.flush();
        }
    }

    /**
     * Returns a property as a Boolean.
     * @param name
     *            The name of the property.
     * @param defaultValue
     *            The value to return if the property cannot be resolved
     * @return The parsed property as a boolean value.
     */
    private final boolean getBoolean(final String name, final boolean defaultValue) {

        String property = outputProperties.getProperty(name, null);
        // Only the exact value "yes" counts as true. Any other value gives false, and an absent
        // property gives the default.
        return property != null ? VALUE_YES.equals(property) : defaultValue;
    }

    public Charset getCharset() {
        return charset;
    }

    public XMLReader getDumpReader(final Map map) {

        return new DebugParserBase(this, map) {
            public void dump(final Object ctxt) throws SAXException, IOException {
                dumpObject("outputProperties", XmlSerializerContentHandler.this.outputProperties);
            }
        };
    }

    /**
     * Returns all output properties.
     * @return The output properties.
     */
    public Properties getOutputProperties() {
        return outputProperties;
    }

    /**
     * Returns a single output property.
     * @param name
     *            The name of the property.
     * @return The output property matching <code>name</code>.
     */
    public String getOutputProperty(final String name) {
        return outputProperties.getProperty(name);
    }

    /**
     * Returns the current target writer.
     * @return The writer, or <code>null</code> if no target is set.
     * @throws IOException
     *             Thrown if the original output stream could not be wrapped by
     *             the character set writer. Note that this may happen if the
     *             character set transformation implemented by the writer is not
     *             available on the current platform.
     */
    private final Writer getWriter() throws IOException {

        Writer writer = null;

        // A writer target takes precedence over a stream target. If neither is set, this returns
        // null.
        if (targetWriter != null) {
            leafWriter.reset(targetWriter);
            writer = leafWriter;
        }
        else if (targetStream != null) {
            leafStream.setOutputStream(targetStream);
            // The charset writer is reused across documents. setCharset drops it when the charset
            // changes, so it is rebuilt here with the new charset.
            if (charsetWriter == null) {
                charsetWriter = CharsetWriter.newInstance(leafStream, getCharset(), bufferSize);
            }
            charsetWriter.reset(null);
            writer = charsetWriter;
        }
        return writer;
    }

    /**
     * Returns whether the generated document contains an XML declaration. The
     * implementation interprets the given property as:
     * <p>
     * <code>hasXMLDecl = !getBoolean("omit-xml-declaration", false)</code> .
     * @return <code>True</code> (the default) is returned if the output
     *         property OMIT_XML_DECLARATION resolves to a anything but
     *         <code>"yes"</code>.
     */
    protected boolean hasXMLDecl() {
        // The declaration is written unless omit-xml-declaration is exactly "yes".
        return !getBoolean("omit-xml-declaration", false);
    }

    private final void internalClose() throws IOException {

        // The delegate is set to null after closing, so later calls skip it and close may be
        // called repeatedly. The targets are detached but not closed here.
        if (delegate != null) {
            delegate.close();
            delegate = null;
        }
        targetStream = null;
        targetWriter = null;
    }

    /**
     * Returns if the serializer is opened for a target writer or stream.
     * @return <code>true</code> if a delegate writer is open.
     */
    public boolean isOpen() {
        return delegate != null;
    }

    /**
     * When pretty printing is enabled, this will remove the indent characters.
     */
    private final void popIndent() {
        if (bBeautify) {
            // This trims the prefix by indentLevel characters, which undoes one writeIndent(true).
            // For example, with a prefix of a newline plus four spaces (size 5) and indentLevel 2,
            // seeking to 3 leaves a newline plus two spaces.
            indentPrefix.seek(indentPrefix.getSize() - indentLevel);
        }
    }

    /**
     * Processes a processing instruction. Writes <code><?{target} {data}?></code>
     * @param target
     *            the PI target
     * @param data
     *            the PI payload
     * @exception SAXException
     *                Failures
     * @see org.xml.sax.ContentHandler#processingInstruction(String,String)
     */
    public void processingInstruction(String target, String data) throws SAXException {

        try {
            closeOpenStartTag();
            finishCharacterData();
            finishCommentData();
            writeIndent(false);
            delegate.write(START_PI);
            delegate.write(target);
            delegate.write(SPACE);
            // The target and data are written without escaping. A newline follows only when pretty
            // printing.
            delegate.write(data);
            delegate.write(END_PI);

            if (bBeautify) {
                delegate.write(NEWLINE);
            }
        }
        catch (IOException e) {
            throw new IOSAXException(e);
        }
    }

    // Validators

    private final boolean requiresEscaping(final String type) {
        return "CDATA".equals(type);
    }

    public void reset() throws IOException {

        // This resets properties, targets and charset to their defaults. An open delegate is left
        // untouched.
        outputProperties.clear();
        targetStream = null;
        targetWriter = null;
        setCharset(DEFAULT_CHARSET);
    }

    /**
     * Resets the output stream the activities are sent to.
     * @param aStream
     *            The new stream to write to.
     * @return The old stream.
     */
    public OutputStream reset(final OutputStream aStream) {
        // Only one target is active at a time, so setting a stream clears the writer. The previous
        // stream is returned.
        targetWriter = null;
        OutputStream oldStream = targetStream;
        targetStream = aStream;
        return oldStream;
    }

    /**
     * Resets the writer the activities are sent to.
     * @param aWriter
     *            The new writer to write to.
     * @return The old writer.
     */
    public Writer reset(final Writer aWriter) {
        // Setting a writer clears the stream target. The previous writer is returned.
        targetStream = null;
        Writer oldWriter = targetWriter;
        targetWriter = aWriter;
        return oldWriter;
    }

    public Charset setCharset(final Charset aCharset) {

        assert aCharset != null;

        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "setCharset(aCharset)", new Object[] { aCharset });
        }

        Charset oldCharset = charset;
        // The cached charset writer is discarded only on an actual change, so setting the same
        // charset again keeps it.
        if (!aCharset.equals(oldCharset)) {
            charsetWriter = null;
        }
        charset = aCharset;

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "setCharset(aCharset)", oldCharset);
        }

        return oldCharset;
    }

    /**
     * Sets the output properties.
     * @param oformat
     *            The output properties.
     */
    public void setOutputProperties(final Properties oformat) {

        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "setOutputProperties(oformat)", new Object[] { oformat });
        }

        outputProperties.clear();
        outputProperties.putAll(oformat);

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "setOutputProperties(oformat)");
        }
    }

    /**
     * Sets a single output property. If the value is null, the property is
     * removed from the property set.
     * @param name
     *            The name of the property.
     * @param value
     *            The value of the property.
     */
    public void setOutputProperty(final String name, final String value) {

        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "setOutputProperty(name, value)", new Object[] { name, value });
        }

        if (value != null) {
            outputProperties.put(name, value);
        }
        else {
            outputProperties.remove(name);
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "setOutputProperty(name, value)");
        }
    }

    public OutputStream setOutputStream(final OutputStream aStream) {
        return reset(aStream);
    }

    public Writer setWriter(final Writer aWriter) {
        return reset(aWriter);
    }

    public void startCDATA() throws SAXException {
        ;
    }

    public void startDocument() throws SAXException {

        // The logging flag is refreshed once per document and then used by all other events.
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "startDocument()");
        }

        try {

            // State left from a previous document that did not end cleanly is discarded before the
            // new output is opened.
            clear();
            delegate = getWriter();
            assert delegate != null;

            // The attribute escaper is rebound to the new delegate. It was built on a placeholder
            // leaf writer until now.
            attrValueEscape.reset(delegate);

            // clear state data
            bOpenStartTag = false;

            levels = 0;

            bBeautify = getBoolean("indent", false);

            // The declaration is written before the indent is set up, and the indent prefix
            // depends on whether it was written.
            boolean bHasXMLDecl = hasXMLDecl();
            if (bHasXMLDecl) {
                writeXMLDecl();
            }

            // The indent unit is built from indentLevel spaces, so it is two spaces. The prefix
            // then starts with a newline only if a declaration was written, so the root element
            // goes on its own line after the declaration.
            if (bBeautify) {
                indentPrefix.reset();

                int i = 0;

                while (i++ < indentLevel) {
                    indentPrefix.write(SPACE);
                }
                indent = indentPrefix.toString();
                indentPrefix.reset();
                if (bHasXMLDecl) {
                    indentPrefix.write(NEWLINE);
                }
            }            
            stateStack.push(STATE.DOCUMENT);            
        }        
        catch( IOException e) {
            throw new IOSAXException(e);
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "startDocument()");
        }
    }

    /**
     * Starts writing the DTD. The public ID is written in the second place.
     * @param name The root element name.
     * @param publicId The public identifier.
     * @param systemId The system identifier.
     * @throws SAXException */
    public void startDTD(String name, String publicId, String systemId) throws SAXException {

        assert delegate != null;

        try {
            closeOpenStartTag();
            finishCharacterData();
            finishCommentData();
            writeIndent(false);
    
            delegate.write(DOCTYPE_START);
    
            if (name != null) {
                delegate.write(name);
            }
    
            delegate.write(DOCTYPE_PUBLIC);
    
            if (publicId != null) {
                delegate.write(publicId);
            }
    
            delegate.write(DOCTYPE_SYSTEM);
    
            if (systemId != null) {
                delegate.write(systemId);
            }
            delegate.write(DOCTYPE_END);    
            
            stateStack.push(STATE.DTD);
        }        
        catch( IOException e) {
            throw new IOSAXException(e);
        }
    }

    public void startElement(final String uri, final String localName, final String qName, final Attributes attrs)
                                throws SAXException {

        assert delegate != null;
        assert attrs != null;
        assert qName != null;

        try {
            closeOpenStartTag();
            finishCharacterData();
            finishCommentData();
            writeIndent(true);
    
            delegate.write(START_ELEMENT);
            delegate.write(qName);
    
            // The ELEMENT state and its three names must be pushed before writeNamespaces runs.
            // That way the PREFIX_MAPPING entries sit above them, which is the order endElement
            // unwinds.
            stateStack.push(STATE.ELEMENT);
            stringStack.push(uri);
            stringStack.push(localName);
            stringStack.push(qName);
    
            writeNamespaces();
            writeAttributes(attrs);
    
            // The start tag is left open without its closing bracket. If the element turns out to
            // be empty, endElement can finish it as a short tag. Any other event first closes it
            // through closeOpenStartTag.
            bOpenStartTag = true;
    
            ++levels;   
        }        
        catch( IOException e) {
            throw new IOSAXException(e);
        }
    }

    public void startEntity(String name) throws SAXException {
        ;
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {

        assert prefix != null;

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "startPrefixMapping(prefix, uri)", new Object[] { prefix, uri });
        }

        // When the same prefix is announced twice before an element, the later URI wins. A
        // differing earlier value is only logged.
        String oldURI = newMappings.put(prefix, uri);
        if (bIsLogging && oldURI != null && !oldURI.equals(uri)) {
            LOGGER.text(LOG_LEVEL, "startPrefixMapping(prefix, uri)", "The caller tries to bind " + "prefix [{0}] to URI [{1}] but it " + "is already bound to [{2}].", new Object[] { prefix,
                                                                                                                                                                                uri, oldURI });
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "startPrefixMapping(prefix, uri)", oldURI);
        }
    }

    public String toString() {
        return Helper.toString(this);
    }

    // Helpers

    /**
     * Write an attribute..
     * @param localName
     * @param qName
     * @param type
     * @param value
     * @throws IOException
     */
    protected void writeAttribute(final String localName, final String qName, final String type, final String value)
                                throws IOException {

        assert qName != null;
        assert value != null;

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "writeAttribute(localName, qName, type, value)", new Object[] { localName, qName, type, value });
        }

        // Skip namespace definitions because they are written from the prefix mappings.

        if (NS_STRG.equals(qName) || NS_STRG.equals(localName) || qName.startsWith(NS_PREFIX_STRG)) {
            if (bIsLogging) {
                LOGGER.text(LOG_LEVEL, "writeAttribute(localName, qName, type, value)", "Skipping duplicate namespace.");
            }            
        }
        else {
            delegate.write(SPACE);
            delegate.write(qName);
            delegate.write(EQUALS);
    
            // Only CDATA-typed values go through the escaper. Values of any other type are written
            // exactly as given.
            if (requiresEscaping(type)) {
                attrValueEscape.write(value);
            }
            else {
                delegate.write(value);
            }
    
            delegate.write(QUOTE);
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "writeAttribute(localName, qName, type, value)");
        }
    }

    private final void writeAttributes(final Attributes attrs) throws IOException {

        assert attrs != null;

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "writeAttributes(attrs)", new Object[] { attrs });
        }

        int length = attrs.getLength();

        if (length > 0) {
            for (int i = 0; i < length; ++i) {
                writeAttribute(attrs.getLocalName(i), attrs.getQName(i), attrs.getType(i), attrs.getValue(i));
            }
        }
        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "writeAttributes(attrs)");
        }
    }

    /**
     * With bBeautify off, this method does nothing. Otherwise it writes the current prefix. An
     * empty prefix means nothing was emitted and it becomes a newline, so the first line break
     * appears only after the first markup. With bHandleText true, the prefix grows by indentLevel
     * characters. Every such call must be balanced by exactly one popIndent.
     */
    private final void writeIndent(final boolean bHandleText) throws IOException {

        if (bBeautify) {
            indentPrefix.write(delegate);
            if (indentPrefix.isEmpty()) {
                indentPrefix.write(NEWLINE);
            }

            if (bHandleText) {
                indentPrefix.write(indent);
            }
        }
    }

    protected void writeNamespace(final String prefix, final String namespace) throws IOException {

        if (StringUtils.isStringNonEmpty(prefix)) {
            delegate.write(NS_PREFIX);
            delegate.write(prefix);
            delegate.write(EQUALS);
        }
        else {
            delegate.write(DEFAULT_NS);
        }
        // The namespace URI is always escaped, whatever the attribute types. An empty or null
        // prefix declares the default namespace.
        attrValueEscape.write(namespace);
        delegate.write(QUOTE);

    }

    private final void writeNamespaces() throws IOException {

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "writeNamespaces(mappings)", new Object[] { newMappings });
        }
        
        // Avoid object creation if we have no mappings
        if(!newMappings.isEmpty()) {

            Set<Map.Entry<String, String>> mappings = newMappings.entrySet();            
            String prefix;
            String newNamespaceURI;

            for (Map.Entry<String, String> mapping : mappings) {
                prefix = mapping.getKey();
                newNamespaceURI = mapping.getValue();
                // A null URI is ignored. A prefix already bound to the same URI in scope is not
                // declared again. Only real changes push a restore record.
                if (newNamespaceURI != null) {
                    String oldNamespaceURI = currentMappings.get(prefix);
                    if (!newNamespaceURI.equals(oldNamespaceURI)) {
                        writeNamespace(prefix, newNamespaceURI);
                        currentMappings.put(prefix, newNamespaceURI);
                        stateStack.push(STATE.PREFIX_MAPPING);
                        stringStack.push(prefix);
                        // The pushed old URI is null when the prefix had no binding before.
                        // endElement puts that null back as the mapping.
                        stringStack.push(oldNamespaceURI);
                    }
                }
            }
            // Announced mappings apply only to the next start element.
            newMappings.clear();
        }        
        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "writeNamespaces(mappings)");
        }
    }

    /**
     * Write the XML declaration.
     * @throws IOException
     */
    private final void writeXMLDecl() throws IOException {
        
        delegate.write(XML_DECL_PREFIX);        
        // The encoding named here is the handler's charset, which the charset writer uses when the
        // target is a stream.
        delegate.write(getCharset().toString());
        delegate.write(XML_DECL_SUFFIX);        
    }    
}
