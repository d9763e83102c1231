package com.ibm.wps.resolver.streams;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Specialty output stream that postpones creating a target to write through.
 */
public abstract class DeferredLeafOutputStream extends LeafOutputStream
		implements DebugParser {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - "
			+ "All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * No target at construction; getDelegate creates it on the first write that has bytes.
	 */
	public DeferredLeafOutputStream() {
		super(null);
	}

	/**
	 * Instantiate the target for this stream.
	 * 
	 * @return the target represented by this stream.
	 * 
	 * @throws IOException
	 *             if the target cannot be created.
	 */
	protected abstract OutputStream newDelegate() throws IOException;

	/**
	 * Returns the target for this delegate, creating it on first use.
	 * 
	 * @return the target for this delegate.
	 * 
	 * @throws IOException
	 *             if the target cannot be created.
	 */
	private OutputStream getDelegate() throws IOException {
		// The target is created again after close or reset, since both set delegate back to null.
		if (delegate == null) {
			delegate = newDelegate();
		}
		return delegate;
	}

	/**
	 * Close this stream by dropping its target; the target itself is not
	 * closed.
	 */
	@Override
	public void close() throws IOException {
		// The target is neither flushed nor closed here; whoever created it must close it.
		delegate = null;
	}

	/**
	 * Writes <code>len</code> bytes from <code>buf</code>, starting at
	 * <code>offset</code> from the current byte array to this stream
	 * 
	 * @param buf
	 *            The byte array to write
	 * @param offset
	 *            The starting index in the byte array
	 * @param len
	 *            The number of bytes to write
	 * @exception IOException
	 *                The stream is closed or another IOException occurs.
	 */
	@Override
	public void write(byte[] buf, int offset, int len) throws IOException {
		// A null buffer or a len of zero or less never creates the target, so writing nothing
		// leaves it untouched. offset is not checked here.
		if (buf != null && len > 0) {
			getDelegate().write(buf, offset, len);
		}
	}

	/**
	 * Writes the specified byte array to this stream.
	 * 
	 * @param b
	 *            byte array to write.
	 * 
	 * @exception IOException
	 *                the stream is closed or an IOException occurs.
	 */
	@Override
	public void write(byte[] b) throws IOException {
		// An empty or null array likewise does not create the target.
		if (b != null && b.length > 0) {
			getDelegate().write(b);
		}
	}

	/**
	 * Writes 1 byte (the lowest 8 bits of <code>b</code>) to this stream.
	 * 
	 * @param b
	 *            byte to write.
	 * 
	 * @exception IOException
	 *                the stream is closed or an IOException occurs.
	 */
	@Override
	public void write(int b) throws IOException {
		// A single byte always creates the target.
		getDelegate().write(b);
	}

	@Override
	public Writer reset(Writer aWriter) throws IOException {
		// aWriter is returned unchanged; only the target is dropped, so the next write creates a
		// new one.
		delegate = null;

		return aWriter;
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void flush() throws IOException {
		//empty
	}

	public XMLReader getDumpReader(Map aParameters) {
		return new DebugParserBase(this, aParameters) {
			public void dump(Object aComponent) throws SAXException, IOException {
				dumpObject("delegate", DeferredLeafOutputStream.this.delegate);
			}
		};
	}

	/**
	 * Return string summary of this instance.
	 * 
	 * @return Summary of this stream.
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}

}
