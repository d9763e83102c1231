package com.ibm.wps.util;

import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Percent-encodes text as UTF-8 without intermediate strings. <code>encode</code> gives the
 * <code>application/x-www-form-urlencoded</code> form that <code>java.net.URLEncoder</code> gives
 * for UTF-8 (a space becomes '+'); <code>encodePath</code> keeps the characters that may stand in
 * a URI path (RFC 3986), '/' included, and encodes a space as "%20".
 */
public final class URLUTF8Encoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private static final String FORM_SAFE = ".-*_";

    private static final String PATH_SAFE = "-._~!$&'()*+,;=:@/";

    private URLUTF8Encoder() {
    }

    public static String encode(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        try {
            append(b, s, 0, s.length(), false);
        } catch (IOException e) {
            throw new IllegalStateException(e); // a StringBuilder does not throw
        }
        return b.toString();
    }

    public static void encode(Appendable out, CharSequence s, int off, int len) throws IOException {
        append(out, s, off, len, false);
    }

    public static void encode(Appendable out, char[] s, int off, int len) throws IOException {
        append(out, CharBuffer.wrap(s), off, len, false);
    }

    /**
     * @return <code>true</code> if a character had to be encoded, <code>false</code> if the
     *         appended text equals the given one
     */
    public static boolean encodePath(Appendable out, CharSequence s, int off, int len) throws IOException {
        return append(out, s, off, len, true);
    }

    public static boolean encodePath(Appendable out, char[] s, int off, int len) throws IOException {
        return append(out, CharBuffer.wrap(s), off, len, true);
    }

    public static boolean encodePath(StringBuilder out, CharSequence s, int off, int len) {
        try {
            return append(out, s, off, len, true);
        } catch (IOException e) {
            throw new IllegalStateException(e); // a StringBuilder does not throw
        }
    }

    public static boolean encodePath(StringBuilder out, CharSequence s) {
        return encodePath(out, s, 0, s.length());
    }

    private static boolean append(Appendable out, CharSequence s, int off, int len, boolean path)
            throws IOException {
        boolean changed = false;
        final int end = off + len;
        for (int i = off; i < end; i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || (path ? PATH_SAFE : FORM_SAFE).indexOf(c) >= 0) {
                out.append(c);
                continue;
            }
            changed = true;
            if (c == ' ' && !path) {
                out.append('+');
                continue;
            }
            int n = 1;
            if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(s.charAt(i + 1))) {
                n = 2;
            }
            byte[] bytes = s.subSequence(i, i + n).toString().getBytes(StandardCharsets.UTF_8);
            i += n - 1;
            for (byte b : bytes) {
                out.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
        }
        return changed;
    }
}
