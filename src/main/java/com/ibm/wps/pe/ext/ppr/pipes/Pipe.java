package com.ibm.wps.pe.ext.ppr.pipes;

/**
 * A pipe is a producer / consumer queue.
 */
public interface Pipe {
	/**
	 * close lets the consumer drain what is already buffered. cancel makes waiting and later reads
	 * and writes throw. reset clears both flags and the buffered state so the same instance can
	 * serve again.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";

    /**
     * Returns the input (consumer) end of this pipe
     * 
     * @return input pipe
     */
    InputPipe getInputPipe();
    
    
    /**
     * Returns the output (producer) end of this pipe
     * 
     * @return output pipe
     */
    OutputPipe getOutputPipe();
    

    /**
     * Closes the pipe; waiting readers and writers are woken up. The consumer
     * is still able to read the remaining characters; once the pipe is empty
     * reads return without further characters.
     */
    void close();


    /**
     * Cancels the pipe; and Exceptions will be thrown in case pipe should
     * be read or written.
     */
    void cancel();
    
    
    /**
     * Resets the pipe so it can be reused.
     */
    void reset();

    
    /**
     * Pipe was canceled
     * 
     * @return <code>true</code> is it was cancled; <code>false</code> otherwise
     */
    boolean isCanceled();
    
    
    /**
     * Returns is underlying pipe is resizable
     * 
     * @return <code>true</code> if the pipe is resizable
     */
    boolean isResizable();
    
}
