package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.IOException;
import java.io.Writer;

/**
 * Implements a ResettableOutputStream that writes length-prefixed chunks
 * to a set of output streams in order; closing moves on to the next stream.
 */
public class ResettableGatheringOutputStream
	extends ResettableBufferedOutputStream
{
	/**
	 * Framing: each chunk has one length byte (1 to 255) before it, and a zero byte ends a stream;
	 * close moves on to the next stream.
	 */
	protected static class ResettableOutputStreamProxy
		extends ResettableOutputStream
	{
		public ResettableOutputStreamProxy(
				ResettableOutputStream[]	iStreams)
		{
			streams = new ResettableOutputStream[iStreams.length];
			// The array is copied, so later changes to the caller's array do not change the stream
			// order.
			System.arraycopy(iStreams, 0, streams, 0, streams.length);
		}
		public void close() throws IOException
		{
			// Once the last stream is closed, delegate is null and further closes do nothing.
			if (null != delegate)
			{
				// A zero length marks the end of the current stream.
				buffer[1] = 0;
				delegate.write(buffer, 1, 1);
				
				delegate.close();
				
				// Move on to the next delegate stream.
				if (idx < streams.length)
				{
					// idx always points at the next unused stream; each new stream is reset with
					// the writer from the last reset.
					delegate = streams[idx++];
					delegate.reset(oldWriter);
				}
				else
				{
					oldWriter = null;
					delegate   = null;
				}
			}
		}
		/**
		 * @see java.io.OutputStream#flush()
		 */
		public void flush() throws IOException
		{
			// Don't support.
		}
		private void internalWrite(byte[] b, int off, int len) throws IOException {
			for (int i=len; i > 0;) 
			{
				// Each chunk is preceded by its length.
				int wlen = Math.min(i, MAX_BUFFER_LEN);
				// 255 fits in one byte as 0xFF and reads back as 255 through an unsigned read().
				buffer[1] = (byte) wlen;
				delegate.write(buffer, 1, 1);
				
				System.out.println("write: " + wlen);
				// off + len - i is the start of the part not yet written.
				delegate.write(b, off + len - i, wlen);

				i -= wlen;
			}
		}
		public Writer reset(Writer iDelegate) throws IOException
		{
			Writer result = oldWriter;
		
			oldWriter = iDelegate;
			
			// Store the reset delegates.
			idx = 0;
			// A reset always starts again at the first stream and returns the writer given to the
			// previous reset.
			delegate  = streams[idx++];
			
			delegate.reset(oldWriter);
			
			return result;
		}
		public void write(byte[] b) throws IOException
		{
			internalWrite(b, 0, b.length);
		}
		public void write(byte[] b, int off, int len) throws IOException
		{
			internalWrite(b, off, len);
		}
		public void write(int b) throws IOException
		{
			buffer[0] = (byte) b;
			
			internalWrite(buffer, 0, 1);
		}
		
		/**
		 * buffer[0] holds the payload of write(int) and buffer[1] the length byte, so the prefix
		 * never overwrites the payload.
		 */
		protected final byte[]						buffer = new byte[2];
		protected ResettableOutputStream				delegate;
		protected Writer					oldWriter;
		protected final ResettableOutputStream[]	streams;
		protected int								idx;
	}
	/**
	 * @param iStreams must not be null.
	 */
	public ResettableGatheringOutputStream(
		ResettableOutputStream[]	iStreams)
		throws IOException
	{
		this(iStreams, MAX_BUFFER_LEN);
	}
	/**
	 * @param iStreams must not be null.
	 */
	public ResettableGatheringOutputStream(
			ResettableOutputStream[]	iStreams,
			int					 		iBufferLen)
		throws IOException
	{
		super(new ResettableOutputStreamProxy(iStreams), iBufferLen);
	}
	
	/**
	 * 255 is the largest chunk length one prefix byte can hold.
	 */
	protected static final int MAX_BUFFER_LEN = 255;
}
