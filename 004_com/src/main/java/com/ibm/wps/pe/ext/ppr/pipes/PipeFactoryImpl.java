/*
 * Builds the pipe objects. newPipe returns a PipeImpl of nSize characters, which serves as both
 * its input and output side. newReader wraps an InputPipe in a PipeReader bound to a deadline, and
 * newWriter wraps an OutputPipe in a PipeWriter.
 */
package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class PipeFactoryImpl implements PipeFactory{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public Pipe newPipe( int nSize ) throws IOException {
        return new PipeImpl( nSize ); 
    }
    
    public Reader newReader( InputPipe aPipe, long nMaxTimeStamp ) throws IOException 
    {
        return new PipeReader( aPipe, nMaxTimeStamp );
    }
    
    public Writer newWriter( OutputPipe aPipe ) throws IOException
    {
        return new PipeWriter( aPipe );
    }

}
