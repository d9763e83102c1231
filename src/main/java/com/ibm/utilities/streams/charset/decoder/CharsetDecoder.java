package com.ibm.utilities.streams.charset.decoder;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A decoder of data in a particular {@link java.nio.charset.Charset}.
 */
public interface CharsetDecoder {

	// ----------------------------------------------------------------------
	// Decoding Methods
	// ----------------------------------------------------------------------

	/**
	 * Decodes the given data into the given char array.
	 * 
	 * @param dst the destination buffer for decoded data
	 * @param dstOff the index in dst to start writing
	 * @param src the source data to decode
	 * @param srcOff the offset in src from which to read
	 * @param srcLen the length of src to read
	 * @throws IOException
	 */
	public int decode(char[] dst, int dstOff, byte[] src, int srcOff, int srcLen) throws IOException;

	/**
	 * Called to finish decoding. This method puts any remaining data into dst.
	 * 
	 * @param dst the destination buffer for decoded data
	 * @param dstOff the index in dst to start writing
	 * @throws IOException
	 */
	public int finish(char[] dst, int dstOff) throws IOException;

	// ----------------------------------------------------------------------
	// Utility Methods
	// ----------------------------------------------------------------------

	/**
	 * @return The {@link Charset} this decoder decodes.
	 */
	public Charset getCharset();

	/**
	 * Returns the maximum size character array needed to decode a byte array of the given length.
	 * 
	 * @param srcLen The length of the byte array intended to be decoded.
	 * @return The maximum size character array needed.
	 */
	public int getMaxBufferSize(int srcLen); 

	/**
	 * Reset the decoder to a known state.
	 * @param dst the destination buffer for decoded data
	 * @param dstOff the index in dst to start writing
	 * @throws IOException
	 */
	public int reset(char[] dst, int dstOff) throws IOException;

}
