package com.ibm.utilities.streams.primitive;

import com.ibm.utilities.streams.ResettableInputStream;

import java.io.IOException;
import java.nio.channels.Channel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a convenience class that provides an implementation of a primitive
 * input stream.
 * 
 * @param <T> the type the primitive input stream is to wrap
 */
public abstract class AbstractPrimitiveInputStream<T> extends
		ResettableInputStream<T> implements Channel {
	/**
	 * The number of bytes in the wrapped primitive that can still be read;
	 * when zero, either all bytes of the primitive have been read or the
	 * <code>close()</code> caused the primitive to become invalid.
	 */
	private int count;
	private static final String LOG_CLASS = AbstractPrimitiveInputStream.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * <code>true</code> when the <code>Resettable</code>'s logger logs log
	 * messages at a given level.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/**
	 * {@inheritDoc}
	 * 
	 * @return the number of bytes left to be read
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public int available() throws IOException {
		return count;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public void close() throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "close()");
		// Only count is cleared. Reads return -1 until the next reset.
		count = 0;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "close()");
	}
	
	/**
	 * Returns a <code>boolean</code> indication as to whether or not the
	 * stream is open.
	 * 
	 * @return <code>true</code> when the stream is open; <code>false</code>
	 *         otherwise
	 */
	@Override
	public boolean isOpen() {
		// This becomes false once all bytes are read, not only after close.
		return (0 < count);
	}
	
	/**
	 * Gets the next byte in the wrapped primitive. <em>No index bounds
	 * checking</em> is performed by this method. It also modifies the primitive
	 * data structure such that the next call to {@code nextByte()} returns the
	 * next byte.
	 * 
	 * @return the next byte in the wrapped primitive
	 */
	protected abstract byte nextByte();
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public int read() throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "read()");
		// Masking maps bytes 0x80-0xFF to 128-255, so a stored 0xFF reads as 255 and is never
		// mistaken for the -1 end marker.
		int iByte = (0 < count) ? nextByte() & 0xFF : -1;
		// count stops at zero, so reads past the end keep returning -1.
		if (0 < count)
			--count;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "read()", iByte);
		return iByte;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "read(b, off, len)", new Object[] {off, len});
		// Returns -1 at the end of the data, and 0 when len is 0 while data is left. For example,
		// count 4 and len 10 read 4 bytes.
		int iLen = (0 < count) ? Math.min(count, len) : -1;
		for (int i = 0; i < iLen; i++)
			b[i + off] = nextByte();
		// At the end of the data this guard stops -1 from being subtracted, which would raise
		// count.
		if (0 < count)
			count -= iLen;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "read(b, off, len)", iLen);
		return iLen;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(T in) throws IOException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(in)", new Object[] {in});
		// size() runs before subclasses store their new value, so it must not depend on that
		// value.
		count = size();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(in)");
	}
	
	/**
	 * Gets the number of bytes in the wrapped primitive.
	 * 
	 * @return the number of bytes in the wrapped primitive
	 */
	protected abstract int size();
	
	/**
	 * {@inheritDoc} Note that skipping past this input stream's EOS causes
	 * subsequent <code>read(...)</code> calls to return the EOS (-1).
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public long skip(long n) throws IOException {
		// Skipping stops at the bytes left. For example, count 3 and n 5 skip 3.
		long lLen = Math.max(0L, Math.min(count, n));
		for (long l = 0; l < lLen; l++)
			nextByte();
		count -= lLen;
		return lLen;
	}
	
}
