/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * encodes names for the repository's paths.
 */
package com.ibm.dm.util;

public class EncodingUtil {

    /** the characters a repository name reserves, and the escape character itself */
    private static final String RESERVED = "%:[]*|";

    /** the name with each reserved character written as "%" and its two hex digits ("a:b" gives "a%3Ab") */
    public static String encodeInternal(String name) {
        if (name == null) return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (RESERVED.indexOf(c) >= 0) sb.append('%').append(Integer.toHexString(c).toUpperCase());
            else sb.append(c);
        }
        return sb.toString();
    }
}
