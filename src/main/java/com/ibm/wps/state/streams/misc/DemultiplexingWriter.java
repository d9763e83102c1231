package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Internal helper. A Writer which passes all data to the internal delegate,
 * but also to a user provided sink. The sink is passed to reset.
 */
public class DemultiplexingWriter extends ResettableWriterAdapter {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Null until reset is called and again after close; any write in that state throws
	 * NullPointerException.
	 */
	private Writer sink;

	public DemultiplexingWriter(ResettableWriter delegate) {
		super(delegate);
	}

	/**
	 * @see java.io.Writer#close()
	 */
	public void close() throws IOException {
		// The sink is closed before the delegate; if its close throws, the delegate stays open and
		// the sink reference is kept.
		sink.close();
		sink = null;

		delegate.close();
	}

	public XMLReader getDumpReader(Map params) {
		return new DebugParserBase(this, params) {
			public void dump(Object obj) throws SAXException, IOException {
				dumpObject("sink",DemultiplexingWriter.this.sink);
				dumpObject("delegate",DemultiplexingWriter.this.delegate);
			}			
		};
	}

	/**
	 * Sets the sink which receives a copy of all written data and
	 * resets the delegate to the given writer.
	 */
	public Writer reset(Writer aSink, Writer reuse) throws IOException {
		// Only the delegate is reset; the previous sink is replaced without being closed.
		sink = aSink;
		return delegate.reset(reuse);
	}

	/**
	 * @see java.io.Writer#write(char[])
	 */
	public void write(char cbuf[]) throws IOException {
		// The sink always gets the data first, so if it throws, the delegate never sees that
		// chunk.
		sink.write(cbuf);
		delegate.write(cbuf);
	}

	/**
	 * @see java.io.Writer#write(char[], int, int)
	 */
	public void write(char cbuf[], int off, int len) throws IOException {
		sink.write(cbuf,off,len);
		delegate.write(cbuf,off,len);
	}

	/**
	 * @see java.io.Writer#write(int)
	 */
	public void write(int c) throws IOException {
		sink.write(c);
		delegate.write(c);
	}

	/**
	 * @see java.io.Writer#write(java.lang.String)
	 */
	public void write(String str) throws IOException {
		sink.write(str);
		delegate.write(str);
	}

	/**
	 * @see java.io.Writer#write(java.lang.String, int, int)
	 */
	public void write(String str, int off, int len) throws IOException {
		sink.write(str,off,len);
		delegate.write(str,off,len);
	}
	
}
