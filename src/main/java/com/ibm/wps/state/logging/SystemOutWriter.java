/*
 * On each reset, pairs a fixed logging Writer with the new primary writer through the inherited
 * two-writer reset. On close it flushes the logging writer without closing it, so the same writer
 * serves every later reset.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.DemultiplexingWriter;

import java.io.IOException;
import java.io.Writer;

public class SystemOutWriter extends DemultiplexingWriter {

	protected final Writer logger;

	public SystemOutWriter(final Writer logger, final ResettableWriter primary) {
		super(primary);
		this.logger = logger;
	}

	@Override
	public void close() throws IOException {
		super.close();
		this.logger.flush();
	}

	@Override
	public Writer reset(final Writer primary) throws IOException {
		return super.reset(this.logger, primary);
	}
}
