package com.ibm.wps.wsrp.consumer.security;

import com.ibm.wps.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FilterReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

/**
 * This class is used to wrap an existing <code>Reader</code>
 * and uncompress the stream using <code>GZIPInputStream</code>.
 * The compressed stream needs to be Base64 encoded.
 */
public class GZIPUrlFilterReader extends FilterReader
{
	/**
	 * Reader used to decompress the stream.
	 */
	private Reader reader;
	
	
	/**
	 * Constructor.
	 * @param in <code>Reader</code> to which this <code>FilterReader</code>
	 * will delegate.
	 */
	public GZIPUrlFilterReader(Reader in)
	{
		super(in);
		try
		{
			StringBuffer buffer = new StringBuffer();
			char [] stuff = new char[30];
			int length = -1;
			// The whole wrapped Reader is read to its end here, 30 characters at a time, so the
			// complete Base64 text is decoded at once.
			while ((length = in.read(stuff, 0, 30)) != -1)
			{
				buffer.append(stuff, 0 , length);
			}
			byte [] decoded = Base64.decode(buffer.toString());
			InputStream input = new ByteArrayInputStream(decoded);
			// This uses the platform default charset, as the OutputStreamWriter in
			// GZIPUrlFilterWriter does.
			reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(input)));
		}
		catch (IOException e)
		{
			// A read, Base64 or gzip failure is kept and rethrown by the next method that checks
			// it. In that case reader stays null.
			exception = e;
		}
	}
	
	/**
	 * IOException that may occur during construction of instance.
	 * It is thrown by the methods that use the decompressing reader.
	 */
	private IOException exception;
	
	/* (non-Javadoc)
	 * @see java.io.FilterReader#close()
	 */
	public void close() throws IOException
	{
		checkForException();
		reader.close();
		super.close();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#mark(int)
	 */
	public void mark(int readAheadLimit) throws IOException
	{
		checkForException();
		reader.mark(readAheadLimit);
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#markSupported()
	 */
	public boolean markSupported()
	{
		return reader.markSupported();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#read()
	 */
	public int read() throws IOException
	{
		checkForException();
		return reader.read();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#read(char[], int, int)
	 */
	public int read(char[] cbuf, int off, int len) throws IOException
	{
		checkForException();
		return reader.read(cbuf, off, len);
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#ready()
	 */
	public boolean ready() throws IOException
	{
		checkForException();
		return reader.ready();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#reset()
	 */
	public void reset() throws IOException
	{
		checkForException();
		reader.reset();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#skip(long)
	 */
	public long skip(long n) throws IOException
	{
		checkForException();
		return reader.skip(n);
	}

	private void checkForException() throws IOException
	{
		if (exception != null)
			throw exception;
	}
	

}
