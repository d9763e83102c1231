/*
 * Builds two lookup tables from a 65-character string: 64 symbols followed by one padding
 * character. char2index maps a character code (0–255) to its 6-bit index, or -1 when the character
 * is not in the alphabet, and index2char maps each index back to its symbol. The sieve streams use
 * isByteValid and isCharValid to drop foreign characters, and the decoder reads char2index
 * directly.
 */
package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* A simple Base64-Alphabet wrapper class. It provides two static Base64
* Alphabet constants:
* <ul>
* <li>Base64Alphabet.BASE64 - The standard Base64 alphabet.</li>
* <li>Base64Alphabet.URL - The URL-safe Base64 alphabet.</li>
* </ul>
*/
@Deprecated
public class Base64Alphabet implements Constants, DebugParser {

    /**
     * The standard alphabet: indices 62 and 63 are '+' and '/', and '=' is the padding.
     */
    public static final Base64Alphabet BASE64 = new Base64Alphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=");

    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64Alphabet.class);

    /**
     * Same first 62 symbols as BASE64, but '-' and '_' take indices 62 and 63 and '!' is the
     * padding.
     */
    public static final Base64Alphabet URL = new Base64Alphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_!");

    /**
     * Indexed by character code; -1 marks a non-member. Every alphabet character must be below
     * 256, or the store into this array in the constructor throws ArrayIndexOutOfBoundsException.
     */
    public final byte[] char2index = new byte[256];

    public final char[] index2char = new char[64];

    public final char padding;

    public Base64Alphabet(String aChars) {
        Arrays.fill(char2index, (byte) -1);
        final int len = aChars.length();
        // Exactly 65 characters are required; any other length throws before any table is filled.
        if (len != index2char.length + 1)
            throw new java.lang.IllegalStateException("Alphabet must contain of 64 characters + 1 padding character");

        for (int i = 0; i < len - 1/* NO PAD CHAR */; i++) {
            char c = aChars.charAt(i);
            index2char[i] = c;
            char2index[c] = (byte) i;
        }
        // the last character is the padding character
        padding = aChars.charAt(len - 1);
        // The padding counts as valid and decodes as index 0, so a padded group contributes zero
        // bits instead of failing the lookup.
        char2index[padding] = 0;
    }

    /**
	 * @see DebugParser#getDumpReader(Map)
	 */
    public XMLReader getDumpReader(final Map aEnv) {
        return new DebugParserBase(this, aEnv) {
            public void dump(Object aObject) throws SAXException, IOException {
                dumpString("characters", index2char);
            }
        };
    }

    public boolean isByteValid(byte b) {
        // Masking turns the signed byte into 0–255, so for example (byte)0xC3, which is -61,
        // indexes slot 195.
        return char2index[b & 0xFF] != -1;
    }

    public boolean isCharValid(char c) {
        // The range test keeps characters at 256 and above from indexing past the table; they are
        // reported invalid instead of throwing.
        return c >= 0 && c < 256 && char2index[c] != -1;
    }

    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }
}
