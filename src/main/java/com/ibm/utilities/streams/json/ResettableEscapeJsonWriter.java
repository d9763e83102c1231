/*
 * Escapes each character written, from a String or a char array, one at a time through escape().
 * escape() writes a two-character escape for the characters JSON names, a Unicode escape for the
 * other control characters, and anything else unchanged, all to the delegate.
 */
package com.ibm.utilities.streams.json;

import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.ResettableWriterAdapter;

import java.io.IOException;

/**
 * Writes all that is written to it to its delegate escaped for the inside of a JSON string:
 * quotation mark, reverse solidus and the control characters.
 */
public class ResettableEscapeJsonWriter<T> extends ResettableWriterAdapter<T> {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public ResettableEscapeJsonWriter(final ResettableWriter<? super T> delegate) {
        super(delegate);
    }

    private void escape(final char c) throws IOException {
        final ResettableWriter<? super T> out = getDelegate();
        switch (c) {
        case '"':
            out.write("\\\"");
            break;
        case '\\':
            out.write("\\\\");
            break;
        case '\n':
            out.write("\\n");
            break;
        case '\r':
            out.write("\\r");
            break;
        case '\t':
            out.write("\\t");
            break;
        case '\b':
            out.write("\\b");
            break;
        case '\f':
            out.write("\\f");
            break;
        default:
            // Other characters below 0x20 become a backslash, u00 and two lowercase hex digits.
            // For 0x1F, c >> 4 gives 1 and c & 0xF gives 15, so the escape ends in 1f.
            if (c < 0x20) {
                out.write("\\u00");
                out.write(HEX[c >> 4]);
                out.write(HEX[c & 0xF]);
            } else {
                // Characters from 0x20 up, non-ASCII ones included, pass through unchanged.
                out.write(c);
            }
        }
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            escape(str.charAt(i));
        }
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            escape(cbuf[i]);
        }
    }
}
