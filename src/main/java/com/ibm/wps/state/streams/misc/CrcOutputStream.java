package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.zip.CRC32;

/**
 * Utility stream that does not have a delegate but forwards all written data to an internal
 * CRC32 instance. Useful for quickly calculating CRC as checksum for caches.
 */
public class CrcOutputStream extends ResettableOutputStreamAdapter {

	protected final CRC32 crc;

	/**
	 * Create instance.
	 */
	public CrcOutputStream() throws IOException {
		// There is no delegate. Every write method is overridden so that none of them reaches it.
		super(null);
		this.crc = new CRC32();
	}

	/**
	 * No-op method, leaves CRC unchanged
	 */
	public void close() throws IOException {
		// intentionally a no-op
	}

	/**
	 * Reset CRC and return null.
	 */
	public Writer reset(Writer newDelegate) throws IOException {
		crc.reset();
		// The argument is ignored. null is returned because there is no writer delegate to hand
		// back.
		return null;
	}

	/**
	 * Update CRC with data from given buffer.
	 */
	public void write(byte [] b) throws IOException {
		crc.update(b);
	}

	/**
	 * Update CRC with given range of data from given buffer.
	 */
	public void write(byte [] b, int off, int len) throws IOException {
		crc.update(b, off, len);
	}

	/**
	 * Update CRC with given byte.
	 */
	public void write(int b) throws IOException {
		// CRC32.update(int) uses only the low eight bits of b.
		crc.update(b);
	}

	/**
	 * No-op method, leaves CRC unchanged
	 */
	public void flush() throws IOException {
		// intentionally a no-op
	}

	/**
	 * Returns CRC value
	 */
	public long getValue() {
		// The value covers all bytes since construction or the last reset. Close leaves it
		// unchanged.
		return crc.getValue();
	}

}
