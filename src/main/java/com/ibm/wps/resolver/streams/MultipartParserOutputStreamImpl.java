/*
 * Splits a MIME multipart body, written in as raw bytes, into entries and passes each entry's
 * headers and decoded content to a MultipartContentHandler. Written bytes go to a Boyer-Moore
 * boundary parser whose pattern is CRLF, "--" and the boundary. BoundaryHandler sends the bytes
 * between matches on according to the outer STATE: the preamble, the two bytes after each
 * boundary, an entry's headers, its body, and the trailer after the closing "--". Header bytes go
 * to a second Boyer-Moore parser that splits on CRLF. There HeaderHandler joins folded lines,
 * stores name/value pairs in the shared entry, and starts the body on the blank line. Body bytes
 * pass through a stream chosen by Content-Transfer-Encoding, either base64 decoding or a plain
 * proxy, to the handler. A boundary from reset and a handler must be in place before the first
 * write, which configures both parsers; close returns to the uninitialized state.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartParserOutputStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.streams.base64.Base64AlphabetSieveOutputStream;
import com.ibm.wps.state.streams.base64.Base64Parser;
import com.ibm.wps.state.utils.BoyerMooreContentHandler;
import com.ibm.wps.state.utils.BoyerMooreOutputStream;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.SafeByteStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Parses MIME multipart bodies, separating the various entries.
 */
