/*
 * Turns a DigestCacheKey into a length-prefixed text stream that the base class feeds into a
 * message digest, so keys with the same field values get the same digest string. reset(key) stores
 * the key and then calls the base reset. The base reset calls write(Writer), which calls
 * write(out, key). That writes the headers, cookies, user and virtual portal in that order. Object
 * ids are turned into strings through the Identification service. dispose clears the key and then
 * the base digest, so the instance can be reused by a later reset.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.resolver.servlet.exceptions.SerializationIOException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An implementation of the cache key that can be disposed 
 * and re-initialized.
 */
public class CacheKeyDisposableDigestImpl extends AbstractDisposableDigest implements DisposableDigest 
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = CacheKeyDisposableDigestImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Set when the instance is created and refreshed on each reset, so a change of log level takes
	 * effect at the next reset.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/**
	 * Defines the dependencies
	 */
	public static interface Dependencies extends AbstractDisposableDigest.Dependencies
	{
		/**
		 * Returns the identification service.
		 * 
		 * @return the identification service
		 */
		Identification getIdentification();
	}

	/**
	 * The key being digested: set by reset before the base class computes the digest, and cleared
	 * by dispose.
	 */
	private DigestCacheKey key;
	private final Identification identification;
	
//	Construction
	public CacheKeyDisposableDigestImpl(String algorithm, Dependencies dependencies) throws NoSuchAlgorithmException, IOException  
	{
		super(algorithm, dependencies); 

        this.identification = dependencies.getIdentification();
	} 

	/**
	 * Writes the content of this object
	 *  
	 * @param out output to write to
	 * @param key key
	 * @return output
	 * @exception IOException
	 */
	protected Writer write(Writer out, DigestCacheKey key) throws IOException
	{
		assert out != null;
		assert key != null;

		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "write(aOut, aKey)", new Object[] { out.getClass(), key.getClass() });

		// The order of these four steps is part of the digest input, so swapping them changes the
		// digest of every key, and digests computed before and after such a change never match.
		writeHeaders(out, key);
		writeCookies(out, key);
		writeUser(out, key);
		writeVirtualPortal(out, key);

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "write(aOut, aKey)");
		
		return out; 
	}
	protected Writer writeCookies(Writer out, DigestCacheKey key) throws IOException
	{
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "writeCookies(aOut, aKey)", new Object[] { out.getClass(), key.getClass() });

		// Each of the first getCookieCount entries is written with its own length prefix; with a
		// count of zero the array is not read at all.
		final int length = key.getCookieCount();
		if(length>0)
		{
			final String[] buffer = key.getCookies();
			assert buffer != null;

			for(int i=0; i<length; ++i)
				writeString(out, buffer[i]);
		}
			
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "writeCookies(aOut, aKey)");

		return out;
	}
	protected Writer writeHeaders(Writer out, DigestCacheKey key) throws IOException
	{
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "writeHeaders(aOut, aKey)", new Object[] { out.getClass(), key.getClass() });

		// Null or empty headers are written as a zero length.
		writeString(out, key.getAcceptEncodingHeader());
		writeString(out, key.getAcceptLanguageHeader());
		writeString(out, key.getByteRangeHeader());
					
		// The client id goes through writeObjectID, so its text comes from the identification
		// service rather than from toString.
		writeObjectID(out, key.getClientID());	
			
		writeString(out, key.getServerName());	
		
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "writeHeaders(aOut, aKey)");

		return out;
	}
	/**
	 * A null id is written like an empty string. A serialization failure is rethrown wrapped in
	 * SerializationIOException.
	 */
	private final Writer writeObjectID(Writer out, ObjectID objectID) throws IOException 
	{
		if (objectID != null) 
			try 
			{
				writeString(out, identification.serialize(objectID));
			}
			catch(SerializationException exSerialization)
			{
				throw new SerializationIOException(exSerialization);
			}
		else
			writeString(out, null);

		return out;
	}
	/**
	 * Every string is preceded by its length; null and empty strings are written as a zero length.
	 */
	private final Writer writeString(Writer out, String string) throws IOException 
	{
		// The length prefix keeps field boundaries unambiguous: ("ab","c") becomes 2:ab1:c while
		// ("a","bc") becomes 1:a2:bc, so the two keys get different digests. For example, "gzip"
		// is written as 4:gzip.
		if(StringUtils.isStringNonEmpty(string)) 
		{
			out.write(Integer.toString(string.length()));
			out.write(':');
			out.write(string);
		}
		else
			out.write("0:");

		return out;
	}
	protected Writer writeUser(Writer out, DigestCacheKey key) throws IOException
	{
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "writeUser(aOut, aKey)", new Object[] { out.getClass(), key.getClass() });

		writeObjectID(out, key.getUserID());

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "writeUser(aOut, aKey)");

		return out;
	}
	protected Writer writeVirtualPortal(Writer out, DigestCacheKey key) throws IOException
	{
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "writeVirtualPortal(aOut, aKey)", new Object[] { out.getClass(), key.getClass() });

	    writeObjectID(out, key.getVirtualPortalID());

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "writeVirtualPortal(aOut, aKey)");

		return out;
	}
//	Disposable
	public void dispose() 
	{ 
		if(bIsLogging)
		{	
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		// Cleared before the base dispose, so the instance holds no reference to the last key
		// while it waits for the next reset.
		this.key = null;
		
		super.dispose(); // Last in the chain

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}
	public void reset(DigestCacheKey key) throws IOException
	{
		assert key != null;
		
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(aKey)", new Object[] { key });

		// The key must be stored before super.reset(), because the base reset calls write(Writer),
		// which reads this field.
		this.key = key;
		super.reset();
			
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(aKey)");
	}	
	
	/* @see com.ibm.wps.resolver.utils.AbstractDisposableDigest#write(java.io.Writer) */
	protected Writer write(Writer out) throws IOException
	{
		assert out != null;
		// Bridges the base class's single-argument hook to the key-based writer, using the key
		// stored by reset.
		return write(out, key);
	}
}
