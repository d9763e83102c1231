package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Arrays;

//------------------------------------------------------------------------------
/**
 * Character utilties.
 */
//------------------------------------------------------------------------------
public final class CharacterUtils
{

    // - P U B L I C - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /** Copyright string. */
    public static final String COPYRIGHT = "Licensed Materials "
            + "- Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with " + "IBM Corp.";

    /** Logger. */
    public final static Logger LOGGER = LogManager.getLogManager().getLogger(CharacterUtils.class);
    
    /**
     * Appends the hex value to the stream.
     */
    public static Appendable appendHexValue(Appendable dst, int value) throws IOException
    {
        // High nibbles are emitted first by recursing before appending. For 0x1F, the output is
        // "1f". A negative value never recurses, so only its low nibble is appended.
        if (value > 15) appendHexValue(dst, value >> 4);
        return dst.append(getHexChar(value));
    }

    /**
     * Appends the hex value to the stream.
     */
    public static Appendable appendHexValue(Appendable dst, int value, int padding) throws IOException
    {
        // Padding forces leading zeros until at least padding digits are emitted. For value 0xA
        // and padding 3, the output is "00a". Each recursion consumes one padding step.
        if (value > 15 || padding > 1) appendHexValue(dst, value >> 4, padding - 1);
        return dst.append(getHexChar(value));
    }

    /**
     * Appends the hex value to the string.
     */
    public static StringBuilder appendHexValue(StringBuilder dst, int value)
    {
        // This is the same most-significant-first recursion as the Appendable form, without
        // IOException.
        if (value > 15) appendHexValue(dst, value >> 4);
        return dst.append(getHexChar(value));
    }

    /**
     * Appends the hex value to the string.
     */
    public static StringBuilder appendHexValue(StringBuilder dst, int value, int padding)
    {
        // The padding rule is the same as in the Appendable form. Each level either has more
        // nibbles left or still owes leading zeros.
        if (value > 15 || padding > 1) appendHexValue(dst, value >> 4, padding - 1);
        return dst.append(getHexChar(value));
    }

    /**
     * Compares the two strings lexicographically.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length to compare.
     */
    public static int compareTo(char[] s1, int off1, char[] s2, int off2, int len2)
    {
        // Only len2 characters are compared, and the regions' own lengths are never considered.
        // The result is always -1, 0 or 1, based on unsigned char values.
        for (int i = 0; i < len2; i++) {
            char c1 = s1[off1 + i];
            char c2 = s2[off2 + i];
            if (c1 < c2) {
                return -1;
            }
            else if (c1 > c2) {
                return 1;
            }
        }
        return 0;

    } // compareTo(char[],int,char[],int,int):int

    /**
     * Tests if the string contains the specified token, with tokens
     * separated by any of the given whitespace characters.
     *
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The string length.
     * @param token The token to search for.
     * @param off2 The token offset.
     * @param len2 The token length.
     * @param ws The separator characters.
     * @param off3 The separator offset.
     * @param len3 The separator length.
     */
    public static boolean containsToken(char[] s1, int off1, int len1, char[] token, int off2, int len2, char[] ws,
            int off3, int len3)
    {
        // Leading separators are skipped first, so idx always starts on a token character or at
        // end.
        int idx = off1 + strspn(s1, off1, len1, ws, off3, len3);
        int end = off1 + len1;
        while (idx < end) {
            // Inside the loop, idx sits on a non-separator, so span is at least 1. As a result, an
            // empty token never matches.
            int span = strcspn(s1, idx, end - idx, ws, off3, len3);
            // The length-checked strcmp requires an exact token match. A token that is only a
            // prefix of a longer token does not count. In "a bc d" with ws " ", the token "b" is
            // not found but "bc" is.
            if (strcmp(s1, idx, span, token, off2, len2)) return true;
            // This moves past the current token and any run of separators after it. With an empty
            // ws set, the whole region is a single token.
            idx += span + strspn(s1, idx + span, end - idx - span, ws, off3, len3);
        }
        return false;

    } // containsToken(char[],int,int,char[],int,int,char[],int,int):boolean

    /**
     * Tests if the string contains the specified token, with tokens
     * separated by any of the given whitespace characters.
     *
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The string length.
     * @param token The token to search for.
     * @param off2 The token offset.
     * @param len2 The token length.
     * @param ws The separator characters.
     * @param off3 The separator offset.
     * @param len3 The separator length.
     */
    public static boolean containsToken(String s1, int off1, int len1, String token, int off2, int len2, String ws,
            int off3, int len3)
    {
        // This is the String form of the same scan. Leading separators are skipped so idx starts
        // on a token or at end.
        int idx = off1 + strspn(s1, off1, len1, ws, off3, len3);
        int end = off1 + len1;
        while (idx < end) {
            int span = strcspn(s1, idx, end - idx, ws, off3, len3);
            // Both lengths must agree, so only whole tokens match, never prefixes.
            if (strcmp(s1, idx, span, token, off2, len2)) return true;
            // This steps over the token just compared and the separators that follow it.
            idx += span + strspn(s1, idx + span, end - idx - span, ws, off3, len3);
        }
        return false;

    } // containsToken(String,int,int,String,int,int,String,int,int):boolean

