/*
 * Extends the request digest so that, after whatever the superclass writes, the digest input also
 * gets the request's cookies and then the current user's serialized object ID. Each cookie that
 * includeCookie accepts is written as a length-prefixed name and value, and the SSO cookies
 * LtpaToken and LtpaToken2 are left out. reset refreshes the cached logging flag before delegating
 * to the superclass. write rethrows serialization and Puma failures as SerializationIOException
 * and PumaIOException, so callers see only the exceptions it declares.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.PumaIOException;
import com.ibm.wps.resolver.servlet.exceptions.SerializationIOException;
import com.ibm.wps.resolver.user.UserService;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PumaDigestImpl extends HttpServletRequestDigestImpl implements Constants {

	public interface Dependencies extends HttpServletRequestDigestImpl.Dependencies {
		Identification getIdentification();
		UserService getUserService();
	}

	// SSO cookies that are left out of the digest.
	private static final Set<String> IGNORE_COOKIES = new HashSet<String>(Arrays.asList(new String[] { "LtpaToken", "LtpaToken2" }));

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final String LOG_CLASS = PumaDigestImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Cached per instance and refreshed by each reset, so a logging level change takes effect for
	 * the next request; dispose and write use the value from the last reset or from construction.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private final Identification identification;
	/**
	 * Held only for the debug dump; writeCookies does not treat the session cookie specially.
	 */
	private final String sessionCookieName;

	private final UserService userService;

	public PumaDigestImpl(
		final String aAlgorithm,
		final String[] aHeaderNames,
		final String aSessionCookieName,
		final Dependencies aDependencies) throws NoSuchAlgorithmException, IOException {
		// The superclass constructor resolves the algorithm and may throw NoSuchAlgorithmException
		// for an unknown name.
		super(aAlgorithm, aHeaderNames, aDependencies);
		
		userService = aDependencies.getUserService();
		identification = aDependencies.getIdentification();
		sessionCookieName = aSessionCookieName;
	}

	/**
	 * Logs that the digest is being disposed.
	 */
	@Override
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");

			DisposableLogger.logDispose();
		}

		// The disposal logging is wrapped around the superclass's own dispose, which does the
		// actual work.
		super.dispose();

		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	@Override
	public XMLReader getDumpReader(final Map aMap) {
		// Extends the superclass's dump reader, adding the session cookie name to the debug
		// output.
		return new DebugParserBase(this, aMap, super.getDumpReader(aMap)) {
			public void dump(final Object aValue) throws SAXException, IOException {
				dumpString("sessionCookieName", sessionCookieName);
			}
		};
	}

	/**
	 * A method that will determine whether to include a cookie in the digest.
	 * A derived class may override.
	 */
	protected boolean includeCookie(final Cookie aCookie) {
		// Null entries are rejected, and the name test is exact and case-sensitive, so
		// "LtpaToken2" is skipped but "ltpatoken2" is included.
		return aCookie != null && !IGNORE_COOKIES.contains(aCookie.getName());
	}

	@Override
	public void reset(final HttpServletRequest aRequest) throws IOException {
		assert aRequest != null;

		// Refreshed first so the entry log below, and the later write and dispose calls, honour
		// the current level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(req)", new Object[] { aRequest.getClass() });

		super.reset(aRequest);
 
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(req)");
	}

	@Override
	protected Writer write(final Writer aOut, final HttpServletRequest aRequest) throws IOException {

		if (bIsLogging) LOGGER.entering(LOG_CLASS, "write(out, req)", new Object[] { aOut.getClass(), aRequest.getClass() });

		try {
			// Superclass content comes first, then cookies, then the user; this fixed order keeps
			// equal requests producing equal input.
			super.write(aOut, aRequest);

			writeCookies(aOut, aRequest);
			writeUser(aOut);
		} catch (final SerializationException ex) {
			// Wrapped so write stays within its declared IOException.
			throw new SerializationIOException(ex);
		} catch (final PumaException ex) {
			throw new PumaIOException(ex);
		}

		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "write(out, req)");

		return aOut;
	}

	protected Writer writeCookies(final Writer aOut, final HttpServletRequest aRequest) throws IOException {
		assert aOut != null;
		assert aRequest != null;

		// getCookies returns null rather than an empty array when the request has no cookies,
		// hence the null check below.
		final Cookie[] cookies = aRequest.getCookies();

		if (bIsLogging) LOGGER.entering(LOG_CLASS, "writeCookies(out, req)", new Object[] { Arrays.deepToString(cookies) });

		// Parse the cookies out; a request may carry none at all.
		if (cookies != null) {
			// Cookies are written in the order the request returns them, so the same cookies in
			// another order give different input.
			for (final Cookie cookie : cookies) {
				if (includeCookie(cookie)) {
					if (bIsLogging) LOGGER.log(LOG_LEVEL, "Including cookie [{0}].", cookie.getName());

					final String key = cookie.getName();
					final String val = cookie.getValue();

					// Name and value are each written after their length and a colon, and empty or
					// null parts write a zero length. For example, cookie a=bc writes "1:a2:bc"
					// and cookie ab=c writes "2:ab1:c".
					aOut.write(String.valueOf(key != null ? key.length() : 0));
					aOut.write(':');
					// An empty or null name writes only "0:", so name "" and a null name give the
					// same output.
					if (StringUtils.isStringNonEmpty(key)) aOut.write(key);
					aOut.write(String.valueOf(val != null ? val.length() : 0));
					aOut.write(':');
					if (StringUtils.isStringNonEmpty(val)) aOut.write(val);
				} else if (bIsLogging) {
					LOGGER.log(LOG_LEVEL, "Ignoring cookie [{0}].", cookie.getName());
				}
			}
		}

		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "writeCookies(out, req)");

		return aOut;
	}

	protected Writer writeUser(final Writer aOut) throws IOException, SerializationException, PumaException {
		assert aOut != null;

		if (bIsLogging) LOGGER.entering(LOG_CLASS, "write(out, req)", new Object[] { aOut.getClass() });

		// Get the current user.  It could be `null`.
		final Identifiable user = userService.getCurrentUser();

		// If we have a user, add its serialized ID to the digest.
		if (user != null) {
			final ObjectID username = user.getObjectID();

			// A user without an object ID is assumed never to occur; with assertions off,
			// serialize would receive null.
			assert username != null;

			// Get the serialized form.
			final String userId = identification.serialize(username);

			assert userId != null;

			// The ID is written last and without a length prefix; with no current user nothing is
			// written, so anonymous requests differ only by its absence.
			if (bIsLogging) LOGGER.log(LOG_LEVEL, "Appending user ID [{0}].", userId);

			// And write the value.
			aOut.write(userId);
		} else if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "No user available.");
		}

		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "write(out, req)");

		return aOut;
	}
}
