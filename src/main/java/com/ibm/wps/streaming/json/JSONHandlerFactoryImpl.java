/*
 * Connects the portal's event-style JSON interfaces to a Jackson JsonFactory. Handler turns
 * content-handler calls into JsonGenerator writes and buffers string or number text between start
 * and end events. ParserReader turns JsonParser tokens into a flat series of start and end
 * entries. It returns a made-up start-document entry first and queues the end entries that have no
 * token of their own. Both work on the caller's Writer or Reader without closing it.
 */
package com.ibm.wps.streaming.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonParserReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.Map;

/**
 * The JSON handler factory of the portal (the resolver's JsonHandlerFactoryImpl loads it by name):
 * its handlers write JSON text and its readers read it through the JSON streaming library.
 */
public class JSONHandlerFactoryImpl implements JSONHandlerFactory {

    /**
     * One shared instance; every handler and reader it makes gets its own generator or parser from
     * the same JsonFactory.
     */
    public static final JSONHandlerFactory SINGLETON = new JSONHandlerFactoryImpl();

    /**
     * With both auto-close features off, closing a generator or parser leaves the caller's Writer
     * or Reader open; the caller owns the stream.
     */
    private final JsonFactory factory = new JsonFactory()
        .disable(JsonGenerator.Feature.AUTO_CLOSE_TARGET)
        .disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);

    /**
     * Each call wraps a new generator around the writer; text reaches the writer only when the
     * generator flushes, which Handler does at endDocument and whenever a top-level value ends.
     */
    public DefaultJsonContentHandler createJsonContentHandler(final Writer out) {
        try {
            return new Handler(this.factory.createGenerator(out));
        } catch (IOException e) {
            throw new IllegalStateException(e); // creating a generator on a writer reads nothing
        }
    }

    /**
     * ParserReader asks this parser for its first token only on its second getNextEntry call,
     * since the first call returns the made-up START_DOCUMENT entry.
     */
    public JsonParserReader createJsonParserReader(final Reader in) throws IOException {
        return new ParserReader(this.factory.createParser(in));
    }

    /**
     * Puts a BufferedReader of the given size in front of in; closing the returned reader closes
     * the parser but neither this BufferedReader nor in.
     */
    public JsonParserReader createJsonParserReader(final Reader in, final int bufferSize) throws IOException {
        return createJsonParserReader(new BufferedReader(in, bufferSize));
    }

    /**
     * Writes the events as JSON text; the characters of a string (or of a number given as text)
     * are collected until its end event.
     */
    private static final class Handler implements DefaultJsonContentHandler {

        private final JsonGenerator generator;

        /**
         * value(char[],...) may arrive several times for one value, for example once per chunk
         * written through getWriter, so the pieces are joined here before one generator call.
         */
        private final StringBuilder text = new StringBuilder();

        /**
         * True from startString or startNumber until the matching end or a numeric value; decides
         * whether a char chunk is buffered or written at once as a whole string.
         */
        private boolean inText;

        Handler(final JsonGenerator aGenerator) {
            this.generator = aGenerator;
        }

        public void startDocument() {
        }

        /**
         * Pushes any text still buffered in the generator to the writer; neither is closed.
         */
        public void endDocument() throws IOException {
            this.generator.flush();
        }

        public void startObject() throws IOException {
            this.generator.writeStartObject();
        }

        public void endObject() throws IOException {
            this.generator.writeEndObject();
            flushAtRoot();
        }

        /**
         * The text of a whole document reaches the writer once its outermost value ends.
         */
        private void flushAtRoot() throws IOException {
            // inRoot holds once the outermost value has closed: for {"a":[1]} endArray still sits
            // inside the object and does not flush, while endObject returns to the root and
            // flushes.
            if (this.generator.getOutputContext().inRoot()) {
                this.generator.flush();
            }
        }

        public void startArray() throws IOException {
            this.generator.writeStartArray();
        }

        public void endArray() throws IOException {
            this.generator.writeEndArray();
            flushAtRoot();
        }

        public void startMember(final String aName) throws IOException {
            // The generator expects exactly one value write after a field name; endMember writes
            // nothing because that value write completes the member.
            this.generator.writeFieldName(aName);
        }

        public void endMember() {
        }

        private void startText() {
            // Emptied so text from a previous string or number cannot leak into this one.
            this.text.setLength(0);
            this.inText = true;
        }

        public void startString() {
            startText();
        }

        public void endString() throws IOException {
            this.inText = false;
            // All chunks appended since startString become one quoted value; with no chunks at all
            // this writes an empty string.
            this.generator.writeString(this.text.toString());
        }

        public void startNumber() {
            startText();
        }

        public void endNumber() throws IOException {
            this.inText = false;
            // Nothing is written when no text was collected: after startNumber and value(42L) the
            // 42 has already gone out through writeNumber, so endNumber must not add anything.
            if (this.text.length() > 0) {
                this.generator.writeNumber(this.text.toString());
            }
        }

        /**
         * A boolean is written by value(boolean) alone, so its start and end events produce no
         * output.
         */
        public void startBoolean() {
        }

        public void endBoolean() {
        }

        public void startNull() throws IOException {
            // A null is written on its start event; endNull has nothing left to add.
            this.generator.writeNull();
        }

        public void endNull() {
        }

        public void value(final boolean aValue) throws IOException {
            this.generator.writeBoolean(aValue);
        }

        public void value(final char[] aCharacters, final int aOffset, final int aLength) throws IOException {
            if (this.inText) {
                this.text.append(aCharacters, aOffset, aLength);
            } else {
                // Outside a string or number, each chunk is written as a separate complete JSON
                // string.
                this.generator.writeString(aCharacters, aOffset, aLength);
            }
        }

        public void value(final double aValue) throws IOException {
            // Stops text collection, so char chunks arriving before endNumber are written as
            // separate strings rather than appended to the number.
            this.inText = false;
            this.generator.writeNumber(aValue);
        }

        public void value(final long aValue) throws IOException {
            this.inText = false;
            this.generator.writeNumber(aValue);
        }

        public Writer getWriter() {
            // Each call returns a new Writer whose writes go through value(char[],...): buffered
            // inside a string or number, written as strings otherwise. flush and close do nothing,
            // so the generator stays open.
            return new Writer() {
                @Override
                public void write(final char[] cbuf, final int off, final int len) throws IOException {
                    value(cbuf, off, len);
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            };
        }

        public void jsonMember(final String aName, final Object aValue) throws IOException {
            startMember(aName);
            jsonObject(aValue);
            endMember();
        }

        public void jsonArray(final Object[] aValue) throws IOException {
            jsonObject(aValue);
        }

        public void jsonString(final String aValue) throws IOException {
            jsonObject(aValue);
        }

        /**
         * Writes the elements only, without brackets; the caller must have opened the array, as
         * jsonObject does for a Collection.
         */
        public void value(final Collection<?> aValue) throws IOException {
            for (final Object element : aValue) {
                jsonObject(element);
            }
        }

        public void value(final Map<String, ?> aValue) throws IOException {
            for (final Map.Entry<String, ?> entry : aValue.entrySet()) {
                // Writes members only, without braces; String.valueOf turns a null key into the
                // name "null".
                jsonMember(String.valueOf(entry.getKey()), entry.getValue());
            }
        }

        /**
         * The order of the type tests matters: Double and Float are tested before the general
         * Number case so fractions are kept, and BigDecimal and BigInteger are written as text so
         * no digits are lost. Other numbers such as Integer or Long go through longValue.
         */
        @SuppressWarnings("unchecked")
        public void jsonObject(final Object aValue) throws IOException {
            if (aValue == null) {
                this.generator.writeNull();
            } else if (aValue instanceof Boolean) {
                this.generator.writeBoolean(((Boolean) aValue).booleanValue());
            } else if (aValue instanceof Double || aValue instanceof Float) {
                this.generator.writeNumber(((Number) aValue).doubleValue());
            } else if (aValue instanceof BigDecimal || aValue instanceof BigInteger) {
                this.generator.writeNumber(aValue.toString());
            } else if (aValue instanceof Number) {
                this.generator.writeNumber(((Number) aValue).longValue());
            } else if (aValue instanceof Map) {
                startObject();
                value((Map<String, ?>) aValue);
                endObject();
                // Containers return here because endObject or endArray has already flushed at the
                // root. Scalars fall through to flushAtRoot, so a lone top-level scalar such as 5
                // also reaches the writer.
                return;
            } else if (aValue instanceof Collection) {
                startArray();
                value((Collection<?>) aValue);
                endArray();
                return;
            } else if (aValue.getClass().isArray()) {
                startArray();
                // Handles primitive arrays too: Array.get boxes each element of an int[] so it
                // takes the Number branch.
                for (int i = 0, n = Array.getLength(aValue); i < n; i++) {
                    jsonObject(Array.get(aValue, i));
                }
                endArray();
                return;
            } else {
                // Any other object, for example a Character or an enum constant, is written as a
                // JSON string of its toString().
                this.generator.writeString(aValue.toString());
            }
            flushAtRoot();
        }
    }

    /**
     * Turns the parser's tokens into entries: a scalar token gives its start and end entry, and
     * the end of a member's value gives the member's end entry.
     */
    private static final class ParserReader implements JsonParserReader {

        private final JsonParser parser;

        /**
         * Entries that belong to a token already read but are handed out on later calls; they are
         * drained before the parser is asked for another token.
         */
        private final Deque<Entry> pending = new ArrayDeque<Entry>();

        private boolean started;

        /**
         * Set when the parser runs out of tokens; after that, once pending is empty, getNextEntry
         * returns null.
         */
        private boolean ended;

        /**
         * Reports only whether close was called; getNextEntry does not check it.
         */
        private boolean open = true;

        ParserReader(final JsonParser aParser) {
            this.parser = aParser;
        }

        public Entry getNextEntry() throws IOException {
            if (!this.started) {
                this.started = true;
                return new EntryImpl(TYPE.START_DOCUMENT, null);
            }
            if (!this.pending.isEmpty()) {
                return this.pending.poll();
            }
            if (this.ended) {
                return null;
            }
            // For {"a":1} successive calls give START_DOCUMENT, START_OBJECT, START_MEMBER "a",
            // START_NUMBER "1", END_NUMBER, END_MEMBER, END_OBJECT, END_DOCUMENT and then null.
            final JsonToken token = this.parser.nextToken();
            if (token == null) {
                this.ended = true;
                return new EntryImpl(TYPE.END_DOCUMENT, null);
            }
            switch (token) {
                case START_OBJECT:
                    return new EntryImpl(TYPE.START_OBJECT, null);
                case START_ARRAY:
                    return new EntryImpl(TYPE.START_ARRAY, null);
                case FIELD_NAME:
                    return new EntryImpl(TYPE.START_MEMBER, this.parser.getCurrentName());
                case END_OBJECT:
                    return endOfValue(TYPE.END_OBJECT, null, null);
                case END_ARRAY:
                    return endOfValue(TYPE.END_ARRAY, null, null);
                case VALUE_STRING:
                    return endOfValue(TYPE.START_STRING, this.parser.getText(), TYPE.END_STRING);
                case VALUE_NUMBER_INT:
                case VALUE_NUMBER_FLOAT:
                    return endOfValue(TYPE.START_NUMBER, this.parser.getText(), TYPE.END_NUMBER);
                case VALUE_TRUE:
                case VALUE_FALSE:
                    // The entry carries the parser's literal text, "true" or "false".
                    return endOfValue(TYPE.START_BOOLEAN, this.parser.getText(), TYPE.END_BOOLEAN);
                case VALUE_NULL:
                    return endOfValue(TYPE.START_NULL, null, TYPE.END_NULL);
                default:
                    return getNextEntry(); // embedded objects do not occur in JSON text
            }
        }

        /**
         * @return the entry of the token; its end entry (for a scalar) and the end of the member
         *         whose value it ends are queued
         */
        private Entry endOfValue(final TYPE aType, final String aText, final TYPE anEndType) {
            if (anEndType != null) {
                this.pending.add(new EntryImpl(anEndType, null));
            }
            // After a value token the parser's context is the container that holds it, so inObject
            // means the value ended a member. The 1 in {"a":1} queues END_NUMBER and END_MEMBER,
            // while the 1 in [1] queues only END_NUMBER.
            if (this.parser.getParsingContext().inObject()) {
                this.pending.add(new EntryImpl(TYPE.END_MEMBER, null));
            }
            return new EntryImpl(aType, aText);
        }

        public boolean isOpen() {
            return this.open;
        }

        public void close() throws IOException {
            this.open = false;
            // Closes only the parser; with AUTO_CLOSE_SOURCE off, the Reader passed in stays open.
            this.parser.close();
        }
    }

    private static final class EntryImpl extends JsonParserReader.Entry {

        private final JsonParserReader.TYPE type;

        private final String text;

        /**
         * Index of the next unread char of text, shared by readString, write and read, so an
         * entry's text is consumed only once across all three.
         */
        private int position;

        private boolean open = true;

        EntryImpl(final JsonParserReader.TYPE aType, final String aText) {
            this.type = aType;
            this.text = aText;
        }

        public JsonParserReader.TYPE getType() {
            return this.type;
        }

        public boolean isOpen() {
            return this.open;
        }

        /**
         * Returns the unread rest and marks all text as read, so a second call returns an empty
         * string; an entry without text returns null.
         */
        public String readString() {
            if (this.text == null) {
                return null;
            }
            final String rest = this.text.substring(this.position);
            this.position = this.text.length();
            return rest;
        }

        public Writer write(final Writer out) throws IOException {
            final String rest = readString();
            if (rest != null) {
                out.write(rest);
            }
            return out;
        }

        @Override
        public int read(final char[] cbuf, final int off, final int len) {
            final int available = this.text == null ? 0 : this.text.length() - this.position;
            // An entry without text, or with all of it read, gives -1, the Reader end-of-stream
            // value. For text "abc" and len 2 the calls return 2, then 1, then -1.
            if (available <= 0) {
                return -1;
            }
            final int n = Math.min(len, available);
            this.text.getChars(this.position, this.position + n, cbuf, off);
            this.position += n;
            return n;
        }

        @Override
        public void close() {
            // Only marks the entry closed; any unread text can still be read.
            this.open = false;
        }
    }
}
