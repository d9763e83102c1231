/*
 * Wraps a multipart stream and exposes only its named form-data parts as entries, and decodes text
 * parts into strings using a charset that a "_charset_" part can switch. getNextEntry walks the
 * delegate's parts and rebinds one reused MimeEntry, which parses the Content-Disposition header.
 * It skips parts that are not form-data or that have no name, and it consumes "_charset_" parts to
 * update the charset. Text reads share a LeafInputStream, a cached charset reader and a CharWriter
 * buffer, while byte reads on both the stream and the entry pass straight to their delegates.
 * After close nulls the delegate, most operations throw through assertOpen; mark does nothing and
 * markSupported reports false.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.wps.resolver.xml.IOWithCauseException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Every entry this stream returns is the same MimeEntry object, so a caller can use only one entry
 * at a time: the next getNextEntry call rebinds it to another part.
 */
public class FormDataInputStreamImpl extends FormDataInputStream implements DebugParser, MimeConstants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String LOG_CLASS = FormDataInputStreamImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Capped at 1048576 by the constructor; a zero or negative value is kept here and replaced by
     * 1024 in getBufferSize.
     */
    private final int bufferSize;
    /**
     * Starts as UTF-8 and changes only when a "_charset_" part names a different charset; entries
     * report it through getCharset.
     */
    private Charset charset = Charsets.UTF8;
    /**
     * Null marks the stream as closed; assertOpen, isOpen, mark and markSupported all test it.
     */
    private MultipartInputStream delegate;
    /**
     * Cached decoder reading from leafIn; set to null when the charset changes so the next
     * getCharsetReader call builds one for the new charset.
     */
    private ResettableReader charsetReader;
    /**
     * Shared by every text read: readString collects into it, and internalRead uses its backing
     * array as a scratch chunk.
     */
    private final CharWriter buffer = new CharWriter();
    private final MimeEntry entry = new MimeEntry();
    /**
     * Retargeted on each getCharsetReader call, so the cached reader can read from whatever stream
     * is passed without being rebuilt.
     */
    private final LeafInputStream leafIn = new LeafInputStream();
    /**
     * Evaluated once per instance, so a later change to the logger level does not turn logging in
     * this object on or off.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Entry last returned by getNextEntry; it is null after closeEntry or when no form-data part
     * remains, and it is read only by the dump.
     */
    private FormDataInputStream.Entry currentEntry;

    public FormDataInputStreamImpl(MultipartInputStream anInStream, int aBufferSize) {
        super();
        // Only an assertion guards this; with assertions off, a null stream fails later at its
        // first use.
        assert anInStream != null;

        delegate = anInStream;
        // Cap the buffer size at 1M (1048576).
        bufferSize = Math.min(aBufferSize, 1048576);
    }

    private final void assertOpen() throws IOException {
        if (delegate == null) {
            throw new StreamClosedException(this);
        }
    }

    @Override
    public int available() throws IOException {
        assertOpen();

        return delegate.available();
    }

    @Override
    public void close() throws IOException {
        assertOpen();

        delegate.close();
        delegate = null;
    }

    /**
     * MimeEntry.close routes here, so closing an entry ends only the current part and leaves the
     * multipart stream open for getNextEntry.
     */
    public void closeEntry() throws IOException {
        assertOpen();

        delegate.closeEntry();
        currentEntry = null;
    }

    protected int getBufferSize() {
        // Return a default, if the set buffer size is not positive.
        return bufferSize <= 0 ? 1024 : bufferSize;
    }

    /**
     * Points leafIn at the given stream, builds the decoder only when none is cached, and calls
     * reset(null) on it before every return, a freshly built one included.
     */
    protected Reader getCharsetReader(InputStream anInStream)
        throws IOException {
        assert anInStream != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getCharsetReader(is)");
        }

        leafIn.setDelegate(anInStream);

        if (charsetReader == null) {
            // The reader is reused; a new one is only built after the charset changed.
            charsetReader = CharsetReader.newInstance(leafIn, charset, getBufferSize());
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCharsetReader(is)", "Constructing a new charset converter for charset [{0}].", charset);
            }
        }

        charsetReader.reset(null);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getCharsetReader(is)");
        }
        return charsetReader;
    }

    /**
     * Debug dump of the multipart delegate and the current entry, which is null if no entry is
     * open.
     */
    public XMLReader getDumpReader(final Map aParams) {
        return new DebugParserBase(this, aParams) {

            public void dump(Object aKey) throws SAXException, IOException {
                dumpObject("delegate", FormDataInputStreamImpl.this.delegate);
                dumpObject("entry", FormDataInputStreamImpl.this.currentEntry);
            }
        };
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.FormDataInputStream#getNextEntry()
     */
    @Override
    public FormDataInputStream.Entry getNextEntry() throws IOException {
        // Loops over the delegate's parts until one is a named form-data part and returns it,
        // consuming any "_charset_" parts on the way; it returns null when the parts run out.
        assertOpen();
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getNextEntry()");
        }

        try {
            // Cleared first so that a loop which ends without a match leaves null as the result.
            currentEntry = null;
            for (MultipartInputStream.Entry mimeEntry = delegate.getNextEntry(); mimeEntry != null; mimeEntry = delegate.getNextEntry()) {
                // Parses the part's Content-Disposition header; malformed header syntax throws
                // ParseException, which is wrapped below.
                entry.reset(mimeEntry);

                ContentDisposition cd = entry.getContentDisposition();
                // Example: a header of "attachment", or no header at all, skips the part without
                // reading its body.
                if ((cd == null) || !"form-data".equals(cd.getDisposition())) {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getNextEntry()", "Skipping entry [{0}] because its [{1}] header is [{2}], not as expected [{3}].", new Object[]{entry, "Content-Disposition", cd == null ? null : cd.getDisposition(), "form-data"});
                    }
                    continue;
                }
                String name = entry.getName();
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getNextEntry()", "Reading name [{0}] from content-disposition [{1}].", new Object[]{name, cd});
                }

                // A form-data part whose name parameter is missing or empty is skipped.
                if (!StringUtils.isStringNonEmpty(name)) {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getNextEntry()", "Skipping entry [{0}] because it does not specify a name.", entry);
                    }
                } else if (!"_charset_".equals(name)) {
                    // return the mime entry as is.
                    currentEntry = entry;
                    break;
                } else {
                    // readCharset drains this part's body, and the part is never handed to the
                    // caller. Example: a body of "ISO-8859-1" while UTF-8 is active switches the
                    // charset and drops the cached reader, so later text reads decode as
                    // ISO-8859-1. Charset.forName throws unchecked exceptions for an illegal or
                    // unsupported name, and these are not IOExceptions.
                    Charset charset = readCharset();
                    if (charset != null && !this.charset.equals(charset)) {
                        // Remember charset for next readings of the strings. Drop current charsetReader.
                        this.charset = charset;
                        charsetReader = null;
                        // Continue with next entry.
                    } else {
                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getNextEntry()", "The [{0}] has not been filled in by the client.", "_charset_");
                        }
                    }
                }
            }
        } catch (ParseException exc) {
            // Callers see only IOException; the ParseException is kept as the cause.
            throw new IOWithCauseException(exc);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getNextEntry()");
        }

        return currentEntry;
    }

    /**
     * Copies every remaining decoded character into the writer in chunks the size of the shared
     * buffer's array and returns the total count, which is 0 for an empty part; the loop ends when
     * the reader returns -1.
     */
    private final int internalRead(Writer aWriter) throws IOException {
        assert aWriter != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "internalRead(dst)", new Object[]{Helper.toString(aWriter)});
        }

        assertOpen();

        int count = 0;
        // Decodes from the multipart stream itself, the same source the byte reads use, with the
        // charset active at this moment.
        Reader in = getCharsetReader(delegate);

        char[] buf = buffer.getData();
        int readCount = in.read(buf);
        while (readCount >= 0) {
            aWriter.write(buf, 0, readCount);
            count += readCount;
            readCount = in.read(buf);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "internalRead(dst)");
        }
        return count;
    }

    private final String internalReadString() throws IOException {
        assertOpen();

        // Reads the rest of the current data as one string in the current charset.
        return readString(delegate);
    }

    @Override
    public boolean isOpen() {
        return delegate != null;
    }

    @Override
    public void mark(int time) {
        // Unlike the other stream methods, mark silently does nothing once the stream is closed
        // instead of throwing.
        if (delegate != null) {
            delegate.mark(time);
        }
    }

    @Override
    public boolean markSupported() {
        return delegate != null ? delegate.markSupported() : false;
    }

    @Override
    public int read() throws IOException {
        assertOpen();

        return delegate.read();
    }

    @Override
    public int read(byte[] buf) throws IOException {
        assertOpen();

        return delegate.read(buf);
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        assertOpen();

        return delegate.read(buf, off, len);
    }

    @Deprecated
    public int read(Writer aWriter) throws IOException {
        // This deprecated form shares internalRead with MimeEntry.read(Writer), so both decode the
        // same way.
        return internalRead(aWriter);
    }

    /**
     * Returns null for an empty body so that getNextEntry keeps the current charset. Example: a
     * body of "UTF-8" returns the UTF-8 charset.
     */
    private final Charset readCharset() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "readCharset()");
        }

        Charset charset;
        String encoding = internalReadString();
        // The body is passed to Charset.forName as read, without trimming.
        if (StringUtils.isStringNonEmpty(encoding)) {
            charset = Charset.forName(encoding);
        } else {
            charset = null;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "readCharset()", charset);
        }
        return charset;
    }

    @Deprecated
    public String readString() throws IOException {
        return internalReadString();
    }

    private final String readString(InputStream anInStream) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "readString(is)", new Object[]{Helper.toString(anInStream)});
        }

        // Collect the characters from reader in a buffer.
        buffer.reset();
        // Drains the decoder into the buffer; the string is taken from the buffer before it can be
        // reused.
        buffer.read(getCharsetReader(anInStream));

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "readString(is)", buffer);
        }
        return buffer.toString();
    }

    @Override
    public void reset() throws IOException {
        assertOpen();

        delegate.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        assertOpen();

        return delegate.skip(n);
    }

    @Override
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * A single instance, rebound by reset(aDelegate) to each part. Byte reads, headers, marking
     * and writing go to the multipart entry, while the text methods use the outer stream's shared
     * decoder and buffer.
     */
    private final class MimeEntry extends FormDataInputStream.Entry implements Disposable, DebugParser {

        /**
         * The multipart entry this holder currently stands for; set by reset(aDelegate) and
         * cleared by dispose.
         */
        private MultipartInputStream.Entry delegate;
        /**
         * Parsed Content-Disposition of the current part; null when the header is missing or
         * empty.
         */
        private ContentDisposition cd;

        @Override
        public final int available() throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "available()");
            }

            int result = delegate.available();

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "available()", result);
            }
            return result;
        }

        /**
         * Closes only the current part, through the outer closeEntry; the surrounding multipart
         * stream stays usable.
         */
        @Override
        public final void close() throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "close()");
                CloseableLogger.logClose();
            }

            // Only the current entry is closed, not the underlying multipart stream.
            FormDataInputStreamImpl.this.closeEntry();

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "close()");
            }
        }

        /**
         * Drops both references; a later reset(aDelegate) makes the holder usable again.
         */
        @Override
        public void dispose() {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "dispose()");
                DisposableLogger.logDispose();
            }

            delegate = null;
            cd = null;

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "dispose()");
            }
        }

        public final Charset getCharset() {
            // Read live from the outer stream, so the value is whatever charset is active when
            // this is called.
            return FormDataInputStreamImpl.this.charset;
        }

        @Override
        public final ContentDisposition getContentDisposition() {
            return cd;
        }

        @Override
        public final String getContentType() {
            return delegate.getContentType();
        }

        public XMLReader getDumpReader(final Map aParams) {
            return new DebugParserBase(this, aParams) {

                public void dump(Object aKey) throws SAXException, IOException {
                    dumpObject("ContentDisposition", MimeEntry.this.cd);
                    dumpObject("delegate", MimeEntry.this.delegate);
                }
            };
        }

        @Override
        public final String getName() {
            // Example: form-data; name="title" yields "title"; with no parsed header the result is
            // null.
            return (cd != null ? cd.getParameter("name") : null);
        }

        @Override
        public final IterableListModel<String> getNames() {
            return delegate.getNames();
        }

        @Override
        public final String getValue(String key) {
            return delegate.getValue(key);
        }

        @Override
        public final boolean isOpen() {
            return delegate.isOpen();
        }

        @Override
        public final Iterator<java.util.Map.Entry<String, String>> iterator() {
            return delegate.iterator();
        }

        @Override
        public void mark(int readLimit) {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "mark(readlimit)", new Object[]{readLimit});
            }
            delegate.mark(readLimit);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "mark(readlimit)");
            }
        }

        @Override
        public final boolean markSupported() {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "markSupported()");
            }
            boolean result = delegate.markSupported();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "markSupported()", result);
            }
            return result;
        }

        @Override
        public final int read() throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "read()");
            }

            int result = delegate.read();

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "read()", result);
            }
            return result;
        }

        @Override
        public final int read(byte[] target) throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "read(b)", new Object[]{target.length});
            }

            int result = delegate.read(target);

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "read(b)", result);
            }
            return result;
        }

        @Override
        public final int read(byte[] target, int off, int len) throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "read(b, off, len)", new Object[]{len});
            }

            int result = delegate.read(target, off, len);

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "read(b, off, len)", result);
            }
            return result;
        }

        /**
         * Decodes through the outer stream's shared reader, so the result depends on the charset
         * active at call time.
         */
        public int read(Writer aWriter) throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "read(dst)", new Object[]{Helper.toString(aWriter)});
            }

            int result = internalRead(aWriter);

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "read(dst)", result);
            }
            return result;
        }

        /**
         * Like read(Writer), this goes through the outer stream and overwrites the shared buffer
         * on every call.
         */
        public String readString() throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "readString()");
            }

            String result = internalReadString();

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "readString()", result);
            }
            return result;
        }

        @Override
        public final void reset() throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "reset()");
            }
            delegate.reset();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "reset()");
            }
        }

        /**
         * Binds the holder to a new part and re-parses its header; a malformed header throws
         * ParseException and leaves cd as it was. Example: form-data; name="file";
         * filename="a.txt" gives the disposition form-data and the name file.
         */
        public final void reset(MultipartInputStream.Entry aDelegate)
            throws ParseException {
            assert aDelegate != null;
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[]{aDelegate});
            }

            delegate = aDelegate;

            String val = delegate.getValue("Content-Disposition");
            // A missing or empty header leaves cd null, and getNextEntry then skips the part.
            if (StringUtils.isStringNonEmpty(val)) {
                cd = new ContentDisposition(val);
            } else {
                cd = null;
            }

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
            }
        }

        @Override
        public final long skip(long n) throws IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "skip(n)", new Object[]{n});
            }

            long result = delegate.skip(n);

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "skip(n)", result);
            }
            return result;
        }

        @Override
        public String toString() {
            return Helper.toString(this);
        }

        /**
         * Writes the part through the multipart entry without the charset decoding.
         */
        @Override
        public void write(OutputStream anOutStream) throws IOException {
            delegate.write(anOutStream);
        }
    }
}
