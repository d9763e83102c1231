package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A basic {@link ResettableContentHandler} that records SAX content as it is received. The
 * recorded content may then be played back into the same or a different content handler.
 */
public class ContentHandlerRecorderImpl extends LeafContentHandler implements Serializable,
    ResettableContentHandler, Cloneable, DebugParser {

    /**
     * Serial version.
     */
    private static final long serialVersionUID = 7L;

    /**
     * A rope consists of data that is immutable. Use of a rope means that more than one instance of
     * this class may share the same rope instance.
     */
    private final List<char[]> ropes;

    /**
     * The buffer size used for ropes.
     */
    private final int ropeBufferSize;

    /**
     * The data performed on this content handler.
     */
    private final List<Object> data;

    /**
     * Playback handler.
     */
    protected class PlaybackHandler extends XMLReaderBase {

        /**
         * Attributes recycled by this class.
         */
        private final SaxAttributes attributes = new SaxAttributes();

        /**
         * Current rope string.
         */
        private char[] buffer;

        /**
         * How many characters are remaining in the local rope to write out.
         */
        private int localRemaining;

        /** Iterator over the ropes. */
        private Iterator<char[]> ropeIterator;

        /**
         * Points to the current item in data to be processed by this playback handler.
         */
        private int idx;

        /**
         * Creates a playback handler without a content handler.
         */
        protected PlaybackHandler() {
        }

        /**
         * Creates a playback handler that plays into the given content handler.
         * @param handler The content handler to be parsed.
         */
        protected PlaybackHandler(final ContentHandler handler) {
            assert handler != null;

            setContentHandler(handler);
        }

        /**
         * Returns the next object from the list of data to be read.
         * @return The result of calling {@link List#get(int)} at the appropriate index.
         */
        protected final Object next() {
            // Items are consumed strictly in recording order. Every play method must read its
            // arguments in exactly the order the matching record method added them.
            return data.get(idx++);
        }

        /**
         * @return Reads an attributes object from the stream. This is built up/copied by the reader.
         */
        protected final Attributes nextAttributes() {
            // The same attributes object is refilled for every element, so a handler that keeps
            // attributes past startElement must copy them. The layout is a count followed by five
            // strings per attribute: URI, local name, qualified name, type and value.
            attributes.clear();
            final int len = nextInt().intValue();
            for (int idx = 0; idx < len; ++idx) {
                final String uri = nextString();
                final String localName = nextString();
                final String qName = nextString();
                final String type = nextString();
                final String value = nextString();
                attributes.addAttribute(uri, localName, qName, type, value);
            }
            return attributes;
        }

        /**
         * @return An integer from the stream.
         */
        protected final Integer nextInt() {
            return (Integer) next();
        }

        /**
         * @return A string from the stream.
         */
        protected final String nextString() {
            return (String) next();
        }

        /**
         * Generates this document.
         * @throws SAXException If a recoverable error occurs.
         */
        public final void parse() throws SAXException {
            // Rope state is rewound here but idx is not, so a playback handler plays its data only
            // once and a second parse on it emits nothing.
            buffer = null;
            localRemaining = 0;
            ropeIterator = ropes.iterator();
            for (final int len = data.size(); idx < len;) {
                this.parse(next());
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void parse(final InputSource input) throws SAXException, IOException {
            parse();
        }

        /**
         * Gets the next object and invokes the appropriate method for that event type.
         * @param obj A state value indicating the SAX event type.
         * @throws SAXException If a recoverable error occurs.
         */
        protected void parse(final Object obj) throws SAXException {
            assert obj != null;

            // Every entry reached here must be a STATE marker. Any other object means the read
            // position is out of step with the recorded arguments, and the cast throws.
            switch ((STATE) obj) {
            case CHARACTERS:
                playCharacters();
                break;
            case END_DOCUMENT:
                playEndDocument();
                break;
            case END_ELEMENT:
                playEndElement();
                break;
            case END_PREFIX_MAPPING:
                playEndPrefixMapping();
                break;
            case PROCESSING_INSTRUCTIONS:
                playProcessingInstruction();
                break;
            case SKIPPED_ENTITY:
                playSkippedEntity();
                break;
            case START_DOCUMENT:
                playStartDocument();
                break;
            case START_ELEMENT:
                playStartElement();
                break;
            case START_PREFIX_MAPPING:
                playStartPrefixMapping();
                break;
            default:
                throw new IllegalStateException(obj.toString());
            }
        }

        /**
         * Calls the {@link PlaybackHandler#characters(char[], int, int)} method. The character
         * buffer from which to output is advanced so that each time this method is called the
         * buffer passed to the {@code characters} method is the next segment of character data.
         * @throws SAXException If a problem occurs during the SAX playback or if an internal error
         *         occurs.
         */
        private final void playCharacters() throws SAXException {
            Integer obj = nextInt();

            // A length of zero or less produces no characters() call.
            if (obj.intValue() > 0) {
                // Text is replayed in chunks that follow rope boundaries, not the original
                // characters() calls. With a rope size of 4 and recorded calls "abc" then "defgh",
                // the recorded length is 8 and playback emits "abcd" then "efgh".
                for (int len = obj.intValue(); len > 0;) {
                    if (localRemaining <= 0) {
                        buffer = ropeIterator.next();
                        localRemaining = buffer.length;
                    }
                    assert localRemaining > 0;
                    final int _len = Math.min(len, localRemaining);
                    // The offset into the current rope is buffer.length - localRemaining.
                    // localRemaining carries across CHARACTERS entries, so the next entry resumes
                    // where this one stopped within the same rope.
                    characters(buffer, buffer.length - localRemaining, _len);
                    len -= _len;
                    localRemaining -= _len;
                }
            }
        }

        /**
         * Calls the {@link PlaybackHandler#endDocument()} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playEndDocument() throws SAXException {
            endDocument();
        }

        /**
         * Calls the {@link PlaybackHandler#endElement(String, String, String)} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playEndElement() throws SAXException {
            // Java evaluates arguments left to right, so these reads take URI, local name and
            // qualified name in their recorded order.
            endElement(nextString(), nextString(), nextString());
        }

        /**
         * Calls the {@link PlaybackHandler#endPrefixMapping(String)} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playEndPrefixMapping() throws SAXException {
            endPrefixMapping(nextString());
        }

        /**
         * Calls the {@link PlaybackHandler#processingInstruction(String, String)} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playProcessingInstruction() throws SAXException {
            processingInstruction(nextString(), nextString());
        }

        /**
         * Calls the {@link PlaybackHandler#skippedEntity(String)} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playSkippedEntity() throws SAXException {
            skippedEntity(nextString());
        }

        /**
         * Calls the {@link PlaybackHandler#startDocument()} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playStartDocument() throws SAXException {
            startDocument();
        }

        /**
         * Calls the {@link PlaybackHandler#startElement(String, String, String, Attributes)}
         * method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playStartElement() throws SAXException {
            startElement(nextString(), nextString(), nextString(), nextAttributes());
        }

        /**
         * Calls the {@link PlaybackHandler#startPrefixMapping(String, String)} method.
         * @throws SAXException If a problem occurs during the SAX playback.
         */
        private final void playStartPrefixMapping() throws SAXException {
            startPrefixMapping(nextString(), nextString());
        }

    }

    /**
     * The cached hash code, or 0 if not yet computed.
     */
    private transient int hashCode;

    /**
     * The default rope buffer size.
     */
    private static final int DEFAULT_ROPE_BUFFER_SIZE = 1024;

    /**
     * Creates a recorder using the default rope buffer size.
     */
    public ContentHandlerRecorderImpl() {
        this(DEFAULT_ROPE_BUFFER_SIZE);
    }

    /**
     * @param handler The content handler to clone.
     */
    protected ContentHandlerRecorderImpl(final ContentHandlerRecorderImpl handler) {
        super();

        // The clone gets new lists holding the same rope arrays and data items. Later additions to
        // either list do not affect the other.
        this.ropeBufferSize = handler.ropeBufferSize;
        this.ropes = Collections.newList();
        this.ropes.addAll(handler.ropes);
        this.data = Collections.newList();
        this.data.addAll(handler.data);
        // buffer stays null here, and add(char[], int, int) reads buffer.length, so recording into
        // a clone must begin with startDocument.
        charLength = -1;
    }

    /**
     * Creates a recorder. Each parameter must be greater than zero.
     * @param aRopeBufferSize The size of rope buffers to use.
     */
    public ContentHandlerRecorderImpl(final int aRopeBufferSize) {
        super();

        // With size 0 a new rope could never hold a character, and the copy loop in add(char[],
        // int, int) would not advance.
        assert aRopeBufferSize > 0;

        this.ropes = Collections.newList();
        this.data = Collections.newList();
        // buffer is null and charLength is 0 here. startDocument must come before any other event,
        // because it allocates the first rope and sets charLength to -1; otherwise doneCharacters
        // would record an empty CHARACTERS entry.
        ropeBufferSize = aRopeBufferSize;
    }

    /**
     * Adds the separate attribute fields to the data at the current insertion point. This allows
     * them to be interned as individual strings.
     * @param attributes The attributes, if any, to add.
     */
    protected final void add(final Attributes attributes) {
        // Null attributes are recorded as a count of zero, so playback delivers an empty
        // attributes object rather than null.
        if (attributes != null) {
            final int len = attributes.getLength();
            add(len);
            for (int idx = 0; idx < len; ++idx) {
                add(attributes.getURI(idx));
                add(attributes.getLocalName(idx));
                add(attributes.getQName(idx));
                add(attributes.getType(idx));
                add(attributes.getValue(idx));
            }
        } else {
            add(0);
        }
    }

    /**
     * Appends a rope of data to the current segment. The current segment starts at the character
     * following the previous segments.
     * @param chars The character array containing the character data.
     * @param start The start offset of the characters within the specified array.
     * @param length The number of characters to read from the specified array.
     */
    protected final void add(final char[] chars, final int start, final int length) {
        if (length > 0) {
            // Consecutive characters() calls accumulate into one pending length, where -1 means
            // none is pending. Zero-length calls are ignored entirely.
            if (charLength > 0) {
                charLength += length;
            } else {
                charLength = length;
            }

            int current = start;
            for (final int end = start + length; current < end;) {
                // A full rope is never cleared or reused; a new array is allocated, so ropes
                // already recorded keep their content. For example, with size 4, localIdx 3 and 5
                // incoming characters, 1 character fills the current rope and a new rope receives
                // the other 4.
                if (buffer.length == localIdx) {
                    buffer = new char[ropeBufferSize];
                    localIdx = 0;
                    ropes.add(buffer);

                }

                final int _len = Math.min(end - current, buffer.length - localIdx);
                assert _len > 0;
                System.arraycopy(chars, current, buffer, localIdx, _len);
                localIdx += _len;
                current += _len;
            }

            onModified();
        }
    }

    /**
     * Adds a value to the data.
     * @param value The value to append.
     */
    protected final void add(final int value) {
        data.add(Integer.valueOf(value));

        onModified();
    }

    /**
     * Adds a value to the data.
     * @param value The value to append.
     */
    protected final void add(final Object value) {
        data.add(value);

        onModified();
    }

    /**
     * Adds a value to the data.
     * @param state The state to append.
     */
    private final void add(final STATE state) {
        data.add(state);

        onModified();
    }

    /**
     * Adds a value to the data.
     * @param value The value to append.
     */
    protected final void add(final String value) {
        // Strings are interned so that repeated names across a document share one instance. Null
        // stays null.
        data.add(intern(value));

        onModified();
    }

    /**
     * {@inheritDoc}
     * @see #add(char[], int, int)
     */
    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        add(ch, start, length);

        super.characters(ch, start, length);
    }

    /**
     * {@inheritDoc}
     */
    public void clear() {
        reset();
    }

    /**
     * {@inheritDoc}
     * @see ContentHandlerRecorderImpl#ContentHandlerRecorderImpl(ContentHandlerRecorderImpl)
     */
    public ContentHandlerRecorderImpl clone() {
        return new ContentHandlerRecorderImpl(this);
    }

    /**
     * {@inheritDoc}
     */
    public Source createSource() {
        // Each call builds a fresh playback handler because a handler's read position is never
        // rewound. The empty InputSource is ignored, since parse(InputSource) just calls parse().
        return new SAXSource(new PlaybackHandler(), new InputSource());
    }

    /**
     * If character data is pending then this method records its length and marks no character
     * data as pending.
     * @see #add(char[], int, int)
     * @see #add(STATE)
     * @see #add(int)
     */
    protected final void doneCharacters() {
        // This runs before every non-character event, so the CHARACTERS marker and total length
        // land in data ahead of that event. The text itself lives only in the ropes.
        if (charLength >= 0) {
            add(STATE.CHARACTERS);
            add(charLength);
            charLength = -1; // No character data pending
        }
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void endDocument() throws SAXException {
        doneCharacters();

        add(STATE.END_DOCUMENT);

        super.endDocument();
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void endElement(final String namespaceURI, final String localName, final String qName)
        throws SAXException {
        doneCharacters();

        add(STATE.END_ELEMENT);
        add(namespaceURI);
        add(localName);
        add(qName);

        super.endElement(namespaceURI, localName, qName);
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void endPrefixMapping(final String prefix) throws SAXException {
        doneCharacters();

        add(STATE.END_PREFIX_MAPPING);
        add(prefix);

        super.endPrefixMapping(prefix);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof ContentHandlerRecorderImpl) {
            final ContentHandlerRecorderImpl other = (ContentHandlerRecorderImpl) obj;
            // Ropes are compared by content, including the unfilled tail of the last rope, so the
            // rope buffer size can affect equality.
            return this.data.equals(other.data) && Hash.deepEquals(ropes, other.ropes);
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(final Map properties) {
        return new DebugParserBase(this, properties) {

            public void dump(final Object ignored) throws SAXException, IOException {
                // Only data is dumped, so character content shows up as lengths only.
                dumpList("data", data);
            }

        };
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.wps.util.Hash
     */
    @Override
    public int hashCode() {
        // Compute the hash if not cached since this class is mutable
        if (hashCode == 0) {
            // A computed hash of 0 cannot be told apart from "not computed" and is recomputed on
            // each call. The field is transient, so a deserialized instance recomputes as well.
            hashCode = com.ibm.wps.util.Hash.deepHash(
                com.ibm.wps.util.Hash.hash(com.ibm.wps.util.Hash.hash(), data), ropes);
        }

        return hashCode;
    }

    /**
     * Interns the specified string. Excludes nulls.
     * @param s The string to intern.
     */
    protected String intern(final String s) {
        return s != null ? s.intern() : null;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Resets the cached attributes that may change when this object is modified.
     */
    private final void onModified() {
        // Every add clears the cached hash, because data and ropes are the hashed state.
        hashCode = 0;
    }

    /**
     * {@inheritDoc}
     * @see PlaybackHandler#PlaybackHandler(ContentHandler)
     * @see PlaybackHandler#parse()
     */
    public void parse(final ContentHandler handler) throws SAXException {
        new PlaybackHandler(handler).parse();
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void processingInstruction(final String target, final String data) throws SAXException {
        doneCharacters();

        add(STATE.PROCESSING_INSTRUCTIONS);
        add(target);
        add(data);

        super.processingInstruction(target, data);
    }

    /**
     * Resets this class to a known initial value. This is invoked by the clear method and by
     * start document calls.
     * @see #clear()
     */
    private final void reset() {
        // A new buffer is allocated instead of clearing the old one, so clones that still hold the
        // previous ropes keep their content. The new buffer is not added to ropes here;
        // startDocument does that.
        data.clear();
        ropes.clear();
        localIdx = 0;
        buffer = new char[ropeBufferSize];
        charLength = -1;
        onModified();
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void skippedEntity(final String name) throws SAXException {
        doneCharacters();

        add(STATE.SKIPPED_ENTITY);
        add(name);

        super.skippedEntity(name);
    }

    /**
     * {@inheritDoc}
     * @see #reset()
     */
    @Override
    public void startDocument() throws SAXException {
        // Each startDocument discards anything recorded before it, so one recorder holds at most
        // one document.
        reset();

        // The first rope is registered here. add(char[], int, int) only registers the ropes it
        // allocates after this one fills.
        ropes.add(buffer);

        add(STATE.START_DOCUMENT);

        super.startDocument();
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void startElement(final String namespaceURI, final String localName,
        final String qName, final Attributes attributes) throws SAXException {
        doneCharacters();

        add(STATE.START_ELEMENT);
        add(namespaceURI);
        add(localName);
        add(qName);
        add(attributes);

        super.startElement(namespaceURI, localName, qName, attributes);
    }

    /**
     * {@inheritDoc}
     * @see #doneCharacters()
     */
    @Override
    public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
        doneCharacters();

        add(STATE.START_PREFIX_MAPPING);
        add(prefix);
        add(uri);

        super.startPrefixMapping(prefix, uri);
    }

    /**
     * {@inheritDoc}
     * @see Helper#toString(Object)
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Plays the recorded content through an identity transformer into the given result.
     */
    public void transform(final Result destination) throws TransformerException {
        assert destination != null;

        final DisposableTransformer trans = PooledIdentityTemplates.SINGLETON.newTransformer();
        try {
            trans.transform(createSource(), destination);
        } finally {
            // The transformer is disposed even when the transform throws.
            trans.dispose();
        }
    }

    /**
     * The set of events that this implementation records.
     */
    private enum STATE {

        /** Characters. */
        CHARACTERS,

        /** End of a document. */
        END_DOCUMENT,

        /** End of an element. */
        END_ELEMENT,

        /** End of a prefix mapping. */
        END_PREFIX_MAPPING,

        /** Processing instruction. */
        PROCESSING_INSTRUCTIONS,

        /** Skipped entity. */
        SKIPPED_ENTITY,

        /** Start of a document. */
        START_DOCUMENT,

        /** Start of an element. */
        START_ELEMENT,

        /** Start of a prefix mapping. */
        START_PREFIX_MAPPING;

    }

    /**
     * A buffer for accumulating character data.
     */
    private transient char[] buffer;

    /**
     * The length of the character data or {@code -1} if no data has been added yet.
     */
    private transient int charLength;

    /**
     * The index into the current rope for the next character. Set to 0 each time a new rope is
     * created.
     */
    private transient int localIdx;

}
