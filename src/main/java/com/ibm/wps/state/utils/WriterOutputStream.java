package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * WriterOutputStream wraps a Writer and converts written bytes from the
 * binary form passed to write/write/write methods to characters for 
 * writing to the wrapped Writer.
 * 
 *
 */
public class WriterOutputStream extends OutputStream {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER =
           LogManager.getLogManager().getLogger(WriterOutputStream.class);

	/**
	 * Wrapped output.
	 */
	protected final Writer out;
	
	/**
	 * Character buffer to pass to the wrapped Writer.
	 */
	protected final CharWriter buffer = new CharWriter();

	/**
	 * Wraps a Writer.
	 *
	 * @param out Writer to wrap.
	 */
	public WriterOutputStream( Writer out ) {
		
		this.out = out;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write( int b ) throws IOException {

		// The method signature uses "int" to mark a single byte.
		// Just pass it to the wrapped Writer.
		// WARNING: Surrogate pairs would not be handled.
		
		out.write(b & 0xFF);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {
		// Closing this stream also closes the wrapped writer.
		out.close();
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#flush()
	 */
	@Override
	public void flush() throws IOException {
		out.flush();
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {

		// Prepare buffer
		//
		buffer.reset();
		// The copy loop below relies on getData() holding at least len chars after reset() and
		// consume(len).
		buffer.consume( len );
	
		// Write data from byte[] to char[]
		//
		char[] data = buffer.getData();
		for( int i = 0; i < len; i++ ) {

			// Each byte becomes the char with the same unsigned value, and no charset decoding
			// takes place. The mask stops sign extension, so byte -1 becomes char 0xFF (255)
			// rather than 0xFFFF.
			data[i] = (char)( b[off + i] & 0xFF );
		}
	
		// Pass char[] to the wrapped Writre
		//
		out.write(
			buffer.getData(), buffer.getBegin(), buffer.getSize() );
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[])
	 */
	@Override
	public void write(byte[] b) throws IOException {

		// b must not be null; the whole array is written.
		write(b, 0, b.length);
	}

}
