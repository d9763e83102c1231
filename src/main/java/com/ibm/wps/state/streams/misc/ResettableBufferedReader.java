/*
 * Wraps a resettable reader with a fixed-size character buffer that is refilled from the delegate
 * whenever its unread window is empty. The window is buffer[curIdx, lastIdx), and a negative
 * lastIdx taken from the delegate's end-of-data result makes later reads return -1. Both reset
 * forms empty the window before resetting the delegate, so no characters from an earlier pass are
 * served.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;
import java.io.Reader;

public class ResettableBufferedReader extends ResettableReaderAdapter {

	protected final char buffer[];
	protected int curIdx;
	/**
	 * lastIdx is one past the last valid character; below zero it marks end of data until a reset.
	 */
	protected int lastIdx;

	public ResettableBufferedReader(ResettableReader delegate, int size) throws IOException {
		super(delegate);
		buffer = new char[size];
		curIdx = 0;
		lastIdx = 0;
	}

	@Override
	public Reader reset(Reader in) throws IOException {
		internalReset();
		return delegate.reset(in);
	}

	@Override
	public void close() throws IOException {
		delegate.close();
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read() throws IOException {
		// A refill that yields zero characters leaves lastIdx <= curIdx, so the loop refills
		// again; each refill restarts at index 0.
		while (lastIdx <= curIdx) {
			if (lastIdx < 0)
				return -1;
			lastIdx = delegate.read(buffer);
			curIdx = 0;
		}
		return buffer[curIdx++];
	}

	@Override
	public int read(char[] chars, int start, int max) throws IOException {
		int cnt = 0;
		int rem = max;
		// Example: 2 characters buffered and max 5 copies 2, refills, then copies up to 3 more.
		while (rem > 0) {
			int avail = lastIdx - curIdx;
			if (avail > 0) {
				avail = Math.min(rem, avail);
				System.arraycopy(buffer, curIdx, chars, start, avail);
				curIdx += avail;
				start += avail;
				cnt += avail;
				rem -= avail;
			} else if (lastIdx < 0)
				break;
			else {
				lastIdx = delegate.read(buffer);
				curIdx = 0;
			}
		}
		// Copied characters are returned even if end of data was reached, and -1 only when nothing
		// was copied for a non-zero request.
		if (cnt > 0)
			return cnt;
		else if (max == 0)
			return 0;
		else
			return -1;
	}

	@Override
	public int read(char[] chars) throws IOException {
		return read(chars, 0, chars.length);
	}

	@Override
	public void reset() throws IOException {
		internalReset();
		delegate.reset();
	}

	@Override
	public boolean ready() throws IOException {
		return delegate.ready();
	}

	private void internalReset() {
		curIdx = 0;
		lastIdx = 0;
	}

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableBufferedReader.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Northwind Corp.";
}
