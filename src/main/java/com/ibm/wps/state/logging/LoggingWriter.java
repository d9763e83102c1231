/*
 * Captures the text streamed through a demultiplexing writer in an in-memory CharWriter and, on
 * close, logs it either to the product Logger or at FINER to a java.util.logging logger. reset
 * must come first. It empties the buffer, hands it to the superclass together with the new primary
 * writer and arms the writer. close logs only when the writer is armed.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.DemultiplexingWriter;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Writer;

////////////////////////////////////////////////////////////
public class LoggingWriter extends DemultiplexingWriter {
	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

	private final CharWriter buffer = new CharWriter();
	private final Logger logger;
	private final java.util.logging.Logger julLogger;
	/**
	 * Set by reset and cleared by close, so a second close, or a close before any reset, logs
	 * nothing.
	 */
	private boolean isReady;

	/**
	 * Which constructor is used decides which one of the two logger fields is non-null; log checks
	 * the java.util.logging one first.
	 */
	public LoggingWriter(final Logger logger, final ResettableWriter out) {
		super(out);
		this.logger = logger;
		this.julLogger = null;
	}

	/**
	 * Logs the streamed content to a java.util.logging logger, at FINER.
	 */
	public LoggingWriter(final java.util.logging.Logger logger, final ResettableWriter out) {
		super(out);
		this.logger = null;
		this.julLogger = logger;
	}

	@Override
	public void close() throws IOException {
		if (this.isReady) {
			super.close();
			// The inherited close runs first; if it throws, nothing is logged and isReady stays
			// true, so a later close tries again.
			log();
			this.isReady = false;

		}
	}

	protected void log() {
		if (this.julLogger != null) {
			// The buffer itself is the {0} parameter, so its text is turned into a string only
			// when the record is formatted.
			this.julLogger.log(java.util.logging.Level.FINER, "Streamed content:\n{0}", this.buffer);
			return;
		}
		this.logger.text(110, "close", "Streamed content:\n{0}", //$NON-NLS-1$
				new Object[]{this.buffer});
	}

	@Override
	public Writer reset(final Writer primary) throws IOException {
		// Clearing first means each reset-to-close cycle logs only the text written since this
		// reset.
		this.buffer.reset();
		final Writer result = super.reset(this.buffer, primary);
		this.isReady = true;
		return result;
	}
}
