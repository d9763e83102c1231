package com.ibm.wps.state.streams.compression.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception thrown if GZIP trailer is corrupt (if values read and calculated 
 * do not match)
 */

public abstract class GZipCorruptTrailerException extends GZipException {

	private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(GZipCorruptTrailerException.class);

	/**
	 * CRC/size read from the trailer
	 */
	protected final long read;

	/**
	 * CRC/size calculated by uncompressing and reading the original stream
	 */
	protected final long expected;

	/**
	 * The first argument is the value computed from the data, the second the value read from the
	 * trailer.
	 */
	public GZipCorruptTrailerException(long e, long r) {
		expected = e;
		read = r;
	}

	public long getExpected() {
		return expected;
	}

	public long getRead() {
		return read;
	}
}
