/*
 * Parses an HTTP response byte stream written into it and turns it into events on an
 * HttpContentHandler: status line, headers, body bytes, trailers and end of message. Bytes arrive
 * through the stream from getOutputStream, and internalWrite hands each unconsumed range to the
 * parse method picked by lexicalState. Each parse method returns how many bytes it consumed, and
 * the to* methods switch state and fire the handler callbacks in a fixed order. Header and trailer
 * bytes are decoded by charsetWriter into charBuffer before the character-level parsers split them
 * into name and value. A pending-request count, raised by incRequests and lowered when a message
 * ends, tells the socket notification when every response has been read.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.resolver.httpclient.exception.IllegalHeaderException;
import com.ibm.wps.resolver.httpclient.exception.IllegalMachineStateException;
import com.ibm.wps.resolver.httpclient.exception.ResponseDecodingFailedException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.charset.CharsetOutputStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements HttpContentHandler itself so that each event method can log and then forward to the
 * current contentHandler; the parser always calls these wrappers rather than the handler directly.
 */
public class HttpOutputStream implements HttpContentHandler, DebugParser,
        Constants {
    /**
     * Lets the client socket poll for completion; the answer comes from isRequestEnded at the
     * moment of the call, so it depends on both lexicalState and nPendingRequests.
     */
    private final class NotificationProxy implements ClientSocket.Notification {
        public boolean isNotified() {
            return isRequestEnded();
        }
    }

    /**
     * Public stream facade: writes feed the response parser, while flush reaches only the current
     * body stream.
     */
    private final class OutputStreamProxy extends AbstractOutputStream {
        @Override
        public void close() throws IOException {
            // Without a Content-Length, a directly streamed body has no end marker, so closing the
            // stream is what ends it; toEndDirect then fires endBody, the trailer events and
            // endMessage. In every other state close ends nothing.
            if (lexicalState == STATE_LEXICAL.PARSE_BODY
                    && transferState == STATE_TRANSFER.DIRECT
                    && contentLength == CONTENT_LENGTH_UNKNOWN) {
                toEndDirect();
            }
            // By the time the stream is closed, every request counted by incRequests must have had
            // its response ended.
            assert nPendingRequests == 0;
        }

        @Override
        public void flush() throws IOException {
            internalFlush();
        }

        @Override
        public void write(byte[] buffer, int offset, int length)
                throws IOException {
            internalWrite(buffer, offset, length);
        }
    }

    /**
     * Decides how the next complete header line is read: as the status line or as a name-value
     * pair.
     */
    private enum STATE_GRAMMAR {
        FIRST_HEADER_LINE, NEXT_HEADER_LINE
    }

    /**
     * Selects the parse method internalWrite calls next. The NEXT_* states wait for the line feed
     * after a carriage return; INIT, NEXT_BODY and REQUEST_ENDED consume no bytes and only move
     * the machine on.
     */
    private enum STATE_LEXICAL {
        EOF, INIT, NEXT_BODY, NEXT_END_REQUEST, NEXT_HEADER, NEXT_TRAILER, PARSE_BODY, PARSE_HEADER, PARSE_TRAILER, REQUEST_ENDED, UNFOLD_HEADER
    }

    /**
     * Body decoding sub-state, used while lexicalState is PARSE_BODY. DIRECT copies bytes as they
     * come; the chunked states cycle through hex length, CRLF, chunk data and CRLF.
     */
    private enum STATE_TRANSFER {
        CHUNKED_NEXT_CHUNK, CHUNKED_NEXT_PARSE_LENGTH, CHUNKED_PARSE_LENGTH, CHUNKED_STREAM_CHUNK, DIRECT
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Corp. 2001, 2009 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Header and trailer lines end at a carriage return; the byte after it must be LINE_FEED.
     */
    private static final byte CARRIAGE_RETURN = 13;

    /**
     * Marks that no Content-Length header was seen; streamDirect tests contentLength >= 0, so -1
     * passes every byte through until the stream is closed.
     */
    private static final int CONTENT_LENGTH_UNKNOWN = -1;

    private static final char HEADER_SEPARATOR = ':';

    /**
     * Maps an ASCII code to its hex digit value, or -1 for a non-hex character; for example 'B'
     * and 'b' both give 11.
     */
    private static final int[] HEX_TABLE = initHexTable("0123456789abcdef");

    private static final byte LINE_FEED = 10;

    private static final String LOG_CLASS = HttpOutputStream.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final char SP = 32;

    /**
     * Returns the absolute index in buffer, not an offset from start, or -1 when the value is
     * absent; callers therefore compare the result with start.
     */
    private static final int indexOf(byte value, byte[] buffer, int start,
            int length) {
        for (int i = start, end = start + length; i < end; i++) {
            if (buffer[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores each digit's position under both its upper and lower case form, so 'a' and 'A' both
     * map to 10, while '0'-'9' map to themselves because case conversion leaves them unchanged.
     */
    private static final int[] initHexTable(String hexDigits) {
        int[] hexTable = new int[128];
        Arrays.fill(hexTable, -1);
        int n = hexDigits.length();
        for (int i = 0; i < n; i++) {
            char ch = hexDigits.charAt(i);
            char low = Character.toLowerCase(ch);
            char up = Character.toUpperCase(ch);
            hexTable[up] = i;
            hexTable[low] = i;
        }
        return hexTable;
    }

    private static final boolean isEqual(char[] value, char[] buffer,
            int start, int length) {
        return Utilities.isEqual(value, buffer, start, length);
    }

    /**
     * Only space and tab count here; this byte test decides whether a line is a folded
     * continuation, while the char version below, used to trim values, accepts anything
     * Character.isWhitespace does.
     */
    private static final boolean isWhitespace(byte ch) {
        return ch == SP || ch == 9;
    }

    private static final boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch);
    }

    /**
     * Returns the index of the first non-whitespace character, or offset0 + length0 if all are
     * whitespace; for "  ab" at 0 with length 4 the result is 2.
     */
    private static final int trimLeft(char[] buffer, int offset0, int length0) {
        int offset1 = offset0;
        for (int end = offset0 + length0; offset1 < end
                && isWhitespace(buffer[offset1]); offset1++)
            ;
        return offset1;
    }

    /**
     * Returns one past the last non-whitespace character and never less than offset0; for "ab  "
     * at 0 with length 4, end moves from 3 to 1 and the result is 2.
     */
    private static final int trimRight(char[] buffer, int offset0, int length0) {
        int offset1 = offset0;
        int end;
        for (end = offset0 + length0 - 1; offset1 <= end
                && isWhitespace(buffer[end]); end--)
            ;
        return end + 1;
    }

    /**
     * Cached so each event does not query the logger; startMessage refreshes it, so a level change
     * takes effect from the next response on.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Receives the decoded characters of the current header or trailer line; it is reset at the
     * start of every line.
     */
    private final CharWriter charBuffer = new CharWriter();

    /**
     * Decodes raw header bytes with HEADER_CHARSET into charBuffer. It is reset onto charBuffer
     * for each line and closed before the line is parsed, so that all pending characters reach
     * charBuffer first.
     */
    private final ResettableOutputStream charsetWriter;

    /**
     * Accumulates the hex chunk length while parsing it, then counts down the chunk bytes still to
     * be streamed.
     */
    private int chunkSize;

    private HttpContentHandler contentHandler = DefaultHttpContentHandler.SINGLETON;

    /**
     * Bytes of body still expected when Content-Length was given, otherwise
     * CONTENT_LENGTH_UNKNOWN.
     */
    private int contentLength;

    /**
     * Body stream returned by the handler's startBody; it is null before the body and after
     * endBody, and flush is skipped while it is null.
     */
    private OutputStream delegate;

    private STATE_GRAMMAR grammarState;

    /**
     * Raw byte count of the current header line; zero when the line feed arrives means the line
     * was empty and the headers are over.
     */
    private int headerByteCount;

    private STATE_LEXICAL lexicalState;

    private final ClientSocket.Notification notificationProxy = new NotificationProxy();

    /**
     * Raised by incRequests and lowered when a message other than a continue response ends;
     * isRequestEnded requires it to be zero or less.
     */
    private int nPendingRequests;

    private final OutputStream outputStreamProxy = new OutputStreamProxy();

    private STATE_TRANSFER transferState;

    /**
     * Set from the Connection header, cleared at the start of each response and read-and-cleared
     * by clearConnectionClosed.
     */
    private boolean bConnectionClosed;

    /**
     * True when the status code matches the continue status; such a response has no body and is
     * not counted against pending requests.
     */
    private boolean bIsContinueResponse;

    public HttpOutputStream() throws IOException {
        // 263 is the buffer size handed to the charset decoding stream.
        this(263);
    }

    public HttpOutputStream(int nBufferSize) throws IOException {
        // Starts in INIT, so the first byte written begins a message through parseInit.
        charsetWriter = CharsetOutputStream.newInstance(new LeafWriter(),
                HEADER_CHARSET, nBufferSize);
        nPendingRequests = 0;
        toInit();
    }

    /**
     * Reads and clears the flag in one call, so a second call returns false until a new Connection
     * header sets it again.
     */
    public boolean clearConnectionClosed() {
        boolean bTemp = bConnectionClosed;
        bConnectionClosed = false;
        return bTemp;
    }

    private final void decRequests() {
        assert (nPendingRequests > 0);
        nPendingRequests--;
    }

    /**
     * Dropping delegate after the handler's endBody keeps later flushes from reaching a finished
     * body stream.
     */
    public void endBody() throws IOException {
        assert (contentHandler != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onEndBody()");
        }
        contentHandler.endBody();
        delegate = null;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onEndBody()");
        }
    }

    public void endHeaders() throws IOException {
        assert (contentHandler != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onEndHeaders()");
        }
        contentHandler.endHeaders();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onEndHeaders()");
        }
    }

    public void endMessage() throws IOException {
        assert (contentHandler != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onEndRequest()");
        }
        contentHandler.endMessage();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onEndRequest()");
        }
    }

    public void endTrailers() throws IOException {
        assert (contentHandler != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onEndTrailers()");
        }
        contentHandler.endTrailers();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onEndTrailers()");
        }
    }

    /**
     * Parses the complete line in charBuffer, which may hold several folded pieces; it must follow
     * charsetWriter.close so that decoding has finished.
     */
    private final void flushHeader() throws IOException {
        parseHeader(charBuffer.getData(), charBuffer.getBegin(), charBuffer
                .getSize());
    }

    /**
     * During a body with a known length, this returns the bytes still expected, because
     * streamDirect counts it down, not the value from the header.
     */
    public HttpContentHandler getContentHandler() {
        return contentHandler;
    }

    public int getContentLength() {
        return contentLength;
    }

    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map) {
            public void dump(Object object) throws SAXException, IOException {
                dumpObject("contentHandler", HttpOutputStream.this.contentHandler);
                dumpObject("delegate", HttpOutputStream.this.delegate);
            }
        };
    }

    public ClientSocket.Notification getNotification() {
        return notificationProxy;
    }

    public OutputStream getOutputStream() {
        return outputStreamProxy;
    }

    public void header(char[] nameData, int nameOffset, int nameSize,
            int valueOffset, int valueSize) throws IOException {
        assert (contentHandler != null);
        assert (nameData != null);
        assert (nameOffset >= 0);
        assert (valueOffset >= 0);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onHeader()", new Object[] {
                    new String(nameData, nameOffset, nameSize),
                    new String(nameData, valueOffset, valueSize) });
        }
        contentHandler.header(nameData, nameOffset, nameSize, valueOffset,
                valueSize);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onHeader()");
        }
    }

    /**
     * Must be called once for each request sent, before its response ends; otherwise the decrement
     * in decRequests trips its assertion.
     */
    public void incRequests() {
        nPendingRequests++;
    }

    private final void internalFlush() throws IOException {
        if (delegate != null) {
            delegate.flush();
        }
    }

    /**
     * Here i is the count of bytes not yet consumed, so start + length - i is the offset of the
     * next byte. For example, with 10 bytes where parseHeader stops after 4, i becomes 6 and the
     * next call begins at start + 4. States that consume nothing just loop again. The loop also
     * runs with i == 0 while in NEXT_BODY, so the body is started, and an empty or continue
     * response finished, as soon as the blank line arrives.
     */
    private final void internalWrite(byte[] buffer, int start, int length)
            throws IOException {
        assert (buffer != null);
        assert (start >= 0);
        for (int i = length; i > 0 || lexicalState == STATE_LEXICAL.NEXT_BODY;) {
            try {
                switch (lexicalState) {
                case PARSE_HEADER:
                    i -= parseHeader(buffer, start + length - i, i);
                    break;
                case PARSE_TRAILER:
                    i -= parseTrailer(buffer, start + length - i, i);
                    break;
                case PARSE_BODY:
                    i -= parseBody(buffer, start + length - i, i);
                    break;
                case NEXT_HEADER:
                    i -= parseNextHeader(buffer, start + length - i, i);
                    break;
                case UNFOLD_HEADER:
                    i -= parseUnfoldHeader(buffer, start + length - i, i);
                    break;
                case NEXT_TRAILER:
                    i -= parseNextTrailer(buffer, start + length - i, i);
                    break;
                case NEXT_BODY:
                    i -= parseNextBody(buffer, start + length - i, i);
                    break;
                case NEXT_END_REQUEST:
                    i -= parseNextEndRequest(buffer, start + length - i, i);
                    break;
                case INIT:
                    i -= parseInit(buffer, start + length - i, i);
                    break;
                case REQUEST_ENDED:
                    i -= parseRequestEnded(buffer, start + length - i, i);
                    break;
                case EOF:
                    throw new EOFException();
                default:
                    throw new IllegalStateException();
                }
            } catch (IOException exception) {
                throw new ResponseDecodingFailedException(buffer, start,
                        length, start + length - i, exception);
            }
        }
    }

    /**
     * Transfer-Encoding, Content-Length and Connection steer the parser and are consumed here,
     * never reaching the handler; every other header is forwarded through header().
     */
    private final void interpretHeader(char[] nameData, int nameOffset,
            int nameSize, int valueOffset, int valueSize) throws IOException {
        assert (nameData != null);
        assert (nameOffset >= 0);
        assert (valueOffset >= 0);
        if (isEqual(HTTP_TRANSFER_ENCODING_CHAR, nameData, nameOffset, nameSize)) {
            parseTransferEncoding(nameData, valueOffset, valueSize);
            return;
        }
        if (isEqual(HTTP_CONTENT_LENGTH_CHAR, nameData, nameOffset, nameSize)) {
            parseContentLength(nameData, valueOffset, valueSize);
            return;
        }
        if (isEqual(HTTP_CONNECTION_CHAR, nameData, nameOffset, nameSize)) {
            parseConnection(nameData, valueOffset, valueSize);
            return;
        }
        header(nameData, nameOffset, nameSize, valueOffset, valueSize);
    }

    private final void interpretTrailer(char[] nameData, int nameOffset,
            int nameSize, int valueOffset, int valueSize) throws IOException {
        assert (nameData != null);
        assert (nameOffset >= 0);
        assert (valueOffset >= 0);
        trailer(nameData, nameOffset, nameSize, valueOffset, valueSize);
    }

    public boolean isConnectionClosed() {
        return bConnectionClosed;
    }

    /**
     * A message counts as ended only between responses (a final line feed pending, INIT or
     * REQUEST_ENDED) and then only once no requests remain pending.
     */
    private final boolean isRequestEnded() {
        switch (lexicalState) {
        case NEXT_END_REQUEST:
        case INIT:
        case REQUEST_ENDED:
            return nPendingRequests <= 0;
        case EOF:
            return true;
        default:
        }
        return false;
    }

    /**
     * Hands the body bytes to the step for the current transfer sub-state; each returns the bytes
     * it consumed.
     */
    private final int parseBody(byte[] buffer, int start, int length)
            throws IOException {
        switch (transferState) {
        case CHUNKED_PARSE_LENGTH:
            return parseChunkLength(buffer, start, length);
        case CHUNKED_NEXT_PARSE_LENGTH:
            return parseNextLength(buffer, start, length);
        case CHUNKED_STREAM_CHUNK:
            return streamChunk(buffer, start, length);
        case CHUNKED_NEXT_CHUNK:
            return parseNextChunk(buffer, start, length);
        case DIRECT:
            return streamDirect(buffer, start, length);
        default:
            throw new IllegalMachineStateException(transferState.ordinal());
        }
    }

    /**
     * Adds hex digits to chunkSize until the first non-hex byte, which is consumed and ends the
     * length. For "1a\r": 1, then 1 << 4 | 10 = 26, then CR gives -1, toNextChunk runs and 3 is
     * returned. Because chunkSize persists, a length split across writes keeps accumulating.
     * Masking with 127 keeps the index inside the 128-entry table, and refusing a value above
     * Integer.MAX_VALUE >> 4 stops the next shift from overflowing.
     */
    private final int parseChunkLength(byte[] buffer, int start, int length)
            throws IOException {
        int i = 0;
        for (int end = start + length; i + start < end;) {
            int nHex = HEX_TABLE[buffer[start + i++] & 127];
            if (nHex < 0) {
                toNextChunk();
                return i;
            }
            if (chunkSize > (Integer.MAX_VALUE >> 4)) {
                throw new IOException("chunk length out of range");
            }
            chunkSize = (chunkSize << 4 | nHex);
        }
        return length;
    }

    /**
     * Any Connection value other than the close token resets the flag to false.
     */
    private final void parseConnection(char[] buffer, int start, int length)
            throws IOException {
        assert (buffer != null);
        assert (start >= 0);
        bConnectionClosed = isEqual(HTTP_CONNECTION_CLOSE_CHAR, buffer, start,
                length);
    }

    /**
     * Accepts decimal digits only, so a sign or inner space is rejected, and an empty value yields
     * 0. The check before each step stops overflow: with contentLength 214748364 and digit 8,
     * (2147483647 - 8) / 10 is 214748363, so the value is refused.
     */
    private final void parseContentLength(char[] buffer, int start, int length)
            throws IOException {
        assert (buffer != null);
        assert (start >= 0);
        contentLength = 0;
        for (int i = 0; i < length; i++) {
            char ch = buffer[start + i];
            if (ch < '0' || ch > '9') {
                throw new IOException("illegal content length");
            }
            int digit = ch - '0';
            if (contentLength > (Integer.MAX_VALUE - digit) / 10) {
                throw new IOException("content length out of range");
            }
            contentLength = contentLength * 10 + digit;
        }
    }

    /**
     * Splits the status line at spaces: the version precedes the first space, and the status code
     * runs to the second space or, if there is none, to the end of the line. For "HTTP/1.1 200 OK"
     * at offset 0, index1 is 9 and index2 is 12, giving version length 8 and code "200". index1
     * must lie beyond headerOffset, so a non-empty version token must come first; otherwise the
     * line is rejected.
     */
    private final void parseFirstHeader(char[] headerData, int headerOffset,
            int headerSize) throws IOException {
        assert (headerData != null);
        assert (headerOffset >= 0);
        int index1 = CharacterUtils.strchr(SP, headerData, headerOffset,
                headerSize) + 1;
        if (index1 > headerOffset) {
            int index2 = CharacterUtils.strchr(SP, headerData, index1,
                    headerOffset + headerSize - index1);
            if (index2 > index1) {
                startHeaders(headerData, headerOffset, index1
                        - headerOffset - 1, index1, index2 - index1);
            } else {
                startHeaders(headerData, headerOffset, index1
                        - headerOffset - 1, index1, headerOffset
                        + headerSize - index1);
            }
            // Once the status line is read, later lines are parsed as headers, and the transfer
            // mode starts out as direct with an unknown length until headers say otherwise.
            grammarState = STATE_GRAMMAR.NEXT_HEADER_LINE;
            toTransferDirect();
            return;
        }
        throw new IOException(
                "Unable to parse the first request line [" + new String(
                        headerData, headerOffset, headerSize) + "]");
    }

    /**
     * Copies the bytes before the carriage return into the decoder and consumes the CR itself; the
     * next state then waits for the line feed. Without a CR, the whole range is copied and the
     * line continues in the next write. headerByteCount counts raw bytes, so an empty line is
     * detected even while the decoder still holds characters back.
     */
    private final int parseHeader(byte[] buffer, int start, int length)
            throws IOException {
        assert (buffer != null);
        assert (start >= 0);
        int nEOL = indexOf(CARRIAGE_RETURN, buffer, start, length);
        if (nEOL >= start) {
            if (nEOL > start) {
                int count = nEOL - start;
                headerByteCount+=count;
                charsetWriter.write(buffer, start, count);
            }
            toNextHeader();
            return nEOL - start + 1;
        }
        headerByteCount+=length;
        charsetWriter.write(buffer, start, length);
        return length;
    }

    /**
     * Routes a complete decoded line by grammarState: the first line is the status line, later
     * ones are headers.
     */
    private final void parseHeader(char[] buffer, int offsetInChar,
            int sizeInChar) throws IOException {
        switch (grammarState) {
        case FIRST_HEADER_LINE:
            parseFirstHeader(buffer, offsetInChar, sizeInChar);
            break;
        case NEXT_HEADER_LINE:
            parseNextHeader(buffer, offsetInChar, sizeInChar);
            break;
        default:
            throw new IllegalStateException();
        }
    }

    /**
     * Consumes nothing; a new message is started only when the first byte of a response arrives,
     * and that byte is then read as header data.
     */
    private final int parseInit(byte[] buffer, int start, int length)
            throws IOException {
        toStartRequest();
        return 0;
    }

    private final int parseNextBody(byte[] buffer, int start,
            int length) throws IOException {
        toParseBody();
        return 0;
    }

    /**
     * The byte after the chunk length's CR must be a line feed, after which the chunk data is
     * streamed.
     */
    private final int parseNextChunk(byte[] buffer, int start, int length)
            throws IOException {
        if (buffer[start] != LINE_FEED) {
            throw new IOException("missing line feed in header");
        }
        toStreamChunk();
        return 1;
    }

    /**
     * The line feed after the blank line that ends the trailers is what finally ends the message.
     */
    private final int parseNextEndRequest(byte[] buffer, int start, int length)
            throws IOException {
        if (buffer[start] != LINE_FEED) {
            throw new IOException("missing line feed in header");
        }
        toEndRequest();
        return 1;
    }

    /**
     * Skips everything up to the line feed. An empty line ends the headers: the decoder is closed
     * and endHeaders fires. Otherwise the line is held in UNFOLD_HEADER until the next byte shows
     * whether it continues.
     */
    private final int parseNextHeader(byte[] buffer, int start, int length)
            throws IOException {
        int endOfLine = indexOf(LINE_FEED, buffer, start, length);
        if (endOfLine >= 0) {
            if (headerByteCount == 0) { // empty line
                charsetWriter.close();
                toNextBody();
            } else {
                toUnfoldHeader();
            }
            return endOfLine - start + 1;
        }
        return length;
    }

    /**
     * The name ends at the first ':' and must not be empty, or IllegalHeaderException is thrown;
     * the value is trimmed of whitespace on both sides before interpretation.
     */
    private final void parseNextHeader(char[] headerData, int headerOffset,
            int headerSize) throws IOException {
        int nameEnd = CharacterUtils.strchr(HEADER_SEPARATOR, headerData,
                headerOffset, headerSize);
        if (nameEnd > headerOffset) {
            int valueOffset = trimLeft(headerData, nameEnd + 1, headerSize - 1);
            int valueSize = trimRight(headerData, valueOffset, headerOffset
                    + headerSize - valueOffset)
                    - valueOffset;
            interpretHeader(headerData, headerOffset, nameEnd, valueOffset,
                    valueSize);
        } else {
            throw new IllegalHeaderException(headerData, headerOffset,
                    headerSize);
        }
    }

    /**
     * After chunk data, CRLF must follow: CR is skipped and LF resets chunkSize to 0 for the next
     * length. Any other byte means the chunk was longer than declared.
     */
    private final int parseNextLength(byte[] buffer, int start, int length)
            throws IOException {
        switch (buffer[start]) {
        case CARRIAGE_RETURN:
            return 1;
        case LINE_FEED:
            toTransferChunked();
            return 1;
        default:
        }
        throw new IOException("missing line feed after chunk");
    }

    /**
     * Discards the rest of the current line up to its line feed, then starts collecting the next
     * trailer line.
     */
    private final int parseNextTrailer(byte[] buffer, int start, int length)
            throws IOException {
        int endOfLine = indexOf(LINE_FEED, buffer, start, length);
        if (endOfLine >= 0) {
            toParseTrailer();
            return endOfLine - start + 1;
        }
        return length;
    }

    /**
     * Splits a trailer line like a header line, but a missing or leading ':' raises a plain
     * IOException.
     */
    private final void parseNextTrailer(char[] trailerData, int trailerOffset,
            int trailerSize) throws IOException {
        int nameEnd = CharacterUtils.strchr(HEADER_SEPARATOR, trailerData,
                trailerOffset, trailerSize);
        if (nameEnd > trailerOffset) {
            int valueOffset = trimLeft(trailerData, nameEnd + 1,
                    trailerSize - 1);
            int valueSize = trimRight(trailerData, valueOffset, trailerOffset
                    + trailerSize - valueOffset)
                    - valueOffset;
            interpretTrailer(trailerData, trailerOffset, nameEnd,
                    valueOffset, valueSize);
        } else {
            throw new IOException("Illegal trailer");
        }
    }

    /**
     * Consumes nothing; returning to INIT lets any further bytes in the same write begin the next
     * response.
     */
    private final int parseRequestEnded(byte[] buffer, int start,
            int length) throws IOException {
        toInit();
        return 0;
    }

    /**
     * Decodes the bytes before the carriage return and closes the decoder so charBuffer holds the
     * whole line. An empty line ends the trailers and waits for its line feed; a non-empty one is
     * forwarded as a trailer.
     */
    private final int parseTrailer(byte[] buffer, int start, int length)
            throws IOException {
        int endOfLine = indexOf(CARRIAGE_RETURN, buffer, start, length);
        if (endOfLine >= start) {
            if (endOfLine > start) {
                charsetWriter.write(buffer, start, endOfLine - start);
            }
            charsetWriter.close();
            if (charBuffer.isEmpty()) {
                toNextEndRequest();
            } else {
                toNextTrailer();
            }
            return endOfLine - start + 1;
        }
        return length;
    }

    /**
     * Only the chunked coding is accepted; any other Transfer-Encoding value fails the response.
     */
    private final void parseTransferEncoding(char[] buffer, int start,
            int length) throws IOException {
        if (isEqual(HTTP_TRANSFER_ENCODING_CHUNKED_CHAR, buffer, start, length)) {
            toTransferChunked();
            return;
        }
        throw new IOException("unknown transfer encoding");
    }

    /**
     * Peeks at the first byte after a line feed without consuming it, which is why 0 is returned.
     * A space or tab marks a folded continuation: parsing resumes without a reset, so the
     * continuation, with its leading whitespace, is appended directly to the same line because
     * CRLF was never copied. Any other byte completes the line, which is parsed before a new line
     * begins with that same byte. The loop only enters this state with bytes left, so length is at
     * least 1.
     */
    private final int parseUnfoldHeader(byte[] buffer, int start, int length)
            throws IOException {
        assert (charsetWriter != null);
        assert (buffer != null);
        assert (length > 0);
        assert (headerByteCount > 0);
        if (isWhitespace(buffer[start])) {
            toContinueHeader();
        } else {
            charsetWriter.close();
            flushHeader();
            toParseHeader();
        }
        return 0;
    }

    /**
     * Returns the previous handler so that a caller can restore it later.
     */
    public HttpContentHandler setContentHandler(HttpContentHandler newHandler) {
        HttpContentHandler old = contentHandler;
        contentHandler = newHandler;
        return old;
    }

    /**
     * The returned stream receives every body byte, from both the direct and the chunked paths.
     */
    public OutputStream startBody() throws IOException {
        assert (contentHandler != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onStartBody()");
        }
        delegate = contentHandler.startBody();
        assert (delegate != null);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onStartBody()");
        }
        return delegate;
    }

    public void startHeaders(char[] nameData, int nameOffset, int nameSize,
            int valueOffset, int valueSize) throws IOException {
        assert (contentHandler != null);
        assert (nameData != null);
        assert (nameOffset >= 0);
        assert (valueOffset >= 0);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onStartHeaders()", new Object[] {
                    new String(nameData, nameOffset, nameSize),
                    new String(nameData, valueOffset, valueSize) });
        }
        // Other versions are logged; with assertions disabled, parsing carries on regardless.
        if (!(isEqual(HTTP_1_1_CHAR, nameData, nameOffset, nameSize))
                && !(isEqual(HTTP_1_0_CHAR, nameData, nameOffset, nameSize))) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onStartHeaders()",
                        "Encountered unsupported HTTP version [{0}]",
                        String.valueOf(nameData, nameOffset, nameSize));
            }
            assert (false);
        }
        // The continue flag must be set before the body starts, because toParseBody and
        // toEndRequest consult it.
        bIsContinueResponse = isEqual(HTTP_CONTINUE_STATUS_CHAR, nameData,
                valueOffset, valueSize);
        contentHandler.startHeaders(nameData, nameOffset, nameSize,
                valueOffset, valueSize);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onStartHeaders()");
        }
    }

    public void startMessage() throws IOException {
        assert (contentHandler != null);
        // Re-reading the log level at each message start lets one response's logging be switched
        // on or off.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onStartRequest()");
        }
        contentHandler.startMessage();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onStartRequest()");
        }
    }

    public void startTrailers() throws IOException {
        assert (contentHandler != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onStartTrailers()");
        }
        contentHandler.startTrailers();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onStartTrailers()");
        }
    }

    /**
     * Writes no more than the bytes left in the chunk; for a 26-byte chunk and a 10-byte range it
     * writes 10, leaves 16 for later writes, and returns 10. At zero the trailing CRLF is expected
     * next.
     */
    private final int streamChunk(byte[] buffer, int start, int length)
            throws IOException {
        assert (buffer != null);
        assert (start >= 0);
        int n = Math.min(chunkSize, length);
        if (n > 0) {
            delegate.write(buffer, start, n);
            chunkSize -= n;
        }
        if (chunkSize == 0) {
            toNextParseLength();
        }
        return n;
    }

    /**
     * With a known length, bytes beyond it belong to the next response: with 5 expected and 8
     * available it writes 5, ends the message and returns 5, leaving 3 for the loop. Without a
     * length, every byte is passed on and the body ends only at close.
     */
    private final int streamDirect(byte[] buffer, int start, int length)
            throws IOException {
        assert (buffer != null);
        assert (start >= 0);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "streamDirect(b, off, len)",
                    new Object[] { start, length });
        }
        int n;
        if (contentLength >= 0) {
            n = Math.min(contentLength, length);
            if (n > 0) {
                delegate.write(buffer, start, n);
                contentLength -= n;
            }
            if (contentLength == 0) {
                toEndDirect();
            }
        } else {
            delegate.write(buffer, start, length);
            n = length;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "streamDirect(b, off, len)", Integer
                    .valueOf(n));
        }
        return n;
    }

    private final void toContinueHeader() throws IOException {
        lexicalState = STATE_LEXICAL.PARSE_HEADER;
    }

    /**
     * Direct bodies carry no trailers, so endBody, startTrailers, endTrailers and endMessage fire
     * back to back without consuming any byte.
     */
    private final void toEndDirect() throws IOException {
        toStartTrailers();
        toNextEndRequest();
        toEndRequest();
    }

    /**
     * A continue response leaves the pending count untouched, so the final response to the same
     * request still counts.
     */
    private final void toEndRequest() throws IOException {
        endMessage();
        if (!bIsContinueResponse) {
            decRequests();
        }
        lexicalState = STATE_LEXICAL.REQUEST_ENDED;
    }

    private final void toInit() {
        lexicalState = STATE_LEXICAL.INIT;
    }

    private final void toNextBody() throws IOException {
        endHeaders();
        lexicalState = STATE_LEXICAL.NEXT_BODY;
    }

    /**
     * A zero-length chunk is the last chunk and begins the trailers; any other length expects the
     * line feed and then data.
     */
    private final void toNextChunk() throws IOException {
        if (chunkSize == 0) {
            toStartTrailers();
        } else {
            transferState = STATE_TRANSFER.CHUNKED_NEXT_CHUNK;
        }
    }

    private final void toNextEndRequest() throws IOException {
        endTrailers();
        lexicalState = STATE_LEXICAL.NEXT_END_REQUEST;
    }

    private final void toNextHeader() throws IOException {
        lexicalState = STATE_LEXICAL.NEXT_HEADER;
    }

    private final void toNextParseLength() throws IOException {
        transferState = STATE_TRANSFER.CHUNKED_NEXT_PARSE_LENGTH;
    }

    /**
     * Forwards the completed trailer line and then skips to its line feed.
     */
    private final void toNextTrailer() throws IOException {
        parseNextTrailer(charBuffer.getData(), charBuffer.getBegin(),
                charBuffer.getSize());
        lexicalState = STATE_LEXICAL.NEXT_TRAILER;
    }

    /**
     * The state is set before startBody so that delegate exists for the body steps. A direct body
     * with length 0, or a continue response, ends at once, because no body bytes will follow.
     */
    private final void toParseBody() throws IOException {
        lexicalState = STATE_LEXICAL.PARSE_BODY;
        startBody();
        if (transferState == STATE_TRANSFER.DIRECT
                && (contentLength == 0 || bIsContinueResponse)) {
            toStartTrailers();
            toNextEndRequest();
            toEndRequest();
        }
    }

    /**
     * Starts a fresh line: both the decoded characters and the raw byte count are cleared.
     */
    private final void toParseHeader() throws IOException {
        lexicalState = STATE_LEXICAL.PARSE_HEADER;
        charBuffer.reset();
        charsetWriter.reset(charBuffer);
        headerByteCount = 0;
    }

    private final void toParseTrailer() throws IOException {
        lexicalState = STATE_LEXICAL.PARSE_TRAILER;
        charBuffer.reset();
        charsetWriter.reset(charBuffer);
    }

    /**
     * startMessage comes first so that the logging flag is fresh for the rest. Then the transfer
     * mode, the grammar and the connection flag are reset for the new response.
     */
    private final void toStartRequest() throws IOException {
        startMessage();
        toTransferDirect();
        grammarState = STATE_GRAMMAR.FIRST_HEADER_LINE;
        bConnectionClosed = false;
        toParseHeader();
    }

    /**
     * Fires endBody before startTrailers; the caller then chooses whether trailer lines are read
     * or skipped.
     */
    private final void toStartTrailers() throws IOException {
        endBody();
        startTrailers();
        lexicalState = STATE_LEXICAL.NEXT_TRAILER;
    }

    private final void toStreamChunk() {
        transferState = STATE_TRANSFER.CHUNKED_STREAM_CHUNK;
    }

    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Also runs after each chunk's CRLF, so every hex length accumulates from zero.
     */
    private final void toTransferChunked() {
        transferState = STATE_TRANSFER.CHUNKED_PARSE_LENGTH;
        chunkSize = 0;
    }

    /**
     * The length stays unknown until a Content-Length header sets it.
     */
    private final void toTransferDirect() {
        transferState = STATE_TRANSFER.DIRECT;
        contentLength = CONTENT_LENGTH_UNKNOWN;
    }

    private final void toUnfoldHeader() throws IOException {
        lexicalState = STATE_LEXICAL.UNFOLD_HEADER;
    }

    public void trailer(char[] nameData, int nameOffset, int nameSize,
            int valueOffset, int valueSize) throws IOException {
        assert (contentHandler != null);
        assert (nameData != null);
        assert (nameOffset >= 0);
        assert (valueOffset >= 0);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "onTrailer()", new Object[] {
                    new String(nameData, nameOffset, nameSize),
                    new String(nameData, valueOffset, valueSize) });
        }
        contentHandler.trailer(nameData, nameOffset, nameSize, valueOffset,
                valueSize);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "onTrailer()");
        }
    }
}
