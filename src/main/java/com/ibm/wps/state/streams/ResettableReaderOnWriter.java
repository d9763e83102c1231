package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads chunks of up to inBuffer.length chars from the delegate and writes each chunk to the
 * output writer. read() hands out only chars held between srcIdx and srcEnd in outBuffer.
 */
public class ResettableReaderOnWriter extends ResettableReaderAdapter {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private final class OutputStreamProxy extends ResettableWriter {
		/**
		 * Reused by write(int) so that no array is allocated per char, so one instance cannot take
		 * concurrent writes.
		 */
		private final char[] singleCharBuffer = new char[1];
		private Writer delegate;

		public OutputStreamProxy() {
			super();
		}
		/**
		 * No-ops: written data stays in the enclosing reader's outBuffer until read() takes it.
		 */
		public void close() throws IOException {}

		public void flush() throws IOException {}

		/**
		 * Swaps the target and returns the previous one, which is null the first time.
		 */
		public Writer reset( Writer newDelegate) throws IOException {
			Writer oldDelegate = delegate;
			delegate = newDelegate;
			return oldDelegate;
		}

		public void write( char[] cbuf, int off, int len) throws IOException {
			appendBuffer( cbuf, off, len);
		}

		public void write( int c) throws IOException {
			// The cast keeps the low 16 bits of c.
			singleCharBuffer[0] = (char)c;
			appendBuffer( singleCharBuffer, 0, singleCharBuffer.length);
		}

		public void write( String str, int off, int len) throws IOException {
			appendBuffer( str, off, len);
		}
	}

