package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Internal helper. Reads from sources sequentially. The sources can be reset 
 * in arbitrary amounts.
 */
public class MultiplexingReader extends Reader implements DebugParser {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(MultiplexingReader.class);

	/**
	 * The sources from which this multiplexing reader runs. 
	 */
	protected Reader[] sources;

	/**
	 * The source which is currently in use. If this value is 
	 * >= sources.length the multeplex reader is done.
	 */
	protected int current;

	public void close() throws IOException {
		while (current < sources.length) {
			// Sources are closed from the current one on, and each closed slot is nulled; slots
			// before current were already closed by read.
			Reader s = sources[current++];
			if (s != null) {
				s.close();
				sources[current - 1] = null;
			}
		}
	}

	/**
	 *
	 * @see DebugParser#getDumpReader(Map)
	 */
	public XMLReader getDumpReader(Map params) {
		return new DebugParserBase(this, params) {
			public void dump(Object obj) throws SAXException, IOException {

				for (int curSource = 0;
					curSource < MultiplexingReader.this.sources.length;
					curSource++) {
					dumpObject("source", MultiplexingReader.this.sources[curSource]);
				}
			}
		};
	}

	public int read(char[] cbuf, int off, int len) 
	throws IOException {

		//  Loop while we have not reached the end of this reader
		while (current < sources.length) {
			Reader curReader = sources[current];

			// A result of 0 or more is returned as is, so one call never spans two sources.
			int rc = curReader.read(cbuf, off, len);
			if (rc >= 0) {
				return rc;
			}

			//filled done. Close it and get the next source.
			curReader.close();
			// Only the end of a source moves on to the next; it is closed and its slot nulled.
			sources[current++] = null; //closed
		}

		return -1;
	}

	public boolean ready() throws IOException {
		// True while any source remains, even if none has data ready.
		return current < sources.length;
	}

	/** 
	 * Resets this multeplexer to allow for reading multiple sources.
	 */
	public void reset(Reader[] src) {
		sources = src;
		// Sources are read in array order; the array is used directly, not copied.
		current = 0; //Start from the first one.
	}

	public String toString() {
		return Helper.toString(getClass().getName(), this);
	}

}
