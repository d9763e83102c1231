package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * BufferedWriterProxy collects written characters in an internal buffer
 * and hands them on to {@link #copy(char[], int, int)} whenever the
 * buffer fills up or the proxy is closed. Runs of characters at least as
 * long as the buffer are passed on in buffer-sized chunks.
 * </p>
 * <p>
 * Subclasses implement <code>copy</code> to write the buffered data
 * to their target.
 * </p>
 * <p>
 * This class will <b>not</b> call through to any delegate's
 * <code>close()</code> or <code>reset</code> method.
 * </p>
 * @see BufferedWriterAdapter
 */
@Deprecated
abstract public class BufferedWriterProxy implements DebugParser {
	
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
 * Offset of next buffered position.
 **/
int pos;

/**
 * The size is both the buffer capacity and the chunk length that writes hand to copy.
 */
public BufferedWriterProxy(int size) {
	buffer = new char [size];
	pos = 0;
}

/**
 * <p>
 * Makes sure the internal buffer gets flushed before it gets closed.
 * Note that this method does not invoke any delegate's <code>close</code>
 * method. It is up to subclasses to invoke <code>close</code> on the delegate.
 * </p>
 */
public void close() throws IOException {
	// Close only empties the buffer. Any delegate must be closed by the subclass.
	internalFlush();
}

/**
 * Writes buffered data to this proxy's target.
 * @throws IOException If an I/O error occurs
 */
protected abstract void copy(char [] cbuf, int off, int len) throws IOException;

/**
 * @see 
 * com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
 */
public XMLReader getDumpReader(Map idmap) {
	return new DebugParserBase(this, idmap) {
		public void dump(Object bean) throws SAXException, IOException {
			final char [] buffer = BufferedWriterProxy.this.buffer;
			addAttribute("pos", BufferedWriterProxy.this.pos);
			addAttribute("size", buffer.length);
			dumpString("buffer", buffer, 0, BufferedWriterProxy.this.pos);
		}
	};
}

private void internalFlush() throws IOException {
	// Nothing is copied when the buffer is empty, so close never calls copy with length 0.
	if (pos > 0) {
		copy(buffer, 0, pos);
		// pos is cleared only after copy returns. If copy throws, the buffered characters remain.
		pos = 0;
	}
}

/**
 * @see com.ibm.wps.state.streams.ResettableWriter#flush()
 * 
 * <p>This is a no-op.</p>
 */
public void flush() throws IOException {
	// intentionally a no-op
}

/**
 * Resets any internal state before writing a new stream of characters.
 * Buffered characters are discarded.
 * @throws IOException If an I/O error occurs
 */
public void reset() throws IOException {
	// Discards buffered characters without calling copy.
	pos = 0;
}

/**
 * Writes len characters of cbuf, starting at off. Whenever the
 * internal buffer fills up, it is passed on to <code>copy</code>.
 * @see com.ibm.wps.state.streams.ResettableWriter#write(char[], int, int)
 */
public final void write(char[] cbuf, int off, int len) throws IOException {
	int left = len; // number of characters remaining from cbuf
	int l = off; // current offset in cbuf
	int space = (buffer.length - pos); // number of characters left in buffer

	// An exact fit (left == space) also flushes at once, so the buffer never stays completely full
	// between calls. Example: buffer 8, pos 5, len 20. Three characters fill and flush the buffer,
	// two chunks of 8 pass through, and 1 is left buffered.
	if (left >= space) { 
		// fill buffer at front till it's filled up, then write it out
		System.arraycopy(cbuf, l, buffer, pos, space);
		
		copy(buffer, 0, buffer.length); // write it out
		
		l += space;
		left -= space;
		pos = 0;

		final int len0 = buffer.length;
		// pass-through
		while (left >= len0) {
			// Full chunks go straight from cbuf to copy without touching the internal buffer.
			copy(cbuf, l, len0);
			l += len0;
			left -= len0;
			// since everything was flushed, pos is 0, and the buffer
			// is started all over again.
		}
	}
	// The remainder is always smaller than the free space here, so the arraycopy cannot overrun
	// the buffer.
	if (left > 0) {
		System.arraycopy(cbuf, l, buffer, pos, left);
		pos += left;
	}
}

/**
 * Writes len characters of str, starting at off. Whenever the
 * internal buffer fills up, it is passed on to <code>copy</code>.
 * Characters are taken from the string with String.getChars.
 */
public final void write(String str, int off, int len) throws IOException {
	int left = len; // number of characters remaining from str
	int l = off; // current offset in string
	int space = (buffer.length - pos); // number of characters left in buffer

	if (left >= space) { 
		// fill buffer at front till it's filled up, then write it out
		str.getChars(l, l + space, buffer, pos);
		
		copy(buffer, 0, buffer.length); // write it out
		
		l += space;
		left -= space;
		pos = 0;

		final int len0 = buffer.length;
		// pass-through
		while (left >= len0) {
			// copy takes a char array, so each chunk of the string is staged through the buffer.
			// This is only possible because pos is 0 here.
			str.getChars(l, l + len0, buffer, 0);
			copy(buffer, 0, len0);
			l += len0;
			left -= len0;
			// since everything was flushed, pos is 0, and the buffer
			// is started all over again.
		}
	}
	if (left > 0) {
		// Leftover characters stay buffered until the next overflow or close.
		str.getChars(l, l + left, buffer, pos);
		pos += left;
	}
}
}
