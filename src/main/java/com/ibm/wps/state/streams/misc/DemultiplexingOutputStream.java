package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A stream that writes all data to two streams: first to a sink set via
 * {@link #setOutputStream(OutputStream)}, then to its delegate.
 */
public class DemultiplexingOutputStream extends ResettableOutputStreamAdapter {

	/** Standard copyright.*/
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
			+ "reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** A stream to write to. */
	private OutputStream sink;
	/**
	 * Constructor.
	 * @param delegate delegate stream
	 * @throws IOException in case of I/O errors
	 */
	public DemultiplexingOutputStream(ResettableOutputStream delegate)
		throws IOException {
		super(delegate);
		// The delegate must be non-null, since every write goes to it after the sink.
		assert delegate != null;
	}
	/**
	 * @see java.io.OutputStream#close()
	 */
	public void close() throws IOException {
		// The sink is closed and cleared before the delegate. This lets a new sink be set with
		// setOutputStream afterwards.
		assert sink != null;
		sink.close();
		sink = null;
		super.close();
	}
	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader(final Map idmap) {
		// Chains the superclass dump so the delegate appears alongside the sink.
		return new DebugParserBase(this, idmap, super.getDumpReader(idmap)) {
			public void dump(Object object)
				throws SAXException, IOException {
				dumpObject("sink", DemultiplexingOutputStream.this.sink);
			}

		};
	}
	/**
	 * Sets an output stream to write to.
	 * This method may only be called while no sink is set.
	 * @param sink the new stream to write to
	 */
	public void setOutputStream(OutputStream sink) {
		assert sink != null;
		// Only one sink at a time. Replacing it requires a close first.
		assert this.sink == null;
		this.sink = sink;
	}
	/**
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] b) throws IOException {
		// Routes through the three-argument form, so both streams receive the data.
		write(b, 0, b.length);
	}
	/**
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] b, int off, int len) throws IOException {
		assert sink != null;
		assert delegate != null;
		// The sink is written first. If it throws, the delegate receives nothing for this call.
		sink.write(b, off, len);
		delegate.write(b, off, len);
	}

	/**
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int b) throws IOException {
		assert sink != null;
		assert delegate != null;
		sink.write(b);
		delegate.write(b);
	}
	/**
	 * {@inheritDoc}
	 */
	public Writer reset(Writer writer) throws IOException {
		// Reset keeps the current sink and only retargets the delegate.
		assert sink != null;
		return super.reset(writer);
	}
}