	private static final String LOG_CLASS = ResettableReaderOnWriter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS); 

	private final ResettableWriter output;
	private char[] outBuffer;
	private final char[] inBuffer;
	private int srcIdx;
	private int srcEnd;
	private final ResettableWriter proxy = new OutputStreamProxy(); 
	/**
	 * Snapshot of the log level, refreshed by reset(); read() checks the logger again on each
	 * call.
	 */
	private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);
	private boolean bOutIsClosed;
	private boolean bOutIsLinked;
	private final char[] singleCharBuffer = new char[1];

	/**
	 * Constructs a reader which passes everything it reads from the delegate
	 *    reader on to the given ResettableWriter.  Calling reset() on this
	 *    class also resets the delegate of that writer to the internal buffer.
	 * 
	 * @param readerDelegate reader to delegate to by default.
	 * @param pProxy writer which receives the data read from the delegate.
	 * @param pBufSize size of the buffer used for each read from the delegate.
	 */
	public ResettableReaderOnWriter( final ResettableReader readerDelegate, ResettableWriter pProxy, final int pBufSize) {
		super( readerDelegate);
		output = pProxy;
		// A negative pBufSize throws NegativeArraySizeException here.
		inBuffer = new char[pBufSize]; //in buffer and max data size to read in one pass
	}

	/**
	 * Appends the given characters to the end of the outBuffer.
	 */
	private final void appendBuffer( char[] cbuf, int off, int length) throws IOException {
		// Runs before the length check, so even an empty append moves unread chars to index 0.
		assertBuffer( length);
		if( length > 0) {
			System.arraycopy( cbuf, off, outBuffer, srcEnd, length);
			srcEnd += length;
		}
	}

	/**
	 * Appends the given part of the string to the end of the outBuffer.
	 */
	private final void appendBuffer( String str, int off, int length) throws IOException {
		assertBuffer( length);
		if( length > 0) {
			str.getChars( off, off + length, outBuffer, srcEnd);
			srcEnd += length;
		}
	}

	/** Check if the outBuffer is initially instantiated or can hold the
	 *   requested length of data.  If not, instantiate or realloc the array
	 *   with the requested length, and reset the srcEnd and srcIdx.
	 *    
	 * @param length the number of additional chars required - possibly reallocates buffer.
	 */
	private final void assertBuffer( int length) {
	    // The first allocation is exactly the first request, and 0 gives an empty array.
	    if( outBuffer == null) {
	        outBuffer = new char[length];
	        srcEnd = 0;
	    } else {
	        int remaining = srcEnd - srcIdx;    //room left after srcIdx
	        int tmpLength = length + remaining; //enough room including what is left
	        // Grows only to exactly the needed size. Example: length 8, srcIdx 5, srcEnd 8,
	        // request 6 gives remaining 3 and a new array of 9 with the 3 chars at 0..2. A request
	        // of 4 fits, so the 3 chars move to 0 instead.
	        if( outBuffer.length < tmpLength) { //resize to insure enough room
	            char[] temp = new char[tmpLength];
	            // copy old data (if any) to new buffer
	            if( remaining > 0) {
	                System.arraycopy(outBuffer, srcIdx, temp, 0, remaining);
	            }
	            outBuffer = temp;
	            
	        } else if(( srcIdx > 0) && (remaining > 0) ) {
				// outBuffer is large enough - move data to the start of buffer
				System.arraycopy( outBuffer, srcIdx, outBuffer, 0, remaining);
			}
	        // In every branch the unread chars now start at 0, so their count is the new end.
	        srcEnd = remaining;
	    }
        srcIdx = 0;     //values are stored back in outBuffer starting at zero
    }
	
	/**
	 * Read an additional inBuffer's worth of data from the delegate and write
	 *    it to the output; closes the output once the delegate has no more data.
	 *    
	 * @throws IOException exception thrown while reading from the delegate or
	 *    writing to or closing the output.
	 * @return false once the output has been closed, true otherwise
	 */
	private final boolean fill() throws IOException {
		// Called only once the buffered chars are used up.
		assert srcIdx == srcEnd;
		boolean result;
		if( bOutIsClosed) {
			result = false;
		} else {
			if( !bOutIsLinked) {
				output.reset( proxy);
				bOutIsLinked = true;
			}
			// A count of 0 is treated like end of stream and closes the output.
			int maxLen = delegate.read( inBuffer);
			if( maxLen > 0) {
				output.write( inBuffer, 0, maxLen);
			} else {
				output.close();
				// The output is closed once, and the delegate is not read again until reset().
				bOutIsClosed = true;
			}
			// True also on the call that closes the output, so the read loop checks again; the
			// next call returns false.
			result = true;
		}
		return result;
	}

	public int read() throws IOException {
		// Returns the char as 0..65535, or -1 at end.
		return (read( singleCharBuffer, 0, singleCharBuffer.length) > 0)
			? singleCharBuffer[0]
			: -1;
	}

	public int read( char[] buf, int aOff, int aLen) throws IOException {
		assert srcIdx <= srcEnd;

		boolean bIsLoggable = LOGGER.isLoggable( LOG_LEVEL);

		if ( bIsLoggable) {
			LOGGER.entering( LOG_CLASS, "read(b, aOff, aLen)", new Object[] {
				new Integer( aOff), new Integer( aLen)
			});
		}
		int bufIdx = aOff;
		final int bufEnd = bufIdx + aLen;
		
		// Stops when the caller's range is full, or when nothing is buffered and fill() returns
		// false after the output is closed.
		while ((bufIdx < bufEnd) && ((srcIdx != srcEnd) || fill())) {
			// fill() may add nothing to outBuffer, so copy only if chars are present.
			if (srcIdx < srcEnd) {
				final int maxLen = Math.min( srcEnd - srcIdx, bufEnd - bufIdx);
				assert (maxLen > 0);
				//Copy the buffered data to the caller's buffer
				System.arraycopy( outBuffer, srcIdx, buf, bufIdx, maxLen);
				srcIdx += maxLen;
				bufIdx += maxLen;
			}
		}

		// -1 when nothing was copied, which also happens when aLen is 0.
		final int len = (bufIdx > aOff) ? bufIdx - aOff : -1;
		if ( bIsLoggable) {
			LOGGER.exiting( LOG_CLASS, "read(b, aOff, aLen)", new Integer( len));
		}
		return len;
	}

	/**
	 * Reset this reader's delegate and the output's delegate, and return the old reader.
	 */
	public Reader reset( Reader in) throws IOException {
		bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

		if ( bIsLogging) {
			LOGGER.entering( LOG_CLASS, "reset(in)", new Object[] {
				in
			});
		}
		
		// The delegate is reset first. Then the output's target is set to the internal buffer and the closed flag is
		// dropped, so the next fill() reads the new source. srcIdx and srcEnd are left unchanged,
		// so unread chars are still returned first.
		Reader oldReader = super.reset( in);
		output.reset( proxy);
		bOutIsLinked = true;
		bOutIsClosed = false;
		
		if ( bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "reset(in)");
		}
		return oldReader;
	}
}
