package com.ibm.wps.engine.pe.impl;

import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.wsrp.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Coding implementation class based on BASE64 of the UTF-8 bytes.
 */
public class CodecImpl
    implements Codec
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US " + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * converts a string to a BASE64 encoded string.
     */
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.Codec#encode(java.lang.String)
     */
    public String encode(String string)
        throws IllegalArgumentException
    {
        // A null string fails with a NullPointerException on the getBytes call, not with the
        // declared IllegalArgumentException.
        try
        {
            // UTF-8 is a charset every Java platform must support, so the catch below only
            // satisfies the checked exception.
            byte[] byteEncoding = string.getBytes("UTF-8");
            String base64String = Base64.encode(byteEncoding);

            return (base64String);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * creates a string from a BASE64 encoded string.
     */
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.Codec#decode(java.lang.String)
     */
    public String decode(String string)
    {
        try
        {
            byte[] decodedBytes = Base64.decode(string);
            // This must use the same charset as encode, or non-ASCII characters would not survive
            // an encode/decode round trip.
            String decoded = new String(decodedBytes, "UTF-8");
            return decoded;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
}
