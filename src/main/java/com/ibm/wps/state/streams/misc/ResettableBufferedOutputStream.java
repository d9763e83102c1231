package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <P> Buffered  <code>ResettableOutputStream</code>.</P>
 * <P>Hold data for another <code>ResettableOutputStream</code></P>
 */
public class ResettableBufferedOutputStream
	extends BufferedOutputStreamAdapter
	implements DebugParser {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Receives the filled buffer from BufferedOutputStreamProxy and hands it to the delegate
	 * stream.
	 */
	private static class Proxy
		extends BufferedOutputStreamProxy
		implements DebugParser {

		protected static final Logger LOGGER =
			LogManager.getLogManager().getLogger(Proxy.class);

		/** Indicate whether to log. */
		private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		/** The stream the buffered bytes are written to. */
		private ResettableOutputStream delegate;

		public Proxy(ResettableOutputStream aDelegate, int aSize) {
			super(aSize);
			delegate = aDelegate;
		}

		/**
		 * Writes buffered data to the delegate <code>ResettableOutputStream</code>.
		 * @param cbuf The buffered data.
		 * @param off  The offset within <code>cbuf</code> from which to start reading data.
		 * @param len  The number of bytes available to copy.
		 * @throws IOException Fail to write the data to the delegate.
		 */
		protected void copy(byte cbuf[], int off, int len) throws IOException {
			if (bIsLogging)
				LOGGER.entry(
					LOG_LEVEL,
					"copy(cbuf, off, len)",
					new Object[] {
						Integer.valueOf(off),
						Integer.valueOf(len)});
			// Forwards the buffered range as one write on the delegate.
			delegate.write(cbuf, off, len);
			if (bIsLogging)
				LOGGER.exit(LOG_LEVEL, "copy(cbuf, off, len)");
		}

		/**
		 * @see DebugParser#getDumpReader(Map)
		 */
		public XMLReader getDumpReader(Map params) {
			// Chains the dump of BufferedOutputStreamProxy so its state appears with the delegate.
			return new DebugParserBase(this, params, super.getDumpReader(params)) {

				public void dump(Object obj) throws SAXException, IOException {
					dumpObject("delegate", Proxy.this.delegate);
				}
			};
		}

		/**
		 * @see BufferedOutputStreamProxy#reset()
		 */
		public void reset() throws IOException {
			// The logging flag is read at construction and once per reset, so a change of log
			// level takes effect only on the next reset.
			bIsLogging = LOGGER.isLogging(LOG_LEVEL);
			super.reset();
		}
		/**
		 * @param delegate delegate to set.
		 */
		public void setDelegate(ResettableOutputStream delegate) {
			this.delegate = delegate;
		}

	}

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(
			ResettableBufferedOutputStream.class);
	protected static final int LOG_LEVEL = 111;

	/** Indicate whether to log. */
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	private final Proxy proxy;

	/**
	 * Constructor.  Create a buffered <code>ResettableOutputStream</code> with specified <code>delegate</code>.
	 * @param delegate <code>ResettableOutputStream</code> to decorate.
	 * @param size	   The size of buffer.
	 */
	public ResettableBufferedOutputStream(
		ResettableOutputStream delegate,
		int size)
		throws IOException {
		// The private constructor lets the same Proxy instance go to super and into the field,
		// which a field reference before super could not.
		this(delegate, new Proxy(delegate, size));
	}

	/**
	 *  Constructor.  Create a buffered <code>ResettableOutputStream</code> with specified <code>delegate</code> and <code>proxy</code>.
	 * @param delegate <code>ResettableOutputStream</code> to decorate.
	 * @param proxy		<code>Proxy</code> responsible for copying data to the delegate.
	 */
	private ResettableBufferedOutputStream(
		ResettableOutputStream delegate,
		Proxy proxy)
		throws IOException {
		super(delegate, proxy);
		this.proxy = proxy;
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableOutputStream#reset(java.io.Writer)
	 */
	public Writer reset(Writer out) throws IOException {
		// Refreshed here as in Proxy, so this entry and exit logging follows the level at reset
		// time.
		bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "reset(out)", new Object[] { out });
		Writer rc = super.reset(out);
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "reset(out)");
		return rc;
	}

	/**
	 * @see com.ibm.wps.state.streams.ResettableOutputStream#setDelegate(com.ibm.wps.state.streams.ResettableOutputStream)
	 */
	public void setDelegate(ResettableOutputStream aDelegate) {
		// Proxy keeps its own reference, so buffered bytes reach the new delegate only because it
		// is updated here too.
		super.setDelegate(aDelegate);
		proxy.setDelegate(aDelegate);
	}
}
