/*
 * Hands out lookups from a subclass-supplied object pool. newLookup takes an instance from the
 * pool and resets it with the request's URI, verb, parameters, flags and context before returning
 * it, so no caller receives an instance carrying an earlier request's state. Returning instances
 * to the pool happens through the lookup's own dispose. Entry and exit are traced through
 * java.util.logging at FINER only when that level is enabled, and pool instantiation failures
 * surface as an IOException.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.wps.resolver.Config;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

public abstract class AbstractLookupService implements DebugParser,
		LookupService, Constants {
	public interface Parameters {
		public AtomXMLReaderFactory getAtomXMLReaderFactory();
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private static final String LOG_CLASS = AbstractLookupService.class
			.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Default pool factory from Config for subclasses that build their lookup pool.
	 */
	public static ObjectPoolFactory defaultObjectPoolFactory() {
		return Config.DEFAULT_OBJECT_POOL_FACTORY;
	}

	/**
	 * Atom factory read once at construction and shared with subclasses.
	 */
	protected final AtomXMLReaderFactory atomFct;

	public AbstractLookupService(final Parameters iCfg) {
		atomFct = iCfg.getAtomXMLReaderFactory();
	}

	/**
	 * Called on every newLookup; the pool must be non-null and hold ResettableLookup instances, as
	 * the assertion and cast below rely on.
	 */
	public abstract ObjectPool<? extends ResettableLookup> getLookupPool();

	@SuppressWarnings("unchecked")
	public Lookup newLookup(final URI iUri, final String iVerb,
			final Map<String, String[]> iArg, final boolean bProtected,
			final boolean bSecure, final Context ctx) throws TransformerException,
			IOException {
		final boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
		if (bLog) {
			// Reads ctx.getClass(), so the context is dereferenced whenever FINER logging is on.
			final Object[] arg = { iUri, iVerb, MapHelper.toString(iArg),
					Boolean.valueOf(bProtected), Boolean.valueOf(bSecure),
					ctx.getClass() };
			LOGGER
					.entering(
							LOG_CLASS,
							"newLookup(uri, verb, params, bIsProtected, bIsSecure, ctx)",
							arg);
		}
		try {
			final ObjectPool<? extends ResettableLookup> pool = getLookupPool();
			assert pool != null;

			// The cast is needed because the pool is typed with a wildcard; get may build a new
			// instance and fail with ObjectInstantiationException.
			final ResettableLookup result = (ResettableLookup) pool.get();
			assert result != null;
			// Reset happens before the lookup leaves this method, binding it to this request's
			// data.
			result.reset(iUri, iVerb, iArg, bProtected, bSecure, ctx);

			if (bLog)
				LOGGER.exiting(LOG_CLASS,
						"newLookup(uri, verb, params, bIsProtected, bIsSecure, ctx)",
						result.getClass());
			return result;
		} catch (final ObjectInstantiationException oExc) {
			throw new NlsStateIOException(oExc, oExc);
		}
	}

	public String toString() {
		return Helper.toString(this);
	}
}
