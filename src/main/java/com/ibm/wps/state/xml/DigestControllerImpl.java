/*
 * Maps a long digest to a string ID and makes sure a serialized copy of the document is stored.
 * put checks digestCache first. On a miss it runs the outer generator once, base64-encodes the
 * digest, and looks up the HashedBlob named "url-" plus that string. If no blob exists, it
 * serializes the source with an identity transform and stores it. The resulting ID is then cached
 * and the source generator is registered under it through the inherited put. createHash and encode
 * share one character buffer, and each resets it before use.
 */
package com.ibm.wps.state.xml;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.exception.TransformerSAXException;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.wps.datastore.HashedBlob;
import com.ibm.wps.datastore.HashedBlobHome;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

public class DigestControllerImpl extends DigestModelImpl implements DigestController {
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final  String LOG_CLASS = DigestControllerImpl.class.getName();
	
	private static final  Level LOG_LEVEL = Level.FINER;
	
	private static final  Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Turns the 64-bit digest into characters for the blob name and the ID.
	 */
	private final Base64Alphabet alphabet;
	
	/**
	 * Scratch buffer used by createHash and encode; each takes a String out of it before the next
	 * reset.
	 */
	private final CharWriter buffer = new CharWriter();

	private final HashedBlobHome dbHome;

	private final Cache<Object, Object> digestCache;

	private final PooledTemplates identityTemplates;

	public DigestControllerImpl(final Cache<Object, Object> hashCache, final Cache<Object, Object> digestCache, final Base64Alphabet alphabet,
			final Dependencies dependencies) {
		
		super(hashCache, dependencies);
		this.digestCache = digestCache;
		identityTemplates = dependencies.getIdentityTemplates();
		dbHome = dependencies.getHashedBlobHome();
		this.alphabet = alphabet;
	}

	private final String createHash(long key) {
		
		buffer.reset();
		// A 64-bit key at 6 bits per base64 character needs 11 characters, so 12 leaves room.
		buffer.ensureCapacity(12);
		final char[] buffer = this.buffer.getData();
		// valueOf writes the key's characters from index 0 and returns how many it wrote, which
		// gives the string's length.
		return String.valueOf(buffer, 0, alphabet.valueOf(buffer, 0, key));
	}

	/**
	 * The ID is the hash string itself, unchanged.
	 */
	private final String createID(final String anHash) {
		
		return anHash;
	}

	private final String encode(final Source aSource) throws TransformerException {
		
		buffer.reset();
		// The identity transformer copies the source into the buffer as serialized XML text.
		final DisposableTransformer t = identityTemplates.newTransformer();
		try {
			
			t.transform(aSource, new StreamResult(buffer));
		} finally {
			
			// Dispose runs in finally, so the transformer is released even when the transform
			// fails.
			t.dispose();
		}
		return buffer.toString();
	}

	private final String findByDigest(final long aDigest, final Source aSource) throws DataBackendException, TransformerException,
			ConcurrentModificationException {
		
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "findByDigest(aDigest, aSource)", new Object[] {
					Long.valueOf(aDigest), aSource
			});
		
		
		// The hash String is built before encode reuses the buffer, so it is not overwritten.
		final String hash = createHash(aDigest);
		final String urlName = "url-" + hash;
		HashedBlob lHashedBlob = dbHome.findByHash(urlName);
		// A blob that already exists is reused as it is, and its stored content is not compared
		// with aSource.
		if (lHashedBlob == null) {
			
			lHashedBlob = dbHome.create(urlName, encode(aSource));
			assert lHashedBlob != null;
			lHashedBlob.store();
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "findByDigest(aDigest, aSource)");
		// Returns the bare hash without the "url-" prefix.
		return hash;
	}

	// ------------------------------------------------------------------------

	// Utilities:
	// ------------------------------------------------------------------------

	private final void onCacheHit(final long aDigest, final String anID) {

		if (LOGGER.isLoggable(LOG_LEVEL))
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(aDigest, aID)", "Digest [{0}] is represened by ID [{1}].", new Object[] {
					Long.valueOf(aDigest), anID
			});
	}

	private final void onCacheMiss(final long aDigest) {

		if (LOGGER.isLoggable(LOG_LEVEL))
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(id)", "Cache miss for digest [{0}].", Long.valueOf(aDigest));
	}

	private final void onCacheUpdate(final long aDigest, final String anID) {

		if (LOGGER.isLoggable(LOG_LEVEL))
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheUpdate(aDigest, aID)", "Digest [{0}] is represened by ID [{1}].", new Object[] {
					Long.valueOf(aDigest), anID
			});
	}

	@Override
	public String put(final long aDigest, final Functional.Generator<? extends Functional.Generator<? extends Source>> aDoc) throws IOException, SAXException {

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "put(aDigest, aDoc)", new Object[] {
				Long.valueOf(aDigest)
			});
		String anID;
		try {

			// The boxed digest is the key for both the lookup and the later update.
			Long key = aDigest;
			anID = (String)digestCache.get(key);
			if (anID == null) {

				onCacheMiss(aDigest);
				// The outer generator runs only on a miss; its inner generator is used twice, once
				// to produce the source to store and once in the registration below.
				final Functional.Generator<? extends Source> gen = aDoc.generate();
				final String hash = findByDigest(aDigest, gen.generate());
				assert hash != null;
				anID = createID(hash);
				// The cache is updated before the generator is registered, so a failure in the
				// inherited put leaves the digest cached.
				digestCache.put(key, anID);
				put(anID, gen);
				onCacheUpdate(aDigest, anID);
			} else
				onCacheHit(aDigest, anID);
		} catch (final TransformerException e) {

			// Transform failures are turned into SAXExceptions so they fit this method's throws
			// clause.
			throw new TransformerSAXException(e);
		} catch (final Exception e) {

			// Every other failure, runtime exceptions included, is wrapped as an IOException.
			throw new LocalizedIOException(e);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "put(aDigest, aDoc)", anID);
		return anID;
	}
	
	/**
	 * Narrows the parent's dependencies to the blob home and the identity templates that this
	 * class uses.
	 */
	public static interface Dependencies extends DigestModelImpl.Dependencies {

		@Override
		HashedBlobHome getHashedBlobHome();

		@Override
		PooledTemplates getIdentityTemplates();
	}

}
