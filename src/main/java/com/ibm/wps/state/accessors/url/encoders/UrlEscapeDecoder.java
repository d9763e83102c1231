/*
 * Decodes URL escapes in a slice of text using the given charset and writes the result to a
 * Writer. Each call turns the whole slice into a String, hands it together with the charset's name
 * to URLDecoder.decode, and writes the returned text in one piece.
 */
package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.util.URLDecoder;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;

public class UrlEscapeDecoder implements UrlEncoder {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme Software Inc., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Acme Software Inc. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software Inc.";
      
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger( UrlEscapeDecoder.class );

    /**
     * Only its name is used, passed to the decoder on every write.
     */
    protected final Charset charset;

    
    public UrlEscapeDecoder(Charset charset, int initialCapacity) throws IOException {
        super();
        this.charset = charset;
    }

    public Writer write(Writer w, String str, int off, int len) throws IOException {
        // substring takes an end index, so off+len must not exceed the string's length.
        w.write( 
            URLDecoder.decode(
                str.substring(off, off+len),
                charset.name()) ); 
        return w;
    }
 
    public Writer write(Writer w, char[] chArray, int off, int len) throws IOException {
        w.write( 
            URLDecoder.decode(
                String.valueOf(chArray, off, len),
                charset.name()) ); 
        return w;
    }
}
