package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.parsers.codecs.Constants;

import java.io.IOException;
import java.io.Writer;

/**
 * Filters a PortletURL-encoded stream by converting special escape codes
 * to their corresponding ASCII characters.
 */
public class SimplePortletURLDecoder implements UrlEncoder, Constants {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimplePortletURLDecoder.class);

    /**
     * Shared instance. The class has no instance fields, so each call depends only on its
     * arguments.
     */
    public static final UrlEncoder SINGLETON = new SimplePortletURLDecoder();

    /**
     * Converts an array of escaped characters into its decoded equivalent.
     *
     * @param writer the output stream
     * @param buf    the array of characters to be decoded
     * @param off    the offset location
     * @param len    the number of locations to be decoded
     * @return the updated output stream
     * @throws java.io.IOException I/O Exception
     */
    public Writer write(Writer writer, char buf[], int off, int len)
            throws IOException {
        System.out.println("T_S_T SimplePortletURLDecoder.write 1 " + buf);
        // Unescaped text is copied in runs. last marks the start of the pending run, which is
        // flushed whenever a '%' is met and once more after the loop. Example: "a%0b%1c%_d"
        // decodes to "a/b%c=d".
        int to = off + len;
        int last = off;
        for (int i = off; i < to; i++) {
            char c = buf[i];
            switch (c) {
                case '%':
                    writer.write(buf, last, i - last);
                    if (++i < to) {
                        c = buf[i];
                        switch (c) {
                            case '0':
                                writer.write('/');
                                break;
                            case '1':
                                writer.write('%');
                                break;
                            case '_':
                                writer.write('=');
                                break;
                            // Unknown code: the '%' is written literally and i steps back, so the
                            // following character is copied as ordinary text. "%x" stays "%x".
                            default:
                                writer.write('%');
                                i--;
                                break;
                        }
                    } else {
                        writer.write('%');
                        i--;
                    }
                    // The next run starts after the escape pair, or after the lone '%' when the
                    // default case stepped back.
                    last = i + 1;
                    break;
                default:
                    break;
            }
        }
        // Flushes the text after the last escape. Nothing is written when the range ends right on
        // an escape pair or len is 0.
        writer.write(buf, last, to - last);
        return writer;
    }

    /**
     * Converts a String of escaped characters into its decoded equivalent.
     *
     * @param writer the output stream
     * @param str    the String of characters to be decoded
     * @param off    the offset location
     * @param len    the number of locations to be decoded
     * @return the updated output stream
     * @throws java.io.IOException I/O Exception
     */
    public Writer write(Writer writer, String str, int off, int len)
            throws IOException {
        // Same decoding as the char[] overload, reading through charAt.
        int to = off + len;
        int last = off;
        for (int i = off; i < to; i++) {
            char c = str.charAt(i);
            switch (c) {
                case '%':
                    writer.write(str, last, i - last);
                    if (++i < to) {
                        c = str.charAt(i);
                        switch (c) {
                            case '0':
                                writer.write('/');
                                break;
                            case '1':
                                writer.write('%');
                                break;
                            case '_':
                                writer.write('=');
                                break;
                            default:
                                writer.write('%');
                                i--;
                                break;
                        }
                    } else {
                        writer.write('%');
                        i--;
                    }
                    last = i + 1;
                    break;
                default:
                    break;
            }
        }
        writer.write(str, last, to - last);
        return writer;
    }
}
