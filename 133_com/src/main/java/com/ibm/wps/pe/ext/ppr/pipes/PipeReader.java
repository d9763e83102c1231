/*
 * Adapts an InputPipe to java.io.Reader so stream-based code can consume a pipe. Every read passes
 * the time stamp fixed at construction, and closing the reader closes the whole underlying pipe.
 */
package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Reader;

class PipeReader extends Reader {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";
	
    InputPipe pipe;
    /**
     * Passed unchanged to every pipe read; per the InputPipe contract, 0 means wait indefinitely.
     */
    long nMaxTimeStamp;
    
    PipeReader(InputPipe aPipe, long aMaxTimeStamp) {
        pipe = aPipe;
        nMaxTimeStamp = aMaxTimeStamp;
    }
    
    
    
    /* (non-Javadoc)
     * @see java.io.Reader#close()
     */
    public void close() throws IOException {
        // Closes the shared pipe itself, which per the Pipe contract also wakes waiting readers
        // and writers.
        pipe.close();
    }

    
    /* (non-Javadoc)
     * @see java.io.Reader#read(char[], int, int)
     */
    public int read(char[] cbuf, int off, int len) throws IOException {
        try {
            return pipe.read(cbuf, off, len, nMaxTimeStamp);
        } catch (InterruptedException ex) {
            // Reader.read may only throw IOException, so an interrupt while waiting surfaces as an
            // IOException with no message or cause.
            throw new IOException();
        }
    }

}
