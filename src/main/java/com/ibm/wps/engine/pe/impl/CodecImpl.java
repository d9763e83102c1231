/*
 * Turns a string into UTF-8 bytes and then into Base64 text, and decode reverses these steps in
 * the opposite order.
 */
package com.ibm.wps.engine.pe.impl;

import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.util.Base64;

import java.io.UnsupportedEncodingException;

public class CodecImpl implements Codec
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Encode the given String for later conversion into URL-compatible characters.
     */
    public String encode(String string) throws IllegalArgumentException
    {
	    try
	    {
	        // A null string throws NullPointerException here.
	        byte[] byteEncoding = string.getBytes("UTF-8");
	        return Base64.encode(byteEncoding);
	    }
	    catch (final UnsupportedEncodingException e)
	    {
        	// Every Java platform must support UTF-8, so this path is not expected; only the
        	// message is kept, not the cause.
        	throw new RuntimeException(e.getMessage());
	    }
    }

    /**
     * Decode passed String.
     */
    public String decode(String string)
    {
	    try
	    {
	        byte[] base64decode = Base64.decode(string);
	        return new String(base64decode, "UTF-8");
	    }
	    catch (final UnsupportedEncodingException e)
	    {
        	throw new RuntimeException(e.getMessage());
	    }
	}
}
