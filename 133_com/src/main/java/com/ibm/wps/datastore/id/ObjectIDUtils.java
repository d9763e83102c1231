package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;

import java.util.Arrays;

/**
 *
 * ObjectIDUtils is a collection of static methods that provide a base 32
 * encoding of numbers and byte arrays as strings, and the matching decoding.
 *
 */
public final class ObjectIDUtils {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Northwind Software, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Northwind Software 2001, 2005 " +
            "- All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /** The number of bits per digit is specified by this constant. */
    private static final int ENCODING_BASE = 5;

    /** Bit mask for the appropriate number of bits per digit. */
    private static final int DIGIT_MASK = (1 << ENCODING_BASE) - 1;

    /** The alphabet used for the encoding of the numbers */
    private static final char[] ALPHABET = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V'};

    /** The maximum character value in the alphabet. */
    private static final int MAX_ALPHABET_CHAR = (int) ALPHABET[ALPHABET.length - 1];

    /** The inverse table required for conversion of the numbers */
    private static final int[] INVERSE_ALPHABET = new int[MAX_ALPHABET_CHAR + 1];

    /** initialize the inverse table */
    static {
        // Every char up to 'V' starts as -1, so characters between the digits and the letters,
        // such as ':' or '@', are rejected by decodeDigit.
        for (int i = 0; i <= MAX_ALPHABET_CHAR; i++) {
            INVERSE_ALPHABET[i] = -1;
        }

        for (int i = 0; i < ALPHABET.length; i++) {
            // Maps each alphabet character back to its digit value; both tables follow ALPHABET,
            // so a changed alphabet changes both.
            INVERSE_ALPHABET[ALPHABET[i]] = i;
        }
    }

    /**
     * Encodes a digit as a character.  This is nothing more than a table
     * lookup in the alphabet array.
     *
     * @param digit  the digit to encode (0-31)
     * @return a character representation of the digit
     */
    private static final char encodeDigit(int digit) {
        // Callers mask the digit to 0-31 first; a larger value would throw
        // ArrayIndexOutOfBoundsException.
        return ALPHABET[digit];
    }

    /**
     * Decodes a digit from its string representation.  This function
     * is used by the decode function to decode a digit that was
     * stored within a string.  It is a simple matter of a table
     * lookup from INVERSE_ALPHABET.  In addition error checking is
     * done to make sure the alphabet falls within the prescribed
     * limits.
     *
     * @param digit  the digit representation read in from a string
     * @return the integer value of the digit (0-31)
     *
     * @throws IllegalArgumentException if anything unexpected is uncovered
     */
    private static final int decodeDigit(char digit)
            throws IllegalArgumentException {
        int result = -1;

        // The range check must come first because the table ends at 'V'. Lowercase letters and
        // '_', including the ObjectID delimiters, lie above it and would index past the table. A
        // char is never negative, so no lower bound is needed.
        if (digit <= MAX_ALPHABET_CHAR) {
            result = INVERSE_ALPHABET[digit];
        }
        if (result == -1) {
            throw new IllegalArgumentException("Illegal character in object ID: " + digit);
        }

        return result;
    }

    /**
     * Encodes a long value in base 32 so that its string representation
     * results.  The digits of the representation are taken from the characters
     * 0-9 and A-V.
     *
     * @param sb     the buffer which the encoded value should be appended to
     * @param value  the value to be encoded
     */
    public static void encode(StringBuffer sb, long value) {
        // Only the digits appended by this call are reversed, so content already in sb is kept as
        // it is.
        int pos = sb.length();

        // Digits come out least significant first. The do-while makes 0 encode as "0" rather than
        // nothing. Example: 100 = 3*32 + 4 yields "4" then "3", reversed to "34".
        do {
            sb.append(encodeDigit((int) value & DIGIT_MASK));
            // The unsigned shift treats a negative value as 64-bit unsigned so the loop ends; a
            // signed shift would keep -1 at -1 forever. A negative value takes 13 digits, the
            // first holding the top 4 bits.
            value = value >>> ENCODING_BASE;
        } while (value != 0);

        reverseAfter(sb, pos);
    }

    /**
     * Decodes a long value that was previously encoded with the
     * encode(StringBuffer, long) routine.
     *
     * @param value  the string representation of the encoded value
     *
     * @return the original decoded value.
     */
    public static long decodeLong(String value) {
        long result = 0;

        // An empty string yields 0. More than 13 digits push high bits out without an error.
        for (int i = 0; i < value.length(); i++) {
            int digit = decodeDigit(value.charAt(i));
            // Overflow on the 13th digit restores the sign bit, so encode followed by decodeLong
            // round-trips every long, negatives included.
            result = (result << ENCODING_BASE) + digit;
        }

        return result;
    }

    /**
     * Decode an encoded int value.
     * @param value The encoded value as a string.
     * @return The decoded value.
     */
    public static int decodeInt(String value) {
        // Keeps the low 32 bits. A negative int passed to encode(StringBuffer, long) is
        // sign-extended to 13 digits and comes back intact here.
        return (int) decodeLong(value);
    }