    /**
     * Tests if the string contains the specified token, with tokens
     * separated by any of the given whitespace characters.
     *
     * @param s1 The string to search.
     * @param token The token to search for.
     * @param ws The separator characters.
     */
    public static boolean containsToken(String s1, String token, String ws)
    {
        // This runs over the full length of all three strings. A null argument throws, because
        // lengths are taken directly.
        return containsToken(s1, 0, s1.length(), token, 0, token.length(), ws, 0, ws.length());
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean equals(char[] s1, int off1, int len1, char[] s2, int off2, int len2)
    {
        return strcmp(s1, off1, len1, s2, off2, len2);
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean equals(char[] s1, int off1, int len1, String s2, int off2, int len2)
    {
        // Lengths are checked first, so strcmp only ever sees regions of equal size.
        return len1 == len2 && strcmp(s1, off1, s2, off2, len2);
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     */
    public static boolean equals(char[] s1, int off1, String s2, int off2)
    {
        // Both remainders must be the same length, so a longer remainder on either side means the
        // strings are not equal.
        int l1 = s1.length - off1;
        int l2 = s2.length() - off2;
        return l1 == l2 && strcmp(s1, off1, s2, off2, l2);
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len The length to compare.
     */
    public static boolean equals(char[] s1, int off1, String s2, int off2, int len)
    {
        return strcmp(s1, off1, s2, off2, len);
    }

    /**
     * Compares the two strings for equality.
     */
    public static boolean equals(char[] s1, String s2)
    {
        return equals(s1, 0, s2, 0);
    }

    /**
     * Compares the two strings for equality.
     */
    public static boolean equals(String s1, String s2)
    {
        // This is null-safe: two nulls are equal, and a single null is not equal to anything.
        return s1 != null ? s1.equals(s2) : s2 == null;
    }

    /**
     * Returns the character array for the specified string.
     * 
     * @param cbuf The destination character array.
     * @param off The character array offset.
     * @param s The source string.
     */
    public static final int getChars(char[] cbuf, int off, String s)
    {
        return getChars(cbuf, off, s, 0);
    }

    /**
     * Returns the character array for the specified string.
     * 
     * @param cbuf The destination character array.
     * @param off The character array offset.
     * @param s The source string.
     * @param idx The string offset.
     */
    public static final int getChars(char[] cbuf, int off, String s, int idx)
    {
        // A null string or an idx at or past the end copies nothing and returns 0, leaving cbuf
        // untouched. Otherwise, cbuf needs room for length minus idx characters after off.
        if (s != null) {
            int len = s.length() - idx;
            if (len > 0) {
                s.getChars(idx, idx + len, cbuf, off);
                return len;
            }
        }
        return 0;
    }

    /**
     * Returns the character array for the specified string.
     * 
     * @param cbuf The destination character array.
     * @param s The source string.
     */
    public static final int getChars(char[] cbuf, String s)
    {
        return getChars(cbuf, 0, s, 0);
    }

    /**
     * Converts the specified nibble into a character.
     * 
     * @param nibble The nibble (4-bit value).
     */
    public static char getHexChar(int nibble)
    {
        // Only the low four bits select the character, so 0x1A yields 'a'. The output is always
        // lowercase.
        return HEX_CHAR_TABLE[nibble & 0x0F];
    }

    /**
     * Converts the specified character into a nibble (4-bit value).
     * 
     * @param c The character.
     */
    public static int getHexNibble(char c)
    {
        // Only the low seven bits index the table. Any character that is not a hex digit within
        // 0..127 yields -1. Callers can check isHexDigit first to tell the cases apart.
        return HEX_TABLE[c & 0x7F];
    }

    /**
     * Converts a character hex string into a numeric value.
     * 
     * @param str The hex string.
     */
    public static int getHexValue(String str)
    {
        return getHexValue(str, 0, str.length());
    }

    /**
     * Converts a character hex string into a numeric value.
     * 
     * @param strg The hex string.
     * @param off The offset into the string.
     * @param len The length of the hex string.
     */
    public static int getHexValue(String strg, int off, int len)
    {
        // Each character shifts the result left four bits. For "1f", the result is 0x1F, or 31.
        // Beyond eight digits, the high nibbles are shifted out of the int.
        int result = 0;
        for (int i = 0; i < len; i++) {
            // A -1 nibble ORed into the result sets every bit, so from that point on the result is
            // -1 regardless of later digits.
            result = (result << 4) | getHexNibble(strg.charAt(off + i));
        }
        return result;
    }

    /**
     * Returns true if the specified character is a valid hexidecimal 
     * digit: regular expression [0-9A-Fa-f].
     * 
     * @param c The character to check.
     */
    public static boolean isHexDigit(char c)
    {
        // Only ASCII hex digits count here, which matches the entries set in the hex lookup table.
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
    }

    /** Returns true if the specified character is whitespace. */
    public static final boolean isWhitespace(char c)
    {
        // Character.isWhitespace excludes non-breaking spaces, so the trim methods keep them.
        return Character.isWhitespace(c);
    }

    /**
     * Reverses the specified character buffer.
     *
     * @param cbuf The character buffer.
     */
    public static final void reverse(char[] cbuf)
    {
        reverse(cbuf, 0, cbuf.length);
    }

    /**
     * Reverses the specified character buffer.
     *
     * @param cbuf The character buffer.
     * @param off The offset of the character buffer to reverse.
     * @param len The length of the character buffer to reverse.
     */
    public static final void reverse(char[] cbuf, int off, int len)
    {
        assert cbuf != null;
        assert off >= 0 && off <= cbuf.length;
        assert len >= 0 && off + len <= cbuf.length;

        // Position i is mirrored to upper - i, which is the same distance from the end of the
        // range as i is from off. For off 2 and len 3, upper is 6, so index 2 swaps with index 4
        // and the middle index 3 stays in place.
        int upper = 2 * off + len - 1;
        // The loop covers only the lower half, so each pair is swapped exactly once. A len of 0 or
        // 1 swaps nothing.
        for (int i = off + len / 2 - 1; i >= off; i--) {
            swap(cbuf, i, upper - i);
        }

    } // reverse(char[],int,int)

    /**
     * Tests if this string starts with the specified prefix.
     */
    public static boolean startswith(char[] str1, char[] str2)
    {
        return startswith(str1, 0, str1.length, str2, 0, str2.length);
    }

    /**
     * Tests if this string starts with the specified prefix.
     * 
     * @param str1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param str2 The second string.
     */
    public static boolean startswith(char[] str1, int off1, int len1, char[] str2)
    {
        return startswith(str1, off1, len1, str2, 0, str2.length);
    }

    /**
     * Tests if this string starts with the specified prefix.
     * 
     * @param str1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param str2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean startswith(char[] str1, int off1, int len1, char[] str2, int off2, int len2)
    {
        // A prefix longer than the region can never match, so the check short-circuits to false.
        // An empty prefix always matches.
        if (len1 >= len2) {
            return strcmp(str1, off1, str2, off2, len2);
        }
        return false;
    }

    /**
     * Tests if this string starts with the specified prefix. 
     * 
     * @param c The prefix character.
     * @param strg The strg to test.
     */
    public static boolean startswith(String strg, char c)
    {
        // Null and empty strings have no first character, so both give false.
        return strg != null && !strg.isEmpty() && strg.charAt(0) == c;
    }

    /**
     * Tests if this string ends with the specified character.
     *
     * @param str The string to test.
     * @param c The suffix character.
     */
    public static boolean endswith(String str, char c)
    {
        // Null and empty strings have no last character, so both give false.
        return str != null && !str.isEmpty() && str.charAt(str.length() - 1) == c;
    }

    /**
     * Tests if this string starts with the specified prefix.
     */
    public static boolean startswith(String str1, int off1, int len1, String str2)
    {
        return startswith(str1, off1, len1, str2, 0, str2.length());
    }

    /**
     * Tests if this string starts with the specified prefix.
     */
    public static boolean startswith(String str1, int off1, int len1, String str2, int off2, int len2)
    {
        // The same length guard applies before regionMatches, and an empty prefix is always true.
        if (len1 >= len2) {
            return strcmp(str1, off1, str2, off2, len2);
        }
        return false;
    }

    /**
     * Tests if this string starts with the specified prefix.
     */
    public static boolean startswith(String str1, String str2)
    {
        return startswith(str1, 0, str1.length(), str2, 0, str2.length());
    }

    /**
     * Searches for the specified character.
     * 
     * @param c The character.
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     * @param len The length of the buffer that can be searched.
     */
    public static int strchr(char c, char[] cbuf, int off, int len)
    {
        assert cbuf != null;
        assert off >= 0;
        assert cbuf.length >= off + len;

        int end = off + len;
        for (int i = off; i < end; i++) {
            // The returned index is absolute in cbuf, not relative to off. -1 means the character
            // is absent.
            if (cbuf[i] == c) return i;
        }
        return -1;
    }

    /**
     * Searches for either of the two specified characters.
     * 
     * @param c1 The first character.
     * @param c2 The second character.
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     * @param len The length of the buffer that can be searched.
     */
    public static int strchr(char c1, char c2, char[] cbuf, int off, int len)
    {
        assert cbuf != null;
        assert off >= 0;
        assert cbuf.length >= off + len;

        int end = off + len;
        for (int i = off; i < end; i++) {
            char c = cbuf[i];
            if (c == c1 || c == c2) return i;
        }
        return -1;
    }

    /**
     * Searches for any of the three specified characters.
     * 
     * @param c1 The first character.
     * @param c2 The second character.
     * @param c3 The third character.
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     * @param len The length of the buffer that can be searched.
     */
    public static int strchr(char c1, char c2, char c3, char[] cbuf, int off, int len)
    {
        assert cbuf != null;
        assert off >= 0;
        assert cbuf.length >= off + len;

        int end = off + len;
        for (int i = off; i < end; i++) {
            char c = cbuf[i];
            if (c == c1 || c == c2 || c == c3) return i;
        }
        return -1;
    }


    /**
     * Searches for any of the four specified characters.
     * 
     * @param c1 The first character.
     * @param c2 The second character.
     * @param c3 The third character.
     * @param c4 The fourth character.
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     * @param len The length of the buffer that can be searched.
     */
    public static int strchr(char c1, char c2, char c3, char c4, char[] cbuf, int off, int len)
    {
        assert cbuf != null;
        assert off >= 0;
        assert cbuf.length >= off + len;

        int end = off + len;
        for (int i = off; i < end; i++) {
            char c = cbuf[i];
            if (c == c1 || c == c2 || c == c3 || c == c4) return i;
        }
        return -1;
    }

    /**
     * Searches for the specified character.
     * 
     * @param c The character.
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     * @param len The length of the buffer that can be searched.
     */
    public static int strchr(char c, CharSequence cbuf, int off, int len)
    {
        int end = off + len;
        for (int i = off; i < end; i++) {
            // This is an absolute index within cbuf, and the result is -1 when the character is
            // absent.
            if (cbuf.charAt(i) == c) return i;
        }
        return -1;
    }

    /**
     * Searches for the specified character.
     *
     * @param c The character. 
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     */
    public static int strchr(char c, String cbuf, int off)
    {
        return cbuf.indexOf(c, off);
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length to compare.
     */
    public static boolean strcmp(char[] s1, int off1, char[] s2, int off2, int len2)
    {
        assert s1 != null;
        assert s2 != null;
        assert off1 >= 0;
        assert off2 >= 0;
        assert s1.length >= off1 + len2;
        assert s2.length >= off2 + len2;

        for (int i = 0; i < len2; i++) {
            // The char[] forms throw on an out-of-range index, unlike the String forms, which
            // return false.
            if (s1[off1 + i] != s2[off2 + i]) return false;
        }
        return true;

    } // strcmp(char[],int,char[],int,int):boolean

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean strcmp(char[] s1, int off1, int len1, char[] s2, int off2, int len2)
    {
        // Unequal lengths fail before any character is read.
        return len1 == len2 && strcmp(s1, off1, s2, off2, len1);
    }


    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     */
    public static boolean strcmp(char[] s1, int off1, String s2)
    {
        assert s1 != null;
        assert s2 != null;
        assert off1 >= 0;
        assert s1.length >= off1 + s2.length();
        int len2 = s2.length();
        for (int i = 0; i < len2; i++) {
            // Every character of s2 must match s1 from off1 on. Any extra characters in s1 are
            // ignored.
            if (s1[off1 + i] != s2.charAt(i)) return false;
        }
        return true;

    } // strcmp(char[],int,String):boolean

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len The length to compare.
     */
    public static boolean strcmp(char[] s1, int off1, String s2, int off2, int len)
    {
        assert s1 != null;
        assert s2 != null;
        assert off1 >= 0;
        assert s1.length >= off1 + len;
        for (int i = 0; i < len; i++) {
            if (s1[off1 + i] != s2.charAt(off2 + i)) return false;
        }
        return true;

    } // strcmp(char[],int,String,int,int):boolean

    /**
     * Compares the two strings for equality.
     */
    public static boolean strcmp(String s1, int off1, int len1, String s2)
    {
        return strcmp(s1, off1, len1, s2, 0, s2.length());
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean strcmp(String s1, int off1, int len1, String s2, int off2, int len2)
    {
        // Lengths must match, and regionMatches returns false rather than throwing when a region
        // runs past either string.
        return len1 == len2 && s1.regionMatches(off1, s2, off2, len2);
    }

    /**
     * Compares the two strings for equality.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length to compare.
     */
    public static boolean strcmp(String s1, int off1, String s2, int off2, int len2)
    {
        // Only len2 characters are compared. A region that runs past either string gives false.
        return s1.regionMatches(off1, s2, off2, len2);
    }


    /**
     * Compares the two strings lexicographically; null sorts first.
     */
    public static int strcmp(String s1, String s2)
    {
        // Null sorts before any string, and two nulls compare equal. Non-null results are
        // String.compareTo values, not just -1, 0 or 1.
        return s1 != null ? s2 != null ? s1.compareTo(s2) : 1 : s2 != null ? -1 : 0;
    }

    /**
     * Copies one string to another.
     *
     * @param dst The destination string.
     * @param dstOff The destination offset.
     * @param src The source string.
     * @param srcOff The source offset.
     * @param srcLen The source length.
     */
    public static void strcpy(char[] dst, int dstOff, char[] src, int srcOff, int srcLen)
    {
        System.arraycopy(src, srcOff, dst, dstOff, srcLen);
    }

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param s2 The set of characters.
     */
    public static int strcspn(char[] s1, char[] s2)
    {
        return strcspn(s1, 0, s1.length, s2, 0, s2.length);
    }

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     */
    public static int strcspn(char[] s1, int off1, int len1, char[] s2)
    {
        return strcspn(s1, off1, len1, s2, 0, s2.length);
    }

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     * @param off2 The offset of the set of characters.
     * @param len2 The length of the set of characters.
     */
    public static int strcspn(char[] s1, int off1, int len1, char[] s2, int off2, int len2)
    {
        int end1 = off1 + len1;
        for (int i = off1; i < end1; i++) {
            // The returned count is relative to off1. If no character of s1 is in the set, the
            // whole len1 is returned. An empty set therefore gives len1.
            if (contains(s1[i], s2, off2, len2)) return i - off1;
        }
        return len1;

    } // strcspn(char[],int,int,char[],int,int):int

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param s2 The set of characters.
     */
    public static int strcspn(CharSequence s1, CharSequence s2)
    {
        return strcspn(s1, 0, s1.length(), s2, 0, s2.length());
    }

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param s2 The set of characters.
     */
    public static int strcspn(CharSequence s1, int off1, CharSequence s2)
    {
        return strcspn(s1, off1, s1.length() - off1, s2, 0, s2.length());
    }

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     * @param off2 The offset of the set of characters.
     * @param len2 The length of the set of characters.
     */
    public static int strcspn(CharSequence s1, int off1, int len1, CharSequence s2, int off2, int len2)
    {
        int end1 = off1 + len1;
        for (int i = off1; i < end1; i++) {
            // The count is measured from off1, and the result is len1 when no set member occurs.
            if (contains(s1.charAt(i), s2, off2, len2)) {
                return i - off1;
            }
        }
        return len1;
    }

    /**
     * The number of characters that aren't in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     */
    public static int strcspn(String s1, int off1, int len1, String s2)
    {
        return strcspn(s1, off1, len1, s2, 0, s2.length());
    }

    /**
     * Compares the two characters for equality ignoring case.
     *
     * @param c1 The first character.
     * @param c2 The second character.
     */
    public static boolean stricmp(char c1, char c2)
    {
        // Upper-casing is tried first and lower-casing of those results second. This is the same
        // two-step rule String.regionMatches uses when ignoring case, so the char[] and String
        // overloads agree.
        char u1 = Character.toUpperCase(c1);
        char u2 = Character.toUpperCase(c2);
        if (u1 == u2) return true;
        if (Character.toLowerCase(u1) == Character.toLowerCase(u2)) return true;
        return false;
    }

    /**
     * Compares the two strings for equality ignoring case.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length to compare.
     */
    public static boolean stricmp(char[] s1, int off1, char[] s2, int off2, int len2)
    {
        // Exactly len2 characters are compared from each offset. Both arrays must hold them, or an
        // index exception is thrown.
        for (int i = 0; i < len2; i++) {
            if (!stricmp(s1[off1 + i], s2[off2 + i])) return false;
        }
        return true;
    }

    /**
     * Compares the two strings for equality ignoring case.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean stricmp(char[] s1, int off1, int len1, char[] s2, int off2, int len2)
    {
        // Lengths must match before any characters are compared. Two empty regions are equal.
        return len1 == len2 && stricmp(s1, off1, s2, off2, len1);
    }

    /**
     * Compares the two strings for equality ignoring case.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length of the second string.
     */
    public static boolean stricmp(String s1, int off1, int len1, String s2, int off2, int len2)
    {
        // regionMatches returns false instead of throwing when a region runs past either string.
        return len1 == len2 && s1.regionMatches(true, off1, s2, off2, len2);
    }

    /**
     * Compares <code>len2</code> characters of the two strings for
     * equality ignoring case.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length to compare.
     */
    public static boolean stricmp(String s1, int off1, String s2, int off2, int len2)
    {
        return s1.regionMatches(true, off1, s2, off2, len2);
    }

    /**
     * Compares the first <code>len2</code> characters of the two
     * strings for equality.
     *
     * @param s1 The first string.
     * @param s2 The second string.
     * @param len2 The length to compare.
     */
    public static boolean strncmp(String s1, String s2, int len2)
    {
        // This returns false when either string is shorter than len2.
        return s1.regionMatches(0, s2, 0, len2);
    }

    /**
     * Copies one string to another, at most <code>dstLen</code> characters.
     *
     * @param dst The destination string.
     * @param dstOff The destination offset.
     * @param dstLen The destination length.
     * @param src The source string.
     * @param srcOff The source offset.
     * @param srcLen The source length.
     */
    public static void strncpy(char[] dst, int dstOff, int dstLen, char[] src, int srcOff, int srcLen)
    {
        // At most dstLen characters are copied. The rest of dst is left as it was, and no
        // terminator is written.
        int len = Math.min(dstLen, srcLen);
        System.arraycopy(src, srcOff, dst, dstOff, len);
    }

    /**
     * Compares the first <code>len2</code> characters of the two
     * strings for equality ignoring case.
     *
     * @param s1 The first string.
     * @param off1 The offset of the first string.
     * @param len1 The length of the first string.
     * @param s2 The second string.
     * @param off2 The offset of the second string.
     * @param len2 The length to compare.
     */
    public static boolean strnicmp(char[] s1, int off1, int len1, char[] s2, int off2, int len2)
    {
        // The first region must be at least as long as the prefix. Only the first len2 characters
        // are compared, ignoring case.
        return len1 >= len2 && stricmp(s1, off1, s2, off2, len2);
    }

    /**
     * Compares the first <code>len2</code> characters of the two
     * strings for equality ignoring case.
     *
     * @param s1 The first string.
     * @param s2 The second string.
     * @param len2 The length to compare.
     */
    public static boolean strnicmp(String s1, String s2, int len2)
    {
        // This returns false when either string is shorter than len2.
        return s1.regionMatches(true, 0, s2, 0, len2);
    }

    /**
     * Searches backwards for a character.
     * 
     * @param c The character.
     * @param cbuf The character buffer.
     * @param off The buffer offset.
     * @param len The buffer length.
     */
    public static int strrchr(char c, char[] cbuf, int off, int len)
    {
        int end = off + len;
        // The scan runs from the last index down to off. The match index is absolute in cbuf.
        for (int i = end - 1; i >= off; i--) {
            if (cbuf[i] == c) return i;
        }
        return -1;
    }

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param s2 The set of characters.
     */
    public static int strspn(char[] s1, char[] s2)
    {
        return strspn(s1, 0, s1.length, s2, 0, s2.length);
    }

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     */
    public static int strspn(char[] s1, int off1, int len1, char[] s2)
    {
        return strspn(s1, off1, len1, s2, 0, s2.length);

    } // strspn(char[],int,int,char[]):int

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     * @param off2 The offset of the set of characters.
     * @param len2 The length of the set of characters.
     */
    public static int strspn(char[] s1, int off1, int len1, char[] s2, int off2, int len2)
    {
        int end1 = off1 + len1;
        for (int i = off1; i < end1; i++) {
            // This is the length of the leading run made only of set members. An empty set gives 0
            // at once.
            if (!contains(s1[i], s2, off2, len2)) return i - off1;
        }
        return len1;
    }

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param s2 The set of characters.
     */
    public static int strspn(CharSequence s1, int off1, CharSequence s2)
    {
        return strspn(s1, off1, s1.length() - off1, s2, 0, s2.length());

    } // strspn(CharSequence,int,CharSequence):int

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     */
    public static int strspn(CharSequence s1, int off1, int len1, CharSequence s2)
    {
        return strspn(s1, off1, len1, s2, 0, s2.length());
    }

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param off1 The string offset.
     * @param len1 The length of the string to search.
     * @param s2 The set of characters.
     * @param off2 The offset of the set of characters.
     * @param len2 The length of the set of characters.
     */
    public static int strspn(CharSequence s1, int off1, int len1, CharSequence s2, int off2, int len2)
    {
        int end1 = off1 + len1;
        for (int i = off1; i < end1; i++) {
            // The run length is measured from off1. When every character is in the set, the result
            // is len1.
            if (!contains(s1.charAt(i), s2, off2, len2)) return i - off1;
        }
        return len1;
    }

    /**
     * The number of characters that are in the specified character array.
     * 
     * @param s1 The string to search.
     * @param s2 The set of characters.
     */
    public static int strspn(String s1, String s2)
    {
        return strspn(s1, 0, s1.length(), s2, 0, s2.length());
    }

    /**
     * Searches for the specified string within a character buffer.
     * 
     * @param cbuf The character buffer.
     * @param coff The character buffer offset.
     * @param clen The character buffer length.
     * @param sbuf The substring to search for.
     */
    public static int strstr(char[] cbuf, int coff, int clen, char[] sbuf)
    {
        return strstr(cbuf, coff, clen, sbuf, 0, sbuf.length);
    }

    /**
     * Searches for the specified string within a character buffer.
     * 
     * @param cbuf The character buffer.
     * @param coff The character buffer offset.
     * @param clen The character buffer length.
     * @param sbuf The substring to search for.
     * @param soff The substring buffer offset.
     * @param slen The substring buffer length.
     */
    public static int strstr(char[] cbuf, int coff, int clen, char[] sbuf, int soff, int slen)
    {
        // cend is the last start index at which the pattern still fits. For coff 0, clen 10, and
        // slen 3, it is 7. When clen is less than slen, the loop does not run and -1 is returned.
        int cend = coff + clen - slen;
        char sfirst = sbuf[soff];
        for (int i = coff; i <= cend; i++) {
            // The first character is checked before the inner loop, which then starts at j = 1.
            if (cbuf[i] == sfirst) {
                int j = 1;
                for (; j < slen; j++) {
                    if (cbuf[i + j] != sbuf[soff + j]) {
                        break;
                    }
                }
                // j reaches slen only when no mismatch broke the loop. The returned index is
                // absolute in cbuf, not relative to coff.
                if (j >= slen) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Searches for the specified string within a character buffer.
     * 
     * @param cbuf The character buffer.
     * @param coff The character buffer offset.
     * @param clen The character buffer length.
     * @param sbuf The substring to search for.
     */
    public static int strstr(char[] cbuf, int coff, int clen, String sbuf)
    {
        return strstr(cbuf, coff, clen, sbuf, 0, sbuf.length());
    }

    /**
     * Searches for the specified string within a character buffer.
     * 
     * @param cbuf The character buffer.
     * @param coff The character buffer offset.
     * @param clen The character buffer length.
     * @param sbuf The substring to search for.
     * @param soff The substring buffer offset.
     * @param slen The substring buffer length.
     */
    public static int strstr(char[] cbuf, int coff, int clen, String sbuf, int soff, int slen)
    {
        // This is the String-pattern form of the same scan. The last start index is coff + clen -
        // slen.
        int cend = coff + clen - slen;
        char sfirst = sbuf.charAt(soff);
        for (int i = coff; i <= cend; i++) {
            if (cbuf[i] == sfirst) {
                int j = 1;
                for (; j < slen; j++) {
                    if (cbuf[i + j] != sbuf.charAt(soff + j)) {
                        break;
                    }
                }
                // The full pattern matched at i. The index is absolute in cbuf.
                if (j >= slen) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Swaps the elements at the two specified indices.
     * 
     * @param list The list of elements.
     * @param i1 The location of one element to swap.
     * @param i2 The location of another element to swap.
     */
    public static void swap(char[] list, int i1, int i2)
    {
        assert list != null;
        assert i1 >= 0 && i1 < list.length;
        assert i2 >= 0 && i2 < list.length;

        // Swapping an index with itself is skipped, since it would change nothing.
        if (i1 != i2) {
            char old = list[i1];
            list[i1] = list[i2];
            list[i2] = old;
        }
    }

    /**
    * Returns the character representation of the value.
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters written.
    */
    public static int toString(char[] cbuf, byte value)
    {
        return toString(cbuf, 0, value);
    }

    /**
    * Returns the character representation of the value.
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters written.
    */
    public static int toString(char[] cbuf, int value)
    {
        return toString(cbuf, 0, value);
    }

    /**
    * Returns the character representation of the value.
    * <p>
    * The character buffer must be at least 
    * {@link #BYTE_MAX_DIGITS} characters long
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters needed to hold the value.
    */
    public static int toString(char[] cbuf, int off, byte value)
    {
        // The byte value widens to int, so the int conversion is used. -128 takes the ordinary
        // negate path.
        return internalToString(cbuf, off, value);
    }

    /**
    * Returns the character representation of the value.
    * <p>
    * The character buffer must be at least 
    * {@link #INTEGER_MAX_DIGITS} characters long
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters needed to hold the value.
    */
    public static int toString(char[] cbuf, int off, int value)
    {
        return internalToString(cbuf, off, value);
    }

    /**
    * Returns the character representation of the value.
    * <p>
    * The character buffer must be at least 
    * {@link #LONG_MAX_DIGITS} characters long
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters needed to hold the value.
    */
    public static int toString(char[] cbuf, int off, long value)
    {
        return internalToString(cbuf, off, value);
    }

    /**
    * Returns the character representation of the value.
    * <p>
    * The character buffer must be at least 
    * {@link #SHORT_MAX_DIGITS} characters long
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters needed to hold the value.
    */
    public static int toString(char[] cbuf, int off, short value)
    {
        // The short value widens to int and uses the int conversion.
        return internalToString(cbuf, off, value);
    }

    /**
    * Returns the character representation of the value.
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters written.
    */
    public static int toString(char[] cbuf, long value)
    {
        return toString(cbuf, 0, value);
    }

    /**
    * Returns the character representation of the value.
    *
    * @param cbuf The character buffer to hold the string value.
    * @param value The value to convert.
    *
    * @return The number of characters written.
    */
    public static int toString(char[] cbuf, short value)
    {
        return toString(cbuf, 0, value);
    }

    /**
    * Writes the two digits of a value below 100, lower digit first.
    *
    * @param cbuf The character buffer to hold the digits.
    * @param off The buffer offset.
    * @param value The value to convert.
    *
    * @return True if the value is less than 10.
    */
    private static final boolean toString2Digits(char[] cbuf, int off, int value)
    {
        // Each value owns two adjacent table slots, starting at value * 2. The value must be in
        // 0..99, or the table index goes out of range.
        int idx = value << 1;
        cbuf[off] = DIGIT_TABLE[idx];
        cbuf[off + 1] = DIGIT_TABLE[idx + 1];
        // A true result tells the caller that the tens slot holds a padding '0' that is not part
        // of the number.
        return value < 10;

    } // toString2Digits(char[],int,int):boolean

    /**
     * Trims the left side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * 
     * @return The index of the first non-whitespace character.
     */
    public static final int trimLeft(char[] cbuf)
    {
        return trimLeft(cbuf, 0, cbuf.length);
    }

    /**
     * Trims the left side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * 
     * @return The index of the first non-whitespace character.
     */
    public static final int trimLeft(char[] cbuf, int off)
    {
        return trimLeft(cbuf, off, cbuf.length - off);
    }

    /**
     * Trims the left side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * @param len The length of the buffer to trim.
     * 
     * @return The index of the first non-whitespace character.
     */
    public static final int trimLeft(char[] cbuf, int off, int len)
    {
        int left = off;
        int last = off + len;
        // The result is an absolute index. If the region is all whitespace, the result is off +
        // len, and an empty region gives off.
        while (left < last) {
            char ch = cbuf[left];
            if (!isWhitespace(ch)) {
                break;
            }
            left++;
        }
        return left;
    }

    /**
     * Trims the left side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * 
     * @return The index of the first non-whitespace character.
     */
    public static final int trimLeft(String cbuf)
    {
        return trimLeft(cbuf, 0, cbuf.length());
    }

    /**
     * Trims the left side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * 
     * @return The index of the first non-whitespace character.
     */
    public static final int trimLeft(String cbuf, int off)
    {
        return trimLeft(cbuf, off, cbuf.length() - off);
    }

    /**
     * Trims the left side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * @param len The length of the buffer to trim.
     * 
     * @return The index of the first non-whitespace character.
     */
    public static final int trimLeft(String cbuf, int off, int len)
    {
        int left = off;
        int last = off + len;
        // The String form follows the same rule: the result is absolute, and it equals off + len
        // when the region is all whitespace.
        while (left < last) {
            char ch = cbuf.charAt(left);
            if (!isWhitespace(ch)) {
                break;
            }
            left++;
        }
        return left;
    }

    /**
     * Trims the right side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * 
     * @return The index of the last non-whitespace character
     *         plus one.
     */
    public static final int trimRight(char[] cbuf)
    {
        return trimRight(cbuf, 0, cbuf.length);
    }

    /**
     * Trims the right side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * 
     * @return The index of the last non-whitespace character
     *         plus one.
     */
    public static final int trimRight(char[] cbuf, int off)
    {
        return trimRight(cbuf, off, cbuf.length - off);
    }

    /**
     * Trims the right side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * @param len The length of the buffer to trim.
     * 
     * @return The index of the last non-whitespace character
     *         plus one.
     */
    public static final int trimRight(char[] cbuf, int off, int len)
    {
        int left = off;
        int right = off + len - 1;
        // The result is an exclusive end index. If the region is all whitespace, the result equals
        // off. For "  ab  ", trimLeft gives 2 and trimRight gives 4.
        while (left <= right) {
            char ch = cbuf[right];
            if (!isWhitespace(ch)) {
                break;
            }
            right--;
        }
        return right + 1;
    }

    /**
     * Trims the right side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * 
     * @return The index of the last non-whitespace character
     *         plus one.
     */
    public static final int trimRight(String cbuf)
    {
        return trimRight(cbuf, 0, cbuf.length());
    }

    /**
     * Trims the right side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * 
     * @return The index of the last non-whitespace character
     *         plus one.
     */
    public static final int trimRight(String cbuf, int off)
    {
        return trimRight(cbuf, off, cbuf.length() - off);
    }

    /**
     * Trims the right side of the character buffer by removing
     * white space characters by offset.
     * 
     * @param cbuf The character buffer.
     * @param off The beginning offset of the buffer to trim.
     * @param len The length of the buffer to trim.
     * 
     * @return The index of the last non-whitespace character
     *         plus one.
     */
    public static final int trimRight(String cbuf, int off, int len)
    {
        int left = off;
        int right = off + len - 1;
        // This is the same exclusive end as the char[] form, and it collapses to off when the
        // region is all whitespace.
        while (left <= right) {
            char ch = cbuf.charAt(right);
            if (!isWhitespace(ch)) {
                break;
            }
            right--;
        }
        return right + 1;
    }

    // - P R I V A T E - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /** Hex character to value lookup table. */
    private static final int[] HEX_TABLE;

    /** Hex value to character table. */
    private static final char[] HEX_CHAR_TABLE;
    
    /** Two-digit table, lower digit first. */
    private static final char[] DIGIT_TABLE;

    //
    // For table-driven string conversions
    //
    /** Integer min string. */
    private final static String INTEGER_MIN_STRING;

    /** Long min string. */
    private final static String LONG_MIN_STRING;


    /**
     * This field is a number greater than or equal to the number of
     * digits necessary to represent the {@link Byte#MIN_VALUE} and
     * the {@link Byte#MAX_VALUE}. It is useful for pre-allocating
     * character buffers.
     */
    public final static int BYTE_MAX_DIGITS;

    /**
     * This field is a number greater than or equal to the number of
     * digits necessary to represent the {@link Short#MIN_VALUE} and
     * the {@link Short#MAX_VALUE}. It is useful for pre-allocating
     * character buffers.
     */
    public final static int SHORT_MAX_DIGITS;

    /**
     * This field is a number greater than or equal to the number of
     * digits necessary to represent the {@link Integer#MIN_VALUE} and
     * the {@link Integer#MAX_VALUE}. It is useful for pre-allocating
     * character buffers.
     */
    public final static int INTEGER_MAX_DIGITS;

    /**
     * This field is a number greater than or equal to the number of
     * digits necessary to represent the {@link Long#MIN_VALUE} and
     * the {@link Long#MAX_VALUE}. It is useful for pre-allocating
     * character buffers.
     */
    public final static int LONG_MAX_DIGITS;

    static {

        //
        // Hex static members
        //
        String alphabet = "0123456789abcdef";
        int len = alphabet.length();
        // The table covers 7-bit characters only, matching the mask in getHexNibble. The -1 fill
        // marks every character that is not a hex digit.
        HEX_TABLE = new int[128];
        HEX_CHAR_TABLE = new char[len];
        Arrays.fill(HEX_TABLE, -1);
        for (int i = 0; i < len; i++) {
            char c = alphabet.charAt(i);
            // Case mapping leaves the digits unchanged, so those entries are written twice with
            // the same value. Letters get both their lower and upper case entries.
            HEX_TABLE[Character.toLowerCase(c)] = i;
            HEX_TABLE[Character.toUpperCase(c)] = i;
            HEX_CHAR_TABLE[i] = Character.toLowerCase(c);
        }

        //
        // Digit table static init
        //
        DIGIT_TABLE = new char[200];
        // The slot at 2 * i holds the ones digit and the slot at 2 * i + 1 holds the tens digit.
        // For 47, slot 94 is '7' and slot 95 is '4'. Values below 10 get '0' as their tens digit.
        for (int i = 0; i < 100; i++) {
            DIGIT_TABLE[2 * i] = (char) (i % 10 + '0');
            DIGIT_TABLE[2 * i + 1] = (char) (i / 10 + '0');
        }

        //
        // Table-driven string conversions static init
        //
        INTEGER_MIN_STRING = Integer.toString(Integer.MIN_VALUE).intern();
        LONG_MIN_STRING = Long.toString(Long.MIN_VALUE).intern();
        // These are computed from the extreme values' own strings, so the sign is included in the
        // count. For example, byte needs 4 characters for "-128".
        BYTE_MAX_DIGITS = Math.max(Byte.toString((byte) 0x80).length(), Byte.toString((byte) 0x7F).length());
        SHORT_MAX_DIGITS = Math.max(Short.toString((short) 0x8000).length(), Short.toString((short) 0x7FFF).length());
        INTEGER_MAX_DIGITS = Math.max(Integer.toString(Integer.MIN_VALUE).length(), Integer.toString(Integer.MAX_VALUE)
                .length());
        LONG_MAX_DIGITS = Math.max(Long.toString(Long.MIN_VALUE).length(), Long.toString(Long.MAX_VALUE).length());

    }

    /**
     * Private constructor.
     */
    private CharacterUtils()
    {
        // prevent instantiation
    }

    /**
     * Returns true if the specified character is contained within the
     * array.
     *
     * @param c The character.
     * @param s The array of characters.
     * @param off The array offset.
     * @param len The array length.
     */
    private static final boolean contains(char c, char[] s, int off, int len)
    {
        int end = off + len;
        for (int i = off; i < end; i++) {
            if (s[i] == c) return true;
        }
        return false;
    }

    /**
     * Returns true if the specified character is contained within the
     * array.
     *
     * @param c The character.
     * @param s The array of characters.
     * @param off The array offset.
     * @param len The array length.
     */
    private static final boolean contains(char c, CharSequence s, int off, int len)
    {
        int end = off + len;
        for (int i = off; i < end; i++) {
            if (s.charAt(i) == c) return true;
        }
        return false;
    }

    /**
     * Returns the character representation of the value.
     *
     * @param cbuf The character buffer to hold the string value.
     * @param value The value to convert.
     *
     * @return The number of characters needed to hold the value.
     */
    private static int internalToString(char[] cbuf, int off, int value)
    {
        // Converts an int into cbuf starting at off and returns the number of characters that form
        // the result. Digits are produced two at a time from the low end, stored lower digit
        // first, and reversed once at the end. For 1234, the pairs 34 and 12 are written as
        // "4321", which reverse turns into "1234", and 4 is returned.
        boolean bSign = value < 0;
        // Non-negative single digits are handled here because the pair loop below writes nothing
        // for 0. Without this step, 0 would produce an empty result.
        if (!bSign && value < 10) {
            cbuf[off] = (char) (value + '0');
            return 1;
        }
        // Negating Integer.MIN_VALUE overflows and stays negative, so the pair loop would never
        // run. The fixed string is copied instead.
        if (value == Integer.MIN_VALUE) {
            return getChars(cbuf, off, INTEGER_MIN_STRING);
        }
        int remaining = value;
        int pos = off;
        if (bSign) {
            cbuf[pos++] = '-';
            remaining = -remaining;
        }
        int idxStart = pos;
        boolean bLeading = false;
        while (remaining > 0) {
            // Only the last iteration's flag is kept. It is true when the most significant pair is
            // below 10, meaning its second slot holds a leading '0'.
            bLeading = toString2Digits(cbuf, pos, remaining % 100);
            pos += 2;
            remaining /= 100;
        }
        // Dropping the leading '0' shortens the result by one. For 123, the pairs write "3210",
        // pos steps back to cover "321", and reverse gives "123". The dropped '0' still sits in
        // cbuf one slot past the returned length, so the buffer must have room for it.
        if (bLeading) {
            pos--;
        }
        // Only the digits are reversed. The '-' written at off stays in front. For -5, the buffer
        // holds "-50", only the "5" is reversed, and 2 is returned.
        reverse(cbuf, idxStart, pos - idxStart);

        // The count includes the sign, but it excludes any '0' left past the end by an odd digit
        // count.
        return pos - off;

    } // internalToString(char[],int,int):int 


    /**
     * Returns the character representation of the value.
     *
     * @param cbuf The character buffer to hold the string value.
     * @param value The value to convert.
     *
     * @return The number of characters needed to hold the value.
     */
    private static int internalToString(char[] cbuf, int off, long value)
    {
        // This is the same pair-at-a-time algorithm as the int version, applied to long values.
        boolean bSign = value < 0;
        if (!bSign && value < 10) {
            cbuf[off] = (char) (value + '0');
            return 1;
        }
        // Negating Long.MIN_VALUE overflows in the same way, so the fixed string is copied
        // instead.
        if (value==Long.MIN_VALUE) {
            return getChars(cbuf, off, LONG_MIN_STRING);
        }
        long remaining = value;
        int pos = off;
        if (bSign) {
            cbuf[pos++] = '-';
            remaining = -remaining;
        }
        int idxStart = pos;
        boolean bLeading = false;
        while (remaining > 0) {
            // A lone most significant digit is written without a padding '0', so a negative
            // 19-digit value still fits in LONG_MAX_DIGITS characters.
            if (remaining < 10) {
                cbuf[pos++] = (char) (remaining + '0');
                bLeading = false;
                break;
            }
            // The remainder of a division by 100 is always below 100, so narrowing it to int loses
            // nothing.
            bLeading = toString2Digits(cbuf, pos, (int) (remaining % 100));
            pos += 2;
            remaining /= 100;
        }
        if (bLeading) {
            pos--;
        }
        reverse(cbuf, idxStart, pos - idxStart);

        return pos - off;

    } // internalToString(char[],int,long):int 

} // class CharacterUtils
