/*
 * URL-encodes a slice of text into a caller's Writer through one reusable writer chain chosen at
 * construction. For UTF-8 the chain is a URLUTF8EncodingFilter over a LeafWriter. For any other
 * charset it is a ResettableBufferedWriter over a CharsetWriter that feeds a UrlOutputStream over
 * a LeafWriter. Each write points the chain at its target with reset, writes the slice and closes
 * the chain, so the chain carries state within a call and two calls on one instance must not
 * overlap.
 */
package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.charset.URLUTF8EncodingFilter;
import com.ibm.wps.state.streams.misc.ResettableBufferedWriter;
import com.ibm.wps.state.streams.url.UrlOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;

public class UrlEscapeEncoder implements UrlEncoder {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme Software Inc., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Acme Software Inc. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software Inc.";
      
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger( UrlEscapeEncoder.class );

    protected Thread curThread;
	protected final static boolean DEBUG = false; 
	
	/**
	 * Final, but its target changes on every call through reset and close.
	 */
	protected final ResettableWriter delegate;
	
	protected static boolean isUTF8(Charset charset) {
        // Compares by name rather than by object identity, so any Charset named like Charsets.UTF8
        // selects the UTF-8 chain.
        return charset.name().equals(Charsets.UTF8.name());
    }
	
	protected static ResettableWriter newUTF8Writer() throws IOException  {

        return new URLUTF8EncodingFilter(
            new LeafWriter() );
    }    
	
    /**
     * initialCapacity sizes both the CharsetWriter and the buffer in front of it; the UTF-8 chain
     * takes no capacity.
     */
    protected static ResettableWriter newWriter(Charset charset, int initialCapacity) throws IOException  {
        return new ResettableBufferedWriter(
            CharsetWriter.newInstance(   
                new UrlOutputStream(
                    new LeafWriter()), 
                charset, 
                initialCapacity), 
            initialCapacity); 
    }    

	public UrlEscapeEncoder(Charset charset, int initialCapacity) throws IOException {
		super();
        // Propagates IOException from building either chain.
        this.delegate = isUTF8(charset) ? 
            newUTF8Writer() :
            newWriter(charset, initialCapacity);
	}

	private void checkThread() {

		java.lang.Thread  t = java.lang.Thread.currentThread();
		if ( curThread != null )
			throw new IllegalStateException("concurrent access to per-thread object");
		curThread = t;
	}

	public Writer write(Writer w, char[] chArray, int off, int len) throws IOException {

        // reset must come first so the slice goes to w and not to the previous call's target.
        this.delegate.reset(w);
        this.delegate.write(chArray, off, len);
        // The delegate is closed before w is returned, so the next call must reset it before
        // writing again.
        this.delegate.close();
        return w;
	}

	public Writer write(Writer w, String str, int off, int len) throws IOException {

        this.delegate.reset(w);
        this.delegate.write(str, off, len);
        this.delegate.close();
        return w;
	}
}
