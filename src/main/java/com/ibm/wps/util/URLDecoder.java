package com.ibm.wps.util;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the <code>application/x-www-form-urlencoded</code> form of a string, with the
 * character encoding given by name.
 */
public final class URLDecoder {

    private URLDecoder() {
    }

    public static String decode(String s, String enc) throws UnsupportedEncodingException {
        return java.net.URLDecoder.decode(s, enc);
    }
}
