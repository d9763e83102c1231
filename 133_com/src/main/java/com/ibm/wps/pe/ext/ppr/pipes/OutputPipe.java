package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;

/**
 * A pipe is a producer / consumer queue.
 */
public interface OutputPipe extends Pipe {
	/**
	 * With PipeImpl, a write returns fewer than len only when the pipe is closed while full. The
	 * characters are copied into the pipe's own buffer, so the source is not referenced after
	 * return.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";

    /**
     * Writes to this output pipe. The pipe will not capture any buffer. The
     * buffer may be reused by the caller thereafter. Note that it is
     * legal to write an empty buffer, e. g. zero characters, when the pipe has
     * been closed. 
     *
     * @param buffer character buffer
     * @param offset offset within buffer
     * @param len number of characters to write
     * @return number of characters written
     */
    int write(final char[] buffer, final int offset, final int len) throws IOException, InterruptedException;

    /**
     * Writes to this output pipe. The string will not be captured.
     * Note that it is legal to write an empty buffer, e. g. zero characters, when
     * the pipe has been closed. 
     *
     * @param charSeq character sequence
     * @param offset offset within buffer
     * @param len number of characters to write
     * @return number of characters written
     */
    int write(String charSeq, int offset, int len) throws IOException, InterruptedException;
    
}
