/*
 * Computes a base64 digest string from whatever a subclass writes and keeps it until the next
 * reset or dispose. reset borrows a CharWriter from the pool, points the digest writer at it and
 * calls the subclass's write hook. It then closes the digest writer and takes the result from the
 * CharWriter, and getDigest returns that string. One ResettableBase64DigestWriter is built per
 * instance and reused on every reset.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.security.ResettableBase64DigestWriter;
import com.ibm.wps.state.streams.security.ResettableDigestWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A base class for a functional object that can be
 * disposed and reinitialized, and provides the digest
 * to the wrapping functional objects. 
 */
public abstract class AbstractDisposableDigest implements DisposableDigest, DigestProvider, DebugParser
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;

	private static final String LOG_CLASS = AbstractDisposableDigest.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Set in the constructor and refreshed at the start of each reset.
	 */
	private boolean bIsLogging;
	
	public static interface Dependencies
	{
		ObjectPool<CharWriter> getCharWriterPool();
	}
	
	private final ObjectPool<CharWriter> charWriterPool;
	/**
	 * Null before the first successful reset, after dispose, and when no CharWriter can be
	 * obtained from the pool.
	 */
	protected String digest;
	private final ResettableBase64DigestWriter digestWriter;
	
	public AbstractDisposableDigest(String algorithm, Dependencies dependencies) throws NoSuchAlgorithmException, IOException 
	{
		super();
		
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		assert algorithm != null;
		assert dependencies != null;

		this.charWriterPool = dependencies.getCharWriterPool();
		// Uses the URL base64 alphabet; an unknown algorithm name makes MessageDigest.getInstance
		// throw NoSuchAlgorithmException out of the constructor.
		this.digestWriter = new ResettableBase64DigestWriter(MessageDigest.getInstance(algorithm), DEFAULT_ALPHABET, ResettableDigestWriter.DEFAULT_CHARSET, 256, new LeafWriter());
		
		assert this.charWriterPool != null;
	} 
	/**
	 * Hook that writes the content to be digested; reset calls it with the digest writer, so
	 * everything written here goes into the digest.
	 */
	protected abstract Writer write(Writer out) throws IOException;
//	Disposable
	public void dispose() 
	{ 
		if(bIsLogging)
		{	
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		digest = null;

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}
//	DigestProvider
	public String getDigest() { return digest; }
//	DebugParser
	public XMLReader getDumpReader(Map aState) 
	{
		return 
		new DebugParserBase(this, aState) 
		{
			public void dump(Object anContext) throws SAXException, IOException 
			{ 
				dumpObject("digest", digest); 
			}
		};
	}
	public void reset() throws IOException
	{
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset()");

		try
		{
			final CharWriter CHAR_WRITER = charWriterPool.get();

			// A pooled writer may still hold content from its last use, so it is reset before the
			// digest output goes into it.
			CHAR_WRITER.reset();
			try
			{
				digestWriter.reset(CHAR_WRITER);
				
				if(bIsLogging)
					LOGGER.log(LOG_LEVEL, "Computing the digest ...");
					
				write(digestWriter);
				digestWriter.close();
				
				// length of the base64 encoding of the digest bytes
				CHAR_WRITER.seek((5 + (digestWriter.getMessageDigest().getDigestLength() * 8)) / 6);

				digest = CHAR_WRITER.toString();
			}
			finally
			{
				// Returned to the pool even when write or close throws, so a failed computation
				// does not keep a pooled writer.
				charWriterPool.put(CHAR_WRITER);
			}
		}
		catch(ObjectInstantiationException exCharWriterPool)
		{
			if(bIsLogging)
				LOGGER.log(LOG_LEVEL, "Error computing the digest.", exCharWriterPool);
				
			digest = null;
		}

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset()");
	}
	public String toString()
	{
		return com.ibm.wps.state.logging.Helper.toString(this);
	}
}
