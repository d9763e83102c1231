package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * BufferedReadProxy augments a {@link ResettableReader} with
 * buffered read capabilities.
 * </p>
 * <p>
 * This class will <b>not</b> call through to your delegate's
 * <code>close()</code> method. If you need the close to be passed
 * through, your subclass has to do so itself.
 * </p>
 * <h3>Contract</h3>
 * Things you must be concerned with:
 * <ul>
 * <li><p>
 * Don't call through to your delegate's <code>reset(Writer)
 * </code> method. Instead, stop your delegate's writing by 
 * passing in <code>null</code> to {@link BufferedStreamAdapter}'s
 * <code>reset(Writer)</code> method. The buffered stream adapter 
 * will call through to <code>reset(Writer)</code> on both the
 * delegate and subordinate proxy.
 * </p></li>
 * </ul>
 * @see BufferedStreamAdapter
 */
abstract public class BufferedReaderProxy implements DebugParser {
	
private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
        + "reserved. US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final Logger LOGGER = LogManager.getLogManager().getLogger(BufferedWriterProxy.class);

/**
 * Internal character buffer.
 */
protected final char [] buffer;

/**
 * End of buffered data.
 */
protected int limit;

/**
 * Current position within the buffer.
 */
protected int pos;

/**
 * The size is the fixed buffer capacity. limit starts at 0, so the first read always refills or
 * bypasses the buffer.
 */
public BufferedReaderProxy(int size) {
	buffer = new char [size];
	pos = 0;
}

/**
 * <p>
 * This is a no-op.
 * </p>
 */
public void close() throws IOException {
	// intentionally a no-op
}

/**
 * This is where the buffer is going to get filled with data.
 * @return The total number of characters actually read.
 */
protected abstract int copy(char[] cbuf, int off, int len) throws IOException;

/**
 * @see 
 * com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
 */
public XMLReader getDumpReader(Map idmap) {
	return new DebugParserBase(this, idmap) {
		public void dump(Object bean) throws SAXException, IOException {
			final char [] buffer = BufferedReaderProxy.this.buffer;
			addAttribute("pos", BufferedReaderProxy.this.pos);
			addAttribute("limit", BufferedReaderProxy.this.limit);
			addAttribute("size", buffer.length);
			push("buffer", attributes);
			clearAttributes();
			dumpString(
				"remaining",
				buffer,
				BufferedReaderProxy.this.pos,
				BufferedReaderProxy.this.limit - BufferedReaderProxy.this.pos);
			dumpString("complete", buffer);
			pop();
		}
	};
}

/**
 * Copies up to len characters from this stream into cbuf, starting 
 * at the given offset into cbuf.
 * 
 * Buffered characters are handed out first. Once the internal buffer is
 * exhausted, large requests are filled directly through copy, smaller
 * ones refill the internal buffer.
 * @return the number of characters copied, or -1 if none could be read
 * @see java.io.Reader
 * @throws IOException is thrown by copy.
 */
public int read(char[] cbuf, int off, int len) throws IOException {
	// A non-positive len is handed back unchanged, so a zero-length request returns 0 rather than
	// the end-of-stream value -1.
	if (len <= 0)
		return len;
	int remainingLength = len; // remaining space and bytes
	while (remainingLength > 0) {
		// limit <= 0 covers the fresh or reset state and a previous copy that returned 0 or -1.
		if (limit <= 0 || pos >= limit) { // buffer is empty or exhausted
			// Requests at least one buffer long skip the internal buffer and are filled straight
			// into cbuf, at most buffer.length per copy call. Example: buffer 8, len 20 gives up
			// to two direct copies of 8, then the last 4 come through a refilled buffer.
			if (remainingLength >= buffer.length) {
				final int count =
					copy(cbuf, off + len - remainingLength, buffer.length);
				if (count > 0) {
					remainingLength -= count;
					continue;
				}
			} else {
				// pos is rewound before the refill, so the fresh data is consumed from index 0.
				pos = 0;
				limit = copy(buffer, pos, buffer.length);
				if (limit > 0)
					continue;
			}
			// A copy returning 0 or -1 ends the loop. Characters already delivered are still
			// returned.
			break;
		} else { // pos < limit
			final int count = Math.min(limit - pos, remainingLength);
			System.arraycopy(buffer, pos, cbuf, off + len - remainingLength, count);
			remainingLength -= count;
			pos += count;
		}
	}
	final int length = len - remainingLength; 
	// -1 is returned only when nothing at all was copied. A partial read returns its count.
	return  length <= 0 ? -1 : length;
}

/**
 * Resets any internal state before reading a new stream of characters.
 * <p>
 * Note that it is not just important to reset your own internal state,
 * but also make sure that you don't invoke <code>reset</code> on your
 * delegate.
 * @throws IOException If an I/O error occurs
 */
public void reset() throws IOException {
	pos = 0;
	limit = 0;
}

/**
 * @see com.ibm.wps.state.logging.DebugParser#toString()
 */
public String toString() {
	return Helper.toString(this);
}
}
