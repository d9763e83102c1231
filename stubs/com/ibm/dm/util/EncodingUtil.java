/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * encodes names for the repository's paths.
 */
package com.ibm.dm.util;

public class EncodingUtil {
    /** the name with "/" and "%" (which paths reserve) escaped as %2F and %25 */
    public static String encodeInternal(String name) {
        if (name == null) return null;
        return name.replace("%", "%25").replace("/", "%2F");
    }
}
