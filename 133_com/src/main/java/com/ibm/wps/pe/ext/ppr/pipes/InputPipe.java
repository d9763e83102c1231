package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;

/**
 * A pipe is a producer / consumer queue.
 */
public interface InputPipe extends Pipe {
	/**
	 * With PipeImpl, read blocks until len characters arrive and returns fewer only after close. A
	 * positive time stamp is an absolute System.currentTimeMillis value.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";

    /**
     * Read from the input pipe. Note that it is legal that zero characters
     * are read when the pipe has been closed and has emptied.
     *
     * @param cbuf character buffer
     * @param off offset within <code>cbuf</code>
     * @param len number of characters to read
     * @param nMaxTimeStamp time stamp specifying when to time out, 0 for
     * waiting indefinitely
     * @return number of characters read
     */
    int read(char[] cbuf, int off, int len, long nMaxTimeStamp) throws IOException, InterruptedException;

}
