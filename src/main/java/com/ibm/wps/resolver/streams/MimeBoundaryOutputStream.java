/*
 * Writes a MIME multipart body onto a caller-supplied stream. reset binds the target stream and
 * precomputes the part delimiter; each putNextEntry closes any open part, writes a delimiter line
 * and the part's headers, and selects an encoding stream for the body. The returned
 * EntryOutputStream routes writes into that encoding stream. finish and close end the last part
 * and write the closing delimiter. The header writer and the encoding streams all write through
 * one proxy stream, which reset points at the current target, so reset must come before any other
 * call and again after finish, close or dispose.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64LineOutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MimeBoundaryOutputStream extends MultipartOutputStream implements Disposable, DebugParser,
        Constants, MimeConstants {
    /**
     * Returned by putNextEntry for every part. Closing it ends only the current part, not the
     * whole multipart stream. Its flush deliberately does nothing, so flushing a part never
     * flushes the underlying target.
     */
    private final class EntryOutputStream extends OutputStream {
        @Override
        public void close() throws IOException {
            MimeBoundaryOutputStream.this.closeEntry();
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#flush()
         */
        @Override
        public void flush() throws IOException {
            // nothing to flush here
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#write(byte[])
         */
        @Override
        public void write(byte[] aB) throws IOException {
            MimeBoundaryOutputStream.this.write(aB);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#write(byte[], int, int)
         */
        @Override
        public void write(byte[] aB, int aOff, int aLen) throws IOException {
            MimeBoundaryOutputStream.this.write(aB, aOff, aLen);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#write(int)
         */
        @Override
        public void write(int aB) throws IOException {
            MimeBoundaryOutputStream.this.write(aB);
        }
    }

    /**
     * CR LF written after delimiters and as the blank line between headers and body.
     */
    private static byte[] CLRLF = new byte[] { '\r', '\n' };
    /**
     * Character form of the line end, used by writeHeader, which writes through a Writer.
     */
    private static char[] CLRLF_CHAR = { '\r', '\n' };
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * This class field hides the interface constant of the same name, so inside this class the
     * fallback size is 256, not 1024.
     */
    public static final int DEFAULT_BUFFER_SIZE = 256;
    /**
     * Also hides the interface's String HEADER_CHARSET, so headers are encoded as US-ASCII here.
     */
    public static final Charset HEADER_CHARSET = Charset.forName("US-ASCII");
    /**
     * Goes between header name and value, giving for example "Content-Type:\ttext/html".
     */
    private static String HEADER_SEPARATOR = ":\t";
    private static final String LOG_CLASS = MimeBoundaryOutputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Turns a non-positive size into the default, for example box(0) and box(-5) give 256, while
     * box(4096) stays 4096.
     */
    private static int box(int aType) {
        return 0 < aType ? aType : DEFAULT_BUFFER_SIZE;
    }

    /**
     * The "--" that comes before the boundary in every delimiter and once more after it in the
     * closing delimiter.
     */
    private static byte[] PADDING = new byte[] { '-', '-' };
    /**
     * Created on first use and reused for every base64 part.
     */
    private ResettableOutputStream base64OutputStream;
    /**
     * Set by reset and cleared by the first putNextEntry, so the banner appears once per multipart
     * body.
     */
    private boolean bIsFirstEntry;

    /**
     * Cached so each method can skip logging cheaply; reset refreshes it.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private boolean bOpenEntry;
    /**
     * May be longer than the current delimiter after reuse; only the first boundaryLength bytes
     * are valid.
     */
    private byte[] boundary;
    private int boundaryLength;
    private final ResettableWriter charsetWriter;
    /**
     * Null means not yet reset, or already finished, closed or disposed; assertOpen and isOpen
     * test it.
     */
    private OutputStream delegate;
    /**
     * Encoding stream of the current part; null when no part is open.
     */
    private OutputStream entryStream;
    private final OutputStream internalEntryStream = new EntryOutputStream();
    /**
     * Lets the header writer, built once in the constructor, and the encoding streams reach
     * whichever target reset installed.
     */
    private final LeafOutputStream streamProxy = new LeafOutputStream(null);

    public MimeBoundaryOutputStream(int aBufferSize) {
        charsetWriter = CharsetWriter.newInstance(streamProxy, HEADER_CHARSET, box(aBufferSize));
    }

    /**
     * Guards every public write, flush and part operation against a stream that has no target.
     */
    private void assertOpen() throws IOException {
        if (delegate == null) {
            throw new StreamClosedException(this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#close()
     */
    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }

        // internalFinish hands back the target only while it is still attached, so a second close
        // writes and closes nothing.
        OutputStream out = internalFinish();
        if (out != null) {
            out.close();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.streams.MultipartOutputStream#closeEntry()
     */
    @Override
    public void closeEntry() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "closeEntry()");
        }

        assertOpen();
        // Closing when no part is open does nothing, though the stream itself must still be open.
        if (bOpenEntry) {
            internalCloseEntry();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "closeEntry()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // reset
        delegate = null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Subclasses can return false to leave the banner out.
     */
    protected boolean enableAsciiArt() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.streams.MultipartOutputStream#finish()
     */
    @Override
    public void finish() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "finish()");
            CloseableLogger.logClose();
        }

        // Unlike close, the target is left open after the closing delimiter.
        internalFinish();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "finish()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#flush()
     */
    @Override
    public void flush() throws IOException {
        assertOpen();
        // Only the target is flushed; the current part's encoding stream is not.
        delegate.flush();
    }

    protected OutputStream getBase64OutputStream() throws IOException {
        if (base64OutputStream == null) {
            // Base64 output goes through the header writer, so the encoded characters reach the
            // target as US-ASCII bytes.
            base64OutputStream = new Base64LineOutputStream(charsetWriter);
        }

        // Reset on every call, including the first, so the shared instance starts fresh for each
        // part.
        base64OutputStream.reset(null);
        return base64OutputStream;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aOptions) {
        return new DebugParserBase(this, aOptions) {
            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("delegate", delegate);
                dumpObject("charsetWriter", charsetWriter);
                // Dumps only the valid prefix of the reused boundary buffer.
                dumpBytes("boundary", boundary, 0, boundaryLength);
            }
        };
    }

    protected OutputStream getTransferEncodingStream(MultipartStream.Entry aEntry) throws IOException {
        // stream
        OutputStream out;
        String encoding = aEntry.getValue(CONTENT_TRANSFER_ENCODING_HEADER);
        // A part with no Content-Transfer-Encoding header writes its raw bytes straight through
        // the proxy.
        if (null == encoding) {
            // default, 7bit
            out = streamProxy;
        } else {
            try {
                out = getTransferEncodingStream(encoding);
            } catch (MessagingException e) {
                // Wrapped so callers see a plain IOException, which is all putNextEntry may throw.
                throw new MessagingIOException(e);
            }
        }

        return out;
    }

    protected OutputStream getTransferEncodingStream(String aEncoding) throws IOException,
            MessagingException {
        OutputStream out;

        // Matching is case-sensitive, so "BASE64" falls through to MimeUtility.encode, which picks
        // the JavaMail encoder for that name and throws MessagingException for names it does not
        // know.
        if (CONTENT_TRANSFER_ENCODING_BASE64.equals(aEncoding)) {
            // base64
            out = getBase64OutputStream();
        } else {
            // default, i.e. 7bit or binary
            out = MimeUtility.encode(streamProxy, aEncoding);
        }

        return out;
    }

    protected void internalCloseEntry() throws IOException {
        // The flag is cleared before closing, so a close that throws does not leave the part
        // marked open.
        bOpenEntry = false;
        if (entryStream != null) {
            entryStream.close();
            entryStream = null;
        }
    }

    protected OutputStream internalFinish() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "internalFinish()");
        }

        // return val
        OutputStream out;

        // A null target means the body was already finished; null is returned so close does not
        // close the target twice.
        if (delegate != null) {
            // flush
            if (bOpenEntry) {
                // Ends the open part first, so all of its encoded bytes come before the closing
                // delimiter.
                internalCloseEntry();
            }

            // write end
            printBoundary();
            // With boundary "abc" the final bytes are "\r\n--abc--\r\n".
            delegate.write(PADDING);
            println();

            // close
            out = delegate;
            delegate = null;
        } else {
            out = null;
        }

        // lifecycle
        entryStream = null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "internalFinish()");
        }

        return out;
    }

    /**
     * For boundary "abc" the first part starts with the banner, then "\r\n--abc\r\n", then the
     * headers, then an empty line before the body.
     */
    protected void internalStartEntry(MultipartStream.Entry aEntry) throws IOException {
        // only before the first entry
        if (bIsFirstEntry) {
            // clear first flag
            bIsFirstEntry = false;

            // write ascii art
            writeAsciiArt(delegate);
        }

        // write boundary
        printBoundary();
        println();

        // write headers
        writeHeaders(aEntry);
        // The empty line that separates the headers from the body.
        println();

        // states
        bOpenEntry = true;

        // stream
        entryStream = getTransferEncodingStream(aEntry);
    }

    @Override
    public boolean isOpen() {
        return delegate != null;
    }

    protected void printBoundary() throws IOException {
        // Writes only boundaryLength bytes, because the buffer may be longer from an earlier,
        // longer boundary.
        delegate.write(boundary, 0, boundaryLength);
    }

    protected void println() throws IOException {
        delegate.write(CLRLF);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.streams.MultipartOutputStream#putNextEntry(com.ibm.portal.resolver.streams.MultipartStream.Entry)
     */
    @Override
    public OutputStream putNextEntry(MultipartStream.Entry aEntry) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "putNextEntry(entry)", new Object[] { aEntry });
        }

        assertOpen();
        // Starting a new part implicitly closes the previous one, so callers need not call
        // closeEntry between parts.
        if (bOpenEntry) {
            internalCloseEntry();
        }

        internalStartEntry(aEntry);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "putNextEntry(entry)");
        }

        // The same EntryOutputStream object is returned for every part.
        return internalEntryStream;
    }

    public void reset(OutputStream aOut, byte[] aBoundary) {
        // These preconditions are checked only when assertions are enabled; the target must not
        // already be attached.
        assert aOut != null;
        assert delegate == null;
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aOut, aBoundary)", new Object[] { aOut.getClass(),
                    new String(aBoundary) });
        }

        // boundary array
        delegate = aOut;
        // The delimiter is CRLF, then "--", then the boundary, for example "abc" gives 3 + 2 + 2 =
        // 7 bytes "\r\n--abc".
        boundaryLength = aBoundary.length + (CLRLF.length) + PADDING.length;
        // The buffer is reused when it is already large enough.
        if (boundary == null || boundary.length < boundaryLength) {
            boundary = new byte[boundaryLength];
        }

        // clrlf--boundary
        int off = 0;
        System.arraycopy(CLRLF, 0, boundary, off, CLRLF.length);
        off += CLRLF.length;
        System.arraycopy(PADDING, 0, boundary, off, PADDING.length);
        off += PADDING.length;
        System.arraycopy(aBoundary, 0, boundary, off, aBoundary.length);

        // mimes
        streamProxy.setOutputStream(aOut);

        // reset states
        bOpenEntry = false;
        // A new body gets the banner again before its first part.
        bIsFirstEntry = true;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aOut, aBoundary)");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] aBuffer, int aOff, int aLen) throws IOException {
        assertOpen();
        // Bytes go into the current part's encoding stream, so a part must have been opened by
        // putNextEntry.
        entryStream.write(aBuffer, aOff, aLen);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(int aB) throws IOException {
        assertOpen();
        entryStream.write(aB);
    }

    protected void writeAsciiArt(OutputStream aOut) throws IOException {
        if (enableAsciiArt()) {
            // The banner is framed by line ends, so the first delimiter's leading CRLF follows a
            // complete line.
            aOut.write(CLRLF);
            AsciiArt.SINGLETON.write(aOut);
            aOut.write(CLRLF);
        }
    }

    protected void writeHeader(Writer aWriter, String aKey, String aValue) throws IOException {
        // A header whose name or value is null is skipped entirely.
        if (aKey != null && aValue != null) {
            aWriter.write(aKey);
            aWriter.write(HEADER_SEPARATOR);
            aWriter.write(aValue);
            aWriter.write(CLRLF_CHAR);
        }
    }

    protected void writeHeaders(MultipartStream.Entry aEntry) throws IOException {
        if (aEntry != null) {
            // The writer is reset and then closed for each part, so every header byte reaches the
            // target before the blank line; a null entry writes no headers.
            charsetWriter.reset(null);
            writeHeaders(charsetWriter, aEntry);
            charsetWriter.close();
        }
    }

    protected Writer writeHeaders(Writer aWriter, MultipartStream.Entry aEntry) throws IOException {
        // type
        writeHeader(aWriter, "Content-Type", aEntry.getContentType());

        for (Iterator i = aEntry.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String key = (String) entry.getKey();
            if (!"Content-Type".equals(key)) {
                writeHeader(aWriter, key, (String) entry.getValue());
            }
        }
        // Returns the writer that was passed in, so calls can be chained.
        return aWriter;
    }
}
