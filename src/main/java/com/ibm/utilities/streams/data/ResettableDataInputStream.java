/*
 * Decodes a data URI read from a resettable reader into its bytes. reset(T) parses the header up
 * to the comma into a ContentType. On success it sets data to an ASCII byte view of the rest of
 * the reader, wrapped in a MIME Base64 decoder when the header ends in ;base64. The read methods
 * then pull from data and turn %XX escapes into single bytes. close() and a rejected header leave
 * data null, so reads return EOF.
 */
package com.ibm.utilities.streams.data;

import com.ibm.utilities.streams.LeafReader;
import com.ibm.utilities.streams.ResettableInputStream;
import com.ibm.utilities.streams.ResettableReader;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.charset.ResettableCharsetInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Base64;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * The bytes of a data URI (<code>data:[mediatype][;base64],data</code>) read from the delegate
 * reader. {@link #reset(Object)} reads the URI's header from the new source; when the source is
 * no data URI (or its header is longer than {@link #MAX_HEADER} characters) the stream stays
 * closed ({@link #isOpen()} is false) and the characters read for the check are consumed.
 */
public class ResettableDataInputStream<T> extends ResettableInputStream<T> {

    public static final int MAX_HEADER = 127;

    private static final String SCHEME = "data:";

    private static final String BASE64 = ";base64";

    private static final String DEFAULT_TYPE = "text/plain;charset=US-ASCII";

    private final ResettableReader<? super T> in;

    private final ResettableCharsetInputStream<Reader> ascii =
        new ResettableCharsetInputStream<Reader>(new LeafReader<Reader>(), Charsets.US_ASCII);

    private InputStream data;

    private ContentType contentType;

    public ResettableDataInputStream(final ResettableReader<? super T> in) {
        this.in = in;
    }

    @Override
    public void close() throws IOException {
        data = null;
        in.close();
    }

    /** The media type of the data; null while the stream is closed. */
    public ContentType getContentType() {
        return contentType;
    }

    public boolean isOpen() {
        return data != null;
    }

    @Override
    public int read() throws IOException {
        if (data == null) {
            return EOF;
        }
        final int c = data.read();
        // A '%' takes the next two characters as hex digits, high one first, so %41 gives 4 << 4 |
        // 1 = 65. A missing or non-hex digit raises an IOException.
        return (c == '%') ? hex(data.read()) << 4 | hex(data.read()) : c;
    }

    private static int hex(final int c) throws IOException {
        final int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IOException("Invalid escape in data URI.");
        }
        return d;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        int n = 0;
        while (n < len) {
            final int c = read();
            if (c == EOF) {
                // Reads byte by byte through read() so that escapes are decoded. A partial count
                // is returned, and EOF only when nothing was read.
                return (n == 0 && len > 0) ? EOF : n;
            }
            b[off + n++] = (byte) c;
        }
        return n;
    }

    @Override
    public void reset(final T source) throws IOException {
        data = null;
        contentType = null;
        in.close();
        in.reset(source);
        final StringBuilder header = new StringBuilder();
        int c;
        // Stops at the comma, at the end, or once 127 characters are held. When the limit stops
        // the loop, the character it read last is consumed as well.
        while ((c = in.read()) != EOF && c != ',' && header.length() < MAX_HEADER) {
            header.append((char) c);
            // Each prefix of up to five characters is checked against the scheme, ignoring case,
            // so a source that is no data URI is rejected after its first mismatching character.
            if (header.length() <= SCHEME.length() && !SCHEME.regionMatches(true, 0, header.toString(), 0, header.length())) {
                return;
            }
        }
        if (c != ',' || header.length() < SCHEME.length()) {
            return;
        }
        String type = header.substring(SCHEME.length());
        // Math.max keeps the offset non-negative for types shorter than ;base64. For
        // data:;base64,SGk= the type ;base64 is stripped to empty, and the default type is used.
        final boolean bBase64 = type.regionMatches(true, Math.max(0, type.length() - BASE64.length()), BASE64, 0, BASE64.length());
        if (bBase64) {
            type = type.substring(0, type.length() - BASE64.length());
        }
        try {
            // A type that is empty or starts with parameters is appended to the default text/plain
            // type.
            contentType = new ContentType(type.isEmpty() || type.startsWith(";") ? DEFAULT_TYPE + type : type);
        } catch (final ParseException e) {
            return;
        }
        ascii.reset(in);
        data = bBase64 ? Base64.getMimeDecoder().wrap(ascii) : ascii;
    }
}
