/*
 * Acts as a GZIP decompression filter on the output side. getOutputStream hands back a
 * decompressing stream whose plain output flows through a leaf stream to the delegate passed in.
 * Each call points the leaf stream at the new delegate and resets the decompressor, so one
 * instance serves successive streams. The same stream object is returned every time, so only one
 * filtered stream per instance can be in use at once.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.compression.ResettableGZIPDecompressOutputStream;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GZIPDecompressDataSource extends AbstractFilteredByteDataSource {

	protected static final String COPYRIGHT =
		  "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/** The class name being logged for this class. */
	private static final String LOG_CLASS =
		GZIPDecompressDataSource.class.getName();

	/** The log level for logging messages in this class. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The log for this class. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final ResettableOutputStream delegate;

	private final LeafOutputStream leafOut;

	public GZIPDecompressDataSource() throws IOException {
		super();
		this.leafOut = new LeafOutputStream();
		this.delegate =
			new ResettableGZIPDecompressOutputStream(this.leafOut);
	}

	@Override
	protected OutputStream getOutputStream(OutputStream aDelegate)
		throws IOException {

		boolean bTracing = LOGGER.isLoggable(LOG_LEVEL);

		if (bTracing) {
			LOGGER.entering(LOG_CLASS, "getOutputStream(aDelegate)",
				new Object[] { aDelegate });
		}

		// Retargets output before resetting, so state left from the previous stream is cleared and
		// new bytes reach the new delegate.
		leafOut.setOutputStream(aDelegate);
		delegate.reset(null);

		if (bTracing) {
			LOGGER.exiting(LOG_CLASS, "getOutputStream(aDelegate)");
		}

		return delegate;
	}
}
