package com.ibm.wps.state.utils;

import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A "safe" version of char writer.
 * It limits it self to a given size.
 */
public class SafeCharWriter extends CharWriter {
	/**
	 * The default maximum capacity in chars.
	 */
	private static final int DEFAULT_MAX_SIZE = 1048576;
	
    private static final String LOG_CLASS = SafeCharWriter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final long serialVersionUID = 0x55L;
    
    // cached logging status, refreshed on reset
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/** Restricted size */
	private int maxCapacity;

	/**
	 * Returns a new SafeCharWriter instance with default size
	 */
	public SafeCharWriter() {
		// Chains through SafeCharWriter(int), so a default writer starts at 64 chars and may grow
		// to 1048576.
		this(DEFAULT_MAX_SIZE);
	}
	/**
	 * Returns a new SafeCharWriter instance with the default maximum size
	 * @param aParent
	 */
	public SafeCharWriter(CharWriter aParent) {
		this(aParent, DEFAULT_MAX_SIZE);
	}
	/**
	 * Returns a new SafeCharWriter instance 
	 * @param aParent
	 * @param aMaxSize
	 */
	public SafeCharWriter(CharWriter aParent, int aMaxSize) {
		super(aParent);
		// maxCapacity is set only after super() returns. Until then it is 0 and bIsLogging is
		// false, so nothing run by the CharWriter constructor may rely on either.
		this.maxCapacity = aMaxSize;
	}

	/**
	 * Creates a new SafeCharWriter instance 
	 * @param aMaxSize
	 */
	public SafeCharWriter(int aMaxSize) {
		this(64, aMaxSize);
	}
	
	/** 
	 * Creates a new SafeCharWriter instance 
	 * @param aInitialSize
	 * @param aMaxSize
	 */
	public SafeCharWriter(int aInitialSize, int aMaxSize) {
		// The initial buffer never exceeds the cap, so (64, 16) starts with 16 chars.
		super(Math.min(aInitialSize, aMaxSize));
		this.maxCapacity = aMaxSize;
	}

	/**
	 * Creates a new SafeCharWriter instance 
	 * @param aParent
	 */
	public SafeCharWriter(SafeCharWriter aParent) {
		// Keeps the parent's cap instead of falling back to the default.
		this(aParent, aParent.maxCapacity);
	}
	
