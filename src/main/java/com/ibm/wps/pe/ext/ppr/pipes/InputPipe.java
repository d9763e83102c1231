package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;

/**
 The interface provides the consumer part of a Pipe.</p>
 
 A pipe is used to exchange data between a source and a destination.
 
 */
public interface InputPipe extends Pipe
{
    //-----------------------------------------------------------------------
    
    // COPYING INFORMATION
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //-----------------------------------------------------------------------

    /**
     *  Read <code>nLen</code> characters from the pipe and store them into <code>aBuffer[ nOffset .. nOffset + nLen]</code>. 
     * 
     *  The operation blocks until at least one character could be requested from the pipe or the pipe is closed or canceled. 
     *  
     *  If the timestamp <code>nMaxTimeStamp</code> is greater than 0 a {@link PipeTimedOutDuringReadException} is thrown in case of a timeout.
     *  
     *  If the thread executing the method is {@link Thread#interrupt() interrupted}, an {@link InterruptedException} is thrown. 
     *  
     *  If the pipe is <code>closed</code>, the method returns the number >= 0 of characters read.
     *  If the pipe is <code>canceled</code>, a {@link PipeCanceledDuringReadException} is thrown.
     *  Canceling a closed pipe has no effect.
     *  
     *  If a timestamp of <code>-1</code> is used for <code>nMaxTimeStamp</code>, the read operation blocks "forever".
     *  
     */
    public int read( char[] aBuffer, int nOffset, int nLen, long nMaxTimeStamp ) throws IOException, InterruptedException;

    //-----------------------------------------------------------------------
}
