/*
 * Converts a string to Base64 text of its UTF-8 bytes, and decode runs the same two steps in
 * reverse. UTF-8 is a charset every Java platform must support, so the checked encoding exception
 * is rethrown as an unchecked RuntimeException that carries only its message.
 */
package com.ibm.wps.engine.pe.impl;

import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.util.Base64;

import java.io.UnsupportedEncodingException;

public class CodecImpl implements Codec {
    final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    public CodecImpl() {
    }

    /**
     * A null argument fails at getBytes with a NullPointerException before any encoding happens.
     */
    public String encode(String string) throws IllegalArgumentException {
        try {
            byte byteEncoding[] = string.getBytes("UTF-8");
            String base64String = Base64.encode(byteEncoding);
            return base64String;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decode(String string) {
        try {
            byte byteDecoding[] = Base64.decode(string);
            String decoded = new String(byteDecoding, "UTF-8");
            return decoded;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