    /**
     * Encodes an array of bytes as a string representation.
     *
     * @param sb     the buffer which the encoded value should be appended to
     * @param gupid  the bytes to be encoded
     */
    public static void encode(StringBuffer sb, byte[] gupid) {
        int pos = sb.length();
        // Example: 16 bytes are 128 bits and need 26 digits; the last digit carries 3 real bits
        // and 2 zero bits.
        int digits = (gupid.length * 8 + ENCODING_BASE - 1) / ENCODING_BASE;  /* round up when dividing */
        int index = 0;
        int digit = 0;
        int bitsAvailable = 0;

        // Bits are packed low-order first: the first digit holds the low 5 bits of byte 0. Unlike
        // encode(long), the output is not reversed. An empty array appends nothing.
        for (int i = 0; i < digits; i++) {
            // At most one byte is loaded per digit; a byte holds more than 5 bits, so the buffer
            // never runs dry and never holds more than 12 bits. After the last byte the remaining
            // bits are padded with zeros.
            if ((bitsAvailable < ENCODING_BASE) && (index < gupid.length)) {
                int next = gupid[index++];
                // Convert to unsigned; otherwise sign-extended high bits would be ORed into later
                // digits.
                if (next < 0) next += 256;
                digit |= next << bitsAvailable;
                bitsAvailable += 8;
            }

            sb.append(encodeDigit(digit & DIGIT_MASK));
            digit = digit >>> ENCODING_BASE;
            bitsAvailable -= ENCODING_BASE;
        }
    }

