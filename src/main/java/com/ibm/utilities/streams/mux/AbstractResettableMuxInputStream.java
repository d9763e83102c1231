package com.ibm.utilities.streams.mux;

import com.ibm.utilities.streams.ResettableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a convenience class that provides an implementation of a mux stream,
 * reading a sequence of <code>InputStream</code>s one after another as a
 * single stream.
 * 
 * @param <T> the type of the input passed to {@link #reset(Object)}
 */
public abstract class AbstractResettableMuxInputStream<T> extends
		ResettableInputStream<T> implements Channel {
	private static final String LOG_CLASS = AbstractResettableMuxInputStream.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * The stream being read. It is null before reset, after close, and once getNextInputStream
	 * returns null, which ends the sequence.
	 */
	private InputStream delegate;
	/**
	 * <code>true</code> when the <code>Resettable</code>'s logger logs log
	 * messages at a given level.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/**
	 * {@inheritDoc}
	 * 
	 * @return the number of bytes in the <code>InputStream</code> queue whose
	 *         size is about to be sent back to the caller
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public int available() throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "available()");
		// Only the current stream's count is reported. Bytes in streams not yet fetched are not
		// included.
		int iNumBytes = (null == delegate) ? 0 : delegate.available();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "available()", iNumBytes);
		return iNumBytes;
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
		if (null != delegate) {
			// Only the current stream is closed and streams not yet fetched are left alone.
			// Clearing delegate makes later reads return -1.
			delegate.close();
			delegate = null;
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "close()");
	}
	
	/**
	 * Gets the next input stream queued in the <code>InputStream</code>
	 * sequence.
	 * 
	 * @return the next input stream queued in the <code>InputStream</code>
	 *         sequence
	 * @throws IOException when an I/O error occurs
	 */
	protected abstract InputStream getNextInputStream() throws IOException;
	
	/**
	 * Returns a <code>boolean</code> indication as to whether or not the
	 * backing <code>InputStream</code> is open.
	 * 
	 * @return <code>true</code> when the backing <code>InputStream</code> is
	 *         open; <code>false</code> otherwise
	 */
	@Override
	public boolean isOpen() {
		return (null != delegate);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public int read() throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "read()");
		int iByte = -1;
		// An end of stream on one delegate moves on to the next. -1 is returned only once the
		// whole sequence is exhausted.
		while ((-1 == iByte) && (null != delegate)) {
			iByte = delegate.read();
			if (-1 == iByte)
				toNextInputStream();
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "read()", iByte);
		return iByte;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 * @throws NullPointerException when the specified buffer is <code>
	 *         null</code>
	 * @throws IndexOutOfBoundsException when the given offset and length
	 *         violate the sizing of the buffer
	 */
	@Override
	public int read(byte[] buf, int off, int len) throws IOException {
		assert (null != buf);
		assert (0 <= off);
		assert (0 <= len);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "read(buf, off, len)", new Object[] {off, len});
		int iBytesRemaining = len;
		// Reading goes on across streams until len bytes are filled or the sequence ends, instead
		// of stopping after a partial read.
		while ((0 < iBytesRemaining) && (null != delegate)) {
			// Each read lands just after the bytes already read. For example, with off 10 and len
			// 100, once 30 bytes are read the next read asks for up to 70 bytes at index 40.
			int iNumBytesRead = delegate.read(buf, (off + len) - iBytesRemaining, iBytesRemaining);
			if (-1 == iNumBytesRead)
				toNextInputStream();
			else
				iBytesRemaining -= iNumBytesRead;
		}
		 // "iBytesRemaining == len" means the stream was empty on first read
		 // and "delegate == null" means multiple reads read an EOF
		len = ((len == iBytesRemaining) && (null == delegate)) ? -1 : len - iBytesRemaining;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "read(buf, off, len)", len);
		return len;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(T in) throws IOException {
		// The stream must be closed before a reset. The argument is only logged, and the first
		// stream comes from getNextInputStream.
		assert (null == delegate);
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(in)", new Object[] {in});
		delegate = getNextInputStream();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(in)");
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	@Override
	public long skip(long len) throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "skip(len)", new Object[] {len});
		// A negative len is clamped so that no skipping happens.
		long lRemaining = Math.max(0, len);
		while ((0 < lRemaining) && (null != delegate)) {
			long lSkipped = delegate.skip(lRemaining);
			if (0 >= lSkipped) {
				// Assume an InputStream that does not support skip returns 0
				toNextInputStream();
			} else
				lRemaining -= lSkipped;
		}
		lRemaining = Math.max(0, len) - lRemaining;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "skip(len)", lRemaining);
		return lRemaining;
	}
	
	/**
	 * Closes the current <code>InputStream</code> and gets the next queued
	 * <code>InputStream</code>.
	 * 
	 * @throws IOException when an I/O error occurs
	 */
	private final void toNextInputStream() throws IOException {
		assert (null != delegate);
		// The exhausted stream is closed before the next one is fetched, so at most one delegate
		// is open at a time.
		delegate.close();
		delegate = getNextInputStream();
	}
	
}
