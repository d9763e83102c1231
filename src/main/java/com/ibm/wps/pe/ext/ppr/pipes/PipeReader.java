/*
 * Adapts an InputPipe to java.io.Reader. The deadline is fixed at construction, so every read
 * shares one absolute millisecond timestamp rather than getting a fresh timeout per call. close()
 * closes the pipe.
 */
package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Reader;

/**
 * Implementation of Reader based on a Pipe.
 */
class PipeReader extends Reader {

	// COPYING INFORMATION
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	InputPipe pipe;
	long nMaxTimeStamp;

	PipeReader(InputPipe aPipe, long aMaxTimeStamp) {
		pipe = aPipe;
		nMaxTimeStamp = aMaxTimeStamp;
	}
	
	public void close() throws IOException
	{
		pipe.close();
	}

	public int read(char[] cbuf, int off, int len) throws IOException {
		try {
			return pipe.read(cbuf, off, len, nMaxTimeStamp);
		} catch (InterruptedException ex) {
			// Reader.read may only throw IOException, so an interrupt while waiting on the pipe is
			// reported as one.
			throw new IOException();
		}
	}
}
