package com.ibm.mm.proxy.servlet.util;

import java.util.Arrays;

/**
 * The Base64 alphabet (RFC 2045) that Base64Writer encodes with and Base64Reader decodes: the 64
 * digit characters, the padding character, and the table from a character back to its digit
 * value (-1 for a character outside the alphabet).
 */
public class Base64Alphabeth {

    /** The standard alphabet with '=' as padding. */
    public static final Base64Alphabeth ALPHABETH1 = new Base64Alphabeth(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray(), '=');

    /** The digit value of each character of ALPHABETH1, by character code. */
    public static final byte[] ALPH_DECODING = new byte[128];

    static {
        Arrays.fill(ALPH_DECODING, (byte) -1);
        for (int i = 0; i < ALPHABETH1.data.length; i++) {
            ALPH_DECODING[ALPHABETH1.data[i]] = (byte) i;
        }
        // a padding character stands for no bits
        ALPH_DECODING[ALPHABETH1.padding] = 0;
    }

    /** The 64 digit characters. */
    public final char[] data;

    /** The padding character. */
    public final char padding;

    public Base64Alphabeth(char[] data, char padding) {
        this.data = data;
        this.padding = padding;
    }

    /**
     * @return whether the character is the padding character of ALPHABETH1
     */
    public static boolean isPadding(char c) {
        return c == ALPHABETH1.padding;
    }
}
