package com.ibm.wps.wsrp.consumer.security;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * A writer that appends the nounce to the stream each time it is
 * flushed, irrespective of whether anything was written to it or not.
 */
public class NounceWriter extends OutputStreamWriter
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The nounce that is written to the underlying
	 * <code>OutputStream</code> on flush.
	 */
	String nounce;
	
	/**
	 * The constructor takes the nounce that needs to be written
	 * to the underlying stream.
	 * @param aNounce The nounce that is written on flush.
	 * @param out The stream to which this writer delegates.
	 */
	public NounceWriter(String aNounce, OutputStream out)
	{
		super(out);
		nounce = aNounce;
	}

	/**
	 * The constructor takes the nounce that needs to be written
	 * to the underlying stream, which is a <code>DigestOutputStream</code>
	 * writing the digest to the given <code>Writer</code>.
	 * @param aNounce The nounce that is written on flush.
	 * @param digest The digest used to hash the written characters.
	 * @param out The <code>Writer</code> that receives the digest.
	 */
	public NounceWriter(String aNounce, Digest digest, Writer out)
	{
		// Characters are encoded with the platform default charset and buffered in the
		// DigestOutputStream. Its flush writes the Base64 digest to out.
		super(new DigestOutputStream(digest, out));
		nounce = aNounce;
	}
	
	/* (non-Javadoc)
	 * @see java.io.OutputStreamWriter#flush()
	 */
	public void flush() throws IOException
	{
		// The nounce is written before flushing so it is part of the digested bytes. Every flush
		// appends it again, even when nothing else was written.
		write(nounce);
		super.flush();
	}

}