	public SafeCharWriter append(CharSequence csq, int start, int end) {
		final String LOG_METHOD = "append(csq, start, end)";
		// subSequence is only evaluated when FINER logging was on at construction or the last
		// reset, so the copy costs nothing otherwise.
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD,csq.subSequence(start, end));
		super.append(csq, start, end);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, pos);
		return this;
	}

	public SafeCharWriter append(String csq, int start, int end) {
		final String LOG_METHOD = "append(csq, start, end)";
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD,csq.substring(start, end));
		super.append(csq, start, end);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, pos);
		return this;
	}

	/**
	 * Built through the copying constructor rather than super.clone(), so the copy carries the
	 * same cap.
	 */
	public SafeCharWriter clone() {
		return new SafeCharWriter(this);
	}

	/**
	 * Creates the internal charBuffer
	 * The parameter must not exceed maxCapacity
	 * @param aLen the length o the buffer (must be <= maxCapacity)
	 * @return
	 */
	protected char[] createBuffer(int aLen) {
		final String LOG_METHOD = "createBuffer(aLen)";
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, aLen);
		// Only checked when assertions are enabled. Otherwise the caller alone must keep aLen
		// within the cap.
		assert(aLen <= maxCapacity);
		char[] result = super.createBuffer(aLen);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
		return result;
	}

	/**
	 * Returns a reader that dumps the state of this <code>SafeCharWriter</code>,
	 * including its maximum size.
	 * @return a reader dumping the state of this writer
	 * 
	 */
	public XMLReader getDumpReader(final Map duplicates) {
		return new DebugParserBase(this, duplicates, super.getDumpReader(duplicates)) {
			public void dump(Object aTable) throws SAXException, IOException {
				// Only the cap is dumped here. The inherited state comes from the parent's dump
				// reader handed to the base.
				dumpInt("maxSize", SafeCharWriter.this.maxCapacity);
			}		
		};
	}

	/**
	 * Returns the new buffer size, capped at the maximum capacity.
	 * @throws IllegalStateException if the required minimum size exceeds the maximum capacity
	 */
	protected int getGrowthSize(int nOldSize, int nRequired, int nMinSize) throws IllegalStateException {
		final String LOG_METHOD = "getGrowthSize(nOldSize, nRequired, nMinSize)";
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { nOldSize, nRequired, nMinSize });
		// The parent's proposed size is cut down to maxCapacity, and only a required minimum above
		// the cap fails. With the default cap of 1048576, a proposal of 2097152 for a minimum of
		// 1048000 yields 1048576. A minimum of 1048577 throws instead.
		int newSize = Math.min(super.getGrowthSize(nOldSize, nRequired,
					nMinSize), maxCapacity);
		if (newSize < nMinSize) {
			throw new IllegalStateException("Requested buffer size "
					+ nMinSize + " exceeds the maximum size " + maxCapacity
					+ ".");
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, newSize);
		return newSize;
	}
	
	
	/**
	 * Returns the maximuim capacity of the stream.
	 * @return the maximuim capacity of the stream
	 */
	public int getMaxCapacity() {
		return maxCapacity;
	}
	
	protected void internalReadObject(ObjectInputStream in) throws IOException {
		// Must read in the same order internalWriteObject writes: the cap first, then the parent
		// state.
		maxCapacity = in.readInt();
		super.internalReadObject(in);
	}
	
	protected void internalWriteObject(ObjectOutputStream out)
			throws IOException {
		out.writeInt(maxCapacity);
		super.internalWriteObject(out);
	}
	
	/**
	 * Sets the internal capacity of the object.
	 * An input value greater than the maxCapacity is trimmed.
	 * @param aNew the new capacity value
	 * @return the SafeCharWriter with the new capacity
	 */
	public SafeCharWriter limitCapacity(int aNew) {
		final String LOG_METHOD = "limitCapacity(len)";
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, aNew);
		// Requests above the cap are trimmed to it, not rejected.
		super.limitCapacity(Math.min(aNew, maxCapacity));
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
		return this;
	}
	
	/**
	 * An unmarshalling hook for java's default unmarshalling behavior.
	 * Reads this class's fields and then the super class's via internalReadObject.
	 * @param in the ObjectInputStream
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		internalReadObject(in);
	}

	
	
	/**
	 * Resets the <code>CharWriter</code> instance and refreshes the cached logging status.
	 * @return the <code>CharWriter</code> instance, this.
	 */
	public SafeCharWriter reset() {
		final String LOG_METHOD = "reset()";
		// Refreshed before the entry log so that a level change made since the last reset already
		// covers this call. Between resets, level changes are not seen.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD);
		super.reset();
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
		return this;
	}
	
	
	/**
	 * Resets the <code>CharWriter</code> instance with a new buffer size,
	 * capped at the maximum capacity, and refreshes the cached logging status.
	 * @param aNewSize desired initial size for future usage of this buffer.
	 * @return the <code>CharWriter</code> instance, this.
	 */
	public SafeCharWriter reset (int aNewSize){
		final String LOG_METHOD = "reset(newSize)";
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, aNewSize);
		// Sizes above the cap are trimmed, so a reset never asks the parent for more than
		// maxCapacity.
		super.reset(Math.min(aNewSize, maxCapacity));
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
		return this;
	}
	
	public void write(char[] cbuf, int off, int len) {
		final String LOG_METHOD = "write(cbuf, off, len)";
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, String.valueOf(cbuf, off, len));
		super.write(cbuf, off, len);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, pos);
	}
	
	public void write(String str, int off, int len) {
		final String LOG_METHOD = "write(str, off, len)";
		if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, str.substring(off, off + len));
		super.write(str, off, len);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, pos);
	}
	
	/**
	 * A marshalling hook for java's default marshalling behavior.
	 * Writes this class's fields and then the super class's via internalWriteObject.
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		internalWriteObject(out);
	}

	

}
