package com.ibm.wps.state.streams;

import com.ibm.utilities.streams.Writable;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Writes values of any type to a character stream.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Writes the value: a writable writes itself, a reader is copied, characters are written as
     * they are, any other object as its text.
     *
     * @return <code>true</code> if the value was written, <code>false</code> for <code>null</code>
     */
    public static boolean write(final Writer aOut, final Object aValue) throws IOException {
        if (aValue == null) {
            return false;
        }
        if (aValue instanceof Writable) {
            ((Writable) aValue).write(aOut);
        } else if (aValue instanceof Reader) {
            final char[] buffer = new char[1024];
            for (int n; (n = ((Reader) aValue).read(buffer)) >= 0;) {
                aOut.write(buffer, 0, n);
            }
        } else if (aValue instanceof char[]) {
            aOut.write((char[]) aValue);
        } else {
            aOut.write(aValue.toString());
        }
        return true;
    }
}
