package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 A factory for Pipes.
 */
public interface PipeFactory
{       
    //-----------------------------------------------------------------------
    
    // COPYING INFORMATION
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    //-----------------------------------------------------------------------

    /**
     * Creates a new Pipe of a given size.
     */
    public Pipe newPipe( int nSize ) throws IOException;
        
    /**
     * Creates a new reader based on a pipe.
     */
    public Reader newReader( InputPipe aPipe, long nMaxTimeStamp ) throws IOException ;
        
    /**
     * Creates a new writer based on a pipe.
     */
    public Writer newWriter( OutputPipe aPipe ) throws IOException;
}
