/*
 * Turns MultipartOutputStream calls into events on a MultipartContentHandler: putNextEntry sends
 * startEntry, writes are forwarded as write, and closeEntry, finish and close send endEntry and
 * endDocument. A state field makes sure endEntry is sent at most once per started entry, and
 * endDocument at most once until reset, whichever call triggers it. A null handler marks the
 * stream closed, and setMultipartContentHandler can put another one in place. Entry bodies are
 * written through EntryOutputStream, which routes back into this class so the same checks apply.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is not intended to be thread safe.
 * 
 */
public class MultipartParserMultipartOutputStreamImpl extends MultipartParserMultipartOutputStream
											          implements DebugParser {
	
	/**
	 * The stream handed out for writing the body of the current entry.
	 */
	private final class EntryOutputStream extends OutputStream {
		public EntryOutputStream() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.OutputStream#close()
		 */
		public void close() throws IOException {
			// Closing an entry's stream ends only that entry, so a caller that closes each entry
			// stream can still add more entries.
			closeEntry();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.OutputStream#flush()
		 */
		public void flush() throws IOException {
			// Intentionally empty implementation.
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.OutputStream#write(byte[])
		 */
		public void write(byte[] b) throws IOException {
			MultipartParserMultipartOutputStreamImpl.this.write(b);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.OutputStream#write(byte[], int, int)
		 */
		public void write(byte[] b, int off, int len) throws IOException {
			MultipartParserMultipartOutputStreamImpl.this.write(b, off, len);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.OutputStream#write(int)
		 */
		public void write(int b) throws IOException {
			MultipartParserMultipartOutputStreamImpl.this.write(b);
		}
	}
	
	/**
	 * ENTRY_OPEN means startEntry was sent without a matching endEntry, ENTRY_CLOSED means no
	 * entry is open and the document is not ended, and UNINITIALIZED after construction means
	 * endDocument has already been sent.
	 */
	private static enum STATE {
		ENTRY_CLOSED,
		ENTRY_OPEN,
		UNINITIALIZED
	};
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
	
	private static final String LOG_CLASS = MultipartParserMultipartOutputStreamImpl.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Receives all events; null after close, which assertOpen and isOpen treat as closed.
	 */
	private MultipartContentHandler delegate;
	
    /**
     * The same stream object is returned by every putNextEntry.
     */
    private final OutputStream entryStream = new EntryOutputStream();
    
	/**
	 * Scratch array for write(int), reused on every call.
	 */
	private final byte[] singleByteBuffer = new byte[1];
	
	private STATE state = STATE.UNINITIALIZED;
	
	/**
	 * @param aContentHandler
	 */
	public MultipartParserMultipartOutputStreamImpl(MultipartContentHandler aContentHandler) {
		super();
		
		delegate = aContentHandler;
		// Replaces the field's initial UNINITIALIZED at once, so a new stream accepts entries and
		// can still send endDocument.
		state = STATE.ENTRY_CLOSED;
	}

	/**
	 * @throws IOException
	 */
	private void assertClose() throws IOException {
		// Any open entry is ended first, so the check below sees either ENTRY_CLOSED, which sends
		// endDocument, or UNINITIALIZED, meaning endDocument was already sent and nothing happens.
		assertCloseEntry();

		if (state == STATE.ENTRY_CLOSED) {
			delegate.endDocument();
			
			// Marking the document ended keeps a repeated finish, or a close after finish, from
			// sending endDocument twice; reset re-arms it.
			state = STATE.UNINITIALIZED;
		}
	}

	/**
	 * @throws IOException
	 */
	private void assertCloseEntry() throws IOException {
		// endEntry is sent only for an open entry, so a second closeEntry or a putNextEntry right
		// after closeEntry sends no extra event.
		if (state == STATE.ENTRY_OPEN) {
			delegate.endEntry();
			
			state = STATE.ENTRY_CLOSED;
		}
	}

	/**
	 * @throws IOException
	 */
	private void assertOpen() throws IOException {
		if (delegate == null) {
			throw new StreamClosedException(this);
		}
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream#close()
	 */
	public void close() throws IOException {
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "close()");
			CloseableLogger.logClose();
		}

		assertOpen();

		assertClose();

		// Unlike finish, close also drops the handler, so later writes and entry calls throw
		// StreamClosedException, and so does a second close.
		delegate = null;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "close()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream#closeEntry()
	 */
	public void closeEntry() throws IOException {
		// With assertions disabled, calling this while no entry is open does nothing beyond the
		// open check.
		assert state == STATE.ENTRY_OPEN;
		
		assertOpen();

		assertCloseEntry();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartOutputStream#finish()
	 */
	public void finish() throws IOException {
		assertOpen();

		// Ends any open entry and the document but keeps the handler, so isOpen stays true.
		assertClose();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream#flush()
	 */
	public void flush() throws IOException {
		// Intentionally empty.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map aContext) {
		return new DebugParserBase(this, aContext) {

			public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("delegate", MultipartParserMultipartOutputStreamImpl.this.delegate);
			}

		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream#isOpen()
	 */
	public boolean isOpen() {
		return delegate != null;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream#putNextEntry(com.ibm.portal.resolver.streams.MultipartStream.Entry)
	 */
	public OutputStream putNextEntry(MultipartStream.Entry aEntry) throws IOException {
		assertOpen();

		// Starting an entry ends the previous one; for example putNextEntry(A), write,
		// putNextEntry(B), finish sends startEntry(A), write, endEntry, startEntry(B), endEntry,
		// endDocument.
		assertCloseEntry();

		delegate.startEntry(aEntry);

		state = STATE.ENTRY_OPEN;

		return entryStream;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartOutputStream#reset()
	 */
	public void reset() {
		// Only the state changes: after finish or close the next finish or close sends endDocument
		// again, and an open entry is forgotten without an endEntry.
		state = STATE.ENTRY_CLOSED;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream#setMultipartContentHandler(com.ibm.portal.resolver.streams.MultipartContentHandler)
	 */
	public MultipartContentHandler setMultipartContentHandler(MultipartContentHandler aHandler) {
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "setMultipartContentHandler(aHandler)", new Object[] { aHandler });
		}

		// The old handler is returned without being ended, and the state is left as it was, so a
		// handler set after close starts in UNINITIALIZED.
		MultipartContentHandler oldDelegate = delegate;
		
		delegate = aHandler;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setMultipartContentHandler(aHandler)");
		}

		return oldDelegate;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartOutputStream#write(byte[])
	 */
	public void write(byte[] aBuffer) throws IOException {
		assertOpen();

		// write(byte[]) and write(int) both end in write(byte[], int, int), which expects an open
		// entry.
		write(aBuffer, 0, aBuffer.length);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartOutputStream#write(byte[], int, int)
	 */
	public void write(byte[] aBuffer, int aOffset, int aLength) throws IOException {
		assert state == STATE.ENTRY_OPEN;
		assertOpen();

		// Bytes go straight to the handler and nothing is buffered here, which is why flush has
		// nothing to do.
		delegate.write(aBuffer, aOffset, aLength);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartOutputStream#write(int)
	 */
	public void write(int aByte) throws IOException {
		assertOpen();

		singleByteBuffer[0] = (byte) aByte;

		write(singleByteBuffer);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartOutputStream#writeEntry(com.ibm.portal.resolver.streams.MultipartInputStream.Entry)
	 */
	public void writeEntry(MultipartInputStream.Entry aEntry) throws IOException {
		OutputStream entryOs = putNextEntry(aEntry);

		// The entry copies its own body into the stream that putNextEntry returned and stays open
		// afterwards; the next putNextEntry, closeEntry, finish or close sends its endEntry.
		aEntry.write(entryOs);
	}
}
