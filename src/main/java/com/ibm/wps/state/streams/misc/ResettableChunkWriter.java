/*
 * Splits written text into chunks whose sizes come from subclass hooks. reset asks startChunks for
 * the first chunk's capacity, write asks nextChunk whenever the capacity left reaches zero, and
 * close passes endChunks whether the last chunk was filled exactly. The field chunk holds the
 * characters still allowed in the current chunk.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;

/**
 * An abstract base implementation of a <code>ResettableWriter</code> that
 * is also able to break up the data into equal or variable sized chunks.
 */
@Deprecated
public abstract class ResettableChunkWriter extends ResettableWriterAdapter {
	public ResettableChunkWriter(ResettableWriter delegate) {
		super(delegate);
	}

	@Override
	public void close() throws IOException {
		endChunks(this.delegate, chunk == 0);
		super.close();
	}

	protected abstract void endChunks(Writer out, boolean done) throws IOException;

	protected abstract int nextChunk(Writer out) throws IOException;

	@Override
	public Writer reset(Writer out) throws IOException {
		Writer result = super.reset(out);
		chunk = startChunks(delegate);
		return result;
	}

	protected abstract int startChunks(Writer out) throws IOException;

	@Override
	public void write(char[] cbuf, int start, int max) throws IOException {
		// Example: max 10 with 4 left in the chunk writes 4, asks nextChunk, then writes up to 6
		// more; start + max - rem is the offset of the next piece.
		int rem = max;
		while (rem > 0) {
			if (chunk == 0)
				chunk = nextChunk(delegate);
			int len = Math.min(rem, chunk);
			delegate.write(cbuf, start + max - rem, len);
			rem -= len;
			chunk -= len;
		}
	}

	@Override
	public void write(String cbuf, int start, int max) throws IOException {
		int rem = max;
		while (rem > 0) {
			if (chunk == 0)
				chunk = nextChunk(delegate);
			int len = Math.min(rem, chunk);
			delegate.write(cbuf, start + max - rem, len);
			rem -= len;
			chunk -= len;
		}
	}

	private int chunk;
}
