package com.ibm.utilities.streams.primitive;

import com.ibm.utilities.streams.Resettable;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a convenience class that provides an implementation of a primitive
 * output stream.
 */
public abstract class AbstractPrimitiveOutputStream extends OutputStream
		implements Resettable, Channel {
	/**
	 * The number of bytes in the wrapped primitive that can still be written;
	 * when zero, all bytes of the primitive have been written or the
	 * <code>close()</code> caused the primitive to become invalid.
	 */
	private int count;
	private static final String LOG_CLASS = AbstractPrimitiveOutputStream.class.getName();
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
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public void close() throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "close()");
		// Only count is cleared, so a subclass's assembled value can still be read after close.
		count = 0;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "close()");
	}
	
	/**
	 * Returns a <code>boolean</code> indication as to whether or not the
	 * primitive is open.
	 * 
	 * @return <code>true</code> when the primitive is open; <code>false</code>
	 *         otherwise
	 */
	@Override
	public boolean isOpen() {
		// This is false once size bytes have been written, even without close.
		return (0 < count);
	}
	
	/**
	 * Sets the next byte in the wrapped primitive. <em>No index bounds
	 * checking</em> is performed by this method. It also modifies the primitive
	 * data structure such that the next call to {@code nextByte(byte)} sets the
	 * next byte.
	 * 
	 * @param b the byte to set the next position in the primitive
	 */
	protected abstract void nextByte(byte b);
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public void reset() throws IOException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset()");
		// Restores the full byte count. Subclasses clear their value after this call.
		count = size();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset()");
	}
	
	/**
	 * Gets the number of bytes in the wrapped primitive.
	 * 
	 * @return the number of bytes in the wrapped primitive
	 */
	protected abstract int size();
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void write(byte[] b) throws IOException {
		// A null array throws NullPointerException here from b.length.
		write(b, 0, b.length);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "write(b, off, len)", new Object[] {off, len});
		// Bytes beyond the primitive's size are dropped without error. For example, count 2 and
		// len 5 store 2 bytes.
		int iLen = Math.min(count, len);
		// Bytes are passed in order. Subclasses shift each one in at the low end, so the first
		// byte ends up most significant.
		for (int i = 0; i < iLen; i++)
			nextByte(b[i + off]);
		count -= iLen;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "write(b, off, len)");
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public void write(int b) throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "write(b)", new Object[] {b});
		// A write after size bytes are stored is ignored.
		if (0 < count) {
			nextByte((byte) b);
			--count;
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "write(b)");
	}
	
}
