package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Key for locating a <tt>DigestCacheEntry</tt> cached by the resolver Servlet.
 * <p>
 * Keys can be reused by <tt>reset()</tt> with a new set of input. A key only
 * holds the sub-set of the input on which the data source depends.
 * <p>
 * This class implements an interface that allows to maintain the cookies in a
 * sorted buffer.
 *
 * <p>
 * Parts which can be used as a cache key:
 * <ul>
 * <li>Accept-Encoding header</li>
 * <li>Accept-Language header</li>
 * <li>Byte range header</li>
 * <li>Client ID derived from the user agent header</li>
 * <li>Cookies</li>
 * <li>User ID</li>
 * <li>Virtual portal ID</li>
 * <li>Server name</li>
 * </ul>
 */
public class ModifiableDigestCacheKey extends AbstractDigestCacheKey
		implements
          Algorithm.Sortable<String>,
          Constants {

	/**
	 * Copyright identifier.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Logger

	private static final String LOG_CLASS = ModifiableDigestCacheKey.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// Attributes

	/**
	 * The Accept-Encoding header field this key depends on or <tt>null</tt>.
	 */
	private String acceptEncodingHeader;

	/**
	 * The Accept-Language header field this key depends on or <tt>null</tt>.
	 */
	private String acceptLanguageHeader;

	/**
	 * The byte range header this key depends on or <tt>null</tt>.
	 */
	private String byteRangeHeader;

	/**
	 * The client (user agent) ID this key depends on or <tt>null</tt>.
	 */
	private ObjectID clientID;

	/**
	 * Number of valid entries in the cookie buffer, counting names and
	 * values.
	 */
	private int cookieCount;

	/**
	 * The cookies this key depends on. Stored in two halfs having identical
	 * sizes. The lower half holds the names, the upper half the values.
	 * <p>
	 * The cookie names are kept sorted.
	 */
	private String[] cookies = EMPTY_BUFFER;

	/**
	 * The user ID this key depends on or <tt>null</tt>.
	 */
	private ObjectID userID;

	/**
	 * Cached hash code or <tt>0</tt>.
	 */
	private int hashCode;

	/**
	 * Server name the request has been sent to.
	 */
	private String serverName;

	/**
	 * The virtual portal this key depends on or <tt>null</tt>.
	 */
	private ObjectID virtualPortalID;

	// Static fields //

	/**
	 * Comparator to be used when sorting input for the underlying digest.
	 */
	private static final Comparator<String> KEY_COMPARATOR = Algorithm.stringComparator();

	// Logging support //

	private static boolean bIsLogging = false;

	// Public methods //

	/**
	 * Makes sure the cookie buffer can hold at least the given number of
	 * entries. The old content is dropped when a new buffer is allocated.
	 *
	 * @param aSize
	 *            Required number of entries.
	 */
	private final void assertCookieBuffer(int aSize) {
		// A size of 0 never allocates, so an empty request keeps the current buffer, even
		// EMPTY_BUFFER. A larger buffer is allocated only when the current one is too short, so a
		// reused key keeps its largest buffer.
		if (aSize > 0 && (cookies == null || cookies.length < aSize)) {
			cookies = new String[aSize];
		}
	}

	/**
	 * Only the cookie count is reset and the buffer stays allocated for the next reset. Entries
	 * beyond the count are stale and must not be read.
	 */
	public void clear() {
		// Clear plain references
		acceptEncodingHeader = null;
		acceptLanguageHeader = null;
		byteRangeHeader = null;
		clientID = null;

		// Clear cooke parts without deallocating
		cookieCount = 0;

		// Clear user ID
		userID = null;

		// Clear caches
		hashCode = 0;

		virtualPortalID = null;
		serverName = null;

	}

	public void clearCookies() {
		cookieCount = 0;
		invalidate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#clone()
	 */
	public DigestCacheKey clone() {
		return new UnmodifiableDigestCacheKey(this);
	}

	/**
	 * Used by the sort through the Sortable interface; the sort only passes indices in the lower
	 * half, so this returns cookie names.
	 */
	public String get(int aIndex) {
		return cookies[aIndex];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getAcceptEncodingHeader()
	 */
	public String getAcceptEncodingHeader() {
		return acceptEncodingHeader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getAcceptLanguageHeader()
	 */
	public String getAcceptLanguageHeader() {
		return acceptLanguageHeader;
	}

	/**
	 * @see DigestCacheKey#getByteRangeHeader()
	 */
	public String getByteRangeHeader() {
		return byteRangeHeader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getClientID()
	 */
	public ObjectID getClientID() {
		return clientID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getCookieCount()
	 */
	public int getCookieCount() {
		return cookieCount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getCookies()
	 */
	public String[] getCookies() {
		// Returns the internal buffer itself. Only the first getCookieCount() entries are valid:
		// the names first, then the values in the same order. For 3 cookies the count is 6, with
		// names at 0..2 and values at 3..5.
		return cookies;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getServerName()
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @see DigestCacheKey#getUserID()
	 */
	public ObjectID getUserID() {
		return userID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getVirtualPortalID()
	 */
	public ObjectID getVirtualPortalID() {
		return virtualPortalID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#hashCode()
	 */
	public int hashCode() {
		// A cached value of 0 means "not computed", so a key whose real hash is 0 is recomputed on
		// every call.
		if (0 == hashCode) {
			hashCode = hash(Hash.hash(), this);
		}
		return hashCode;
	}

	/**
	 * Invalidates the cached hash code.
	 */
	private final void invalidate() {
		hashCode = 0;
	}

	/**
	 * Checks whether this data source declares itself to contain possibly
	 * private content.
	 *
	 * @param aDataSource
	 *            The data source.
	 * @return <tt>true</tt> if the data source possibly contains private
	 *         content, <tt>false</tt> if content is guaranteed to be public,
	 *         <tt>null</tt> if unknown.
	 */
	private final Boolean isPrivate(DataSource aDataSource) {
		// An answer from UserContextDataSource wins. The cache scope is only consulted when that
		// answer is null, and it can only give TRUE. So FALSE, meaning known to be public, comes
		// only from isPrivate().
		Boolean retVal = null;
		if (aDataSource instanceof UserContextDataSource) {
			retVal = ((UserContextDataSource) aDataSource).isPrivate();
		}
		if (null == retVal) {
			if (aDataSource instanceof CacheControlDataSource) {
				CacheControlDataSource.CACHE_SCOPE scope = ((CacheControlDataSource)aDataSource).getCacheScope();
				if (CacheControlDataSource.CACHE_SCOPE.PRIVATE == scope) {
					retVal = Boolean.TRUE;
				}
			}
		}
		return retVal;
	}

	/**
	 * Resets this key from another key, keeping only the parts the data
	 * source depends on.
	 */
	public void reset(DataSource aDataSource, DigestCacheKey aKey) {
		// Unlike the request-based reset, this does not start with clear(). Parts the data source
		// does not vary on are left as they are.
		assert aDataSource != null;
		assert aKey != null;

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aDataSource, aKey)", new Object[]{
					com.ibm.wps.state.logging.Helper.toString(aDataSource), aKey
					});
		}

		// Check whether the data source uses or ignores headers
		if (aDataSource instanceof VaryDataSource) {
			String[] dependsOn = ((VaryDataSource)aDataSource).getVaryHeaders();
			// A null list means the data source varies on every header.
			if (dependsOn != null) {
				// The data source depends on at least one header

				if (bIsLogging) {
					LOGGER.logp(
							LOG_LEVEL, LOG_CLASS, "reset(aDataSource, aKey)",
							"Data source depends on headers [{0}].", StringUtils.printArray(dependsOn));
				}

				// Overwrite content encoding and byte range header

				acceptEncodingHeader = aKey.getAcceptEncodingHeader();
				// Encoding and byte range are copied whenever a vary list exists, even when the
				// list does not name them.
				byteRangeHeader = aKey.getByteRangeHeader();

				// Determine whether all other headers are accepted

				for (String header : dependsOn) {
					// Header names match case-sensitively. Names other than these three add
					// nothing to the key.
					if ("Accept-Language".equals(header)) {
						acceptLanguageHeader = aKey.getAcceptLanguageHeader();
					}
					else if ("User-Agent".equals(header)) {
						clientID = aKey.getClientID();
					}
					else if ("Cookie".equals(header)) {
						setCookies(aKey);
					}
				}
			}
			else {
				// The data source depends on each and every header
				setHeaders(aKey);
				setCookies(aKey);
			}
		}
		else {
			// The data source depends on each and every header
			setHeaders(aKey);
			setCookies(aKey);
		}

		// Determine the user ID

		Boolean isPrivate = isPrivate(aDataSource);
		// An unknown answer (null) is treated like private, so the user ID becomes part of the
		// key.
		if (isPrivate == null || isPrivate) {
			userID = aKey.getUserID();
			if (bIsLogging) {
				LOGGER.logp(
						LOG_LEVEL, LOG_CLASS, "reset(aDataSource, aKey)",
						"Data source depends on the user ID.");
			}
		}
		else  {
			if (bIsLogging) {
				LOGGER.logp(
						LOG_LEVEL, LOG_CLASS, "reset(aDataSource, aKey)",
						"Data source does not depend on the user ID.");
			}
		}

		virtualPortalID = aKey.getVirtualPortalID();
		serverName = aKey.getServerName();

		// Clear attributes cache and we're done
		invalidate();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aKey)", this);
		}
	}

	/**
	 * Makes this key an exact copy of aKey, including the cached hash code.
	 */
	public void reset(DigestCacheKey aKey) {
		assert aKey != null;

		// Set headers
		acceptEncodingHeader = aKey.getAcceptEncodingHeader();
		acceptLanguageHeader = aKey.getAcceptLanguageHeader();
		byteRangeHeader = aKey.getByteRangeHeader();
		clientID = aKey.getClientID();

		// Set user ID
		userID = aKey.getUserID();

		virtualPortalID = aKey.getVirtualPortalID();
		serverName = aKey.getServerName();

		// Set cookies
		setCookies(aKey.getCookieCount(), aKey.getCookies());

		// Update cached hash code and we're done
		hashCode = aKey.hashCode();
	}

	/**
	 * Resets this key from the request, keeping only the headers the data
	 * source varies on.
	 *
	 * @param aIgnoreCookies
	 * @param aClientID
	 * @param aDataSource
	 * @param aRequest
	 */
	private final void reset(
	      Functional.UnaryOperator<String,Boolean> aIgnoreCookies,
	      ObjectID aClientID,
	      DataSource aDataSource,
	      HttpServletRequest aRequest) {
		assert aIgnoreCookies != null;
		assert aDataSource != null;
		assert aRequest != null;
		// bIsLogging is static. The private setCookies() and setHeaders() read it without
		// refreshing it, so they rely on the calling reset having set it.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(
					LOG_CLASS,
					"reset(aIgnoreCookies, aClientID, aDataSource, aRequest)",
					new Object[] {
							aIgnoreCookies,
							com.ibm.wps.state.logging.Helper.toString(aClientID),
							com.ibm.wps.state.logging.Helper.toString(aDataSource),
							com.ibm.wps.state.logging.Helper.toString(aRequest)
					});
		}

		// Start from scratch
		clear();

		// Check whether the data source uses or ignores headers
		if (aDataSource instanceof VaryDataSource) {
			String[] dependsOn = ((VaryDataSource)aDataSource).getVaryHeaders();
			// VARY_HEADERS_UNKNOWN means the data source varies on every header.
			if (dependsOn != VaryDataSource.VARY_HEADERS_UNKNOWN) {
				// The data source depends on at least one header

				acceptEncodingHeader = aRequest.getHeader("Accept-Encoding");
				byteRangeHeader = aRequest.getHeader("Range");

				if (bIsLogging) {
					LOGGER.logp(
							LOG_LEVEL, LOG_CLASS,
							"reset(aIgnoreCookies, aClientID, aDataSource, aRequest)",
							"Data source depends on [{0}].", StringUtils.printArray(dependsOn));
				}

				// Determine whether all other headers are accepted

				for (String header : dependsOn) {
					if ("Accept-Language".equals(header)) {
						acceptLanguageHeader = aRequest.getHeader("Accept-Language");
					}
					else if ("User-Agent".equals(header)) {
						// User-Agent enters the key as the client ID given by the caller, not as
						// the raw header text.
						clientID = aClientID;
					}
					else if ("Cookie".equals(header)) {
						setCookies(aIgnoreCookies, aRequest);
					}
				}
			}
			else {
				// The data source depends on each and every header
				reset(aIgnoreCookies, aClientID, aRequest);
			}
		}
		else {
			// The data source depends on each and every header
			reset(aIgnoreCookies, aClientID, aRequest);
		}

		// Also invalidates the cached hash, which covers the fields set above.
		setServerName(aRequest.getServerName());

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS,
					"reset(aIgnoreCookies, aClientID, aDataSource, aRequest)",
					this);
		}
	}

	/**
	 * Resets this key from the request, depending on all headers and
	 * cookies.
	 *
	 * @param aIgnoreCookies Operator deciding whether a cookie name is ignored.
	 * @param aClientID User agent object ID.
	 * @param aRequest The underlying request.
	 */
	private final void reset(
	      Functional.UnaryOperator<String,Boolean> aIgnoreCookies,
			ObjectID aClientID, HttpServletRequest aRequest) {
		assert aRequest != null;

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(
					LOG_CLASS,
					"reset(aIgnoreCookies, aClientID, aRequest)",
					new Object[] {
							aIgnoreCookies,
							com.ibm.wps.state.logging.Helper.toString(aClientID),
							com.ibm.wps.state.logging.Helper.toString(aRequest)
					});
		}

		// No clear() here: user and virtual portal IDs keep their old values unless the caller
		// overwrites them.
		setHeaders(aClientID, aRequest);
		setCookies(aIgnoreCookies, aRequest);

		setServerName(aRequest.getServerName());

		invalidate();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aIgnoreCookies, aClientID, aRequest)");
		}
	}

	/**
	 * Resets this key from the request, keeping only the parts the data
	 * source depends on, and sets the user and virtual portal IDs.
	 */
  public void reset(Functional.UnaryOperator<String,Boolean> aIgnoreCookies,
			ObjectID aUserID, ObjectID aVirtualPortalID,
			ObjectID aClientID,
			DataSource aDataSource,	HttpServletRequest aRequest) {
		assert (aIgnoreCookies != null);
		assert (aDataSource != null);
		assert (aRequest != null);

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(
					LOG_CLASS,
					"reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aDataSource, aRequest)",
					new Object[] {
							aIgnoreCookies,
							com.ibm.wps.state.logging.Helper.toString(aUserID),
							com.ibm.wps.state.logging.Helper.toString(aVirtualPortalID),
							com.ibm.wps.state.logging.Helper.toString(aClientID),
							com.ibm.wps.state.logging.Helper.toString(aDataSource),
							com.ibm.wps.state.logging.Helper.toString(aRequest)
					});
		}

		// Fill with header data and new server name
		reset(aIgnoreCookies, aClientID, aDataSource, aRequest);

		// Set user ID unless the data source is known to be public
		if (aUserID != null && !Boolean.FALSE.equals(isPrivate(aDataSource))) {
			userID = aUserID;
		}

		// Set virtual portal ID
		virtualPortalID = aVirtualPortalID;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS,
					"reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aDataSource, aRequest)");
		}
	}

	/**
	 * Resets this key from the request, depending on all headers and
	 * cookies, and sets the user and virtual portal IDs.
	 */
  public void reset(Functional.UnaryOperator<String,Boolean> aIgnoreCookies,
			ObjectID aUserID, ObjectID aVirtualPortalID,
			ObjectID aClientID,
			HttpServletRequest aRequest) {
		assert aRequest != null;
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER
					.entering(
							LOG_CLASS,
							"reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aRequest)",
							new Object[] {
									aIgnoreCookies,
									com.ibm.wps.state.logging.Helper.toString(aUserID),
									com.ibm.wps.state.logging.Helper.toString(aVirtualPortalID),
									com.ibm.wps.state.logging.Helper.toString(aClientID),
									com.ibm.wps.state.logging.Helper.toString(aRequest)
							});
		}

		// Overwrites headers, cookies and server name; the two assignments below replace the user
		// and virtual portal IDs kept by this call.
		reset(aIgnoreCookies, aClientID, aRequest);

		userID = aUserID;
		virtualPortalID = aVirtualPortalID;

		// Clear attributes cache and we're done
		invalidate();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aRequest)");
		}
	}

	public void setAcceptEncodingHeader(String aAcceptEncodingHeader) {
		acceptEncodingHeader = aAcceptEncodingHeader;
		invalidate();
	}

	public void setAcceptLanguageHeader(String aAcceptLanguageHeader) {
		acceptLanguageHeader = aAcceptLanguageHeader;
		invalidate();
	}

	public void setByteRangeHeader(String aByteRangeHeader) {
		byteRangeHeader = aByteRangeHeader;
		invalidate();
	}

	public void setClientID(ObjectID aClientID) {
		clientID = aClientID;
		invalidate();
	}

	public void setCookies(DigestCacheKey aKey) {
		setCookies(aKey.getCookieCount(), aKey.getCookies());
	}

	/**
	 * aCookieCount counts names plus values, so it is twice the number of cookies. aBuffer must
	 * hold that many entries in the names-then-values layout. A count of 0 leaves the buffer
	 * untouched.
	 */
	public void setCookies(int aCookieCount, String[] aBuffer) {
		// Copy names and values
		cookieCount = aCookieCount;
		if (cookieCount > 0) {
			// I.e. the input contains any cookies
			assertCookieBuffer(cookieCount);
			System.arraycopy(aBuffer, 0, cookies, 0, cookieCount);
		}
		invalidate();
	}

	/**
	 * Collects the cookies of the request that are not ignored. Names end up
	 * in the lower half of the buffer, values in the upper half, sorted by
	 * name.
	 *
	 * @param aIgnoreCookies
	 * @param aRequest
	 */
	private final void setCookies(
	      Functional.UnaryOperator<String,Boolean> aIgnoreCookies,
			HttpServletRequest aRequest) {
		assert aRequest != null;
		if (bIsLogging) {
			LOGGER.entering(
					LOG_CLASS,
					"setCookies(aIgnoreCookies, aRequest)",
					new Object[] {
							aIgnoreCookies,
							aRequest.getClass()
					});
		}

		// This local array shadows the field; the key's buffer is reached as this.cookies.
		Cookie[] cookies = aRequest.getCookies();
		if (cookies != null) {
			int bufferCapacity = cookies.length;
			// n request cookies need up to 2n slots. While collecting, values are written from
			// index n on, so names and values cannot collide.
			assertCookieBuffer(bufferCapacity << 1);
			int foundCookies = 0;
			String cookieName;
			for (int i = 0; i < bufferCapacity; ++i) {
				Cookie cookie = cookies[i];
				cookieName = cookie.getName();
				Boolean ignoreCookie = aIgnoreCookies
				      .unFct(cookieName);
				// Only an explicit FALSE keeps the cookie; a null answer ignores it like TRUE.
				if (ignoreCookie != null && !ignoreCookie.booleanValue()) {
					// Value goes behind the capacity, name into the lower part
					this.cookies[bufferCapacity + foundCookies] = cookie.getValue();
					this.cookies[foundCookies++] = cookieName;
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Cookie [{0}] = [{1}].", new Object[] {
								cookieName, cookie.getValue()});
					}
				}
				else {
					// Cookie is ignored
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Cookie [{0}] ignored by expression [{1}]", new Object[] {
								cookieName, aIgnoreCookies});
					}
				}
			}

			// Move the values directly behind the names
			if (foundCookies < bufferCapacity) {
				// This closes the gap left by ignored cookies. Example: 4 cookies, 2 kept: names
				// sit at 0..1, values at 4..5 and move to 2..3, giving a count of 4. arraycopy
				// handles the overlapping ranges. When every cookie is kept the values already sit
				// right behind the names.
				System.arraycopy(
						this.cookies,
						bufferCapacity, // src
						this.cookies,
						foundCookies,
						foundCookies);
			}

			// Finalize update
			cookieCount = foundCookies << 1;

			// Normalize
			sortCookies();
		}
		else {
			// A request without cookies leaves the buffer as is and only resets the count.
			cookieCount = 0;
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "No cookies available in the request.");
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setCookies(aIgnoreCookies, aRequest)");
		}
	}

	public void setHeaders(DigestCacheKey aKey) {
		acceptEncodingHeader = aKey.getAcceptEncodingHeader();
		acceptLanguageHeader = aKey.getAcceptLanguageHeader();
		byteRangeHeader = aKey.getByteRangeHeader();
		clientID = aKey.getClientID();
		invalidate();
	}

	/**
	 * Takes the headers from the request and sets the client ID.
	 *
	 * @param aClientID
	 * @param aRequest
	 */
	private final void setHeaders(ObjectID aClientID, HttpServletRequest aRequest) {
		assert aRequest != null;

		if (bIsLogging) {	
			LOGGER.entering(LOG_CLASS, "setHeaders(aClientID, aRequest)", new Object[] {
				com.ibm.wps.state.logging.Helper.toString(aClientID),
				com.ibm.wps.state.logging.Helper.toString(aRequest)
			});
		}

		// Get headers
		acceptEncodingHeader = aRequest.getHeader("Accept-Encoding");
		acceptLanguageHeader = aRequest.getHeader("Accept-Language");
		byteRangeHeader = aRequest.getHeader("Range");

		// Set user agent's ID
		clientID = aClientID;

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "Considering headers [{0}={1}, {2}={3}, {4}={5}, {6}={7}]", new Object[] {
					"Accept-Encoding", acceptEncodingHeader, "Accept-Language", acceptLanguageHeader,
					"Range", byteRangeHeader,
					"User-Agent", com.ibm.wps.state.logging.Helper.toString(clientID)}
			);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setHeaders(aClientID, aRequest)");
		}
	}

	public void setServerName(HttpServletRequest aRequest) {
		setServerName(aRequest.getServerName());
	}

	public void setServerName(String aServerName) {
		serverName = aServerName;
		invalidate();
	}

	public void setUserID(ObjectID aUserID) {
		userID = aUserID;
		invalidate();
	}

	public void setVirtualPortalID(ObjectID aVirtualPortalID) {
		virtualPortalID = aVirtualPortalID;
		invalidate();
	}

	/**
	 * Sorts the cookies by name, keeping the values aligned.
	 */
	public void sortCookies() {
		// Sorts only the name half [0, cookieCount / 2). The sort is stable, so duplicate names
		// keep their request order; swap() moves the values along.
		Algorithm.stableSort(0, (cookieCount >> 1), this, KEY_COMPARATOR);
	}

	/**
	 * @see com.ibm.utilities.collections.stl.Algorithm.Sortable#swap(int, int)
	 */
	public void swap(int aLeft, int aRight) {
		// Swap names
		Algorithm.swap(cookies, aLeft, aRight);
		// Swap values
		int shift = cookieCount >> 1;
		// Values start right behind the names, so the value of cookie i is at i + cookieCount / 2.
		Algorithm.swap(cookies, aLeft + shift, aRight + shift);
	}
}
