package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Basic instances of the factory.
 */
public class PipeFactoryImpl implements PipeFactory {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";


    /**
     * Creates a new pipe
     * 
     * @return Pipe
     * @throws IOException thrown in case of IO errors
     */
    public Pipe newPipe(int queueSize) throws IOException {
    	// Without a flag, the pipe gets a buffer of fixed size.
    	return newPipe(queueSize, false);
    }
    
    
    /**
     * Creates a new pipe
     * 
     * @return Pipe
     * @throws IOException thrown in case of IO errors
     */
    public Pipe newPipe(int queueSize, boolean resizable) throws IOException {
        Pipe pipe = null;
        
        // resizable selects ResizablePipeImpl. Otherwise PipeImpl is used, whose buffer keeps the
        // given size.
        if (resizable) {
            pipe = new ResizablePipeImpl(queueSize);
        } else {
            pipe = new PipeImpl(queueSize);
        }
        
        return pipe;
    }

    
    /**
     * Retrieves a reader.
     * 
     * @param in input side of the pipe
     * @return reader
     * @throws IOException thrown in case of IO errors
     */
    public Reader newReader(InputPipe in, long nMaxTimeStamp) throws IOException {
    	// The time stamp is fixed for the reader's lifetime, so all its reads share one absolute
    	// deadline rather than each getting a fresh timeout.
    	return new PipeReader(in, nMaxTimeStamp);
    }


    /**
     * Retrieves a writer.
     * 
     * @param out output side of the pipe
     * @return writer
     * @throws IOException thrown in case of IO errors
     */
    public Writer newWriter(OutputPipe out) throws IOException {
    	// Every write call on the writer goes to the same output end.
    	return new PipeWriter(out);
    }
}
