package com.ibm.portal.resolver.uri;

import com.ibm.wps.util.URLUTF8Decoder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Base of the URIs that the resolver builds from parts: each part is written escaped, so that a
 * '/' inside a part does not read as a separator, and read back unescaped.
 */
public abstract class BaseURI {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    protected BaseURI() {
    }

    /**
     * Writes a part: the unreserved characters of RFC 3986 as they are, every other character as
     * the %XX escapes of its UTF-8 bytes.
     * 
     * @param writer the output
     * @param part the part
     * @throws IOException if the output fails
     */
    protected static void encode(final Writer writer, final String part) throws IOException {
        for (final byte b : part.getBytes(StandardCharsets.UTF_8)) {
            final int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '.'
                    || c == '_' || c == '~') {
                writer.write(c);
            } else {
                writer.write('%');
                writer.write(HEX[c >> 4]);
                writer.write(HEX[c & 0xF]);
            }
        }
    }

    /**
     * Reads a whole part back.
     * 
     * @param part the escaped part
     * @param buffer a buffer, emptied first
     * @return the unescaped part
     * @throws IOException if the part holds a malformed escape
     */
    protected static String decode(final String part, final StringWriter buffer) throws IOException {
        return decode(part, 0, part.length(), buffer);
    }

    /**
     * Reads back <code>length</code> characters of <code>str</code> from <code>start</code>.
     * 
     * @param str the escaped string
     * @param start the index of the part
     * @param length the length of the part
     * @param buffer a buffer, emptied first
     * @return the unescaped part
     * @throws IOException if the part holds a malformed escape
     */
    protected static String decode(final String str, final int start, final int length, final StringWriter buffer)
            throws IOException {
        buffer.getBuffer().setLength(0);
        URLUTF8Decoder.unescapePath(buffer, str, start, length);
        return buffer.toString();
    }
}
