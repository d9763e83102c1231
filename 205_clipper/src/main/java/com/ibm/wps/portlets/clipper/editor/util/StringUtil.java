package com.ibm.wps.portlets.clipper.editor.util;

import java.io.IOException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/*
 * Utility class for encoding/decoding strings
 */
public class StringUtil
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-B88, " +
        "(C) Copyright Example Vendor 2001, 2002" +
        " - All Rights reserved.";

    private static BASE64Encoder base64Encoder = new BASE64Encoder();
    private static BASE64Decoder base64Decoder = new BASE64Decoder();

    /*
     * BASE 64 encode the string
     */
    public static String encodeString(String source)
    {
        if (source == null)
        {
            return null;
        }

        // getBytes uses the platform default charset. Text with non-ASCII characters decodes back
        // correctly only under the same default.
        return base64Encoder.encode(source.getBytes());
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
        
        // The decoded bytes are turned into text with the platform default charset, mirroring
        // encodeString.
        return new String(base64Decoder.decodeBuffer(source));
    }
}