    /**
     * Decodes a value that was encoded with the encode(StringBuffer, byte[])
     * method and writes each byte out as a different value.
     * <br>
     * If result is non-null the decoded bytes are written into it; the
     * method will never allocate an array larger than result.length.
     * If result is null a new array of sufficient size will be allocated.
     * <br>
     * If fewer bytes than the length of the array were decoded, a copy of
     * the array shortened by one byte is returned.
     *
     * @param value   the string value whose bytes are to be decoded
     * @param result  the array into which the decoded values should
     *                be stored; if null a new array, large enough to hold
     *                the decoded value, will be allocated
     * @return the filled array, or a copy of it shortened by one byte
     * @exception java.lang.IllegalArgumentException if value holds more bits than
     *            result.length * 8 or value contains any characters which are
     *            undefined in the base 32 alphabet
     * @exception java.lang.NullPointerException if value is null
     */
    public static byte[] decode(String value, byte[] result) {
        if (result == null) {
            // Size is ceil(length * 5 / 8). Example: 26 digits give 130 bits and a 17-byte array;
            // only 16 full bytes are written and the 2 leftover bits are zero, so the array is
            // shortened to 16 below.
            result = new byte[(value.length() * ENCODING_BASE + 8 - 1) / 8];
        }

        int index = 0;
        int digit = 0, bitsAvailable = 0;
        int max = value.length();

        try {
            for (int i = 0; i < max; i++) {
                int next = decodeDigit(value.charAt(i));
                // Mirrors the encoder: each new digit goes above the bits still buffered.
                digit = digit | (next << bitsAvailable);
                bitsAvailable += ENCODING_BASE;
                if (bitsAvailable >= 8) {
                    // The cast keeps the low 8 bits; the rest stay in digit for the next byte.
                    result[index++] = (byte) digit;
                    digit = digit >>> 8;
                    bitsAvailable -= 8;
                }
            }

            // Leftover bits form a byte only if non-zero, so the encoder's zero padding never adds
            // a byte.
            if (digit != 0) {
                result[index++] = (byte) digit;
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Writing past the end of result, whether given or allocated here, is reported as
            // IllegalArgumentException rather than ArrayIndexOutOfBoundsException.
            throw new IllegalArgumentException("Value too large: " + value);
        }

        // This drops the one spare byte that the size computed from the digit count can leave when
        // the last digit carries only padding.
        if (index < result.length) {
            byte[] tmpResult = new byte[result.length - 1];
            System.arraycopy(result, 0, tmpResult, 0, tmpResult.length);
            result = tmpResult;
        }

        return result;
    }

    /**
     * Reverses a portion of the characters within the given string buffer.
     * All characters in the buffer are reversed in the range
     * from the startIndex parameter to the end of the string.
     *
     * @param sb          the string buffer within which the reversal is to
     *                    occur
     * @param startIndex  the first index at which the reversal should
     *                    occur
     */
    private static final void reverseAfter(StringBuffer sb, int startIndex) {
        int i = startIndex;
        int k = sb.length() - 1;
        // Swaps floor(n/2) pairs for the n characters from startIndex; encode always appends at
        // least one digit, so k is never below i.
        int mid = (i + k - 1) / 2;
        for (; i <= mid; i++, k--) {
            char tmp = sb.charAt(k);
            sb.setCharAt(k, sb.charAt(i));
            sb.setCharAt(i, tmp);
        }
    }

    /**
     * Nice representation of an ObjectID for debugging purposes.
     */
    public static void dump(ObjectID aObjectID, StringBuffer aStringBuffer) {
        if (aObjectID == null) {
            aStringBuffer.append(NULL);
        } else if (aObjectID instanceof ObjectIDImpl)
            ((ObjectIDImpl) aObjectID).dump(aStringBuffer);
        else
            aStringBuffer.append(aObjectID);
    }

    /**
     * Nice representation of an ObjectID for debugging purposes.
     */
    public static String dump(ObjectID aObjectID) {
        StringBuffer result = new StringBuffer(32);
        dump(aObjectID, result);
        return result.toString();
    }

    /** The delimiter character used to separate the fields within a persistent ObjectID. */
    public static final char PERSISTENT_OID_DELIMITER = '_';
    public static final String PERSISTENT_OID_DELIMITER_STR = (new Character(PERSISTENT_OID_DELIMITER)).toString();

    /** The delimiter character used to separate the fields within a transient ObjectID. */
    public static final char TRANSIENT_OID_DELIMITER = 't';
    public static final String TRANSIENT_OID_DELIMITER_STR = (new Character(TRANSIENT_OID_DELIMITER)).toString();

    /** Used in messages that indicates null */
    private static final String NULL = "<null>";

    /**
     * Returns the delimiter used within persistent ObjectIDs.
     */
    public static char getDelimiter() {
        return PERSISTENT_OID_DELIMITER;
    }

    /** Test for local debugging */
    public static void main(String argv[]) {
        for (int k = 0; k < 10000; k++) {
            // The prefix checks that encode appends and reverses only its own digits; substring(4)
            // removes it again.
            StringBuffer sb = new StringBuffer("hugo");
            // Values range from about -1e12 to 1.3e12, so negative inputs are tested too.
            long val = (long) (Math.random() * 2.309358102357E12) - 1000000000000L;
            encode(sb, val);

            long val2 = decodeLong(sb.toString().substring(4));

            if (val != val2) {
                System.out.println("Error: " + val);
            }
        }

        for (int k = 0; k < 10000; k++) {
            StringBuffer sb = new StringBuffer("hugo");
            byte[] val = new byte[10 + (int) (Math.random() * 5)];
            for (int i = 0; i < val.length; i++) {
                val[i] = (byte) (Math.random() * 256);
            }
            encode(sb, val);

            // The array has the exact length, so no shortening is expected.
            byte[] val2 = decode(sb.toString().substring(4), new byte[val.length]);

            if (!Arrays.equals(val, val2)) {
                System.out.println("Error:");

                System.out.print("[");
                for (int i = 0; i < val.length; i++) {
                    if (i > 0) {
                        System.out.print("][");
                    }
                    System.out.print(val[i]);
                }
                System.out.println("]");
            }
        }

        // Round-trip test for the UTF-8 bytes of a string, decoded without a given array.
        try {
            // Decoding with null exercises allocation and trimming: 13 bytes encode to 21 digits,
            // which allocate 14 bytes, trimmed to 13.
            String original = "6_0_CH,7_0_IU";
            byte[] originalBytes = original.getBytes("UTF-8");
            StringBuffer buffer = new StringBuffer(30);
            encode(buffer, originalBytes);
            String encodedString = buffer.toString();
            byte[] resultBytes = decode(encodedString, null);
            String result = new String(resultBytes, "UTF-8");

            if (!original.equals(result)) {
                System.err.println("Error: Result does not match original.");
                System.err.println("  original:       [" + original + "]");
                System.err.println("  original bytes: " + printByteArray(originalBytes));
                System.err.println("  encoded string: [" + encodedString + "]");
                System.err.println("  result bytes:   " + printByteArray(resultBytes));
                System.err.println("  result:         [" + result + "]");
            } else {
                System.out.println("Success: No difference between original and result.");
                System.out.println("  original:       [" + original + "]");
                System.out.println("  original bytes: " + printByteArray(originalBytes));
                System.out.println("  encoded string: [" + encodedString + "]");
                System.out.println("  result bytes:   " + printByteArray(resultBytes));
                System.out.println("  result:         [" + result + "]");
            }

        } catch (Exception x) {
            x.printStackTrace();
        }

        // Decodes the string given as first argument, or a sample value.
        try {
            String test = argv.length > 0 ? argv[0] : "1O8AKJ5HBDJVU0C4";
            byte[] result = decode(test, null);

            System.out.print(test + ": " + printByteArray(result));

        } catch (Exception x) {
            x.printStackTrace();
        }

    }

    private static String printByteArray(byte[] array) {
        if (array == null) return "<null>";
        if (array.length == 0) return "<empty>";
        StringBuffer buffer = new StringBuffer(array.length * 4);
        buffer.append("[");
        for (int i=0; i<array.length; i++) {
            if (i>0) {
                buffer.append("][");
            }
            buffer.append(array[i]);
        }
        buffer.append("]");
        return buffer.toString();
    }
}
