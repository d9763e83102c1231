package com.ibm.wps.util;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class provides a set of utility functions for converting strings to a format that
 * is valid within XML or WML documents.
 *
 */
public class WMLStringUtils {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    
    
    /**
     * Scrubs a string to be proper for WML content.
     * <br><br>
     * Algorithm: <br>
     * The input string is parsed and special WML characters are 
     * scrubbed. The characters to be scrubbed are:<br>
     * &quot; -> &amp;quot;<br>
     * &amp; -> &amp;amp;<br>
     * ' -> &amp;apos;<br>
     * &lt; -> &amp;lt;<br>
     * &gt; -> &amp;gt;<br><br>
     * 
     * @param input - the string to be converted
     * @return input, with the characters replaced, if needed, as stated above
     */
    public static String scrub(String input) {
        String output = input;
        if (input != null) {
            StringBuffer buf = new StringBuffer(input.length() * 2);
            // The delimiters are returned as tokens, so "&" and ";" arrive on their own. For
            // example "a&lt;b" gives "a", "&", "lt", ";", "b".
            StringTokenizer st = new StringTokenizer(input, "&;", true);
            String s1 = null, s2 = null, s3 = null;
            try {
                // s1, s2 and s3 form a three-token window. Only "&", name, ";" is kept as an
                // entity reference; everything else is escaped character by character.
                do {
                    s1 = (s1 == null) ? getNextToken(st) : s1;
                    if (s1.equals("&")) {
                        s2 = (s2 == null) ? getNextToken(st) : s2;
                        s3 = (s3 == null) ? getNextToken(st) : s3;
                        
                        if (s3.equals(";")) {
                            // Check for a numeric character reference
                            if (s2.charAt(0) == '#') {
                                try {
                                    int cp;
                                    if (s2.length() > 1 && s2.charAt(1) == 'x') {
                                        // Only a lowercase 'x' marks hex. "&#X1F;" fails the
                                        // decimal parse and is escaped, as are "&#;" and "&#x;",
                                        // whose digit strings are empty.
                                        cp = Integer.parseInt(s2.substring(2), 16);
                                    } else {
                                        cp = Integer.parseInt(s2.substring(1), 10);
                                    }
                                    if (s2.indexOf('+') >= 0 || s2.indexOf('-') >= 0
                                            || !Character.isValidCodePoint(cp)) {
                                        throw new NumberFormatException(s2);
                                    }
                                    buf.append("&" + s2 + ";");
                                } catch (NumberFormatException e) {
                                    buf.append(replaceChar('&'));                                    
                                    for (int i=0;i<s2.length();i++) {
                                        buf.append(replaceChar(s2.charAt(i)));
                                    }
                                    buf.append(replaceChar(';'));
                                }
                            } else if (Character.isUnicodeIdentifierStart(s2.charAt(0))) {
                                // We are not checking for valid characters but only character syntax                                 
                                int i = 1;
                                // i stops at the first character that cannot continue an
                                // identifier. So "&a b;" is escaped to "&amp;a b;" because of the
                                // space.
                                for (i=1;i<s2.length() && Character.isUnicodeIdentifierPart(s2.charAt(i));i++) ;
                                if (i != s2.length()) {
                                    buf.append(replaceChar('&'));                                    
                                    for (int j=0;j<s2.length();j++) {
                                        buf.append(replaceChar(s2.charAt(j)));
                                    }
                                    buf.append(replaceChar(';'));
                                } else {
                                    buf.append("&" + s2 + ";");
                                }
                            } else {
                                buf.append(replaceChar('&'));
                                for (int j=0;j<s2.length();j++) {
                                    buf.append(replaceChar(s2.charAt(j)));
                                }
                                buf.append(replaceChar(';'));
                            }
                            // All three tokens were consumed, so the window restarts empty.
                            s1 = s2 = s3 = null;
                            continue;
                        }
                        buf.append(replaceChar('&'));
                    } else if (s1.equals(";")) {
                        buf.append(replaceChar(';'));
                    } else {
                        for (int i=0;i<s1.length();i++) {
                            buf.append(replaceChar(s1.charAt(i)));
                        }
                    } 
                    // Shift instead of discarding, so the lookahead tokens already read are
                    // handled on the next pass.
                    s1 = s2;
                    s2 = s3;
                    s3 = null;
                } while (s1 != null || st.hasMoreTokens());
            } catch (NoSuchElementException e) {
                // This is reached when getNextToken runs out while filling s2 or s3. The leftovers
                // are escaped, so "a&b" ends as "a&amp;b".
                if (s1 != null) {
                    for (int i=0;i<s1.length();i++) {
                        buf.append(replaceChar(s1.charAt(i)));
                    }                    
                }
                if (s2 != null) {
                    for (int i=0;i<s2.length();i++) {
                        buf.append(replaceChar(s2.charAt(i)));
                    }                    
                }
            }
            output = buf.toString();
        }
        return output;
    }
    
    /**
     * ';' is not in this list and passes through unchanged.
     */
    public static String replaceChar(char c) {
        if (c == '&') {
            return "&amp;";
        } else if (c == '"') {
            return "&quot;";
        } else if (c == '\'') {
            return "&apos;";
        } else if (c == '>') {
            return "&gt;";
        } else if (c == '<') {
            return "&lt;";
        }
        return String.valueOf(c);
    }
    
    private static String getNextToken(StringTokenizer st) 
        throws NoSuchElementException {
        String token = st.nextToken();
        if (token == null) {
            token = "";
        }
        return token;
    }
}
