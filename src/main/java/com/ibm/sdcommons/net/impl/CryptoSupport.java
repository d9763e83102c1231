package com.ibm.sdcommons.net.impl;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64 encoding of text, as the HTTP basic authentication header needs it (RFC 2617).
 */
public class CryptoSupport {

    private CryptoSupport() {
    }

    /**
     * @param text the text to encode
     * @param charset the encoding of the text's bytes
     * @return the Base64 form of the text's bytes
     */
    public static String encode_base64(String text, String charset) throws UnsupportedEncodingException {
        return Base64.getEncoder().encodeToString(text.getBytes(charset));
    }

    /**
     * @param encoded Base64 text
     * @param charset the encoding of the decoded bytes
     * @return the decoded text
     */
    public static String decode_base64(String encoded, String charset) throws UnsupportedEncodingException {
        return new String(Base64.getDecoder().decode(encoded), charset);
    }
}
