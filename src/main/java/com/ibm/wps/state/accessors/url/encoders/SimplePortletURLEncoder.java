package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.codecs.Constants;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

 /**
 * Filters a stream by converting special ASCII characters to their escape
 * code equivalent. Used to deal with URL-encoding rules of the PortletURL API
 */
public class SimplePortletURLEncoder implements UrlEncoder, Constants, DebugParser {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimplePortletURLEncoder.class);

    /**
     * Shared instance. The class has no instance fields, so each call depends only on its
     * arguments.
     */
    public static final UrlEncoder SINGLETON = new com.ibm.wps.state.accessors.url.encoders.SimplePortletURLEncoder();

    /**
     * Converts an array of characters into its URL-encoded equivalent.
     *
     * @param writer the output stream
     * @param buf    the array of characters to be encoded
     * @param off    the offset location
     * @param len    the number of locations to be encoded
     * @return the updated output stream
     * @throws java.io.IOException I/O Exception
     */
    public Writer write(Writer writer, char buf[], int off, int len)
            throws IOException {
        // Characters other than '%', '/' and '=' are copied in runs from last up to the next
        // special character. Each special character is replaced by its escape constant rather than
        // copied.
        int to = off + len;
        int last = off;
        for (int i = off; i < to; i++) {
            switch (buf[i]) {
                case '%':
                    writer.write(buf, last, i - last);
                    writer.write(ESCAPED_TOKEN_STR);
                    // The replaced character is left out of the next run.
                    last = i + 1;
                    break;
                case '/':
                    writer.write(buf, last, i - last);
                    writer.write(ESCAPED_SEPARATOR_STR);
                    last = i + 1;
                    break;
                case '=':
                    writer.write(buf, last, i - last);
                    writer.write(ESCAPED_EQUALS_STR);
                    last = i + 1;
                    break;
                default:
                    break;
            }
        }
        // Flushes the run after the last special character. An empty range writes nothing.
        writer.write(buf, last, to - last);
        return writer;
    }

    /**
     * Converts a String of characters into its URL-encoded equivalent.
     *
     * @param writer the output stream
     * @param str    the String of characters to be encoded
     * @param off    the offset location
     * @param len    the number of locations to be encoded
     * @return the updated output stream
     * @throws java.io.IOException I/O Exception
     */
    public Writer write(Writer writer, String str, int off, int len)
            throws IOException {
        // Same encoding as the char[] overload, reading through charAt.
        int to = off + len;
        int last = off;
        for (int i = off; i < to; i++) {
            char c = str.charAt(i);
            switch (c) {
                case '%':
                    writer.write(str, last, i - last);
                    writer.write(ESCAPED_TOKEN_STR);
                    last = i + 1;
                    break;
                case '/':
                    writer.write(str, last, i - last);
                    writer.write(ESCAPED_SEPARATOR_STR);
                    last = i + 1;
                    break;
                case '=':
                    writer.write(str, last, i - last);
                    writer.write(ESCAPED_EQUALS_STR);
                    last = i + 1;
                    break;
                default:
                    break;
            }
        }
        writer.write(str, last, to - last);
        return writer;
    }

    /**
     * Reader for debug dumps. Its dump writes nothing, since this encoder holds no state to show.
     */
    public org.xml.sax.XMLReader getDumpReader(Map persistentAtts) {
        return new com.ibm.wps.state.logging.DebugParserBase(this, persistentAtts) {
            public void dump(Object source)
                    throws org.xml.sax.SAXException, java.io.IOException {
            }
        };
    }

    /**
     * Uses the runtime class name, so a subclass reports its own name.
     */
    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }
}
