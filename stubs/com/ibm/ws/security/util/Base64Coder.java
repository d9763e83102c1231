/* Stand-in for the application server's Base64 helper (com.ibm.ws.security.util.Base64Coder),
 * handing on to java.util.Base64. Text is read and written as UTF-8. */
package com.ibm.ws.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Coder {
    public static byte[] base64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static String base64Encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] base64Decode(byte[] data) {
        return Base64.getMimeDecoder().decode(data);
    }

    public static String base64Decode(String text) {
        return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    }

    public static String base64DecodeNew(String text) {
        return base64Decode(text);
    }
}
