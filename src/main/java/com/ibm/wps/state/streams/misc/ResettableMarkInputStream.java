package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.utils.ByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements a mark/reset mechanism as well as a state capability.
 */
public class ResettableMarkInputStream
extends ResettableInputStreamAdapter
{
	protected static final Logger	LOGGER = LogManager.getLogManager().getLogger(
												ResettableMarkInputStream.class);
	protected static final int LOG_LEVEL = 111;

	/**
	 * Cached for speed; reset(Reader) reads it again, so a change of log level takes effect at the
	 * next reset.
	 */
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
			
	public ResettableMarkInputStream(
		ResettableInputStream iIn)
	{
		super(iIn);
	}
	/**
	 * Override to support dump
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map iContext)
	{
		return new DebugParserBase(this, iContext, super.getDumpReader(iContext))
		{ 
			public void dump(
				Object		iObject)			
				throws SAXException, IOException
			{
				dumpObject("buffer", ResettableMarkInputStream.this.buffer);
				dumpObject("byteStream", ResettableMarkInputStream.this.byteStream);
				dumpObject("in", ResettableMarkInputStream.this.in);
				dumpObject("isMarked", ResettableMarkInputStream.this.isMarked);
			}
		};
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableInputStreamAdapter#mark(int)
	 */
	public void mark(int iReadLimit)
	{
		if (bIsLogging)
		LOGGER.entry(LOG_LEVEL, "mark(readlimit)", new Object[]{Integer.valueOf(iReadLimit)});

		// Only the sign of iReadLimit is used: a positive value sets a mark, zero or negative
		// clears the mark and the buffer.
		if (iReadLimit > 0)
		{
			// If the stream has not been marked
			// reset the bytestream to ensure there is a fresh mark.
			if (in == delegate)
			{
				// Reading straight from the delegate, so the old buffer is dropped and the new
				// mark starts empty.
				buffer.reset();
			}
			else
			{
				// Ensure that the bytestream contains only what
				// is left of the stream:
				// <aligned> - <returned> stream
				// buffer must contain returned stream.
				int resetSize = byteStream.available();
				int bufferSize = buffer.getSize();
				
				assert(resetSize > 0) : resetSize;
				assert(bufferSize > 0) : bufferSize;
				assert(bufferSize >= resetSize) : bufferSize+","+resetSize;
				
				buffer.align(bufferSize - resetSize);
				// Replay goes on over the trimmed buffer from the same byte.
				byteStream.reset(buffer);
			}
				
			isMarked = true;
		}
		else
		{
			buffer.reset();
			isMarked = false;
		}
		if (bIsLogging)
		LOGGER.exit(LOG_LEVEL, "mark(readlimit)", isMarked);
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableInputStreamAdapter#markSupported()
	 */
	public boolean markSupported()
	{
		return true;
	}
	/**
	 * @see java.io.InputStream#read()
	 */
	public int read()
		throws IOException
	{
		// Order is important.
		int result = in.read();
		
		// The replayed bytes are used up, so the next byte comes from the delegate in the same
		// call and the caller does not see a false end of stream.
		if (result < 0 && in != delegate)
		{
			in = delegate;
			
			result = in.read();
		}
		// Only new bytes from the delegate are recorded; replayed bytes are already in the buffer.
		if (isMarked && in == delegate && result >= 0)
		{
			buffer.write(result);
		}
		return result;
	}
	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(
		byte[]	iBuffer,
		int		iOffset,
		int		iLength)
		throws IOException
	{
		assert(null != iBuffer);
		assert(iOffset >= 0 && iOffset <= iBuffer.length) : iOffset;
		assert(iLength >= 0 && iOffset + iLength <= iBuffer.length)
			: "[" + iOffset + ".." + (iOffset + iLength-1) + "]";
		assert(null != in);

		// Order is important.
		// Need to ensure that the current stream
		// is completely consumed before the original stream
		// is consumed.
		
		int result = in.read(iBuffer, iOffset, iLength);
		
		if (result < 0)
		{
			// End of the delegate is the real end of the stream.
			if (in == delegate)
			{
				return result;
			}
			in = delegate;
			// The replay ran out, so the same call continues from the delegate.
			result = in.read(iBuffer, iOffset, iLength);
			if (result < 0)
			{
				return result;
			}
		}

		assert(result >= 0);
		
		// Only new bytes from the delegate are recorded; replayed bytes are already in the buffer.
		if (isMarked && in == delegate && result > 0) 
		{
			buffer.write(iBuffer, iOffset, result);
		}
		return result;
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableInputStreamAdapter#reset()
	 */
	public synchronized void reset()
		throws IOException
	{
		// Each reset uses up the mark, so replaying again needs a new mark first.
		if (!isMarked)
		{
			throw new IOException("Stream has not been marked");
		}

		// Replay starts from the beginning of the buffer, that is, from the mark.
		byteStream.reset(buffer);
		in = byteStream;
		isMarked = false;
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableInputStreamAdapter#reset(java.io.Reader)
	 */
	public Reader reset(Reader iIn)
		throws IOException
	{
		bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging)
		{
			LOGGER.entry(LOG_LEVEL, "reset(in)");
		}
		// super.reset runs first so that delegate is already the new stream when in is pointed at
		// it.
		Reader result = super.reset(iIn);
		// Reset the state
		isMarked = false;
		in = delegate;		
		// Reset the buffer that holds the characters.
		buffer.reset(); 
		if (bIsLogging)
		{
			LOGGER.exit(LOG_LEVEL, "reset(in)");
		}
		return result;
	}
	/**
	 * @see java.io.InputStream#skip(long)
	 */
	public long skip(long iCount)
		throws IOException
	{
		assert(null != in);
		
		// Only support +ve skips.
		if (iCount <= 0)
		{
			// Zero and negative counts skip nothing.
			return 0;
		}
		long result;

		// While marked, skipped bytes from the delegate are kept in the buffer.
		if (isMarked)
		{
			if (in == delegate)
			{
				// While marked, skipped bytes are read into the buffer so that reset can replay
				// them.
				result = buffer.read((int) iCount, in);
			}
			else
			{
				// Skips within the replayed bytes first; only when they are used up does the skip
				// move to the delegate.
				result = in.skip(iCount);
				if (result <= 0)
				{
					in = delegate;
					result = buffer.read((int) iCount, in);	
				}
			}
		}
		else
		{
			result = in.skip(iCount);
			if (result <= 0 && in != delegate)
			{
				in = delegate;
				result = in.skip(iCount);	
			}
		}
		return result;
	}
	/**
	 * Useful to say the extent of the buffered characters.
	 */
	public int getBufferedBytes()
	{
		// Counts every byte since the mark, including bytes already replayed.
		return buffer.getSize();
	}

	/**
	 * Holds the bytes read from the delegate since mark was called.
	 */
	private final ByteStream buffer = new ByteStream();
	/**
	 * Reads back the buffered bytes after reset.
	 * It is simply a reader into the buffer.
	 */
	private final ResettableByteArrayInputStream byteStream = new ResettableByteArrayInputStream();
	/**
	 * States which stream bytes are currently read from.
	 * It can only be one of two values the delegate or the byteStream.
	 */
	private InputStream 					in;
	/**
	 * Indicates that the stream is marked and bytes read from the delegate are buffered.
	 */
	private boolean 						isMarked;

	public static final  String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
}
