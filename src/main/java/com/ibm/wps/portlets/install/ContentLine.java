package com.ibm.wps.portlets.install;

import java.io.UnsupportedEncodingException;

/**
 * One line of a multipart body: its bytes with the line end, and its text without it. A line equals
 * a string with its text, as MultipartContent compares lines with the part delimiters.
 */
public class ContentLine {
    private final byte[] bytes;
    private final String string;

    public ContentLine(byte[] bytes, String encoding) throws UnsupportedEncodingException {
        this.bytes = bytes;
        int end = bytes.length;
        if (end > 0 && bytes[end - 1] == '\n') end--;
        if (end > 0 && bytes[end - 1] == '\r') end--;
        this.string = new String(bytes, 0, end, encoding);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getString() {
        return string;
    }

    public boolean equals(Object o) {
        return o instanceof ContentLine ? string.equals(((ContentLine) o).string) : string.equals(o);
    }

    public int hashCode() {
        return string.hashCode();
    }

    public String toString() {
        return string;
    }
}
