package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.ByteRange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Forwards only the bytes whose position in the written sequence lies inside the intervals of the
 * ByteRange. All other bytes are dropped but still counted.
 */
public class ByteRangeOutputStream extends OutputStream
	implements
		DebugParser {

	/** Copyright statement. */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
			+ "reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Logging level. */
	protected static final int LOG_LEVEL =
		111;

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ByteRangeOutputStream.class);


	private OutputStream delegate;
	/**
	 * pos counts every byte written since the last init. Each interval covers start inclusive to
	 * end exclusive.
	 */
	private int pos;
	private int start;
	private int end;
	private int idx;
	private ByteRange range;

	/**
	 * Reusable buffer for {@link #write(int)}.
	 */
	private final byte[] singleByteBuffer = new byte[1];

	/**
	 * @see OutputStream#close()
	 */
	public void close() throws IOException {
		// After close the delegate is null, and getDelegate reports that.
		assert delegate != null;
		delegate.close();
		delegate = null;
	}
	/**
	 * {@inheritDoc}
	 */
	public void flush() throws IOException {
		// intentionally a no-op
	}

	/**
	 * Returns the byte range.
	 * @return ByteRange the byte range
	 */
	public ByteRange getByteRange() {
		return range;
	}

	/**
	 * Returns the delegate stream or <code>null</code> if stream has been closed.
	 */
	public OutputStream getDelegate() {
		return delegate;
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader(Map idmap) {
		return new DebugParserBase(this, idmap) {
				public void dump(Object bean)
					throws SAXException, IOException {
					dumpObject("delegate", ByteRangeOutputStream.this.delegate);
					dumpObject("range", ByteRangeOutputStream.this.range);
					dumpInt("pos", ByteRangeOutputStream.this.pos);
					dumpInt("start", ByteRangeOutputStream.this.start);
					dumpInt("end", ByteRangeOutputStream.this.end);
				}
		};
	}

	/**
	 * (Re-)Initializes the byte range.
	 * Call whenever range has been changed.
	 */
	private void init() {
		pos = 0;
		idx = 0;
		// Without a range the whole stream, from 0 to Integer.MAX_VALUE, is passed through.
		if (range != null)
			initInterval(idx);
		else {
			start = 0;
			end = Integer.MAX_VALUE;
		}
	}

	/** Updates start and end to index interval. */
	private void initInterval(int index) {
		assert range != null;
		if (index >= 0 && index < range.size()) {
			start = range.getLeft(index);
			end = range.getRight(index);
		} else {
			// Past the last interval both bounds sit at MAX_VALUE, so every later byte counts as
			// before start and is dropped.
			end = Integer.MAX_VALUE;
			start = Integer.MAX_VALUE;
		}
	}

	/** Core implementation. */
	private void internalWrite(byte[] b, int off, int len) throws IOException {
		final int stop = off + len;
		for (int i = off; i < stop;) {
			final int l = stop - i;
			final int n;
			// Skipped bytes advance pos without being written.
			if (pos < start) {
				n = Math.min(l, start - pos);
			} else if (pos >= end) {
				// i is not advanced, so the same bytes are re-tested against the next interval.
				// Intervals are visited in index order, and one ending at or before pos is passed
				// over at once. Example: range [2,5) and 8 bytes written: bytes 0 and 1 are
				// dropped, 2 to 4 are written, and 5 to 7 are dropped.
				nextInterval();
				continue;
			} else {
				n = Math.min(l, end - pos);
				delegate.write(b, i, n);
			}
			i += n;
			pos += n;
		}
	}

	/** Advances to the next byte interval. */
	private void nextInterval() {
		++idx;
		initInterval(idx);
	}

	public void reset(OutputStream b, ByteRange r) {
		assert b != null;
		assert r != null;

		this.range = r;
		this.delegate = b;
		// A reset restarts position counting at the first interval.
		init();
	}

	/**
	 * Sets or (re-)sets the byte ranges.
	 * @param r the list of byte ranges
	 */
	public void setByteRange(ByteRange r) {
		range = r;
		init();
	}

	/**
	 * Sets the delegate stream.
	 * @param b OutputStream the output delegate stream
	 */
	public void setDelegate(OutputStream b) {
		delegate = b;
		// Changing the delegate also restarts position counting from 0.
		init();
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return Helper.toString(this);
	}

	/**
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] i) throws IOException {
		internalWrite(i, 0, i.length);
	}

	/**
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] i, int off, int len) throws IOException {
		internalWrite(i, off, len);
	}

	/**
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int i) throws IOException {
		// The one-byte array is reused so single-byte writes share the same interval logic without
		// allocating.
		singleByteBuffer[0] = (byte) i;
		internalWrite(singleByteBuffer, 0, 1);
	}
}
