/*
 * Wraps a resettable input stream so the bytes read through it are copied as a hex dump to a
 * logger. Reads go to a tee proxy, which forwards the bytes to its current output. reset(Reader)
 * resets logOut with the shared NullWriter and attaches it as the tee's output before resetting
 * the wrapped stream. The tee closes that output once, at end of stream or on close, so the dump
 * is finished when input runs out.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.NullWriter;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.HexDumpOutputStream;
import com.ibm.wps.state.streams.misc.ResettableTreeInputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LoggingInputStream extends ResettableInputStreamAdapter {
	private final ResettableOutputStream logOut;
	private final ResettableTreeInputStream teeIn;
	
	/**
	 * Tee that closes its output at most once per pass. The bEOF flag stops a second close when an
	 * end-of-stream read is followed by close().
	 */
	private static class LoggingTeeProxy extends ResettableTreeInputStream {

		public LoggingTeeProxy(ResettableInputStream in) {
			super(in);
		}

		public void close() throws IOException {
			// The source is closed first; the output is then closed unless end of stream already
			// closed it.
			super.close();
			flushOutput();
		}
		
		private void flushOutput() throws IOException {
			if( !bEOF ) {
				getOut().close();
				bEOF = true;
			}
		}
		
		/**
		 * Set after the output is closed; both reset overloads clear it so the next pass can close
		 * its new output.
		 */
		private boolean bEOF;
		public int read() throws IOException {
			final int retValue = super.read();
			// A negative result marks end of stream and triggers the one-time close of the tee
			// output.
			if( retValue < 0 ) {
				flushOutput();
			}
			return retValue;
		}
		
		public int read(byte[] b, int off, int len) throws IOException {
			final int retValue = super.read(b, off, len);
			if( retValue < 0 ) {
				flushOutput();
			}
			return retValue;
		}

		public Reader reset(Reader reader) throws IOException {
			bEOF = false;
			return super.reset(reader);
		}

		public Reader reset(Reader reader, OutputStream alternativeOut) throws IOException {
			bEOF = false;
			return super.reset(reader, alternativeOut);
		}
	}
	
	public LoggingInputStream(ResettableInputStream delegate, Logger logger) {
		// The private constructor lets the same proxy instance be given to the superclass as
		// delegate and kept as teeIn.
		this(new LoggingTeeProxy(delegate), logger);
	}
	
	private LoggingInputStream(ResettableTreeInputStream teeIn, Logger logger) {
		super(teeIn);
		this.teeIn = teeIn;
		// The log chain is a hex dump stream writing to a LoggingWriter over a new LeafWriter for
		// the given logger.
		this.logOut = new HexDumpOutputStream(new LoggingWriter(logger, new LeafWriter()));
	}

	public XMLReader getDumpReader(Map filterMask) {
		return new DebugParserBase(this, filterMask, super.getDumpReader(filterMask)) {
			public void dump(Object refObj) throws SAXException, IOException {
				dumpObject("teeIn", teeIn);
				dumpObject("logOut", logOut);
			}
		};
	}

	public int read() throws IOException {
		return delegate.read();
	}

	public int read(byte[] b, int off, int len) throws IOException {
		return delegate.read(b, off, len);
	}

	public Reader reset(Reader reader) throws IOException {
		// logOut is reset and attached to the tee before the wrapped stream is reset, so bytes
		// from the new pass go to logOut.
		logOut.reset(NullWriter.SINGLETON);
		teeIn.setOut(logOut);
		return super.reset(reader);
	}

}
