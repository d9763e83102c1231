package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;

/**
 The interface provides the producer part of a Pipe.</p>
 
 A pipe is used to exchange data between a source and a destination.
 
 */
public interface OutputPipe extends Pipe
{
    //-----------------------------------------------------------------------
    
    // COPYING INFORMATION
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //-----------------------------------------------------------------------

    /**
     * Write the content <code>aBuffer[ nOffset .. nOffset + nLen ]</code> to the pipe, blocking until the full buffer has been copied into the pipe.
     * 
     * If the thread executing the method is {@link Thread#interrupt() interrupted}, an {@link InterruptedException} is thrown.
     */ 
    public int write( char[] aBuffer, int nOffset, int nLen ) throws IOException, InterruptedException;

    /**
     * @see #write(char[],int,int)
     */ 
    public int write( String aBuffer, int nOffset, int nLen ) throws IOException, InterruptedException;

    //-----------------------------------------------------------------------
}
