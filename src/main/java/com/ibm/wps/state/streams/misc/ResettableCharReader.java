package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharData;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class provides a <code>java.io.Reader</code> instance that
 * may be reset to read from a provided fixed length character
 * array. Once the array is fully consumed the reader will
 * return -1 until otherwise reset.
 */
public class ResettableCharReader extends Reader implements DebugParser {

	public ResettableCharReader() {
		super();
	}

	/**
	 * Closes this reader.
	 */
	@Override
	public void close() throws IOException {
		// A null buffer is the closed state; the dump reports it as closed.
		buffer = null;
	}

	@Override
	public XMLReader getDumpReader(final Map props) {
		return new DebugParserBase(this, props) {
			// override
			@Override
			public void dump(Object obj) throws SAXException, IOException {
				char[] buf = ResettableCharReader.this.buffer;
				if (buf != null) {
					addAttribute("pos", curPos);
					// pos and start are absolute indexes into the array, but limit is the window
					// length.
					addAttribute("limit", lastIdx - firstIdx);
					addAttribute("start", firstIdx);
					addAttribute("size", buf.length);
					push("data", attributes);
					{
						clearAttributes();
						dumpString("remaining", buf, curPos, lastIdx - curPos);
						dumpString("complete", buf, firstIdx, lastIdx - firstIdx);
						dumpString("data", buf);
					}
					pop();
				} else {
					dumpString("status", "closed");
				}
			}
		};
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		// avail is zero or negative once the window is used up.
		int avail = lastIdx - curPos;
		int maxlen = Math.min(len, avail);
		if (maxlen > 0) {
			System.arraycopy(buffer, curPos, cbuf, off, maxlen);
			curPos += maxlen;
			return maxlen;
		} else
			return (curPos >= lastIdx) ? -1 : 0;
	}

	@Override
	public boolean ready() throws IOException {
		return curPos < lastIdx;
	}

	/**
	 * Rewinds this reader to the start of its data.
	 */
	@Override
	public void reset() throws IOException {
		// Rewinds to firstIdx, not to 0, so only the current window is replayed.
		curPos = firstIdx;
	}

	/**
	 * Resets the buffer for this reader. Causes the entire length
	 * of the array to be used.
	 */
	public void reset(char[] buf) {
		reset(buf, 0, buf.length);
	}


	/**
	 * Resets the buffer for this reader.
	 */
	public void reset(char[] buf, int first, int len) {
		// The array is kept by reference; lastIdx is exclusive, so first 3 and len 5 read indexes
		// 3 to 7.
		buffer = buf;
		firstIdx = first;
		lastIdx = firstIdx + len;
		curPos = firstIdx;
	}

	/**
	 * Resets the buffer for this reader. Based on the <code>CharData</code>
	 * which provides access to the source data, armed with begin and size.
	 */
	public void reset(CharData cbuf) {
		reset(cbuf.getData(), cbuf.getBegin(), cbuf.getSize());
	}

	@Override
	public String toString() {
		return Helper.toString(this);
	}

	protected char buffer[];
	protected int curPos;
	protected int firstIdx;
	protected int lastIdx;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableCharReader.class);
	protected static final int LOG_LEVEL = 111;
	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Northwind Corp.";
}
