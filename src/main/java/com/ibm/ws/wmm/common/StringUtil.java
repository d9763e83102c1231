package com.ibm.ws.wmm.common;

import java.io.UnsupportedEncodingException;

/**
 * String and byte conversions of the member manager: a string's UTF-8 bytes, and bytes as a
 * string of one char per byte (ISO-8859-1), so that no byte is lost.
 */
public class StringUtil {

    public static byte[] getBytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toString(byte[] bytes) {
        try {
            return new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
