package com.ibm.wps.wsrp.consumer.security;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * This class will read a URL as generated using the class <code>UrlWriter</code>.
 * The URL contains "&rchk=" followed by the digest of the characters preceding it.
 * This class will compute the digest and if it does not match the received digest
 * it will throw an <code>IOException</code>.
 */
public class UrlReader extends FilterReader
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger logger =
		LogManager.getLogManager().getLogger(UrlReader.class);
	/**
	 * The string that marks the point where the digest starts.
	 */
	final private static char[] digestKey = "&rchk=".toCharArray();
	

	/**
	 * This is the <code>Writer</code> that will be used to compute the
	 * digest for each character that is written to it. This is
	 * flushed once we have found the digest key, so that the
	 * digest is written to the buffer.
	 */
	private Writer digestOut = null;
	
	/**
	 * <code>StringWriter</code> to accumulate the computed digest.
	 */
	private StringWriter urlOut  = new StringWriter();
	
	/**
	 * Position in the digest key we are at.
	 */
	private int index = -1;
	
	/**
	 * Keep track whether we have computed the digest or not.
	 * Once the digest is computed, we can copy the rest of the
	 * received characters to buffer so that it can be used to
	 * check the validity of the digest.
	 */
	private boolean digestComputed = false;

	/**
	 * The computed digest.
	 */
	private String computed = null;
	
	/**
	 * StringBuffer used to accumulate the received digest and
	 * characters preceeded by and including the digest marker.
	 */
	private StringBuffer received = new StringBuffer();
	
	/**
	 * char [] used to record the received characters that match
	 * the digest key.
	 */
	private char [] buff = new char[digestKey.length];
	
	
	/**
	 * @param digest the <code>Digest</code> providing the nounce and the hash
	 * @param in the <code>Reader</code> to read the URL from
	 */
	public UrlReader(Digest digest, Reader in)
	{
		super(in);
		// When digestOut flushes, the digest of the characters before the key lands in urlOut. The
		// Digest and nounce must match the ones UrlWriter used.
		digestOut =  new NounceWriter(digest.getNounce(), digest, urlOut);
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#close()
	 */
	public void close() throws IOException
	{
		urlOut.close();
		digestOut.close();
		digestComputed =false;
		computed = null;
		received = null;
		buff = null;
		super.close();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#mark(int)
	 */
	public void mark(int readAheadLimit) throws IOException
	{
		throw new IOException("Mark operation not supported.");
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#markSupported()
	 */
	public boolean markSupported()
	{
		return false;
}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#read()
	 */
	public int read() throws IOException
	{
		// At end of input the digest is verified. A missing key or a wrong digest makes this read
		// throw instead of returning -1.
		int character = super.read();
		if (character != -1)
		{
			if (!digestComputed)
				checkCharacter((char)character);
			else
				received.append((char)character);
		}
		else
		{
			checkDigest();
		}
		return character;	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#read(char[], int, int)
	 */
	public int read(char[] cbuf, int off, int len) throws IOException
	{
		// Here character holds the count read, not a character.
		int character = super.read(cbuf,off,len);
		if (character != -1)
		{
			if (!digestComputed)
				checkCharacters(cbuf, off, character);
			else
				received.append(cbuf, off, character);
		}
		else
		{
			checkDigest();
		}
		return character;
}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#ready()
	 */
	public boolean ready() throws IOException
	{
		return super.ready();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#reset()
	 */
	public void reset() throws IOException
	{
		urlOut.getBuffer().setLength(0);
		received.setLength(0);
		digestComputed = false;
		computed = null;
		index = -1;
		super.reset();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterReader#skip(long)
	 */
	public long skip(long n) throws IOException
	{
		// skipped characters are not added to the digest.
		return super.skip(n);
	}

	private void checkDigest()throws IOException
	{
				String MN = "checkDigest()";
				String receivedStr = received.toString();
				// computed stays null when the key never appeared, which also ends in the
				// exception below.
				if (computed != null && receivedStr != null)
				{
					String digest = null;
					// received starts with the key appended in checkCharacter, so the match is
					// normally at index 0.
					int startIndex = receivedStr.indexOf("&rchk=");
					if (startIndex  == -1)
						throw new IOException("Invalid URL.");
					else
					{
						startIndex += "&rchk=".length();
                        // The digest ends at the next '&'; for example, "&rchk=abc&x=1" yields
                        // "abc".
                        int endIndex = receivedStr.indexOf("&", startIndex);
						if (endIndex == -1)
							digest = receivedStr.substring(startIndex);
                        else
                            digest = receivedStr.substring(startIndex, endIndex);
						
						if (digest != null)
						{
							if (logger.isLogging(112))
							{
								logger.text(
										112,
										MN,
										"Computed digest=" + computed);
								logger.text(
										112,
										MN,
										"Received digest=" + digest);
							}
							if (computed.equals(digest)) return;
						}
					}
				}
				
				// throw exception as we did not return above.
				throw new IOException("Invalid URL.");
		}
		
	
	private void checkCharacter(char character) throws IOException
	{
		// Check if this character matches the digest key character or not.
		if (character == digestKey[index+1])
		{
			index++;
			buff[index] = character;
			if (index == digestKey.length -1)
			{
				// we've found the whole digest key
				digestComputed = true;
				// Flushing appends the nounce and writes the Base64 digest of everything before
				// the key into urlOut.
				digestOut.flush(); // flush stream & compute MAC
				computed = urlOut.toString();
				// The key itself is not digested; it is placed at the start of received for
				// checkDigest.
				received.append(buff);
				
			}
		}
		else
		{
			if (index > -1)
			{
				// this is not a match and we had a few characters matching earlier
				digestOut.write(buff, 0, index+1); // write out matching characters replayed.
				index = -1; // reset index
			}
			// The current character is retested only as a key start. For example, "&&rchk=" still
			// matches from the second '&'.
			if (character == digestKey[0])
			{
				// the current character may start a new digest key
				index = 0;
				buff[0] = character;
			}
			else
			{
				digestOut.write(character); // write the current character
			}
		}
	}
	
	private void checkCharacters(char[] buff, int off, int len) throws IOException
	{
		for (int i = off; i < off + len; i++)
		{
			checkCharacter(buff[i]);
		}
	}
}
