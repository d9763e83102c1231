package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public interface PipeFactory {
	/**
	 * queueSize is the number of characters the buffer holds, and a writer blocks once that many
	 * are unread. For readers, nMaxTimeStamp is an absolute time in milliseconds, and 0 means no
	 * timeout.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";

    /**
     * Creates a new pipe
     * 
     * @return Pipe
     * @throws IOException thrown in case of IO errors
     */
    Pipe newPipe(int queueSize) throws IOException;
    
    /**
     * Creates a new pipe
     * 
     * @return Pipe
     * @throws IOException thrown in case of IO errors
     */
    Pipe newPipe(int queueSize, boolean resizable) throws IOException;
    
    /**
     * Retrieves a reader.
     * 
     * @param in input side of the pipe
     * @return reader
     * @throws IOException thrown in case of IO errors
     */
    Reader newReader(InputPipe in, long nMaxTimeStamp) throws IOException;


    /**
     * Retrieves a writer.
     * 
     * @param out output side of the pipe
     * @return writer
     * @throws IOException thrown in case of IO errors
     */
    Writer newWriter(OutputPipe out) throws IOException;

}
