package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * BufferedStreamAdapter augments a {@link ResettableOutputStream} with
 * buffered stream capabilities. The characters written to this 
 * buffered stream are directly written out to the proxy
 * passed to the constructor, which in turn will write through to a
 * {@link ResettableOutputStream} delegate upon proxy specific conditions.
 * </p>
 * <h3>Contract</h3>
 * <p>
 * Things you must be concerned with:
 * </p>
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
 */
@Deprecated
public class BufferedStreamAdapter extends ResettableWriter implements DebugParser {
	
private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
        + "reserved. US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final Logger LOGGER = LogManager.getLogManager().getLogger(BufferedStreamAdapter.class);

/**
 * The target that the proxy's buffered output is meant to reach. This adapter never writes to it
 * directly.
 */
protected final ResettableOutputStream delegate;

protected final BufferedWriterProxy proxy;

/**
 * Constructor
 */
public BufferedStreamAdapter(ResettableOutputStream delegate, BufferedWriterProxy proxy) {
	this.delegate = delegate;
	this.proxy = proxy;
}

/**
 * @see com.ibm.wps.state.streams.ResettableWriter#close()
 */
public void close() throws IOException {
	// The proxy is closed first so its remaining buffered characters reach copy while the delegate
	// is still open.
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
	// The proxy drops its buffered characters without copying them. Passing null as newDelegate is
	// how the delegate's writing is stopped, per the class contract.
	proxy.reset();
	// The return value is whatever the delegate's reset yields.
	return delegate.reset(newDelegate);
}

/**
 * @see java.io.Writer#write(char[], int, int)
 */
public void write(char[] cbuf, int off, int len) throws IOException {
	// Every write goes only to the proxy. It reaches the delegate only when the proxy's copy runs.
	proxy.write(cbuf, off, len);
}

/**
 * @see java.io.Writer#write(java.lang.String, int, int)
 */
public void write(String str, int off, int len) throws IOException {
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
			// Both parts are dumped so the buffered state and the target can be inspected
			// together.
			dumpObject("delegate", BufferedStreamAdapter.this.delegate);
			dumpObject("proxy", BufferedStreamAdapter.this.proxy);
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