public class MultipartParserOutputStreamImpl
extends MultipartParserOutputStream
implements MimeConstants
{
    /**
     * A single instance is reused for every entry: startHeaders clears it, header() fills it, and
     * endHeaders hands it to handler.startEntry.
     */
    private final static class MultipartEntry
    extends DefaultMultipartEntry
    {
        /**
         * endHeaders uses this to take Content-Transfer-Encoding out of the entry, so the handler
         * never sees it while its value still picks the body stream.
         */
        public String removeHeader(String aName)
        {
            return getHeaders().remove(aName);
        }
    }

    /**
     * Last stage of every entry stream: raw binary bodies and base64 decoder output both arrive
     * here and go to the handler. The handler field is read on each call, so a handler replaced
     * through setMultipartContentHandler takes effect at once.
     */
    private final class OutputStreamProxy
    extends OutputStream
    {
        public void write(byte[] aData, int aOff, int aLen)
        throws IOException
        {
            handler.write(aData, aOff, aLen);
        }

        public void write(int aSingleByte)
        throws IOException
        {
            // Wraps the byte in the one-element array so that it takes the same path as an array
            // write.
            singleByteBuffer[0] = (byte) aSingleByte;
            write(singleByteBuffer, 0, 1);
        }
    }

    /**
     * Decodes the boundaries embedded in the multipart entity.
     */
    private final class BoundaryHandler
    implements BoyerMooreContentHandler
    {
        /**
         * Forwards the boundary parser's document start and end to the content handler, so the
         * handler sees one document per multipart body.
         */
        public void endDocument()
        throws IOException
        {
            assert handler != null;

            handler.endDocument();
        }

        public void startDocument()
        throws IOException
        {
            assert handler != null;

            handler.startDocument();
        }

        /**
         * Each boundary match. In the preamble it moves on to reading the two bytes after the
         * first boundary; inside a body it ends the entry first, and that also leads to BOUNDARY.
         * A match in any other state, for example while headers are being read, throws
         * IllegalStateException.
         */
        public boolean token(byte[] b, int off, int len)
        throws IOException
        {
            switch (state) {
                case HEADER:
                    stateBoundary();
                    break;

                case ENTRY_BODY:
                    endBody();
                    break;

                default:
                    throw new IllegalStateException(state.toString());
            }
            return true;
        }

        public void write(byte[] b, int off, int len)
        throws IOException
        {
            assert b != null;
            assert off >= 0 && off <= b.length;
            assert len >= 0 && off + len <= b.length;

            // i counts the bytes not yet consumed, so off + len - i is where the unprocessed part
            // starts. For example, a 10-byte chunk in BOUNDARY with paddingLen 0 gives k = 2 and i
            // = 8, and the remaining 8 bytes are then handled under whatever state processBoundary
            // chose.
            for (int i = len; i > 0;) {
                final int k;

                switch (state) {
                    case ENTRY_BODY:
                        k = processEntryBody(b, off + len - i, i);
                        break;

                    case BOUNDARY:
                        k = processBoundary(b, off + len - i, i);
                        break;

                    case ENTRY_HEADERS:
                        k = processEntryHeader(b, off + len - i, i);
                        break;

                    case HEADER:
                        k = processHeader(b, off + len - i, i);
                        break;

                    case TRAILER:
                        k = processTrailer(b, off + len - i, i);
                        break;

                    default:
                        throw new IllegalStateException(state.toString());
                }
                // Only processBoundary can consume fewer bytes than it is given, and it does so
                // only after it has changed the state, so each pass either finishes the chunk or
                // moves on to a new state.
                assert k <= i;
                i -= k;
            }
        }
    }

    /**
     * HEADER is the preamble before the first boundary and BOUNDARY reads the two bytes after a
     * boundary. ENTRY_HEADERS and ENTRY_BODY cover one entry, and TRAILER follows the closing
     * delimiter. UNINITIALIZED means the next write must configure the parsers.
     */
    private enum STATE
    {
        BOUNDARY,
        ENTRY_BODY,
        ENTRY_HEADERS,
        HEADER,
        TRAILER,
        UNINITIALIZED
    }

    /**
     * HEADER collects a header line. NEXT_HEADER follows a CRLF and waits to see whether the next
     * line folds into it or the headers end. END_OF_HEADERS passes bytes on as body.
     */
    private enum HEADER_STATE
    {
        END_OF_HEADERS,
        HEADER,
        NEXT_HEADER
    }

    /**
     * Decodes the header of each entry.
     */
    private final class HeaderHandler
    implements BoyerMooreContentHandler
    {
        /**
         * Shadows the outer state field, so inside HeaderHandler the name state means this
         * header-level state.
         */
        private HEADER_STATE state;

        private void appendHeader(byte[] aData, int aOff, int aLen)
        throws IOException
        {
            assert aData != null;
            assert aOff >= 0 && aOff <= aData.length;
            assert aLen >= 0 && aOff + aLen <= aData.length;

            headerBuffer.write(aData, aOff, aLen);
        }

        public void endDocument() {}

        /**
         * Start of an entry's header section: resets the shared entry and the transfer encoding,
         * then begins buffering the first header line.
         */
        public void startDocument()
        throws IOException
        {
            startHeaders();
            stateHeader();
        }

        /**
         * Order matters here. endHeaders must pull Content-Transfer-Encoding before startBody uses
         * it to choose the entry stream. startBody also switches the outer state to ENTRY_BODY, so
         * later chunks bypass the header parser.
         */
        private void stateEndOfHeaders()
        throws IOException
        {
            endHeaders();
            startBody();

            state = HEADER_STATE.END_OF_HEADERS;
        }

        private void stateHeader()
        {
            headerBuffer.reset();

            state = HEADER_STATE.HEADER;
        }

        private void stateNextHeader()
        {
            assert !headerBuffer.isEmpty();

            state = HEADER_STATE.NEXT_HEADER;
        }

        /**
         * Called for each CRLF in the header section. After a header line it only marks the line
         * as possibly complete, because a following space or tab folds the next line into it. A
         * second CRLF straight after it, which is a blank line, emits the last header and starts
         * the body; this case returns false, while an ordinary line end returns true.
         */
        public boolean token(byte[] aData, int aOff, int aLen)
        throws IOException
        {
            final boolean zResult;

            switch (state) {
                case HEADER:
                    stateNextHeader();
                    zResult = true;
                    break;

                case NEXT_HEADER:
                    assert !headerBuffer.isEmpty();
                    writeHeader();
                    stateEndOfHeaders();
                    zResult = false;
                    break;

                default:
                    throw new IllegalStateException(state.toString());
            }

            return zResult;
        }

        public void write(byte[] aData, int aOff, int aLen)
        throws IOException
        {
            assert aData != null;
            assert aOff >= 0 && aOff <= aData.length;
            assert aLen > 0 && aOff + aLen <= aData.length;

            switch (state) {
                case HEADER:
                    appendHeader(aData, aOff, aLen);
                    break;

                case NEXT_HEADER:
                    // A folded continuation drops its leading space or tab and is appended without
                    // the CRLF, so "Subject: a", CRLF, " b" is buffered as "Subject: ab".
                    if (isLWSP(aData[aOff])) {
                        appendHeader(aData, aOff + 1, aLen - 1);
                        state = HEADER_STATE.HEADER;
                    }
                    else {
                        // Any other first byte means the buffered line is complete: emit it, then
                        // start buffering the new line.
                        writeHeader();
                        appendHeader(aData, aOff, aLen);
                    }
                    break;

                case END_OF_HEADERS:
                    // Header-parser bytes that follow the blank line are body content. Later
                    // chunks reach the body directly because the outer state is already
                    // ENTRY_BODY.
                    body(aData, aOff, aLen);
                    break;
            }
        }

        /**
         * Parses the buffered line into the entry, then clears the buffer for the next line.
         */
        private void writeHeader()
        throws IOException
        {
            header(
                    headerBuffer.getData(),
                    headerBuffer.getBegin(),
                    headerBuffer.getSize()
            );

            stateHeader();
        }
    }

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected final static int   LOG_LEVEL = 111;
    protected final static Logger LOGGER    = LogManager.getLogManager().getLogger(MultipartParserOutputStreamImpl.class);

    private final static byte LWSP_HTAB = 9;
    private final static byte LWSP_SPACE = 32;
    /**
     * CLRLF starts the boundary pattern and also serves as the header line separator and as the
     * ordinary suffix after a boundary.
     */
    private final static byte[] CLRLF = {13, 10};
    /**
     * "--" follows the leading CRLF in every boundary; when it appears again right after a
     * boundary, it marks the closing delimiter.
     */
    private static byte[] PADDING = {'-', '-'};

    private static boolean isLWSP(int aByte)
    {
        return aByte == LWSP_HTAB || aByte == LWSP_SPACE;
    }

    // ------------------------------------------------------------------------
    // Parsers (generic)
    // ------------------------------------------------------------------------
    private final BoyerMooreContentHandler boundaryHandler = new BoundaryHandler();
    
    private final BoyerMooreContentHandler headerHandler = new HeaderHandler();

    // ------------------------------------------------------------------------
    // Configuration (generic)
    // ------------------------------------------------------------------------
    private final BoyerMooreOutputStream boundaryParser = new BoyerMooreOutputStream();

    // ------------------------------------------------------------------------
    // Generic Configuration (header)
    // ------------------------------------------------------------------------
    private final BoyerMooreOutputStream headerParser = new BoyerMooreOutputStream();

    // ------------------------------------------------------------------------
    // Content Handler (generic)
    // ------------------------------------------------------------------------
    private MultipartContentHandler handler;

    // ------------------------------------------------------------------------
    // Generic
    // ------------------------------------------------------------------------
    
    private final ByteStream headerBuffer;

    private final OutputStreamProxy proxyStream = new OutputStreamProxy();

    // ------------------------------------------------------------------------
    // Attributes (entry)
    // ------------------------------------------------------------------------
    private final MultipartEntry entry = new MultipartEntry();

    // ------------------------------------------------------------------------
    // Attributes (boundary)
    // ------------------------------------------------------------------------
    private byte[] padding;
    /**
     * padding holds the two bytes after a boundary, and paddingLen counts how many have arrived,
     * because the two bytes may be split across writes.
     */
    private int paddingLen;

    // ------------------------------------------------------------------------
    // Attributes (entry body)
    // ------------------------------------------------------------------------
    private OutputStream entryStream;

    // ------------------------------------------------------------------------
    // Transfer Encodings
    // ------------------------------------------------------------------------
    // Base64
    private Base64AlphabetSieveOutputStream base64Sieve;
    /**
     * Created on first base64 entry and reused for every later one, being re-chained in
     * getBase64OutputStream each time.
     */
    private Base64Parser base64Stream;

    private final byte[] singleByteBuffer = new byte[1];
    private STATE state;
    private String transferEncoding;
    /**
     * Holds CRLF, "--" and the caller's boundary. Only the first boundaryLength bytes are valid,
     * because the array is kept when it is already large enough.
     */
    private byte[] boundary;
    private int boundaryLength;

    public MultipartParserOutputStreamImpl()
    {
        padding = new byte[PADDING.length];
        // Buffers one header line at a time, including any folded continuations.
        headerBuffer = new SafeByteStream(
                16,
                1024*1024
        );
    }

    private void body(byte[] aData, int aOff, int aLen)
    throws IOException
    {
        assert entryStream != null;
        assert aData != null;
        assert aOff >= 0 && aOff <= aData.length;
        assert aLen >= 0 && aOff + aLen <= aData.length;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        final Object[] parms = {
                new Integer(aOff),
                new Integer(aLen),
        };

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "body(off, len)", parms);
        }

        entryStream.write(aData, aOff, aLen);

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "body(off, len)");
        }
    }

    private void endBody()
    throws IOException
    {
        assert handler != null;
        assert entryStream != null;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "endBody()");
        }

        // The entry stream is closed before handler.endEntry, so anything it writes on close still
        // reaches the handler within the entry.
        entryStream.close();
        entryStream = null;
        handler.endEntry();

        // The boundary that ended this body is followed by its two suffix bytes, which decide
        // between a further entry and the end.
        stateBoundary();

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "endBody()");
        }
    }

    private void endHeaders()
    throws IOException
    {
        assert handler != null;

        boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "endHeaders()");
        }

        // Removed rather than read. The value, or null if the header is absent, selects the body
        // stream in startBody.
        transferEncoding = entry.removeHeader("Content-Transfer-Encoding");
        handler.startEntry(entry);

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "endHeaders()");
        }
    }

    public void flush() {}

    private OutputStream get8BitOutputStream()
    {
        return getBinaryOutputStream();
    }

    private OutputStream getBase64OutputStream()
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getBase64OutputStream()");
        }

        if (base64Stream == null) {
            base64Stream = new Base64Parser();
        }
        if (base64Sieve == null) {
            base64Sieve = new Base64AlphabetSieveOutputStream(base64Stream.getBase64Alphabet());
        }

        // Re-chains on every entry: bytes pass through the sieve into the Base64 parser, and its
        // output goes to proxyStream and then to the handler.
        base64Stream.reset(proxyStream);
        base64Sieve.reset(base64Stream);

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getBase64OutputStream()", base64Sieve.getClass());
        }

        return base64Sieve;
    }

    private OutputStream getBinaryOutputStream()
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getBinaryOutputStream()");
        }

        OutputStreamProxy zResult = proxyStream;

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getBinaryOutputStream()", zResult.getClass());
        }

        return zResult;
    }

    private OutputStream getDefaultOutputStream()
    {
        return getBinaryOutputStream();
    }

    private OutputStream getTransferEncodingStream(String aTransferEncoding)
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        final Object[] parms = {
                aTransferEncoding,
        };

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getTransferEncodingStream(transferEncoding)", parms);
        }

        final OutputStream zResult;

        // A missing header means a plain pass-through. Matching is case-insensitive, and any other
        // value, such as "7bit" or "quoted-printable", throws IllegalStateException.
        if (aTransferEncoding == null) {
            zResult = getDefaultOutputStream();
        }
        else if ("base64".equalsIgnoreCase(aTransferEncoding)) {
            zResult = getBase64OutputStream();
        }
        else if ("binary".equalsIgnoreCase(aTransferEncoding)) {
            zResult = getBinaryOutputStream();
        }
        else if ("8bit".equalsIgnoreCase(aTransferEncoding)) {
            zResult = get8BitOutputStream();
        }
        else {
            throw new IllegalStateException(aTransferEncoding);
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getTransferEncodingStream(transferEncoding)", zResult.getClass());
        }

        return zResult;
    }

    private void header(byte[] aData, int aOff, int aLen)
    throws IOException
    {
        assert aData != null;
        assert aOff >= 0 && aOff <= aData.length;
        assert aLen >= 0 && aOff + aLen <= aData.length;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "header(b, off, len)", new String(aData, aOff, aLen));
        }

        // The line is decoded as UTF-8 and split at its first colon. "Content-Type: text/plain"
        // gives the name "Content-Type" and the value "text/plain", both trimmed and interned.
        String header = new String(aData, aOff, aLen, "UTF-8");
        int colon = header.indexOf(':');

        // colon > 0 silently drops lines that have no colon or an empty name.
        if (colon > 0) {
            String name = header.substring(0, colon).trim();
            String value = header.substring(colon + 1).trim();

            entry.setHeader(name.intern(), value.intern());
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "header(b, off, len)");
        }
    }

    private final void internalWrite(byte[] aData, int aOff, int aLen)
    throws IOException
    {
        assert aData != null;
        assert aOff >= 0 && aOff <= aData.length;
        assert aLen >= 0 && aOff + aLen <= aData.length;

        // Configures the parsers lazily on the first write after reset or close.
        if (state == STATE.UNINITIALIZED) {
            stateHeader();
        }

        boundaryParser.write(aData, aOff, aLen);
    }

    private final int processBoundary(byte[] aBuffer, int aOff, int aLen)
    throws IOException
    {
        assert aBuffer != null;
        assert aOff >= 0 && aOff <= aBuffer.length;
        assert aLen >= 0 && aOff + aLen <= aBuffer.length;

        // Takes only what is still missing of the two suffix bytes. With paddingLen 1 and a 5-byte
        // chunk, k = 1 and the other 4 bytes are handled under the new state.
        final int k = Math.min(padding.length - paddingLen, aLen);

        System.arraycopy(aBuffer, aOff, padding, paddingLen, k);
        paddingLen += k;

        if (paddingLen == padding.length) {
            // "--" after a boundary is the closing delimiter, and everything after it is trailer.
            if (Arrays.equals(padding, PADDING)) {
                stateLastEntry();
            }
            else {
                stateEntry();
                // A CRLF suffix is simply consumed. Any other pair is written back through the
                // boundary parser, so those bytes are processed again under ENTRY_HEADERS.
                if (!Arrays.equals(padding, CLRLF)) {
                    boundaryParser.write(padding);
                }
            }
        }
        return k;
    }

    private final int processEntryBody(byte[] aBuffer, int aOff, int aLen)
    throws IOException
    {
        assert entryStream != null;
        assert aBuffer != null;
        assert aOff >= 0 && aOff <= aBuffer.length;
        assert aLen >= 0 && aOff + aLen <= aBuffer.length;

        entryStream.write(
                aBuffer,
                aOff,
                aLen
        );
        return aLen;
    }

    private final int processEntryHeader(byte[] aBuffer, int aOff, int aLen)
    throws IOException
    {
        headerParser.write(
                aBuffer,
                aOff,
                aLen
        );
        return aLen;
    }

    private final int processHeader(byte[] aBuffer, int aOff, int aLen)
    throws IOException
    {
        // Preamble bytes before the first boundary are discarded.
        return aLen;
    }

    private final int processTrailer(byte[] aBuffer, int aOff, int aLen)
    throws IOException
    {
        // Everything after the closing delimiter is discarded.
        return aLen;
    }

    public void reset(byte[] aBoundary)
    {
        assert aBoundary != null;

        reset(aBoundary, 0, aBoundary.length);
    }

    public void reset(byte[] aBoundary, int aOff, int aLen)
    {
        assert aBoundary != null;
        assert aOff >= 0 && aOff <= aBoundary.length;
        assert aLen >= 0 && aOff + aLen <= aBoundary.length;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "reset(aBoundary, aOff, aLen)");
        }

        // The pattern is CRLF, "--" and the boundary. For the boundary "abc", boundaryLength = 2 +
        // 2 + 3 = 7, giving CR LF - - a b c.
        boundaryLength = CLRLF.length + PADDING.length + aLen;
        if (boundary == null || boundary.length < boundaryLength) {
            boundary = new byte[boundaryLength];
        }

        int k = 0;

        System.arraycopy(
                CLRLF,
                0,
                boundary,
                k,
                CLRLF.length
        );
        k += CLRLF.length;

        System.arraycopy(
                PADDING,
                0,
                boundary,
                k,
                PADDING.length
        );
        k += PADDING.length;

        System.arraycopy(
                aBoundary,
                aOff,
                boundary,
                k,
                aLen
        );
        k += aLen;

        // Forces the next write to reconfigure both parsers with the new boundary.
        state = STATE.UNINITIALIZED;

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "reset(aBoundary, aOff, aLen)");
        }
    }

    /**
     * Returns the previous handler, which may be null, so the caller can restore it.
     */
    public MultipartContentHandler setMultipartContentHandler(MultipartContentHandler aHandler)
    {
        final MultipartContentHandler zResult = handler;

        handler = aHandler;

        return zResult;
    }

    private void startBody()
    throws IOException
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "startBody()");
        }

        // transferEncoding was set by endHeaders just before; null selects the pass-through
        // stream.
        entryStream = getTransferEncodingStream(transferEncoding);
        assert entryStream != null;
        stateBody();

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "startBody()");
        }
    }

    private void startHeaders()
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "startHeaders()");
        }

        entry.clear();
        transferEncoding = null;

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "startHeaders()");
        }
    }

    private void stateBody()
    throws IOException
    {
        assert entryStream != null;

        state = STATE.ENTRY_BODY;
    }

    private void stateBoundary()
    throws IOException
    {
        state = STATE.BOUNDARY;
        paddingLen = 0;
    }

    private void stateEntry()
    throws IOException
    {
        state = STATE.ENTRY_HEADERS;
        headerParser.reset();
    }

    /**
     * Requires a handler and a boundary set by reset.
     */
    private void stateHeader()
    throws IOException
    {
        assert state == STATE.UNINITIALIZED;
        assert handler != null;

        state = STATE.HEADER;
        // Header lines are split on CRLF.
        headerParser.setPattern(CLRLF, 0, CLRLF.length);
        headerParser.setBoyerMooreContentHandler(headerHandler);
        boundaryParser.setBoyerMooreContentHandler(boundaryHandler);
        boundaryParser.reset(boundary, 0, boundaryLength);
        // The leading CRLF lets a boundary on the very first line, which has no CRLF before it,
        // match the CRLF-prefixed pattern.
        boundaryParser.write(CLRLF);
    }

    private void stateLastEntry()
    throws IOException
    {
        state = STATE.TRAILER;
    }

    public void write(byte[] aData)
    throws IOException
    {
        internalWrite(aData, 0, aData.length);
    }

    public void write(byte[] aData, int aOff, int aLen)
    throws IOException
    {
        internalWrite(aData, aOff, aLen);
    }

    public void write(int aSingleByte)
    throws IOException
    {
        singleByteBuffer[0] = (byte) aSingleByte;
        internalWrite(singleByteBuffer, 0, 1);
    }

    public void close()
    throws IOException
    {
        assert handler != null;

        boundaryParser.close();
        // The boundary and handler are kept, so a later write starts a new body with the same
        // settings.
        state = STATE.UNINITIALIZED;
    }

    /**
     * Open while it has a handler to pass the parsed entries to.
     */
    public boolean isOpen()
    {
        return handler != null;
    }
}
