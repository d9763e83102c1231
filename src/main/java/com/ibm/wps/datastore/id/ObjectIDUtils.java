package com.ibm.wps.datastore.id;

import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.HashMap;
import java.util.Map;

/**
 * Radix-32 text encoding for ids. Numbers are written most significant digit first, byte arrays
 * least significant bits first, using digits '0'-'9' and 'A'-'V'.
 */
public final class ObjectIDUtils
{
    private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final int ENCODING_BASE = 5;

    /**
     * 31: selects the low five bits, which make one digit.
     */
    private static final int DIGIT_MASK = (1 << ENCODING_BASE) - 1;

    private static final char[] ALPHABET = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
        'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
        'T', 'U', 'V' }; // map from integer to character digit.

    private static final int MAX_ALPHABET_CHAR = ALPHABET[ALPHABET.length - 1];

    /**
     * Sized to 'V'+1 so any digit character indexes it directly.
     */
    private static final int[] INVERSE_ALPHABET = new int[MAX_ALPHABET_CHAR + 1]; // map from
                                                                                  // chars to
                                                                                  // integers, -1 if
                                                                                  // not a digit.
    static
    {
        for (int i = 0; i <= MAX_ALPHABET_CHAR; i++)
        {
            INVERSE_ALPHABET[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++)
        {
            INVERSE_ALPHABET[ALPHABET[i]] = i;
        }
    }

    /**
     * None of these delimiter characters is in ALPHABET ('_' and lowercase letters lie above 'V'),
     * so they can separate encoded numbers without being read as digits.
     */
    public final static char PERSISTENT_OID_DELIMITER_1 = '_';

    public final static String PERSISTENT_OID_DELIMITER_1_STR = Character
        .toString(PERSISTENT_OID_DELIMITER_1);

    public final static char PERSISTENT_OID_DELIMITER_2 = 'o';

    public final static String PERSISTENT_OID_DELIMITER_2_STR = Character
        .toString(PERSISTENT_OID_DELIMITER_2);

    public final static char PERSISTENT_EXTID_DELIMITER = 'e';

    public final static String PERSISTENT_EXTID_DELIMITER_STR = Character
        .toString(PERSISTENT_EXTID_DELIMITER);

    public final static char TRANSIENT_OID_DELIMITER = 't';

    public final static String TRANSIENT_OID_DELIMITER_STR = Character
        .toString(TRANSIENT_OID_DELIMITER);

    public final static char RECREATABLE_TRANSIENT_OID_DELIMITER = 'u';

    public final static String RECREATABLE_TRANSIENT_OID_DELIMITER_STR = Character
        .toString(RECREATABLE_TRANSIENT_OID_DELIMITER);

    /**
     * Same character as PERSISTENT_OID_DELIMITER_1.
     */
    public final static char LEGACY_OID_DELIMITER = '_';

    public final static String LEGACY_OID_DELIMITER_STR = Character
        .toString(LEGACY_OID_DELIMITER);

    private final static Map<DatabaseDomain, String> databaseDomainToEncodedString;

    private final static Map<String, DatabaseDomain> encodedStringToDatabaseDomain;

    private final static char encodeDigit(int i)
    {
        return ALPHABET[i];
    }

    /**
     * Case-sensitive: lowercase letters lie above 'V' and fail the bound check, as does every
     * other character outside the alphabet.
     */
    private final static int decodeDigit(char d) throws IllegalArgumentException
    {
        int i = -1;
        if (d <= MAX_ALPHABET_CHAR)
        {
            i = INVERSE_ALPHABET[d];
        }
        if (i == -1)
        {
            throw new IllegalArgumentException("Illegal character in object ID: " + d);
        }
        return i;
    }

    /**
     * Always emits at least one digit. For example, 100 = 3*32+4 gives "34" and 0 gives "0". The
     * unsigned shift also ends the loop for negative numbers, which take 13 digits.
     */
    public static void encode(final StringBuffer sb, long number)
    {
        // Remember where in the sb we are appending radix 32 digits
        final int offset = sb.length();

        do
        {
            // The cast keeps the low 32 bits before masking, which is all the mask needs.
            sb.append(encodeDigit((int) number & DIGIT_MASK));
            number = number >>> ENCODING_BASE;
        } while (number != 0L);

        // we now have the digits in reverse order in the sb:
        reverseAfter(sb, offset);
    }
    
    /**
     * Same as the StringBuffer overload.
     */
    public static void encode(final StringBuilder sb, long number)
    {
        // Remember where in the sb we are appending radix 32 digits
        final int offset = sb.length();

        do
        {
            sb.append(encodeDigit((int) number & DIGIT_MASK));
            number = number >>> ENCODING_BASE;
        } while (number != 0L);

        // we now have the digits in reverse order in the sb:
        reverseAfter(sb, offset);
    }

    /**
     * Inverse of encode(long): "34" gives 3*32+4 = 100. Bits shifted past 64 are dropped without
     * error. An empty string gives 0, and any non-digit throws IllegalArgumentException.
     */
    public static long decodeLong(final String str)
    {
        long result = 0;
        for (int i = 0; i < str.length(); i++)
        {
            result = (result << ENCODING_BASE) + decodeDigit(str.charAt(i));
        }
        return result;
    }

    public static int decodeInt(final String str)
    {
        // Keeps only the low 32 bits of the decoded value.
        return (int) decodeLong(str);
    }
    
    public static short decodeShort(final String str)
    {
        // Keeps only the low 16 bits of the decoded value.
        return (short) decodeLong(str);
    }

    /**
     * The encoding is little endian, i.e. lowest significant bits first
     * 
     * @param sb the buffer to append the digits to
     * @param bytes the bytes to encode
     */
    public static void encode(final StringBuffer sb, byte[] bytes)
    {
        // assume byte is >=8 bits so the bits in a byte are aligned
        final int inByteSize = 8;
        final int outTotalBits = bytes.length * inByteSize;

        // Round up to include the last segment that isn't a full ENCODING_BASE
        // Aside: integer round up division trick is (t + b - 1) / b
        final int outDigits = (outTotalBits + ENCODING_BASE - 1) / ENCODING_BASE;

        // The part of the encoding remaining from the cache bit, not yet output. 
        int cacheBits = 0;

        // Number of bits in cacheBits
        int cacheLength = 0;
        
        int pos = 0;

        // Example: the single byte 0xFF is 8 bits, giving 2 digits. The low five bits (31) come
        // first, then the remaining three (7), so the result is "V7".
        for (int digit = 0; digit < outDigits; digit++)
        {
            // A byte is fetched only when fewer than five bits are cached, so the cache holds at
            // most 4+8 = 12 bits. Once input runs out, the last digit is padded with zero bits.
            if ((cacheLength < ENCODING_BASE) && (pos < bytes.length))
            {
                // Get another byte and store in cacheBits
                int val = bytes[pos++];

                // Java bytes are signed. Adding 256 turns -1 into 255, so sign bits do not spread
                // into the cache.
                if (val < 0)
                {
                    val += (1 << inByteSize);
                }

                // Store val in cache.
                cacheBits |= (val << cacheLength);
                cacheLength += inByteSize;
            }

            sb.append(encodeDigit(cacheBits & DIGIT_MASK));

            cacheBits >>>= ENCODING_BASE;
            cacheLength -= ENCODING_BASE;
        }
    }
    
    /**
     * Same as the StringBuffer overload.
     */
    public static void encode(final StringBuilder sb, byte[] bytes)
    {
        // assume byte is >=8 bits so the bits in a byte are aligned
        final int inByteSize = 8;
        final int outTotalBits = bytes.length * inByteSize;

        // Round up to include the last segment that isn't a full ENCODING_BASE
        // Aside: integer round up division trick is (t + b - 1) / b
        final int outDigits = (outTotalBits + ENCODING_BASE - 1) / ENCODING_BASE;

        // The part of the encoding remaining from the cache bit, not yet output. 
        int cacheBits = 0;

        // Number of bits in cacheBits
        int cacheLength = 0;
        
        int pos = 0;

        for (int digit = 0; digit < outDigits; digit++)
        {
            if ((cacheLength < ENCODING_BASE) && (pos < bytes.length))
            {
                // Get another byte and store in cacheBits
                int val = bytes[pos++];

                if (val < 0)
                {
                    val += (1 << inByteSize);
                }

                // Store val in cache.
                cacheBits |= (val << cacheLength);
                cacheLength += inByteSize;
            }

            sb.append(encodeDigit(cacheBits & DIGIT_MASK));

            cacheBits >>>= ENCODING_BASE;
            cacheLength -= ENCODING_BASE;
        }
    }
    
    /**
     * The encoding is little endian, i.e. lowest significant bits first
     * 
     * @param sb the builder to append the digits to
     * @param bytes the array holding the bytes to encode
     * @param offset the index of the first byte to encode
     * @param length the number of bytes to encode
     */
    public static void encode(final StringBuilder sb, byte[] bytes, int offset, int length)
    {
        // assume byte is >=8 bits so the bits in a byte are aligned
        final int inByteSize = 8;
        final int outTotalBits = length * inByteSize;

        // Round up to include the last segment that isn't a full ENCODING_BASE
        // Aside: integer round up division trick is (t + b - 1) / b
        final int outDigits = (outTotalBits + ENCODING_BASE - 1) / ENCODING_BASE;

        // The part of the encoding remaining from the cache bit, not yet output. 
        int cacheBits = 0;

        // Number of bits in cacheBits
        int cacheLength = 0;
        
        int pos = 0;

        for (int digit = 0; digit < outDigits; digit++)
        {
            // pos counts from offset, so bytes offset to offset+length-1 must lie within the
            // array.
            if ((cacheLength < ENCODING_BASE) && (pos < length))
            {
                // Get another byte and store in cacheBits
                int val = bytes[offset+(pos++)];

                if (val < 0)
                {
                    val += (1 << inByteSize);
                }

                // Store val in cache.
                cacheBits |= (val << cacheLength);
                cacheLength += inByteSize;
            }

            sb.append(encodeDigit(cacheBits & DIGIT_MASK));

            cacheBits >>>= ENCODING_BASE;
            cacheLength -= ENCODING_BASE;
        }
    }

    /**
     * @param str The encoded string
     * @param bytes An array of bytes to be filled, or null to create a new array of the correct
     *            size; if not null, it must be at least long enough to hold the resulting bytes.
     * @return the decoded bytes
     */
    public static byte[] decode(final String str, byte[] bytes)
    {
        if (bytes == null)
        {
            // Sized to ceil(chars*5/8): "V7" is 10 bits, which gives 2 bytes.
            bytes = new byte[(str.length() * ENCODING_BASE + Byte.SIZE - 1) / Byte.SIZE];
        }

        int pos = 0;
        // cacheLength in the range 0..7
        int cacheLength = 0;
        int cacheBits = 0;

        final int strLen = str.length();

        try
        {
            for (int i = 0; i < strLen; i++)
            {
                final int digit = decodeDigit(str.charAt(i));

                cacheBits |= digit << cacheLength;

                cacheLength += ENCODING_BASE;

                // Make any complete bytes available
                if (cacheLength >= Byte.SIZE)
                {
                    // The cast keeps the low 8 bits; any higher bits stay cached.
                    bytes[pos++] = (byte) cacheBits;

                    cacheBits = cacheBits >>> Byte.SIZE;
                    cacheLength -= Byte.SIZE;
                }
            }
            // Leftover bits short of a byte are written only when nonzero. Zero padding from
            // encode therefore does not become an extra byte.
            if (cacheBits != 0)
            {
                bytes[pos++] = (byte) cacheBits;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new IllegalArgumentException("Value too large: " + str);
        }

        // For an array sized here, at most the last slot is left unwritten, so dropping one byte
        // makes the length match pos. For example, "V7" shrinks from 2 bytes to the single byte
        // 0xFF.
        if (pos < bytes.length)
        {
            // shrink the byte array
            byte[] b = new byte[bytes.length - 1];
            System.arraycopy(bytes, 0, b, 0, b.length);
            bytes = b;
        }
        return bytes;
    }

    /**
     * Returns null for a domain with no code.
     */
    public final static String encodeDatabaseDomain(DatabaseDomain databaseDomain)
    {
        return databaseDomainToEncodedString.get(databaseDomain);
    }

    public final static DatabaseDomain decodeDatabaseDomain(String encodedFormat)
    {
        // Returns null for an unknown code.
        return encodedStringToDatabaseDomain.get(encodedFormat);
    }

    static
    {
        // The two maps must stay exact inverses; each domain gets a one-letter code.
        databaseDomainToEncodedString = new HashMap<DatabaseDomain, String>(6);
        encodedStringToDatabaseDomain = new HashMap<String, DatabaseDomain>(6);
        databaseDomainToEncodedString.put(DatabaseDomain.DOMAIN_RELEASE, "A");
        encodedStringToDatabaseDomain.put("A", DatabaseDomain.DOMAIN_RELEASE);
        databaseDomainToEncodedString.put(DatabaseDomain.DOMAIN_COMMUNITY, "B");
        encodedStringToDatabaseDomain.put("B", DatabaseDomain.DOMAIN_COMMUNITY);
        databaseDomainToEncodedString.put(DatabaseDomain.DOMAIN_CUSTOMIZATION, "C");
        encodedStringToDatabaseDomain.put("C", DatabaseDomain.DOMAIN_CUSTOMIZATION);
        databaseDomainToEncodedString.put(DatabaseDomain.DOMAIN_JCR, "D");
        encodedStringToDatabaseDomain.put("D", DatabaseDomain.DOMAIN_JCR);
    }

    public static int countCharactersInString(String str, char ch)
    {
        // An empty string gives 0.
        int total = 0;
        for (int i = 0; i < str.length(); i++)
        {
            if (str.charAt(i) == ch)
            {
                total++;
            }
        }
        return total;
    }

    /**
     * Reverse the characters of a StringBuilder from offset to the end
     * 
     * @param sb StringBuilder
     * @param offset int
     */
    static final void reverseAfter(final StringBuilder sb, final int offset)
    {
        int o1 = offset;
        int o2 = sb.length() - 1;

        // last is the final left index to swap. For example, offset 0 with four characters gives
        // last 1, which swaps positions 0-3 and 1-2.
        final int last = (o1 + o2 - 1) / 2;

        while (o1 <= last)
        {
            final char c1 = sb.charAt(o2);
            sb.setCharAt(o2, sb.charAt(o1));
            sb.setCharAt(o1, c1);

            o2--;
            o1++;
        }
    }
    
    /**
     * Reverse the characters of a StringBuffer from offset to the end
     * 
     * @param sb StringBuffer
     * @param offset int
     */
    static final void reverseAfter(final StringBuffer sb, final int offset)
    {
        int o1 = offset;
        int o2 = sb.length() - 1;

        final int last = (o1 + o2 - 1) / 2;

        while (o1 <= last)
        {
            final char c1 = sb.charAt(o2);
            sb.setCharAt(o2, sb.charAt(o1));
            sb.setCharAt(o1, c1);

            o2--;
            o1++;
        }
    }
}
