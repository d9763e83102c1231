package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.Constants;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * ResettableCrcWriter<p>
 * This writer updates a CRC calculation as characters are written to the writer and then passes
 * the characters to the delegate stream.<p>
 * This class is useful for data that changes often and changes can be detected quickly
 * using a CRC.<p>
 * By default the characters are encoded as UTF-8 for the CRC calculation.
 * However another encoding may be specified if needed. 
 * The behaviour of the encoding when a non-standard encoding (e.g. BIG5) is used is not
 * defined.
 */
public class ResettableCrcWriter
	extends DemultiplexingWriter
	implements Constants
{
	/**
	 * Calculates the value (CRC checksum) using the default chunk size
	 */
	public ResettableCrcWriter(
		ResettableWriter iWriter)
		throws IOException
	{
		// Uses UTF-8 for the CRC and a chunk size of 64 characters.
		this(
			iWriter,
			Charsets.UTF8,
			64);
	}
	/**
	 * Calculates the value (CRC checksum) using the specified chunk size
	 * @param iChunkSize Chunk size to use - always greater than 0
	 */
	public ResettableCrcWriter(
		ResettableWriter	iWriter,
		Charset		iEncoding,
		int			iChunkSize)
		throws IOException
	{
		this(
			iWriter,
			new CrcOutputStream(),
			iEncoding,
			iChunkSize);
	}
	/**
	 * Sharing one CrcOutputStream between crcWriter and getValue() keeps the value in step with
	 * what was encoded.
	 */
	private ResettableCrcWriter(
		ResettableWriter		iWriter,
		CrcOutputStream			iOutputStream,
		Charset		iEncoding,
		int					iChunkSize)
	{
		// Only the delegate is passed here; crcWriter is handed to the base class with the new
		// writer in reset(Writer).
		super(iWriter);
		
		crcWriter = CharsetWriter.newInstance(
			iOutputStream,
			iEncoding,
			iChunkSize);
		crcStream = iOutputStream;
	}
	/**
	 * @see com.ibm.wps.state.streams.ResettableWriter#reset(java.io.Writer)
	 */
	public Writer reset(Writer iWriter) throws IOException
	{
		// Ensure that the calculated CRC is up to date before
		// it is read.
		crcWriter.reset(null);

		// Do the standard reset.
		return reset(crcWriter, iWriter);
	}
	/**
	 * The value (CRC checksum).
	 * @return (CRC checksum)                // return value
	 */
	public long getValue()
	{
		// The value includes characters up to the last flush of crcWriter by reset.
		return crcStream.getValue();
	}
	protected final CrcOutputStream		crcStream;
	protected final ResettableWriter	crcWriter;
}
