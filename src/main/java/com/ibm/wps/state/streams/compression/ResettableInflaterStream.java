package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.streams.compression.exceptions.NlsGZipCorruptTrailerException;
import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;

/**
 * <code>ResettableInflaterStream</code> supports decompressing (inflating) 
 * data compressed with deflating (<code>Deflater</code> class) algorithm.
 * This stream does not read/parse data compressed with ZLIB compression library.
 */
public class ResettableInflaterStream extends ResettableGZIPInputStream
		implements Compression {

	private static final Logger LOGGER	= LogManager.getLogManager().getLogger(ResettableInflaterStream.class);
		
	public ResettableInflaterStream(ResettableInputStream in) throws IOException {
		super(in);
	}

	public ResettableInflaterStream(ResettableInputStream in, int size)
			throws IOException {
		super(in, size);
	}
		
	/**
	 * Read header. For Deflate stream there is no header,
	 * so this method does nothing.
	 * 
	 * @exception IOException is never thrown
	 */
	protected void readHeader() throws IOException {
		// no header to read
	}

	/**
	 * Read trailer. Reads the CRC following the compressed data and
	 * compares it with the CRC calculated by the parent
	 * ResettableGZIPInputStream.
	 * 
	 * @throws IOException if read and calculated CRC do not match
	 */
	protected void readTrailer() throws IOException {
		// Bytes the inflater did not consume belong to the trailer. These are the last remaining
		// bytes of buf, ending at len, so reading starts there and continues in the delegate. With
		// nothing left over, the trailer starts in the delegate.
		int remaining = inf.getRemaining();
		ResettableInputStream left;
		ResettableInputStream right;
		if (remaining > 0) {
			// trailer starts in the not yet inflated part of the buffer
			byteBuffer.reset(buf, len - remaining, remaining);
			left = byteBuffer;
			right = delegate;
		} else {
			byteBuffer.reset(null, 0, 0);
			left = delegate;
			right = byteBuffer;
		}
		try {
			long r = crc.getValue();
			long e = readUInt(left, right);
			// Only the 4-byte CRC is checked; the computed value is passed as expected, the stored
			// one as read.
			if (e != r) {
				throw new NlsGZipCorruptTrailerException(r, e);
			}
		} catch (IOException e) {
			// The stream state is logged, then the original exception is rethrown unchanged.
			if (LOGGER.isLogging(110))
				LOGGER.text(110, "readTrailer",
						"left = {0}, right = {1}, this = {2}.", new Object[] {
								left, right, this });
			throw e;
		}
	}

}
