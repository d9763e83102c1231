/*
 * Buffers characters bound for a resettable writer and hands buffered blocks to it through the
 * nested proxy. The adapter receives both the writer and the proxy, and the proxy's copy method is
 * where buffered characters are written to the delegate.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;

@Deprecated
public class ResettableBufferedWriter extends BufferedWriterAdapter implements DebugParser {
	protected static class Proxy extends BufferedWriterProxy {
		protected final ResettableWriter delegate;

		public Proxy(ResettableWriter delegate, int bufSize) {
			super(bufSize);
			this.delegate = delegate;
		}

		/**
		 * Forwards the given span unchanged, so the delegate sees exactly the characters that were
		 * buffered.
		 */
		@Override
		protected void copy(char[] buf, int offset, int length) throws IOException {
			delegate.write(buf, offset, length);
		}
	}

	public ResettableBufferedWriter(final ResettableWriter delegate, int bufSize) throws IOException {
		super(delegate, new Proxy(delegate, bufSize));
	}

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableBufferedWriter.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Northwind Corp.";
}
