package com.ibm.wps.util;

import java.io.UnsupportedEncodingException;

/**
 * Encodes a string in the <code>application/x-www-form-urlencoded</code> form, with the
 * character encoding given by name.
 */
public final class URLEncoder {

    private URLEncoder() {
    }

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, enc);
    }
}
