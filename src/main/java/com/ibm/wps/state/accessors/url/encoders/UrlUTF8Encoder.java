/*
 * URL-encodes a slice of a String or char array as UTF-8 by passing it to URLUTF8Encoder.encode,
 * which writes directly into the caller's Writer. The same Writer is returned so calls can be
 * chained.
 */
package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;
import java.io.Writer;

public class UrlUTF8Encoder implements UrlEncoder {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme Software Inc., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Acme Software Inc. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software Inc.";
      
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger( UrlUTF8Encoder.class );

	/**
	 * The class has no per-call state, so callers share this one instance instead of constructing
	 * new ones.
	 */
	public final static UrlEncoder SINGLETON = new UrlUTF8Encoder(); 
		
	public Writer write(Writer w, String str, int off, int len) throws IOException {
		URLUTF8Encoder.encode(w, str, off, len); 
		return w;
	}

    public Writer write(Writer w, char[] chArray, int off, int len) throws IOException {
        URLUTF8Encoder.encode(w, chArray, off, len); 
        return w;
    }
}
