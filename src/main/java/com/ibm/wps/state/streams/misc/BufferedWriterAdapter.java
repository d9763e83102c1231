package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * BufferedWriterAdapter augments a {@link ResettableWriter} with
 * buffered writer capabilities. The characters written to this 
 * buffered writer are directly written out to the proxy
 * passed to the constructor, which in turn will write through to a
 * {@link ResettableWriter} delegate upon proxy specific conditions.
 * </p>
 * <p>
 * On reset, the proxy is reset and the new target is passed on to the
 * delegate's <code>reset(Writer)</code>. On close, the proxy is closed
 * (flushing its buffer) before the delegate is closed.
 * </p>
 */
@Deprecated
public class BufferedWriterAdapter extends ResettableWriter implements DebugParser {
	
private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
        + "reserved. US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final Logger LOGGER = LogManager.getLogManager().getLogger(BufferedWriterAdapter.class);

/**
 * Target of the proxy's output. It is only closed and reset here, never written to.
 */
protected final ResettableWriter delegate;
protected final BufferedWriterProxy proxy;

/**
 * Constructor
 */
public BufferedWriterAdapter(ResettableWriter delegate, BufferedWriterProxy proxy) {
	this.delegate = delegate;
	this.proxy = proxy;
}

/**
 * @see com.ibm.wps.state.streams.ResettableWriter#close()
 */
public void close() throws IOException {
	// The order matters. Closing the proxy flushes its buffer through copy, which must happen
	// before the delegate is closed.
	proxy.close();
	delegate.close();
}

/**
 * @see com.ibm.wps.state.streams.ResettableWriter#flush()
 * <p>This is a no-op</p>
 */
public void flush() throws IOException {
	// intentionally a no-op
}

/**
 * @see com.ibm.wps.state.streams.ResettableWriter#reset(java.io.Writer)
 */
public Writer reset(Writer newDelegate) throws IOException {
	// Reset discards any unflushed characters in the proxy, then retargets the delegate.
	proxy.reset();
	return delegate.reset(newDelegate);
}

/**
 * @see java.io.Writer#write(char[], int, int)
 */
public void write(char[] cbuf, int off, int len) throws IOException {
	// Writes are buffered by the proxy. Flush is a no-op, so pending characters leave only on
	// overflow or close.
	proxy.write(cbuf, off, len);
}

/**
 * @see java.io.Writer#write(java.lang.String, int, int)
 */
public void write(String str, int off, int len) throws IOException {
	// The String form also goes through the proxy. It is staged into the proxy's buffer before
	// copy.
	proxy.write(str, off, len);
}

/**
 * @see 
 * com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
 */
public XMLReader getDumpReader(Map idmap) {
	return new DebugParserBase(this, idmap) {
		public void dump(Object bean)
			throws SAXException, IOException {
			dumpObject("delegate", BufferedWriterAdapter.this.delegate);
			dumpObject("proxy", BufferedWriterAdapter.this.proxy);
		}
	};
}

/**
 * @see com.ibm.wps.state.logging.DebugParser#toString()
 */
public String toString() {
	return  Helper.toString(getClass().getName(), this);
}
}
