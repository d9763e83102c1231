package com.ibm.wps.pe.ext.ppr.pipes;

/**
 The interface provides a Pipe to exchange data between a producer (writing) thread and consumer (reading) thread.</p>
 
 You can think of the Pipe as a bounded, synchronized queue of characters. If the thread triggering a read method does not find enough characters
 it blocks until the missing characters arrive. On the other hand, a thread writing output does not block unless the pipe 
 is full, i.e. does not provide free slots to store the characters written by the thread.
 
 The Pipe is not re-entrant, i.e. neither read() nor write() methods can be executed concurrently by different threads. 
  
 */
public interface Pipe
{
    //-----------------------------------------------------------------------
    
    // COPYING INFORMATION
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //-----------------------------------------------------------------------

    /**
     * Returns the associated input side.
     */
    public InputPipe getInputPipe();
    
    /**
     * Returns the associated output side.
     */
    public OutputPipe getOutputPipe();

    //-----------------------------------------------------------------------

    /**
     * Close a pipe for output, i.e. no further output is possible.
     * The input side is still usable, i.e. available data can be read from the pipe, afterwards EOF is returned.
     * If the pipe is already closed or canceled, the call has no effect.
     */
    public void close();

    /**
     * Cancels the pipe.
     * Neither input nor output is possible.
     */
    public void cancel();
    
    /**
     * Resets the pipe's state. 
     * The pipe's size (read: capacity) remains as it is, but the status important for read and write operations (read and write index) 
     * is cleared.
     */
    public void reset();

    //-----------------------------------------------------------------------

    /**
     * @return <code>true</code> if a pipe was canceled.
     */
    public boolean isCanceled();
    
}
