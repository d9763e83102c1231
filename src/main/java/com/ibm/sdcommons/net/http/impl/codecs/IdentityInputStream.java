/*
 * Passes a body through unchanged but stops after a known content length. counter tracks the bytes
 * delivered; once it equals contentLength, or the wrapped stream ends, eos is set and every later
 * read returns -1 without touching the wrapped stream, so bytes after the body are left unread.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IdentityInputStream extends FilterInputStream {
	private int contentLength;
	private int counter;
	private boolean eos;
	
	// ==> Copyright Information <==========================================================
	
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 "+
			"and 5655-Y16, " +
			"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// ==> Class Variable <=================================================================
				
	/** Debug */
	private static final Log Debug = LogFactory.getLog(IdentityInputStream.class);
	
	// ==> Constructor <=====================================================================
		
	public IdentityInputStream(InputStream in, int contentLength) {
		super(in);
		this.contentLength =contentLength;
		this.counter =0;
		// A zero length means an empty body, so reads return -1 at once.
		this.eos = (this.contentLength==0);
	}
	
	public synchronized void mark(int readlimit){
		//dropping this.mark functionality
	}
	
	public synchronized void reset() throws IOException {
		//dropping this.reset capability
	}
	
	public boolean markSupported(){
		return false;
	}
	
	private void maybeFinish() {
		// A negative contentLength never matches the counter, so such a stream reads until the
		// wrapped stream ends.
		if (this.counter == this.contentLength) {
			this.eos =true;
		}
	}
	
	// ==> Public methods <=================================================================
	
	public int read()
		throws IOException
	{
		if (this.eos) {
			return -1;
		}
		
		int i =super.read();
		if (i==-1) {
			this.eos =true;
		} else {
			this.counter++;
			this.maybeFinish();
		}
		
		return i;
	}
	
	public int read(byte[] b, int off, int len)
			throws IOException
	{
		if (this.eos) {
			return -1;
		}
		
		if (this.contentLength > 0) {
			// Never asks for more than what is left of the body: with contentLength 100, counter
			// 90 and len 50, only 10 bytes are requested.
			len = Math.min(len, this.contentLength - this.counter);
		}
		int bytesRead =super.read(b, off, len);
		if (bytesRead == -1) {
			this.eos =true;
		} else {
			this.counter += bytesRead;
			this.maybeFinish();
		}
		
		return bytesRead;
	}
} // IdentityInputStream
