package com.ibm.wps.wsrp.consumer.security;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * This class provides a method of protecting the integrity of a URL. It passes
 * the URL through and computes a digest of it, which is added to the end of the
 * URL after "&rchk=" when the writer is flushed.
 */
public class UrlWriter extends FilterWriter
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * This is the <code>Writer</code> that will be used to compute the
	 * digest for each character that is written to it. The digest is
	 * written to the underlying writer when it is flushed.
	 */
	private Writer digestOut;
	
	
	/**
	 * @param digest the <code>Digest</code> providing the nounce and the hash
	 * @param out the <code>Writer</code> to write the URL to
	 */
	public UrlWriter(Digest digest, Writer out)
	{
		super(out);
		// digestOut writes its digest to the same out, so it follows the key written in flush.
		digestOut =  new NounceWriter(digest.getNounce(), digest, out);
	}

	/* (non-Javadoc)
	 * @see java.io.FilterWriter#close()
	 */
	public void close() throws IOException
	{
		digestOut.close();
		super.close();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterWriter#flush()
	 */
	public void flush() throws IOException
	{
		// The key must go out before digestOut.flush writes the digest, because UrlReader expects
		// the digest right after the key. Each flush adds another key and digest.
		out.write("&rchk="); // the digest key, followed by the digest
		digestOut.flush();
		super.flush();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterWriter#write(char[], int, int)
	 */
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		super.write(cbuf, off, len);
		// The same characters go to out and to the digest, so the digest covers exactly the URL
		// text written before flush.
		digestOut.write(cbuf, off, len);
	}

	/* (non-Javadoc)
	 * @see java.io.Writer#write(int)
	 */
	public void write(int c) throws IOException
	{
		super.write(c);
		digestOut.write(c);
	}
	
	/* (non-Javadoc)
	 * @see java.io.Writer#write(java.lang.String, int, int)
	 */
	public void write(String str, int off, int len) throws IOException
	{
		super.write(str, off, len);
		digestOut.write(str, off, len);
	}
	
}
