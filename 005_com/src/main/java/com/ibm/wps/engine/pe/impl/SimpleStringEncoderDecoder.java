package com.ibm.wps.engine.pe.impl;

import java.util.BitSet;

/**
 * Portal internal class which maps characters that are special in URL paths to escape
 * sequences and back.
 */
public class SimpleStringEncoderDecoder
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US " + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Mapping for characters needing a encoding */
    private static final char[] characterMappings = new char[66];

    /** Which characters need at all an encoding */
    private final static BitSet needsEncoding = new BitSet(256);

    //"/", "-", ".", "?","&","=",";",":","@","#"," "
    private final static char[] characters = new char[]{'/', '-', '.', '?', '&', '=', ';', ':', '@', '#', ' '};

    /**
     * 'x' is the escape character, so a literal 'x' is written as "xx". Every escape is exactly
     * two characters: 'x' plus a code letter. For example, "a.x" encodes to "axcxx".
     */
    private final static String double_escape = "xx";

    // init
    static
    {
        /**
         * define the characters which needs at all a  special character code mapping.
         */
        // "/","-",".","?"
        characterMappings['/'] = 'a';
        // The code letters a..k must stay in the same order as the characters array, because
        // decode indexes it by c - 'a'. The array holds 66 slots, enough for the highest mapped
        // character '@' (64).
        characterMappings['-'] = 'b';
        characterMappings['.'] = 'c';
        characterMappings['?'] = 'd';
        // "&","=",";",":","@","#"
        characterMappings['&'] = 'e';
        characterMappings['='] = 'f';
        characterMappings[';'] = 'g';
        characterMappings[':'] = 'h';
        characterMappings['@'] = 'i';
        characterMappings['#'] = 'j';
        characterMappings[' '] = 'k';
    
        /**
         * define which characters needs encoding
         * 
         * Note: "x" is the escape character, so it has to be escaped itself.
         */
        // "/","-",".","?"
        needsEncoding.set('/');
        needsEncoding.set('-');
        needsEncoding.set('.');
        needsEncoding.set('?');

        // "&","=",";",":","@","#"
        needsEncoding.set('&');
        needsEncoding.set('=');
        needsEncoding.set(';');
        needsEncoding.set(':');
        needsEncoding.set('@');
        needsEncoding.set('#');
        // 'x' has no entry in characterMappings; encode handles it separately as the double
        // escape.
        needsEncoding.set('x');
        needsEncoding.set(' ');
    }

    /**
     *  encodes the given String. All special characters will be substituted by
     *  an "x" escape sequence.
     */
    public static String encode(String string)
    {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < string.length(); i++)
        {
            char c = string.charAt(i);

            // BitSet.get returns false for unset bits, including chars above 255, so all unlisted
            // characters pass through unchanged.
            if (needsEncoding.get(c))
            {
                if (c == 'x')
                {
                    buffer.append(double_escape);
                }
                else
                {
                    buffer.append('x'); // start escape sequence
                    buffer.append(characterMappings[c]);
                }
            }
            else
            {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     *  decodes a format coded with <code>encode</code> to a readable String.
     */
    public static String decode(String string)
    {
        StringBuffer sb = new StringBuffer();
        try{
            int oldStart = 0;
            // Each search starts just past the previous escape. A trailing lone 'x' makes charAt
            // throw, which is reported as IllegalArgumentException below.
            for (int start = string.indexOf('x'); start > -1; start = string.indexOf('x', oldStart)){
                sb.append(string.substring(oldStart, start));
    
                char c = string.charAt(start + 1);
                // check if it is character a..k
                int tmpC = c - 'a';
                
                // Codes 0..10 map back through characters[], the inverse of characterMappings.
                if (tmpC > -1 && tmpC < 11)
                {
                    sb.append(characters[tmpC]);
                }
                else
                {
                    // check if double_escape was used
                    if(c == 'x'){
                        sb.append('x');
                    } else {
                        // in all other cases we received a wrong formatted string
                        throw new IllegalArgumentException("String Decoder: Argument " + "\"string\" has wrong format");
                    }
                }
                // continue behind the escape sequence
                oldStart = start + 2;
            }
            // copy the rest of the string behind the last escape sequence
            sb.append(string.substring(oldStart));
        }
        catch (IndexOutOfBoundsException e)
        {
            // the index out of bounds is thrown when the string is not correctly encoded 
            throw new IllegalArgumentException("String Decoder: Argument " + "\"string\" has wrong format");
        }
        return sb.toString();
    }
}
