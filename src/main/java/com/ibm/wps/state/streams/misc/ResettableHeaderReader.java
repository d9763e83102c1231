package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.Reader;

/**
 * ResettableHeaderReader<p>
 * Abstract superclass for readers that drop the 
 * header that was added by a previous stage.
 */
public abstract class ResettableHeaderReader
	extends LeafReader
	implements DebugParser
{
	/**
	 * The header must lie within one read of at most iBufferSize characters.
	 */
	public ResettableHeaderReader(
		int		iBufferSize)
		throws IOException
	{
		buffer = new char[iBufferSize];
	}
	public Reader reset(Reader iReader)
		throws IOException
	{
		// Read in the start of the stream to ensure the header is in the buffer.
		int length = iReader.read(buffer);
		
		// An empty stream has no header, so it is an error; a read of 0 characters is not
		// rejected.
		if (length < 0)
		{
			throw new IOException();
		}
		
		// Skip the header but don't include it in the result.
		int beginOffset = skipHeader(buffer, 0, length);
		
		// Setup the character stream.
		charReader.reset(buffer, beginOffset, length-beginOffset);
		// Order matters: the buffered characters after the header come first, then the rest of
		// iReader, so nothing read ahead is lost.
		sources[0] = charReader;
		sources[1] = iReader;
		
		// Reset the underlying implementation.
		multiplexer.reset(sources);
		
		// Later reads go through the multiplexer, never directly to iReader.
		return super.reset(multiplexer);
	}
	/**
	 * Removes the headers from the buffer.
	 * @requires all parameters not null and offset>=0, offset+length<=buffer.length
	 * @return offset of the beginning of the stream (after removing the headers)
	 */
	protected abstract int skipHeader(
		char[]	buffer,
		int		offset,
		int		length)
		throws IOException;
	public void close()
		throws IOException
	{
		super.close();
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ResettableHeaderReader.class);
	protected final Reader[]					sources    = new Reader[2];
	protected final ResettableCharReader		charReader = new ResettableCharReader();
	protected final MultiplexingReader			multiplexer      = new MultiplexingReader();
	protected final char[] buffer;
}
