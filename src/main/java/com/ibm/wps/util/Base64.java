package com.ibm.wps.util;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Base64 (RFC 4648, with padding and no line breaks) of byte arrays, as used for cookies,
 * preferences and multipart boundaries.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return new String(java.util.Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
    }

    /** Writes the Base64 text of len bytes of data from off, as the WSRP consumer's URL digests and filters write it. */
    public static void encode(byte[] data, int off, int len, Writer out) throws IOException {
        out.write(new String(java.util.Base64.getEncoder().encode(Arrays.copyOfRange(data, off, off + len)), StandardCharsets.US_ASCII));
    }

    /**
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
