package com.ibm.wps.state.xml;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.datastore.HashedBlob;
import com.ibm.wps.datastore.HashedBlobHome;
import com.ibm.wps.util.DataBackendException;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Resolves a digest ID back to the document it stands for. It looks first in the ID cache, then in
 * the hashed-blob store, and caches whatever it decodes.
 */
public class DigestModelImpl implements DigestModel {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Blob keys are this prefix followed by the ID, so ID "abc" is looked up as "url-abc".
	 */
	protected static final String HASH_PREFIX = "url-";
	private static final String LOG_CLASS = DigestModelImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Represents an object that can provide any dependencies this class might need.
	 */
	public interface Dependencies {

		HashedBlobHome getHashedBlobHome();
		PooledTemplates getIdentityTemplates();
	}

	private final HashedBlobHome dbHome;
	/**
	 * One handler is reused by every decode, so callers get a clone of it and never the handler
	 * itself.
	 */
	private final DigestContentHandlerImpl handler = new DigestContentHandlerImpl();
	private final Cache<Object, Object> idCache;
	private final PooledTemplates identityTemplates;

	/**
	 * Constructor
	 * 
	 * @param idCache
	 *            the cache that maps IDs to decoded documents
	 * @param dependencies
	 *            the dependencies needed by this class
	 */
	public DigestModelImpl(Cache<Object, Object> idCache, Dependencies dependencies) {
		dbHome = dependencies.getHashedBlobHome();
		identityTemplates = dependencies.getIdentityTemplates();
		this.idCache = idCache;
	}

	//
	// Algorithm
	//
	private final Functional.Generator<? extends Source> decode(String value) throws TransformerException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "decode(value)", new Object[] { value });
		}

		// Parses the stored text into the shared handler with the identity transform. The
		// transformer is disposed even when the transform fails.
		DisposableTransformer t = this.identityTemplates.newTransformer();
		Functional.Generator<? extends Source> result;
		try {
			synchronized (this.handler) {
				t.transform(new StreamSource(new StringReader(value)), new SAXResult(this.handler));
				// Cloned here, before the next decode reuses the handler.
				result = this.handler.clone();
			}

		} finally {
			t.dispose();
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "decode(value)", result);
		}

		return result;
	}

	private final String findByID(String id) throws DataBackendException {
		HashedBlob blob = this.dbHome.findByHash(HASH_PREFIX + id);

		return (blob != null) ? blob.getData() : null;
	}

	private final Functional.Generator<? extends Source> get(String id) {
		// Anything cached under the ID that is not a Generator counts as a miss.
		Object result = this.idCache.get(id);

		return (result instanceof Functional.Generator<?>)
				? (Functional.Generator<? extends Source>) result : null;
	}

	private final void onCacheHit(String id) {

		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(id)", "ID [{0}]", new Object[] { id });
		}

	}

	private final void onCacheMiss(String id) {

		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(id)", "Unable to decode the ID [{0}].",
					new Object[] { id });
		}

	}

	private final void onCacheUpdate(String id, Functional.Generator<? extends Source> value) {

		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheUpdate(id, Generator<? extends Source>)",
					"ID: [{0}] represents document [{1}].", new Object[] { id, value });
		}

	}

	/**
	 * Overridable hook that stores a decoded document in the ID cache.
	 */
	protected void put(String id, Functional.Generator<? extends Source> value) {
		this.idCache.put(id, value);
	}

	//
	// Methods
	//
	/**
	 * Returns the original document represented by a digest, if it can be decoded.
	 * 
	 * @param digest
	 *            the digest of the document to be returned
	 * 
	 * @return the original document or <b><code>null</code></b> if it cannot be decoded
	 */
	@Override
	public Functional.Generator<? extends Source> unFct(String digest) throws StlException {
		// Returns null without throwing when the ID is neither cached nor stored, or when the
		// stored text decodes to null. Any exception along the way is rethrown wrapped in an
		// StlException.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		// Output a little debugging information...
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "get(digest)", new Object[] { digest });
		}

		Functional.Generator<? extends Source> result;

		try {
			result = get(digest);

			if (result != null) {
				// Document found, so report a hit...
				onCacheHit(digest);

			} else {
				// Document not found, so report the miss...
				onCacheMiss(digest);

				String value = findByID(digest);

				if (value != null) {

					if ((result = decode(value)) != null) {
						// Original document found, so inform the cache...
						onCacheUpdate(digest, result);

						// Only decoded documents are cached, so an ID with no blob is looked up in
						// the store again on every call.
						put(digest, result);

					} else {
						// Original document cannot be decoded, so report the error...
						if (bIsLogging) {
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "get(digest)",
									"Unable to decode the data blob.");
						}

					}

				} else {
					// Original document cannot be found, so report the error...
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "get(digest)",
								"Unable to find a database entry for [{0}].",
								new Object[] { digest });
					}

				}

			}

		} catch (Exception ex) {
			throw new StlException(ex);
		}

		// Output a little debugging information...
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "get(digest)");
		}

		return result;
	}

}
