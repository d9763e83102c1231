/*
 * Reversibly escapes a fixed set of URL-significant characters. encode replaces each one with 'x'
 * plus a letter from 'a' to 'k' and doubles a literal 'x'. decode reverses the mapping and rejects
 * any other character after 'x'. The encoding table, the set of characters to encode and the
 * decode table are three separate static structures that must stay in step.
 */
package com.ibm.wps.engine.pe.impl;

import java.util.BitSet;

/**
 * This class provides a simple String Encoder/Decoder which escapes
 * URL-significant characters with an 'x' followed by a letter; 'x' itself is
 * escaped as "xx".
 */
public class SimpleStringEncoderDecoder
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

    /**
     * Indexed directly by the character, so its length must exceed the code of every mapped
     * character. 'x' is never looked up here because encode handles it first.
     */
    private static final char [] characterMappings = new char[66];
    private static final BitSet needsEncoding = new BitSet(256);
    /**
     * Decode table: position i holds the character encoded as 'x' followed by ('a' + i), so its
     * order must match the letters assigned below; for example, index 2 is '.' for "xc".
     */
    private static final char [] characters = {'/','-','.','?','&','=',';',':','@','#',' '};
    private static final String double_escape = "xx";

    static {
        characterMappings['/'] = 'a';
        characterMappings['-'] = 'b';
        characterMappings['.'] = 'c';
        characterMappings['?'] = 'd';
        characterMappings['&'] = 'e';
        characterMappings['='] = 'f';
        characterMappings[';'] = 'g';
        characterMappings[':'] = 'h';
        characterMappings['@'] = 'i';
        characterMappings['#'] = 'j';
        characterMappings[' '] = 'k';

        needsEncoding.set('/');
        needsEncoding.set('-');
        needsEncoding.set('.');
        needsEncoding.set('?');
        needsEncoding.set('&');
        needsEncoding.set('=');
        needsEncoding.set(';');
        needsEncoding.set(':');
        needsEncoding.set('@');
        needsEncoding.set('#');
        needsEncoding.set('x');
        needsEncoding.set(' ');
    }


    /**
     * Creates an encoded version of the given String.
     */
    public static String encode(String string) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // BitSet.get returns false for bits past the set's size, so characters above 255 are
            // copied unchanged. Example: "a.x" becomes "axcxx".
            if (needsEncoding.get(c)) {
                if (c == 'x') {
                    buffer.append(double_escape);
                } else {
                buffer.append('x');
                    buffer.append(characterMappings[c]);
            }
            }
            else {
                buffer.append(c);
        }
        }
        return buffer.toString();
    }


    /**
     * Decodes an encoded String into its original representation.
     */
    public static String decode(String string) {
        StringBuffer sb = new StringBuffer();
        int nextInterestingCharIndex;
        int lastIndex = 0;
        try {
            // Scans from one 'x' to the next, copying the plain text between them, and each escape
            // consumes two characters. Example: "axcxx" yields "a", then '.', then 'x', giving
            // "a.x".
            int index = string.indexOf('x');
            while (index > -1) {
                sb.append(string.substring(lastIndex, index));
                // A trailing 'x' makes charAt throw IndexOutOfBoundsException, which the catch
                // below turns into IllegalArgumentException like any other malformed escape.
                char c = string.charAt(index + 1);
                nextInterestingCharIndex = c - 'a';
                if (nextInterestingCharIndex > -1 && nextInterestingCharIndex < characters.length) {
                    sb.append(characters[nextInterestingCharIndex]);
                    lastIndex = index + 2;
                } else if (c == 'x') {
		    sb.append('x');
		    lastIndex = index + 2;
		}
                else throw new IllegalArgumentException("String Decoder: Argument \"string\" has wrong format");
                index = string.indexOf('x', lastIndex);
            }
            sb.append(string.substring(lastIndex));
        } catch (IndexOutOfBoundsException ex) {
            throw new IllegalArgumentException("String Decoder: Argument \"string\" has wrong format");
        }
        return sb.toString();
    }


}
