package com.ibm.wps.state.utils;

import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes the path part of a URL as UTF-8: the characters that may stand in a URI path, '/'
 * included, are written as they are, every other character as its "%xx" escaped UTF-8 bytes (a
 * space as "%20"). The counterpart of {@link URLUTF8Decoder}.
 */
public class URLUTF8PathEncoder implements UrlEncoder {

    /**
     * Holds no state: one shared instance serves all callers.
     */
    public static final UrlEncoder SINGLETON = new URLUTF8PathEncoder();

    public Writer write(Writer out, String str, int off, int len) throws IOException {
        URLUTF8Encoder.encodePath(out, str, off, len);
        return out;
    }

    public Writer write(Writer out, char[] str, int off, int len) throws IOException {
        URLUTF8Encoder.encodePath(out, str, off, len);
        return out;
    }
}
