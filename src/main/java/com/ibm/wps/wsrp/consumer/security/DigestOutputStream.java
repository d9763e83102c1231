package com.ibm.wps.wsrp.consumer.security;

import com.ibm.wps.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * This implements an <code>OutputStream</code> that buffers the bytes
 * written to it and, on flush, writes the Base64 encoded digest of
 * these bytes to the parent <code>Writer</code>.
 */
public class DigestOutputStream extends OutputStream
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The writer to which the encoded digest is written.
	 */
	final protected Writer out;

	/**
	 * The <code>Digest</code> that is used to generate the hash to
	 * protect the stream bytes.
	 */
	protected Digest digest;
	
	/**
	 * The <tt>ByteArrayOutputStream</tt> used to store the input
	 * stream bytes until flush is invoked.
	 */
	private ByteArrayOutputStream internalStream;
	
	/**
	 * The Constructor for an instance of the class DigestOutputStream.
	 * @param aDigest
	 * @param parent Writer - The output stream on which the digest will
	 * be written to.
	 */
	public DigestOutputStream(
		Digest aDigest,
		Writer parent)
	{
		super();
		out = parent;
		digest = aDigest;
		internalStream = new ByteArrayOutputStream();
	}
	
	/* (non-Javadoc)
	 * @see java.io.OutputStream#flush()
	 */
	public void flush() throws IOException
	{
		internalStream.flush();
		// Each flush digests only the bytes written since the last flush. Because reset clears
		// them, a second flush with no writes digests an empty array.
		byte[] byteDigest  = digest.digest(internalStream.toByteArray());
		// The Base64 text goes to the parent Writer, which is not flushed here.
		Base64.encode(byteDigest, 0, byteDigest.length, out);
		internalStream.reset();

	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] b, int off, int len) throws IOException
	{
		internalStream.write(b, off, len);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] b) throws IOException
	{
		internalStream.write(b);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int b) throws IOException
	{
		internalStream.write(b);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#close()
	 */
	public void close() throws IOException
	{
		// Flush first so buffered bytes are digested before the parent Writer closes. After close,
		// the nulled fields make any further write or flush fail.
		flush();
		out.close();
		internalStream.close();
		digest = null;
		internalStream = null;
	}
}
