package com.ibm.utilities.streams.base64;

/**
 * The 64 digits of a base-64 alphabet, used to write numbers as short strings (IDs, hash keys,
 * scopes). A number is written as an unsigned value, most significant digit first, without
 * leading zero digits: an int takes at most 6 digits, a long at most 11.
 */
public final class Base64Alphabet {

    /** The standard alphabet. */
    public static final Base64Alphabet BASE64 = new Base64Alphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");

    /** The alphabet whose digits need no escaping in a URL. */
    public static final Base64Alphabet URL = new Base64Alphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    private final char[] digits;

    private Base64Alphabet(final String someDigits) {
        this.digits = someDigits.toCharArray();
    }

    /** The digits of the int, read as unsigned. */
    public String valueOf(final int aValue) {
        final char[] buffer = new char[6];
        return new String(buffer, 0, valueOf(buffer, 0, aValue & 0xFFFFFFFFL));
    }

    /**
     * Writes the digits of the long, read as unsigned, into the buffer at the offset.
     * @return the number of digits written
     */
    public int valueOf(final char[] aBuffer, final int anOffset, final long aValue) {
        int count = 1;
        for (long rest = aValue >>> 6; rest != 0; rest >>>= 6) {
            ++count;
        }
        long rest = aValue;
        for (int i = anOffset + count - 1; i >= anOffset; --i) {
            aBuffer[i] = this.digits[(int) (rest & 0x3F)];
            rest >>>= 6;
        }
        return count;
    }
}
