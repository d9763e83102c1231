/*
 * Wraps an OutputPipe and counts the characters actually written through it, then reports that
 * total to a PipeStatus callback when the pipe is closed or canceled. Both write methods add the
 * count returned by the wrapped pipe. getOutputPipe returns this wrapper, so writes through it
 * stay counted, while getInputPipe gives the wrapped pipe's input side. reset clears the count.
 */
package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;

public class PipeStatusImpl implements OutputPipe {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";
	

	/**
	 * May be null, in which case close and cancel only forward.
	 */
	PipeStatus callback;
    OutputPipe out;
    int nCharsWritten;
    
    public PipeStatusImpl(OutputPipe aOut, PipeStatus aCallback) {
        callback = aCallback;
        out = aOut;
        nCharsWritten = 0;
    }
    

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.OutputPipe#write(char[], int, int)
     */
    public int write(char[] buffer, int off, int len) throws IOException, InterruptedException {
        int count = out.write(buffer, off, len);
        // Adds what the pipe reports as written, not the requested len. A request for 10
        // characters that returns 4 adds 4.
        nCharsWritten += count;
        return count;
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.OutputPipe#write(java.lang.String, int, int)
     */
    public int write(String chunk, int idx, int size) throws IOException, InterruptedException {
        int count = out.write(chunk, idx, size);
        nCharsWritten += count;
        return count;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.Pipe#cancel()
     */
    public void cancel() {
        // The callback runs before forwarding, so if it throws, the wrapped pipe is not canceled.
        // Each call reports the current total again.
        if (callback != null) {
            callback.onCharactersWritten(nCharsWritten, PipeStatus.CANCELED);
        }
        out.cancel();
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.Pipe#close()
     */
    public void close() {
        // Same order as cancel: the total is reported first, then the wrapped pipe is closed.
        if (callback != null) {
            callback.onCharactersWritten(nCharsWritten, PipeStatus.CLOSED);
        }
        out.close();
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.Pipe#getInputPipe()
     */
    public InputPipe getInputPipe() {
        return out.getInputPipe();
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.Pipe#getOutputPipe()
     */
    public OutputPipe getOutputPipe() {
        return this;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.Pipe#isCanceled()
     */
    public boolean isCanceled() {
        return out.isCanceled();
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.ext.ppr.pipes.Pipe#reset()
     */
    public void reset() {
        // Clearing the count lets a reused wrapper report only characters written after the reset.
        nCharsWritten = 0;
        out.reset();
    }

    
    public boolean isResizable() {
        return out.isResizable();
    }

}
