package com.ibm.wps.wsrp.consumer.security;

import com.ibm.wps.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

/**
 * This class is used to wrap an existing <code>Writer</code>
 * and compress the stream using <code>GZIPOutputStream</code>.
 * A stream that is zipped needs to be Base64 encoded to make it text
 * readable.
 */
public class GZIPUrlFilterWriter extends FilterWriter
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * This stream will contain the compressed stream.
	 */
	private final ByteArrayOutputStream byteStream =new ByteArrayOutputStream();
	
	/**
	 * Used to compress the stream.
	 */
	private GZIPOutputStream zipper;
	
	/**
	 * Write bytes to <code>zipper</code>.
	 */
	private Writer writer;
	
	/**
	 * Constructor.
	 * @param out <code>Writer</code> to which this <code>FilterWriter</code>
	 * will delegate.
	 */
	public GZIPUrlFilterWriter(Writer out)
	{
		super(out);
		try
		{
			zipper = new GZIPOutputStream(byteStream);
                        writer = new OutputStreamWriter(zipper);
		}
		catch (IOException e)
		{
			// The constructor declares no IOException, so the failure is stored and rethrown by
			// close and flush.
			exception = e;
		}
	}
	
	/**
	 * IOException that may occur during construction of instance.
	 * It is thrown by close and flush.
	 */
	private IOException exception;
	
	/* (non-Javadoc)
	 * @see java.io.FilterWriter#close()
	 */
	public void close() throws IOException
	{
		checkForException();
                writer.close();
		super.close();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterWriter#flush()
	 */
	public void flush() throws IOException
	{
		checkForException();
                // Encoded characters still buffered in the writer must reach the compressor before
                // finish, or they are missing from the compressed data.
                writer.flush();
		zipper.flush();
                byteStream.flush();
		// finish writes the gzip trailer, making the bytes one complete gzip member that
		// GZIPUrlFilterReader can decode.
		zipper.finish();
		byte[] data  = byteStream.toByteArray();
		// Each flush emits a separate Base64 gzip block to the wrapped Writer.
		Base64.encode(data, 0, data.length, out);
		super.flush();
                byteStream.reset();
		// A finished GZIPOutputStream takes no more data, so writes after this flush need a new
		// compressor and writer.
		zipper = new GZIPOutputStream(byteStream);
                writer = new OutputStreamWriter(zipper);
                exception = null;
	}

	/* (non-Javadoc)
	 * @see java.io.FilterWriter#write(char[], int, int)
	 */
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		writer.write(cbuf, off, len);	
	}

	/* (non-Javadoc)
	 * @see java.io.Writer#write(int)
	 */
	public void write(int c) throws IOException
	{
		writer.write(c);
	}

	/* (non-Javadoc)
	 * @see java.io.Writer#write(java.lang.String, int, int)
	 */
	public void write(String str, int off, int len) throws IOException
	{
		writer.write(str, off, len);
	}

	private void checkForException() throws IOException
	{
		if (exception != null)
			throw exception;
	}
}
