package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.utilities.streams.Streamable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.Resettable;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64AlphabetSieveReader;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.misc.ResettableBufferedReader;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.SafeByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** Subset implementation of a multi-part input stream. Only the subset dealing with
 * parsing MIME/SMTP compatible boundary markers is implemented here. */
public class MimeBoundaryInputStream extends MultipartInputStream implements Resettable,
        Disposable, DebugParser, Constants, MimeConstants {

    /** Proxy implementation for the entry streams. */
    private final class ContentInputStream extends InputStream {
        /** True if an end-of-file condition has already been signaled. */
        private boolean bEof = false;
        /** Buffer for the read(byte[],int,int) wrapper. */
        private final byte[] byteBuffer = new byte[1];

        public int available() throws IOException {
            // Counts raw safe bytes of the current part, before any transfer decoding.
            return bEof ? 0 : bufferSafe - bufferStart;
        }

        public void close() throws IOException {
            // Only sets the latch; the underlying multi-part stream stays open. nextEntry still
            // skips the rest of the part.
            bEof = true;
        }

        public int read() throws IOException {
            // Masking keeps a 0xFF data byte from being returned as -1.
            return readBytes(byteBuffer, 0, 1) == 1 ? byteBuffer[0] & 0xFF : -1;
        }

        public int read(byte[] target) throws IOException {
            return readBytes(target, 0, target.length);
        }

        public int read(byte[] target, int offset, int length) throws IOException {
            return readBytes(target, offset, length);
        }

        private int readBytes(byte[] target, int offset, int length) throws IOException {
            if (bEof) {
                return -1;
            }
            int count = MimeBoundaryInputStream.this.internalRead(target, offset, length);
            // Latches end-of-file, so further reads return -1 without touching the shared buffer
            // until reset() is called for the next part.
            bEof = count < 0;
            return count;
        }

        public void reset() throws IOException {
            bEof = false;
        }

        public long skip(long n) throws IOException {
            // A null target makes internalRead discard the bytes instead of copying them.
            return readBytes(null, 0, (int) Math.min(n, Integer.MAX_VALUE));
        }
    }

    /** Proxy implementation for the entry headers. */
    private final class MimeEntry extends Entry implements Streamable, DebugParser {
        /** Contains the default implementation delegate. */
        private final DefaultMultipartEntry delegate = new DefaultMultipartEntry();

        /** Tests if the stream in entry context is open. */
        private void assertOpen() throws IOException {
            // Checks only the entry flag. After closeEntry, the shared entry object rejects reads
            // until the next getNextEntry.
            if (!isEntryOpen()) {
                throw new StreamClosedException(this);
            }
        }

        public final int available() throws IOException {
            assertOpen();
            return MimeBoundaryInputStream.this.available();
        }

        public final void close() throws IOException {
            MimeBoundaryInputStream.this.closeEntry();
        }

        public final String getContentType() {
            return delegate.getContentType();
        }

        public XMLReader getDumpReader(Map map) {
            return new DebugParserBase(this, map) {
                public void dump(Object configuration) throws SAXException, IOException {
                    dumpObject("delegate", MimeEntry.this.delegate);
                }
            };
        }

        public final Map<String, String> getHeaders() {
            return delegate.getHeaders();
        }

        public final IterableListModel<String> getNames() {
            return delegate.getNames();
        }

        public final String getValue(String sName) {
            return delegate.getValue(sName);
        }

        public final boolean isOpen() {
            return MimeBoundaryInputStream.this.isEntryOpen();
        }

        public final Iterator<Map.Entry<String, String>> iterator() {
            return delegate.iterator();
        }

        public final void mark(int readLimit) {
            MimeBoundaryInputStream.this.mark(readLimit);
        }

        public final boolean markSupported() {
            return MimeBoundaryInputStream.this.markSupported();
        }

        public final int read() throws IOException {
            assertOpen();
            return MimeBoundaryInputStream.this.read();
        }

        public final int read(byte[] target) throws IOException {
            assertOpen();
            return MimeBoundaryInputStream.this.read(target);
        }

        public final int read(byte[] target, int offset, int length) throws IOException {
            assertOpen();
            return MimeBoundaryInputStream.this.read(target, offset, length);
        }

        public final void reset() throws IOException {
            assertOpen();
            MimeBoundaryInputStream.this.reset();
        }

        public final long skip(long n) throws IOException {
            assertOpen();
            return MimeBoundaryInputStream.this.skip(n);
        }

        public String toString() {
            return Helper.toString(this);
        }

        public void write(OutputStream target) throws IOException {
            MimeBoundaryInputStream.this.write(target);
        }
    }

    /** The line-termination for a multi-part stream consists of carriage-return
     *  line-feed sequences. */
    private static final byte[] CLRLF = new byte[] { 0x0d, 0x0a };

    /** Copyright/version string. */
    public final static String COPYRIGHT = "Licensed Materials - Property" + " of IBM, 5" + "724-E76, " + "5655-R17"
            + ", and " + "5655-M44" + "," + " (C) Copyright IBM Corp. 2001"
            + ", 2009 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM" + " Corp.";

    /** Return code, if in the stream an end-of-file marker is found. */
    private static final int EOF_MARKER = -1;

    /** Indicator for the finding of the final boundary. */
    private static final int FINAL_BOUNDARY = 2;

    /** Indicator for the finding of an intermediate boundary. */
    private static final int INNER_BOUNDARY = 1;

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            MimeBoundaryInputStream.class);

    /** The LWSP-horizontal-tab is a generic separator. It is used also to fold long lines. */
    private static final byte LWSP_HTAB = 0x09;

    /** The LWSP-space is a generic separator. It is used also to fold long lines. */
    private static final byte LWSP_SPACE = 0x20;

    /** In position of a boundary, if no boundary is immediately found. */
    private static final int NO_BOUNDARY = 0;

    /** The final boundary must be completed by a padding sequence of two hyphens
     *  ("-"). */
    private static byte[] PADDING = new byte[] { 0x2d, 0x2d };

    /** Test if the LWSP-character is found. Either the LWSP-space or LWSP-horizontal-tab
     * is required.
     * @param c the byte code to test
     * @return <code>true</code>, if the LWSP-character is allowed
     * @see #LWSP_SPACE
     * @see #LWSP_HTAB */
    private static boolean isLWSP(int c) {
        // Only SP and HT continue a folded header line.
        return c == LWSP_HTAB || c == LWSP_SPACE; // NOT Character.isWhitespace()
    }

    /** Temporary store for a Base-64 stream decoder. */
    private ResettableInputStream base64InputStream;

    /** True if an end-of-file condition has been reached. */
    private boolean bEof;

    /** Reference for debug logging. TRUE, if logging is enabled. */
    private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

    /** True if a part is open. */
    private boolean bOpenEntry;

    // NOTE: The following are Resettable

    /** The boundary sequence as marker for terminating a part. */
    private byte[] boundary;

    /** The number of bytes in the boundary array. Normally, this is
     *  <code>{@link #CLRLF CLRLF.length +} {@link #PADDING PADDING.length +}
     *  boundary.length +
     *  CLRLF.length</code>. */
    private int boundaryLength;

    /** Tests if the first character in a possible boundary is the given
     * <code>boundary[0]</code>. If so, two boundary variants are tested:
     * (1) <code>\r\n--boundary\r\n</code>, and (2) <code>\r\n--boundary--</code>.
     * @param position current buffer index position
     * @return see {@link #NO_BOUNDARY}, {@link #FINAL_BOUNDARY}, and
     *    {@link #INNER_BOUNDARY} */
    private final int compareBoundary(int position) {

        // Only the first boundaryLength - 2 bytes are compared here. The last two bytes decide the
        // type: CRLF means an inner boundary, "--" means the final one. For "abc", bytes 0..6 are
        // compared and the tail is checked at position + 7.
        int tailLength = boundaryLength - CLRLF.length;
        if (matches(buffer, position, boundary, 0, boundaryLength - CLRLF.length)) {

            int tailStart = position + tailLength;
            if (matches(buffer, tailStart, CLRLF, 0, CLRLF.length)) {

                return INNER_BOUNDARY;

            } else if (matches(buffer, tailStart, PADDING, 0, PADDING.length)) {

                // A final boundary fills exactly boundaryLength bytes, so "\r\n--abc--" at the
                // very end of the input is still found without a trailing CRLF.
                return FINAL_BOUNDARY;
            }
        }

        return NO_BOUNDARY;
    }

    /** The underlying multi-part stream; <code>null</code>, if this stream is closed. */
    private InputStream delegate;

    /** Shared buffer, which is large enough to hold the boundary. */
    private byte[] buffer;

    /** Length of the sequence, which is currently filled into the buffer. */
    private int bufferEnd;

    /** The length of contents, which is "safe" in the buffer. That is, only
     * up to this number of characters do not hold the boundary. */
    private int bufferSafe;

    /** Fill amount for the buffer. */
    private final int bufferSize;

    /** Index position of currently unread data. */
    private int bufferStart;

    /** The proxy InputStream to act on as long as the end-of-stream (EOF) is not
     * yet reached. */
    private final LeafInputStream leafIn;

    /** Proxy for the delegate. */
    private final InputStream proxyStream;

    /** Entry instance handed out for the current part. */
    private final MimeEntry entryProxy = new MimeEntry();

    /** Type of boundary matching present at the read position. */
    private int boundaryType;

    /** InputStream for an entry, which is a sub-stream of the proxy; used for, e.g.,
     *  Base64 decoding. Depends on the CTT setting. */
    private InputStream entryStream;

    /** Collector for header characters. Will be saved here, as it depends on opening
     *  a stream. */
    private ByteStream headerBuffer;

    /** Initializes the multi-part stream for a required buffer size, which
     *  drives the internal buffer size.
     * @param size the buffer size */
    public MimeBoundaryInputStream(int size) {

        // Capped at 1 MiB (1,048,576 bytes). Zero or negative sizes are allowed here and handled
        // in getBufferSize and reset.
        this.bufferSize = Math.min(size, 1024 * 1024);
        this.proxyStream = new ContentInputStream();

        this.leafIn = new LeafInputStream(proxyStream);
    }

    /** Aligns the buffer content, if read progress is made. The claimed "safe" part of
     *  the buffer is set anew. The read position or start is forced to be zero.
     * @return the buffer end position, which equals the new buffer size */
    private final int alignBuffer() {

        if (bufferStart > 0) {

            // For example, start 100, safe 100 and end 105 moves 5 bytes to 0..4, with safe
            // becoming 0 and end becoming 5. The safe boundary shifts by the same amount so it
            // keeps pointing at the same byte.
            int k = bufferEnd - bufferStart;
            if (k > 0) {

                System.arraycopy(buffer, bufferStart, buffer, 0, k);
            }

            bufferSafe -= bufferStart;
            bufferStart = 0;
            bufferEnd = k;
        }

        return bufferEnd;
    }

    /** Tests if the stream is open and throws a <code>{@link StreamClosedException}</code>,
     *  if otherwise.
     * @throws IOException if the stream is closed */
    private final void assertOpen() throws IOException {
        if (delegate == null) {
            throw new StreamClosedException(this);
        }
    }

    /** Returns the number of bytes that can be read from this entry
     * stream without blocking.
     * @see StreamClosedException
     * @throws IOException if no entry is currently opened or an I/O error occurs */
    public int available() throws IOException {
        assertOpen();
        return entryStream.available();
    }

    /** Closes this input stream, the underlying stream and releases any system
     *  resources. If this multi-part stream is wrapped into some filter stream,
     *  the filter stream must be closed, first. The content and further
     *  input read is unspecified after the return.
     *  @see #closeEntry
     */
    public void close() throws IOException {

        if (bIsLogging) {

            LOGGER.entry(LOG_LEVEL, "close()");
            CloseableLogger.logClose();
        }

        // The entry stream is closed before the delegate, then references are dropped. A second
        // close finds both null and does nothing more.
        internalCloseEntry();
        if (delegate != null) {

            delegate.close();
            delegate = null;
        }

        internalDispose();

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "close()");
        }
    }

    /** Closes the current entry stream. Note that, closing an entry does not close
     * the multi-part stream. Closing the entry stream signals that the current
     * operation with the entry has been completed.
     * @throws StreamClosedException if the stream is closed
     * @throws IOException for an I/O error */
    public void closeEntry() throws IOException {
        assertOpen();
        internalCloseEntry();
    }

    /** Refills the buffer from the delegate, if required, and scans for the next
     *  boundary.
     * @return the number of bytes, which can be read safely
     * @throws IOException for an I/O error */
    private final int fillBuffer() throws IOException {

        // A whole boundary's worth of unscanned bytes is already buffered, which is the usual case
        // right after nextEntry. A rescan is enough and nothing is read.
        if (bufferEnd - bufferSafe >= boundaryLength) {

            boundaryType = scanForBoundary();
            return bufferSafe - bufferStart;

        } else {

            // Callers refill only once the safe range is drained, or nearly so. That leaves room
            // behind the aligned bytes for at least part of a boundary.
            int k = alignBuffer();
            int fill = 0;
            if (!bEof) {

                fill = fillBuffer(buffer.length - k);
                if (fill > 0) {

                    boundaryType = scanForBoundary();

                } else {

                    // A refill that read nothing is taken as end of input. From then on no more
                    // data is fetched.
                    bEof = true;
                    bufferSafe = bufferEnd;
                }
            }

            return bufferSafe - bufferStart;
        }
    }

    /** Reads data from the delegate onto the buffer.
     * @param size number of data items to read
     * @return the number of data items read, or &lt;0 in case of an end-of-file
     * @throws IOException for an I/O error */
    private final int fillBuffer(int size) throws IOException {

        if (delegate != null) {

            int k = size;
            // Keeps reading until the requested amount arrives or the delegate ends, so a refill
            // may block until buffer.length - k bytes are in.
            while (k > 0) {

                int m = delegate.read(buffer, bufferEnd, k);
                if (m < 0) {

                    // Returns the partial count when the delegate ends. This is 0 if it was
                    // already at its end.
                    return size - k;

                } else {

                    bufferEnd += m;
                    k -= m;
                }
            }

            return size;

        } else {

            return EOF_MARKER;
        }
    }

    /** Implements a sub-class accessor method for acquiring the state,
     *  which is in use during Base64-decoding.
     * @param size required capacity of the buffer
     * @return the stream state instance
     * @throws IOException if the decoder cannot be created */
    protected InputStream getBase64InputStream(final int size) throws IOException {

        if (base64InputStream == null) {

            // The decoder is built once and reused, so size only takes effect on the first call.
            // It reads through leafIn, which wraps the shared content stream.
            base64InputStream = new Base64InputStream(new ResettableBufferedReader(
                    new Base64AlphabetSieveReader(CharsetReader.newInstance(leafIn,
                            CHARSET_HEADER, size), Base64Alphabet.BASE64), size),
                    Base64Alphabet.BASE64);
        }

        // Resets the decoder's state before each part.
        base64InputStream.reset(null);
        return base64InputStream;
    }

    /** Provides the local constant <code>{@link #bufferSize}</code>, which is
     *  the initial buffer size.
     * @return the buffer size; it will be &ge;1. */
    protected int getBufferSize() {
        // Falls back to 1024 when the constructor got a size of zero or less.
        return bufferSize <= 0 ? 1024 : bufferSize;
    }

    /** Provides access to the particular entry in a multi-part stream, which is
     *  currently open.
     * @return the active entry corresponding to the current position in the
     *        input stream */
    protected MultipartInputStream.Entry getCurrentEntry() {
        // Always the same instance; see readEntry for what that means for held references.
        return entryProxy;
    }

    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map) {

            public void dump(Object configuration) throws SAXException, IOException {

                dumpBytes("boundary", boundary, 0, boundaryLength);
                dumpInt("bufferSize", bufferSize);

                dumpBytes("safeRange", buffer, bufferStart, bufferSafe - bufferStart);
                dumpBytes("unsafeRange", buffer, bufferSafe, bufferEnd - bufferSafe);

                dumpInt("boundaryType", boundaryType);
                dumpObject("EOF", bEof);
            }
        };
    }

    /** Creates a byte stream collector for the headers, which is open.
     * @return the header collector stream */
    protected ByteStream getHeaderBuffer() {

        if (headerBuffer == null) {

            headerBuffer = new SafeByteStream(16, 1024 * 1024);
        }

        return headerBuffer;
    }

    /** Gets the next entry in this multi-part stream.
     * @see MultipartInputStream.Entry
     * @return the next entry in the stream or null if there are no more entries
     * @throws IOException if an I/O error has occurred */
    public Entry getNextEntry() throws IOException {

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "getNextEntry");
        }

        assertOpen();
        Entry entry;

        // Order matters: the boundary is skipped first, then the header lines up to the blank line
        // are consumed. Only then is the content stream wrapped, so the body starts right after
        // the headers.
        if (nextEntry()) {

            entry = readEntry(entryProxy);
            entryStream = getTransferEncodingStream(entry);
            bOpenEntry = true;

        } else {

            entry = null;
            entryStream = null;
            bOpenEntry = false;
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "getNextEntry", entry);
        }

        return entry;
    }

    /** Provides access to the inner stream for decoding a particular part, as given
     *  by the <code>Content-Transfer-Encoding</code> field in the header lines.
     *
     * <p>The <code>base64</code> encoding is decoded here; any other encoding is
     * resolved using the Java Mail interface. Without the header, the raw part
     * content is passed on.</p>
     *
     * @param entry the entry to be decoded; must be open
     * @return the stream filtering characters down to pure binary data
     * @throws IOException for parser failures (bad format) or for I/O errors */
    protected InputStream getTransferEncodingStream(Entry entry) throws IOException {

        InputStream inner = proxyStream;
        final String sEncode = (String) entry.getValue("Content-Transfer-Encoding");
        if (sEncode == null) {

            // NOTE: Without a specified encoding the raw part content is passed on.
        } else {

            try {

                inner = getTransferEncodingStream(sEncode, getBufferSize());

            } catch (MessagingException e) {

                // Rewrapped so callers only need to handle IOException.
                throw new MessagingIOException(e);
            }
        }

        return inner;
    }

    /** Creates the filter for decoding a bit stream from a specified encoding scheme
     *  to a byte stream. For a description of the CTT supported encoding schemes, see
     *  {@link #getTransferEncodingStream(Entry)}.
     * @param sEncoding the encoding scheme in the <code>Content-Transfer-Encoding</code>
     *  header line
     * @param size the buffer size; it should be at least 1
     * @return the filtered stream
     * @throws IOException for parser failures (bad format) or for I/O errors
     * @throws MessagingException if the encoding cannot be resolved
     */
    protected InputStream getTransferEncodingStream(String sEncoding, int size)
            throws IOException, MessagingException {

        InputStream inner;

        // The encoding name is compared case-insensitively, so "BASE64" also takes this path.
        if ("base64".equalsIgnoreCase(sEncoding)) {

            inner = getBase64InputStream(size);

        } else {

            // JavaMail throws MessagingException for an encoding name it does not know.
            inner = MimeUtility.decode(proxyStream, sEncoding);
        }

        return inner;
    }

    /** Closes the current entry stream including the autonomous input stream.
     * @see #closeEntry() */
    protected void internalCloseEntry() throws IOException {

        if (entryStream != null) {

            entryStream.close();
            entryStream = null;
        }

        // Cleared even when no entry stream existed, so MimeEntry reads throw afterwards.
        bOpenEntry = false;
    }

    /** Performs an object disposal of the header reader, in particular.
     * @see #headerBuffer */
    protected void internalDispose() {

        delegate = null;
        entryStream = null;
        headerBuffer = null;
    }

    /** Tests if a byte in the buffer is immediately available.
     * @return true, if at least one byte can be processed */
    private final boolean internalIsAvailable() {
        return bufferSafe > bufferStart;
    }

    /** Gets the current byte without advancing the pointer.
     * @return the byte at the read position */
    private final byte internalPeek() {
        return buffer[bufferStart];
    }

    /** The method reads as many bytes as possible from the buffer, up to the next
     * boundary.
     * @param target the target buffer for acknowledging a certain number of read
     *    bytes. In particular, a <code>null</code>-object just *throws* the stream
     *    bits away; a typical behavior for skipping at an end-of-file condition.
     * @param offset offset in the target buffer; this is ignored for a <code>null
     *    </code>-object
     * @param size number of bytes to read
     * @return the amount of reading; for end-of-file it will be <0.
     * @throws IOException for an I/O error */
    private final int internalRead(byte[] target, int offset, int size) throws IOException {

        int k;
        for (k = size; k > 0; ) {

            // offset + size - k is the next free target slot. For example, offset 10 and size 8
            // with 3 bytes already copied (k = 5) writes at 13.
            k -= copyAvailableBytes(target, offset + size - k, k);

            if (k > 0) {

                // With no boundary pending, more input may still belong to this part, so the
                // buffer is refilled. Otherwise the part ends here, and the boundary bytes stay in
                // the buffer for nextEntry.
                if (boundaryType == NO_BOUNDARY) {

                    fillBuffer();
                    if (bEof && !internalIsAvailable()) {
                        return k < size ? size - k : EOF_MARKER;
                    }
                } else {

                    // NOTE: There has been some reading in, which may yield a return
                    //       value that is greater zero. Otherwise, an end-of-file is
                    //       signaled.
                    return k < size ? size - k : EOF_MARKER;
                }
            }
        }

        return size;
    }

    /** Copies the safe bytes of the buffer to the target and advances the read position.
     * @param target the target buffer; <code>null</code> discards the bytes
     * @param offset offset in the target buffer
     * @param size maximum number of bytes to copy
     * @return the number of bytes consumed */
    private final int copyAvailableBytes(byte[] target, int offset, int size) {

        int count = Math.min(size, bufferSafe - bufferStart);
        if (count > 0) {

            if (target != null) {
                System.arraycopy(buffer, bufferStart, target, offset, count);
            }

            bufferStart += count;
        }

        return count;
    }

    /** Releases the delegate and helper objects without closing them. */
    public void dispose() {

        // References are dropped without closing anything, so the caller keeps ownership of the
        // delegate.
        delegate = null;
        entryStream = null;
        internalDispose();
    }

    /** The method skips up to 2 gigabytes from the buffer, stopping at the next
     * boundary. */
    private final int internalSkip() throws IOException {
        return internalSkip(Integer.MAX_VALUE);
    }

    /** The method skips up to a specified number of bytes from the buffer, stopping at
     * the next boundary.
     * @param size number of bytes to skip
     * @return number of bytes skipped, or &lt;0 for an end-of-file */
    private int internalSkip(int size) throws IOException {
        return internalRead(null, 0, size);
    }

    /** Tests if a part is currently open and unfinished.
     * @return TRUE for an open part. */
    private final boolean isEntryOpen() {
        return bOpenEntry;
    }

    /** Returns whether this stream is open.
     * @see #close() */
    public boolean isOpen() {
        return delegate != null;
    }

    /** Sets the mark position until the read limit from the current position in the
     * content stream.
     *
     * @see InputStream#mark(int)
     * @see #reset
     * @see #markSupported */
    public void mark(int readlimit) {
        if (entryStream != null) {
            entryStream.mark(readlimit);
        }
    }

    /** Tests if the stream mark position and <code>{@link #reset}</code> is supported.
     * @return TRUE if an entry stream is open and supports marking
     * @see #reset
     * @see #mark */
    public boolean markSupported() {
        // Returns false when no entry is open, and mark() is then a no-op.
        return entryStream != null ? entryStream.markSupported() : false;
    }

    /** Matches the content to the search key from the last position. Each value is
     * assumed to be smaller than 128, such that a match is valid independently of the encoding
     * and <code>byte signs</code>.
     * @param value content to match
     * @param vOffset start offset of the value as subrange
     * @param pattern search key
     * @param pOffset start offset of the pattern as subrange
     * @param len number of bytes to compare
     * @return TRUE, if the text matches the pattern originating immediately at the read position */
    private final boolean matches(byte[] value, int vOffset, byte[] pattern, int pOffset, int len) {

        // There is no bounds check. Callers make sure vOffset + len does not pass bufferEnd.
        for (int k = len - 1; k >= 0; k--) {

            if (value[vOffset + k] != pattern[pOffset + k]) {
                return false;
            }
        }

        return true;
    }

    /** Moves the input stream to spot the next entry.
     * @return <code>true</code>, if there is a next entry
     * @throws IOException in case of an I/O failure */
    private final boolean nextEntry() throws IOException {

        if (bEof) {
            return false;
        }

        // Drains whatever is left of the current part, or the preamble on the first call, up to
        // the next boundary. It calls internalRead directly, so a closed entry stream does not
        // stop the skip.
        internalSkip();

        // After the final boundary, or at the end of input without one, everything that follows
        // is discarded, and bEof makes every later call return false.
        if (boundaryType != INNER_BOUNDARY) {

            bEof = true;
            bufferSafe = bufferEnd;
            bufferStart = bufferSafe;

            return false;

        } else {

            // Steps over the inner boundary, including its trailing CRLF. For example, a 9-byte
            // boundary at index 40 puts the next part's headers at 49.
            bufferSafe += boundaryLength;
            bufferStart = bufferSafe;

            boundaryType = 0;
            // Clears the content stream's end-of-file latch for the new part. This must follow the
            // pointer move, or the new part would read as empty.
            proxyStream.reset();

            return true;
        }
    }

    /** Gets the current byte without advancing the pointer.
     * @return the current code or -1, if none is read
     * @throws IOException for an I/O error */
    private final int peek() throws IOException {

        if (internalIsAvailable()) {

            return internalPeek();

        } else if (fillBuffer() > 0) {

            // A refill that yields no safe bytes, such as a boundary right here, is reported as
            // EOF_MARKER and ends header folding.
            return internalPeek();

        } else {

            return EOF_MARKER;
        }
    }

    /** Method to read a byte from the current entry stream.
     * @see InputStream#read
     * @return the next <code>byte</code> of data or -1 for an end-of-file condition
     * @throws IOException if there are no more entries, the stream is not yet
     * open, or another I/O error occurs */
    public int read() throws IOException {
        assertOpen();
        if (entryStream == null) {
            throw new StreamClosedException(this);
        }
        return entryStream.read();
    }

    /** Method to read a data in the current entry stream.
     * @see InputStream#read
     * @param target the target byte buffer
     * @return the number of bytes read in the range <code>0..target.length</code>; this
     *     will be <code>0</code>, if <code>target.length</code> equals <code>0</code>; in
     *     a condition of end-of-file a signal of <code>-1</code> is signaled; a <code>
     *     null</code>-object is rejected with an exception
     * @throws StreamClosedException if there are no more entries, the stream is not yet
     * open, or another I/O error occurs */
    public int read(byte[] target) throws IOException {
        assertOpen();
        if (entryStream == null) {
            throw new StreamClosedException(this);
        }
        return entryStream.read(target);
    }

    /** Method to read a data in the current entry stream.
     * @param target the target byte buffer
     * @param offset start offset within the target byte buffer
     * @param size number of bytes to load into the buffer
     * @return only the read bytes via the <code>target</code> array are read; this
     *     will be <code>0</code>, if <code>target.length</code> equals <code>0</code>; in
     *     a condition of end-of-file a signal of <code>-1</code> is signaled; a <code>
     *     null</code>-object is rejected with an exception
     * @throws StreamClosedException if there are no more entries, the stream is not yet
     * open, or another I/O error occurs */
    public int read(byte[] target, int offset, int size) throws IOException {
        assertOpen();
        if (entryStream == null) {
            throw new StreamClosedException(this);
        }
        return entryStream.read(target, offset, size);
    }

    /** Method to read the headers from the current entry stream.
     * @throws IOException if there is an I/O error */
    private final Entry readEntry(MimeEntry entry) throws IOException {

        final Map headers = entry.getHeaders();
        // The same entry object serves every part. Headers of the previous part are removed, and
        // any Entry reference held earlier now shows the new part.
        headers.clear();

        boolean bLine = true;
        final ByteStream buffer = getHeaderBuffer();
        while (bLine) {

            buffer.reset();
            final boolean bIsComplete = unfoldLine(buffer);
            buffer.close();

            // NOTE: Find the separator for the header using the name-value-pair RFC
            //       822 syntax. Stop loop at an empty line.
            if (!buffer.isEmpty()) {

                final String sLine = new String(buffer.getData(), buffer.getBegin(), buffer.getSize(),
                        "UTF-8");
                int k = sLine.indexOf(':');

                // The line is split at the first colon, so "X: a:b" gives name "X" and value
                // "a:b". Lines without a colon, or starting with one, are ignored. A repeated name
                // replaces the earlier value.
                if (k > 0) {

                    headers.put(sLine.substring(0, k).trim(),
                            sLine.substring(k + 1).trim());
                }

                // After a non-empty line, the loop stops only if the end of input was reached
                // while looking for a continuation.
                bLine = !bIsComplete;

            } else {

                bLine = false;
            }
        }

        return entry;
    }

    /** Loads the current line up to and including the (RFC 2821) compliant line-terminator <code>
     * &lt;CRLF&gt;</code>. The terminator is consumed, but not appended in the buffer. If no
     * line-terminator is reached, the end-of-file is.
     * @param target the target buffer, which must buffer the bytes gathered
     * @return <code>true</code>, if no bytes have been written to the target
     * @throws IOException for a failure in the reading operation; it may be a signal, which forces
     *     the caller to stop
     */
    private final boolean readLine(OutputStream target) throws IOException {

        boolean bIsSafe = true;
        final byte cCLRLF0 = CLRLF[0];
        while (!bEof) {

            int k;
            // Only the safe range is searched, so a line never runs into a boundary.
            for (k = bufferStart; (k < bufferSafe) && (buffer[k] != cCLRLF0); k++) {
            }

            if (k > bufferStart) {

                // This is false once any byte has been written, so a true result means an empty
                // line.
                bIsSafe &= k <= bufferStart;
                target.write(buffer, bufferStart, k - bufferStart);
                bufferStart = k;
            }

            if (bufferSafe - bufferStart >= CLRLF.length) {

                // A CR without a following LF is dropped, and the scan continues after it.
                if (matches(buffer, bufferStart, CLRLF, 0, CLRLF.length)) {

                    // NOTE: Do not store the CRLF sequence.
                    bufferStart += CLRLF.length;
                    return bIsSafe;

                } else {

                    // NOTE: Skip the carriage-return, which is not followed by a
                    //       line-feed.
                    bufferStart += 1;
                }

            } else {

                // NOTE: Refill the buffer to get more content.
                if (fillBuffer() < CLRLF.length && boundaryType != NO_BOUNDARY) {
                    return bIsSafe;
                }
            }
        }

        return bIsSafe;
    }

    /**
     * Resets the stream to the most recent read mark.
     * @throws IOException if reset is not supported
     * @see InputStream#reset
     * @see #markSupported */
    public void reset() throws IOException {
        assertOpen();
        entryStream.reset();
    }

    /** Initializes a new stream instance for a certain delegate stream.
     * @param streamIn the delegate reader
     * @param boundaryBytes the boundary bytes as US-ASCII encoded characters
     */
    public void reset(InputStream streamIn, byte[] boundaryBytes) {

        assert boundaryBytes != null;
        assert streamIn != null;
        // A previous delegate must be closed or disposed before reuse. These checks run only with
        // assertions enabled.
        assert delegate == null;

        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "reset", new Object[]{boundaryBytes});

        delegate = streamIn;

        // The stored boundary is CRLF, "--", the boundary bytes, then CRLF. For boundary bytes
        // "abc" that gives 3 + 2 + 2 + 2 = 9 bytes: CR LF - - a b c CR LF.
        this.boundaryLength = boundaryBytes.length + CLRLF.length + PADDING.length
                + CLRLF.length;

        // The buffer must hold at least one whole boundary. Existing arrays are reused when large
        // enough, so the boundary array may be longer than boundaryLength, and only boundaryLength
        // bytes count.
        int k = Math.max(boundaryLength, bufferSize);
        if (boundary == null || boundary.length < boundaryLength) {

            boundary = new byte[boundaryLength];
        }

        if (buffer == null || buffer.length < k) {

            buffer = new byte[k];
        }

        k = 0;

        System.arraycopy(CLRLF, 0, boundary, k, CLRLF.length);
        k += CLRLF.length;
        System.arraycopy(PADDING, 0, boundary, k, PADDING.length);
        k += PADDING.length;
        System.arraycopy(boundaryBytes, 0, boundary, k, boundaryBytes.length);
        k += boundaryBytes.length;
        System.arraycopy(CLRLF, 0, boundary, k, CLRLF.length);
        k += CLRLF.length;

        // NOTE: Also delete the buffer head from the last round.
        bufferEnd = bufferSafe = bufferStart = 0;
        boundaryType = NO_BOUNDARY;
        bEof = false;

        // NOTE: The buffer starts with a CRLF, so that the first boundary is matched
        //       like any other one.
        System.arraycopy(CLRLF, 0, buffer, 0, CLRLF.length);
        bufferEnd = CLRLF.length;

        entryStream = null;

        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "reset");
    }

    /** Scans the buffer from the safe position for a boundary and advances the safe
     * position up to it.
     * @return see {@link #NO_BOUNDARY}, {@link #FINAL_BOUNDARY}, and
     *    {@link #INNER_BOUNDARY} */
    private final int scanForBoundary() {

        byte first = boundary[0];
        while (bufferSafe < bufferEnd) {

            // boundary[0] is always CR, so only CR positions can start a candidate.
            while ((bufferSafe < bufferEnd) && (this.buffer[bufferSafe] != first)) {
                bufferSafe++;
            }

            // Too few bytes remain to hold a whole boundary. bufferSafe stays on the CR, so this
            // candidate stays unsafe and is scanned again after the next refill. For example, with
            // end 100 and length 9, a CR at 95 is left for later.
            if (bufferEnd - bufferSafe < boundaryLength) {

                return NO_BOUNDARY;

            } else {

                final int k = compareBoundary(bufferSafe);
                if (k != NO_BOUNDARY) {

                    // On a match, bufferSafe is left on the boundary's first byte. The safe range
                    // then ends just before the boundary, and nextEntry relies on this to step
                    // over exactly boundaryLength bytes.
                    return k;
                }

                bufferSafe++;
            }
        }

        return NO_BOUNDARY;
    }

    /** Skips bytes in the current entry stream.
     * @throws IOException if an I/O error occurs
     * @see InputStream#skip(long) */
    public long skip(long n) throws IOException {
        assertOpen();
        return entryStream.skip(n);
    }

    public String toString() {
        return Helper.toString(this);
    }

    /** Reads the current line including folded continuation lines.
     * @param target the target buffer, which must buffer the bytes gathered
     * @return TRUE, if an empty line or the end-of-file has been reached
     * @throws IOException for a failure in the reading operation; it may be a signal, which forces
     *     the caller to stop */
    private final boolean unfoldLine(OutputStream target) throws IOException {

        int cExt = -1;
        int count = 0;
        boolean bIsComplete;

        do {

            bIsComplete = readLine(target);

            // NOTE: The RFC 822 header folding continues a line with a following
            //       line, which starts with the LWSP-space or LWSP-tab.
        } while (!bIsComplete && isLWSP(cExt = peek()));

        // An empty line leaves cExt at -1, so the result stays true either way.
        bIsComplete |= cExt == EOF_MARKER;
        return bIsComplete;
    }

    /** Writes the buffered headers to an external stream for a deferred read.
     * @param target
     * @throws IOException */
    private final void write(OutputStream target) throws IOException {
        assert target != null;
        headerBuffer.copyTo(target, this);
    }
}
