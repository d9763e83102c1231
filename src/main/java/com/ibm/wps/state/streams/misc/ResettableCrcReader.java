package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.Constants;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * ResettableCrcReader<p>
 * This reader updates a CRC calculation as characters are read from the reader.<p>
 * This class is useful for data that changes often and changes can be detected quickly
 * using a CRC.<p>
 * By default the characters are encoded as UTF-8 for the CRC calculation.
 * However another encoding may be specified if needed.
 * The behaviour of the encoding when a non-standard encoding (e.g. BIG5) is used is not 
 * defined.
 */
public class ResettableCrcReader
	extends ResettableReaderAdapter
	implements Constants
{
	/**
	 * Calculates the value (CRC checksum) using the default chunk size
	 */
	public ResettableCrcReader(
		ResettableReader iReader)
		throws IOException
	{
		// Uses UTF-8 for the CRC and a chunk size of 64 characters.
		this(
			iReader,
			Charsets.UTF8,
			64);
	}
	/**
	 * Calculates the value (CRC checksum) using the specified chunk size
	 * @param iChunkSize Chunk size to use - always greater than 0
	 */
	public ResettableCrcReader(
		ResettableReader	iReader,
		Charset	iEncoding,
		int				iChunkSize)
		throws IOException
	{
		// Each reader gets its own CrcOutputStream, so its value covers only characters read
		// through this reader.
		this(
			iReader,
			new CrcOutputStream(),
			iEncoding,
			iChunkSize);
	}
	/**
	 * The same CrcOutputStream is both the target of crcWriter and the source of getValue(), which
	 * keeps the two in step.
	 */
	private ResettableCrcReader(
		ResettableReader		iReader,
		CrcOutputStream			iOutputStream,
		Charset		iEncoding,
		int					iChunkSize)
		throws IOException
	{
		super(iReader);
		
		crcWriter = CharsetWriter.newInstance(
			iOutputStream,
			iEncoding,
			iChunkSize);
		crcStream = iOutputStream;
	}
	public long getValue()
	{
		// Characters still held in crcWriter count only after reset or close has flushed them.
		return crcStream.getValue();
	}
	public int read(
		char[]	iBuffer,
		int		iOffset,
		int		iLength)
		throws IOException
	{
		int length = delegate.read(iBuffer, iOffset, iLength);
		
		// Only positive counts feed the CRC; -1 at end of stream and 0 pass straight through.
		if (length > 0)
		{
			crcWriter.write(iBuffer, iOffset, length);
		}
		return length;
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableReaderAdapter#reset(java.io.Reader)
	 */
	public Reader reset(Reader iReader) throws IOException
	{
		// Flush to ensure it is aligned correctly.
		crcWriter.reset(null);
		// crcWriter is reset first, so the pending characters reach the CRC before the delegate
		// changes.
		return super.reset(iReader);
	}
	public void close()
		throws IOException
	{
		// Flush and close the stream to align it correctly
		crcWriter.close();
		
		super.close();
	}


	protected final CrcOutputStream		crcStream;
	protected final ResettableWriter	crcWriter;
}
