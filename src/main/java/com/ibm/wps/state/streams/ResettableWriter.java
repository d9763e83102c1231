package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

/**
 * @see ResettableWriterAdapter
 * @deprecated
 */
@Deprecated
abstract public class ResettableWriter extends Writer implements ResettableOutput, Closeable {

	protected static final  String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger( 
		ResettableWriter.class);

	/**
	 * Abstract, so each subclass decides what close() releases.
	 */
	abstract public void close() throws IOException;

	/**
	 * Writes the data in cbuf to the underlying outputStream.
	 * 
	 * @param cbuf data to be written.
	 * @throws IOException if any.
	 */
	public void write( char[] cbuf) throws IOException {
		// Same as write(cbuf, 0, cbuf.length); a null cbuf throws NullPointerException here.
		write( cbuf, 0, cbuf.length);
	}
	
	/**
	 * Writes the data in str to the underlying outputStream.
	 * 
	 * @param str data to be written.
	 * @throws IOException if any.
	 */
	public void write( String str) throws IOException {
		// Same as write(str, 0, str.length()); a null str throws NullPointerException.
		write( str, 0, str.length());
	}
}
