/*
 * Builds pooled request digests that also cover the request's cookies and the current portal user.
 * The constructor records the algorithm and header names, reads the session cookie name from
 * configuration and creates an object pool whose instantiator builds each PooledPumaDigestImpl
 * from those factory fields, the pool itself and the dependencies. createDisposableDigest takes an
 * instance from that pool and resets it with the request. It returns null when the user or
 * identification service is absent, or when taking or resetting the digest throws.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.ContentHandlerDownload;
import com.ibm.wps.resolver.user.UserService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class PumaDigestFactoryImpl implements HttpServletRequestDigestFactory, Constants {

	/**
	 * Pool instantiator; newObject reads the factory's algorithm, headerNames, sessionCookieName
	 * and digestPool when the pool calls it, not when this instantiator is built.
	 */
	private final class DigestInstantiator extends InstantiatorAdapter<PooledPumaDigestImpl> {
		private final PumaDigestImpl.Dependencies params;

		public DigestInstantiator(final PumaDigestImpl.Dependencies aParams) {
			super();
			params = aParams;
		}

		@Override
		public PooledPumaDigestImpl newObject() throws IllegalAccessException, InstantiationException,
				ExceptionInInitializerError, SecurityException {
			try {
				return new PooledPumaDigestImpl(algorithm, headerNames, sessionCookieName, digestPool, params);
			}
			catch (final Exception ex) {
				// Any construction failure, such as an unknown algorithm name, is rethrown as
				// NlsInstantiationException so the pool sees one exception type.
				throw new NlsInstantiationException(HttpServletRequestDigestImpl.class, ex);
			}
		}
	}

	/**
	 * Adds the services the factory itself needs: configuration for the cookie name, the pool
	 * factory, and the user and identification services checked in createDisposableDigest.
	 */
	public interface Dependencies extends PumaDigestImpl.Dependencies {
		ConfigService getConfigService();
		Identification getIdentification();
		ObjectPoolFactory getObjectPoolFactory();
		UserService getUserService();
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Digest algorithm name used by the one-argument constructor and passed down to each pooled
	 * digest.
	 */
	public static final String DEFAULT_DIGEST = "MD5";
	
	/**
	 * Fallback when the configuration has no value under KEY_SESSION_ID_NAME.
	 */
	private static final String DEFAULT_SESSION_ID_NAME = "JSESSIONID";

	/**
	 * The download handler's default vary headers minus Authorization and Cookie; cookie contents
	 * reach the digest through PumaDigestImpl.writeCookies instead.
	 */
	public static final String[] DEFAULT_VARY_HEADERS = filterHeaders(ContentHandlerDownload.DEFAULT_VARY_HEADERS);

	private static final String KEY_SESSION_ID_NAME = "cookie.sessionid.name";

	private static final String LOG_CLASS = PumaDigestFactoryImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Copies the names into a HashSet, so duplicates collapse and the result's order is not the
	 * input's; removal is exact and case-sensitive, so "cookie" would stay. For example {"Accept",
	 * "Cookie", "Accept"} becomes {"Accept"}.
	 */
	private static final String[] filterHeaders(final String[] aDefaultHeaders) {
		final Set set = new HashSet(Arrays.asList(aDefaultHeaders));

		set.remove("Authorization");
		set.remove("Cookie");

		return (String[]) set.toArray(new String[set.size()]);
	}

	private final String algorithm;
	private final ObjectPool<PooledPumaDigestImpl> digestPool;
	private final String[] headerNames;
	private final Identification identification;
	private final UserService userService;

	private final String sessionCookieName;

	public PumaDigestFactoryImpl(final Dependencies aDependencies) {
		this(DEFAULT_DIGEST, DEFAULT_VARY_HEADERS, aDependencies);
	}
	
	public PumaDigestFactoryImpl(final String aAlgorithm, final String[] aHeaderNames, final Dependencies aDependencies) {
		super();

		assert aAlgorithm != null;
		assert aHeaderNames != null;
		assert aDependencies != null;

		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable) LOGGER.entering(LOG_CLASS, "PumaDigestFactoryImpl(aAlgorithm, aHeaderNames)", new Object[] { aAlgorithm, aHeaderNames });

		algorithm = aAlgorithm;
		headerNames = aHeaderNames;

		final ObjectPoolFactory poolFactory = aDependencies.getObjectPoolFactory();

		assert poolFactory != null;

		// The pool is built before sessionCookieName is assigned, so the instantiator must not
		// need that field until newObject runs.
		digestPool = poolFactory.newPool(new DigestInstantiator(aDependencies));

		// Figure out what the session cookie name is.
		sessionCookieName = aDependencies.getConfigService().getParameters().getString(KEY_SESSION_ID_NAME, DEFAULT_SESSION_ID_NAME);

		// Save the identification service.
		identification = aDependencies.getIdentification();

		// Save the user service.
		userService = aDependencies.getUserService();

		if (isLoggable) LOGGER.exiting(LOG_CLASS, "PumaDigestFactoryImpl(aAlgorithm, aHeaderNames)", sessionCookieName);
	}

	public DisposableDigest createDisposableDigest(final HttpServletRequest aRequest) {
		assert aRequest != null;
		
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		PumaDigestImpl real = null;

		if (isLoggable) LOGGER.entering(LOG_CLASS, "createDisposableDigest(req)", new Object[] { aRequest.getClass() });

		// Can't create the digest unless we have puma and identification services.
		if (userService != null && identification != null) {
			try {
				// The pooled object is reused, so reset must run before it is handed out to bind
				// it to this request.
				final PooledPumaDigestImpl digest = digestPool.get();

				digest.reset(aRequest);

				// PooledPumaDigestImpl is a PumaDigestImpl, so this cast always succeeds; real
				// stays null until it does.
				real = (PumaDigestImpl)digest;
			} catch (final Exception ex) {
				// Failures are only logged, at FINER, and the caller gets null rather than an
				// exception.
				if (isLoggable) LOGGER.log(LOG_LEVEL, "Unable to instantiate the digest.", ex);
			}
		} else {
			if (isLoggable) LOGGER.log(LOG_LEVEL, "Unable to compute the digest because either puma service or identification service are missing.");
		}

		if (isLoggable) LOGGER.exiting(LOG_CLASS, "createDisposableDigest(req)");

		// Null here means no digest; callers must check before use.
		return real;
	}
}
