package com.ibm.utilities.streams.charset.encoder;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Interface for encoding strings into sequences of octets.
 *
 */
public interface CharsetEncoder {

	// ----------------------------------------------------------------------
	// Encoding Methods
	// ----------------------------------------------------------------------

	/**
	 * Fills the destination byte array with the data obtained by encoding the source character
	 * array, as performed by these semantics.
	 *
	 * @param dst
	 *			the byte array in which to place the encoded data
	 * @param dstOff
	 *			the offset within the byte array at which to start putting fresh encoded data
	 * @param src
	 *			the character array from which to read the data to encode
	 * @param srcOff
	 *			the offset within the character array from which to start reading data
	 * @param srcLen
	 *			the number of characters to read from the character array
	 * @return the sum of dstOff and the number of bytes actually put into the byte array
	 * @throws IOException
	 */
	public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen) throws IOException;

	/**
	 * Fills the destination byte array with the data obtained by encoding the source String. as
	 * performed by these semantics.
	 *
	 * @param dst
	 *			the byte array in which to place the encoded data
	 * @param dstOff
	 *			the offset within the byte array at which to start putting fresh encoded data
	 * @param src
	 *			the String from which to read the data to encode
	 * @param srcOff
	 *			the offset within the String from which to start reading data
	 * @param srcLen
	 *			the number of characters to read from the String
	 * @return the sum of dstOff and the number of bytes actually put into the byte array
	 * @throws IOException
	 */
	public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen) throws IOException;

	/**
	 * Called to finish encoding. This method puts any remaining data into dst.
	 *
	 * @param dst
	 *			the byte array in which to place any leftover encoded data
	 * @param dstOff
	 *			the offset within the byte array at which place any leftover encoded data
	 * @return the sum of dstOff and the number of bytes actually put into the byte array
	 * @throws IOException
	 */
	public int finish(byte[] dst, int dstOff) throws IOException;

	// ----------------------------------------------------------------------
	// Utility Methods
	// ----------------------------------------------------------------------

	/**
	 * @return The {@link Charset} this encoder encodes.
	 */
	public Charset getCharset();

	/**
	 * Returns the maximum size byte array needed to encode a character array of the given length.
	 *
	 * @param srcLength
	 *			The length of the character array intended to be encoded.
	 * @return The maximum size byte array needed.
	 */
	public int getMaxBufferSize(int srcLength);

	/**
	 * Reset the encoder to a known state.
	 *
	 * @param dst
	 *			the byte array in which to place any leftover encoded data
	 * @param dstOff
	 *			the offset within the byte array at which place any leftover encoded data
	 * @return the sum of dstOff and the number of bytes actually put into the byte array
	 * @throws IOException
	 */
	public int reset(byte[] dst, int dstOff) throws IOException;

}
