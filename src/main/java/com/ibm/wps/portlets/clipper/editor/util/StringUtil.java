/*
 * Converts strings to and from Base64 text, passing null through as null. Both directions use the
 * platform default charset for the bytes, so a round trip is exact only when encoding and decoding
 * run with the same default charset.
 */
package com.ibm.wps.portlets.clipper.editor.util;

import java.io.IOException;
import java.util.Base64;

/*
 * Utility class for encoding/decoding strings
 */
public class StringUtil
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-B88, " +
        "(C) Copyright Example Vendor 2001, 2002" +
        " - All Rights reserved.";

    private static Base64.Encoder base64Encoder = Base64.getEncoder();
    /**
     * The MIME decoder ignores line separators and other characters outside the Base64 alphabet,
     * so line-wrapped input still decodes.
     */
    private static Base64.Decoder base64Decoder = Base64.getMimeDecoder();

    /*
     * BASE 64 encode the string
     */
    public static String encodeString(String source)
    {
        if (source == null)
        {
            return null;
        }

        return base64Encoder.encodeToString(source.getBytes());
    }

    /*
     * BASE 64 decode the string
     */
    public static String decodeString(String source)throws IOException
    {
        if (source == null)
        {
            return null;
        }
        
        return new String(base64Decoder.decode(source));
    }
}
