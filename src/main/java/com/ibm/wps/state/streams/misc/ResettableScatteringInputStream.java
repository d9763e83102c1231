package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;
import java.io.Reader;

/**
 * Implements a ResettableInputStream that reads in order through a set of input 
 * streams.
 */
public class ResettableScatteringInputStream
	extends ResettableBufferedInputStream
{
	/**
	 * Reads length-prefixed chunks from each stream in turn.
	 */
	protected static class ResettableInputStreamProxy
		extends ResettableInputStream
	{
		/**
		 * The array is copied, so later changes to the caller's array do not change the stream
		 * order.
		 */
		public ResettableInputStreamProxy(
			ResettableInputStream[] streams)
		{
			this.streams = new ResettableInputStream[streams.length];
			System.arraycopy(streams, 0, this.streams, 0, this.streams.length);
		}
		public void close() throws IOException
		{
			// The rest of the current stream is read away, so the next stream starts at its own
			// first length byte.
			readToEndOfStream();
			
			delegate.close();
			
			// Move on to the next delegate stream.
			if (idx < streams.length)
			{
				delegate = streams[idx++];
				delegate.reset(oldReader);
				
				isExhaused = false;
			}
			else
			{
				oldReader = null;
				delegate   = null;
				
				// After the last stream, reads return -1 until the next reset.
				isExhaused = true;
			}
		}
		private  int internalRead(
			byte[]	b,
			int		off,
			int 	len)
			throws IOException
		{
			if (isExhaused)
			{
				return -1;
			}
			// Set isExhaused=true at the first end of file.
			int count = delegate.read();
			if (count <= 0)
			{
				isExhaused = true;
				
				return -1;
			}
			System.out.println("read: " + count);

			// len is not checked: b needs room for a whole chunk of up to 255 bytes from off.
			for (int i=count; i > 0;) 
			{
				// read may return less than asked, so this loops; a 90-byte chunk may come as 60
				// and then 30.
				int read = delegate.read(b, off + count-i, i);
				
				if (read <= 0)
				{
					isExhaused = true;
					
					// A chunk cut short returns the bytes received and marks the stream exhausted.
					if (i < count)
					{
						return count - i;
					}
					else
					{
						return -1;
					}
				}
				else
				{
					i -= read;
				}
			}
			return count;
		}
		/**
		 * @see java.io.InputStream#read()
		 */
		public int read() throws IOException
		{
			// Single-byte reads are not supported; chunks can only be read into arrays.
			throw new IllegalStateException();
		}
		public int read(byte[] b) throws IOException
		{
			return internalRead(b, 0, b.length);
		}
		public int read(byte[] b, int off, int len) throws IOException
		{
			return internalRead(b, off, len);
		}
		private void readToEndOfStream() throws IOException
		{
			// Read any remaining data out of the stream.
			while (!isExhaused)
			{
				internalRead(buffer, 0, buffer.length);
			}
		}
		public Reader reset(Reader iDelegate) throws IOException
		{
			Reader result = oldReader;
		
			oldReader = iDelegate;
			
			// Store the reset delegates.
			idx = 0;
			delegate  = streams[idx++];
			
			delegate.reset(oldReader);
			
			isExhaused = false;
			
			return result;
		}
		
		/**
		 * Sized to hold one full chunk while the stream is drained.
		 */
		protected final byte[]						buffer = new byte[MAX_BUFFER_LEN];
		protected boolean							isExhaused;
		protected ResettableInputStream				delegate;
		protected final ResettableInputStream[]		streams;
		protected int								idx;
		protected Reader					oldReader;
	}
	/**
	 * @param in must not be null.
	 */
	public ResettableScatteringInputStream(
		ResettableInputStream[] in)
	{
		// The base buffer of 255 bytes gives each proxy read room for a full chunk.
		super(new ResettableInputStreamProxy(in), MAX_BUFFER_LEN);
	}

	protected final static int MAX_BUFFER_LEN = 255;
}
