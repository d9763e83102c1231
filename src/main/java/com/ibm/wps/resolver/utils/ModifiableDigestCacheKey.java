package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * This class represents a mutable instance of a digest cache key.
 * 
 * <p>This class represents a mutable instance of a {@link DigestCacheKey digest cache key}.
 * Instances of this class provide the ability to be re-initialized with different values.</p>
 * 
 * @see AbstractDigestCacheKey
 * @see UnmodifiableDigestCacheKey
 * @see DigestCacheKey
 */
public class ModifiableDigestCacheKey extends AbstractDigestCacheKey
                                      implements Algorithm.Sortable<String>, Constants
{

    protected static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
                "US Government Users Restricted Rights - Use, duplication or disclosure " +
                "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Identifies the class from which generated {@link LogRecord log records} originate.
     */
    private static final String LOG_CLASS = ModifiableDigestCacheKey.class.getName();

    /**
     * The {@link Level log level} at which messages are published.
     * 
     * <p>This constant defines the {@link Level log level} at which all messages from this class
     * are published.</p>
     * 
     * @see #LOG_CLASS
     * @see #LOGGER
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The {@link Logger logger} instance used to log messages from this class.
     * 
     * @see #LOG_CLASS
     * @see #LOG_LEVEL
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The Accept-Encoding HTTP request header value or <code>null</code> if no value is specified.
     * 
     * @see #getAcceptEncodingHeader()
     */
    private String acceptEncodingHeader;

    /**
     * The Accept-Language HTTP request header representation of the {@link Locale locale} for which
     * the {@link Object object} for this key is defined or <code>null</code> if no locale is defined.
     * 
     * @see #getAcceptLanguageHeader()
     */
    private String acceptLanguageHeader;

    /**
     * The Range HTTP request header value or <code>null</code> if no header is specified.
     * 
     * @see #getByteRangeHeader()
     */
    private String byteRangeHeader;

    /**
     * The client ID derived from the User-Agent HTTP request header value or <code>null</code>
     * if undefined.
     * 
     * @see #getClientID()
     */
    private ObjectID clientID;

    /**
     * The buffer holding the cookie names followed by the equivalent cookie values.
     * 
     * <p>This buffer is grown on demand.  It may be set using unmodifiable cookie
     * {@link String strings}, so care should be taken to not modify it directly.</p>
     * 
     * @see #assertCookieBuffer(int)
     * @see #getCookies()
     */
    private String[] cookies = EMPTY_BUFFER;

    /**
     * The number of entries used within {@link #cookies}, counting both the cookie names,
     * stored in the first half, and the cookie values, stored in the second half.
     * 
     * @see #getCookieCount()
     */
    private int cookieCount;

    /**
     * The default {@link Locale locale} used when expanding locales or <code>null</code>
     * if not defined.
     */
    private Locale defaultLocale;

    /**
     * The {@link ObjectID user ID} for which the {@link Object object} belongs or <code>null</code>
     * if none.
     * 
     * @see #getUserID()
     */
    private ObjectID userID;

    /**
     * Compares two instances of the {@link String string} type according to their natural order.
     */
    private static final Comparator<String> KEY_COMPARATOR = Algorithm.stringComparator();

    /**
     * The cached value of the hash code for this instance or zero.
     * 
     * @see #invalidate()
     */
    private int hashCode;

    /**
     * The server name for the request.
     * 
     * @see #getServerName()
     */
    private String serverName;

    /**
     * Describes whether logging is enabled or not.
     * 
     * <p>This field is set by the reset methods and reflects whether logging is {@link
     * Logger#isLoggable loggable} at the appropriate {@link #LOG_LEVEL log level}.
     * Subsequent code called within the method may refer to this variable explicitly to execute
     * logging statements.</p>
     * 
     * @see #LOG_LEVEL
     */
    private static boolean bIsLogging = false;

    /**
     * The {@link ObjectID virtual portal ID} for which the {@link Object object} belongs or
     * <code>null</code> if none.
     * 
     * @see #getVirtualPortalID()
     */
    private ObjectID virtualPortalID;

    /**
     * Checks the size of the cookie {@link String string} buffer.
     * 
     * <p>If the buffer is missing or shorter than the supplied size, it is replaced by a new
     * buffer of exactly the supplied size.  Otherwise, the buffer is left intact.</p>
     * 
     * @param aSize The required size of the buffer.
     */
    private final void assertCookieBuffer(int aSize)
    {
        // Ensure that the buffer is large enough.
        if (aSize > 0 && (cookies == null || cookies.length < aSize))
        {
            // Create a buffer with the supplied size.
            cookies = new String[aSize];
        }
    }

    /**
     * The cookie buffer is kept for reuse and only its count is reset. Setting hashCode to zero
     * has the same effect as invalidate().
     */
    public void clear()
    {
        // Clear the fields.
        acceptEncodingHeader = null;
        acceptLanguageHeader = null;
        byteRangeHeader = null;
        clientID = null;
        cookieCount = 0;
        userID = null;
        hashCode = 0;
        virtualPortalID = null;
        serverName = null;
        defaultLocale = null;
    }

    /**
     * The buffer is kept, so a later fill can reuse its storage without reallocating.
     */
    public void clearCookies()
    {
        // Clear the cookie lengths.
        cookieCount = 0;
        // Invalidate this instance.
        invalidate();
    }

    /**
     * The result is an UnmodifiableDigestCacheKey, not another modifiable instance, and the
     * declared type is DigestCacheKey.
     */
    public DigestCacheKey clone()
    {
        // Return an unmodifiable digest key from this instance.
        return new UnmodifiableDigestCacheKey(this);
    }

    /**
     * The sort uses this to read the entries it compares. Indexes below cookieCount/2 return
     * names, and indexes from there up to cookieCount return values. The array is not
     * bounds-checked against cookieCount, so a higher index may return a stale entry from an
     * earlier fill.
     */
    public String get(int i)
    {
        return cookies[i];
    }

    public String getAcceptEncodingHeader()
    {
        return acceptEncodingHeader;
    }

    public String getAcceptLanguageHeader()
    {
        return acceptLanguageHeader;
    }

    /**
     * A non-empty "locale" parameter wins over the key's Accept-Language header. A missing
     * parameter map or an empty parameter falls back to the key's header unchanged. aKey is used
     * in both fallbacks, so it must not be null.
     */
    private final String getAcceptLanguageHeader(DataSource aDataSource, DigestCacheKey aKey)
    {
        // Report the reception of a request.
        assert aDataSource != null;
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "getAcceptLanguageHeader(aDataSource, aKey)",
                                        new Object[] { com.ibm.wps.state.logging.Helper.toString(aDataSource), aKey });
        // The result string.
        String pResult = null;
        // Get the parameters from the data source.
        Map pParameters = aDataSource.getParameters();
        // Does the data source contain parameters?
        if (pParameters != null)
        {
            // Extract the locale parameter from the map of parameters.
            String pLocale = Parameters.getParameter("locale", pParameters);
            // Is the locale defined?
            if (StringUtils.isStringNonEmpty(pLocale))
            {
                // Decode the locale.
                Locale pDecoded = LocaleUtils.valueOf(pLocale);
                // Are we logging?
                if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAcceptLanguageHeader(aDataSource, aKey)",
                                            "Decoded locale from [{0}] is [{1}].",
                                            new Object[] { StringUtils.printMap(pParameters), pDecoded });
                // Create the accept language header from the decoded locale.
                pResult = getAcceptLanguageHeader(pDecoded);
            }
            // The locale is not defined.
            else
            {
                // Reuse the accept language header from the digest cache key.
                pResult = aKey.getAcceptLanguageHeader();
            }
        }
        // The data source does not contain parameters.
        else
        {
            // Reuse the accept language header from the digest cache key.
            pResult = aKey.getAcceptLanguageHeader();
        }
        // Report the reception of a response.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "getAcceptLanguageHeader(aDataSource, aKey)", pResult);
        // Return the result.
        return pResult;
    }

    /**
     * The header string is the key of the expanded entry. This instance's defaultLocale joins the
     * expansion only when it is non-null. defaultLocale is the only field here that the
     * external-key resets never copy.
     */
    private final String getAcceptLanguageHeader(Locale aLocale)
    {
        // Report the reception of a request.
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "getAcceptLanguageHeader(aLocale)",
                                        new Object[] { aLocale });
        // The default locale.
        Locale pDefaultLocale = getDefaultLocale();
        // We might have an expanded list of locales.
        Map.Entry pExpanded = null;
        // Do we have a default locale?
        if (pDefaultLocale != null)
        {
            // Expand the locales with the default locale.
            pExpanded = LocaleUtils.expand(aLocale, pDefaultLocale);
        }
        // We do not have a default locale.
        else
        {
            // Expand the locale without the default.
            pExpanded = LocaleUtils.expand(aLocale);
        }
        // Report the expanded locales.
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAcceptLanguageHeader(aLocale)",
                                    "Expanded locales [{0}].", pExpanded);
        // The result string.
        String pResult = (String)pExpanded.getKey();
        // Return the result.
        return pResult;
    }

    public String getByteRangeHeader()
    {
        return byteRangeHeader;
    }

    public ObjectID getClientID()
    {
        return clientID;
    }

    public int getCookieCount()
    {
        return cookieCount;
    }

    /**
     * Returns the backing buffer itself. Only the first getCookieCount() entries are meaningful,
     * because the buffer is reused and never shrunk, so older entries can remain past that count.
     * Writing into the returned array changes this key without clearing the cached hash code.
     */
    public String[] getCookies()
    {
        return cookies;
    }

    /**
     * Returns the default {@link Locale locale} used when expanding locales or <code>null</code>
     * if not defined.
     * 
     * @return The default {@link Locale locale} or <code>null</code> if not defined.
     * @see #setDefaultLocale(Locale)
     */
    public Locale getDefaultLocale()
    {
        // Are we logging?
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDefaultLocale()",
                                    "Result = [{0}]", defaultLocale);
        // Return the result.
        return defaultLocale;
    }

    public String getServerName()
    {
        return serverName;
    }

    public ObjectID getUserID()
    {
        return userID;
    }

    public ObjectID getVirtualPortalID()
    {
        return virtualPortalID;
    }

    /**
     * Zero doubles as the "not computed" marker, so every mutator that calls invalidate() forces a
     * recomputation here. If the computed hash happens to be zero, it is recomputed on every call,
     * which gives the same value each time.
     */
    public int hashCode()
    {
        // Is the hash invalid?
        if (hashCode == 0)
        {
            // Generate a new hash and save it.
            hashCode = hash(Hash.hash(), this);
        }
        // Return the hash.
        return hashCode;
    }

    /**
     * Invalidates this instance.
     * 
     * <p>This method invalidates the {@link #hashCode hash code} for this instance and should
     * be called whenever the state of any fields within this instance are modified.  The
     * unmodifiable instance of this class can save the hash code because the state cannot be
     * modified.</p>
     */
    private final void invalidate()
    {
        // Clear the hash code to invalidate the hash code.
        hashCode = 0;
    }

    /**
     * Checks whether the resulting object depends on the user ID.
     * 
     * @param aDataSource The data source to inspect.
     * @return {@link Boolean#TRUE} if the object is private, {@link Boolean#FALSE} if it is
     *         shared or <code>null</code> if the data source gives no scope information.
     */
    private final Boolean isPrivate(DataSource aDataSource)
    {
        // The result object.
        Boolean pResult = null;
        // Check the data source.
        if (aDataSource instanceof UserContextDataSource)
        {
            // An answer from a UserContextDataSource takes precedence. Only a null answer falls
            // through to the cache scope check.
            pResult = ((UserContextDataSource)aDataSource).isPrivate();
        }
        // Make a decision based upon the result.
        if (pResult == null)
        {
            // Check for the cache control data source.
            if (aDataSource instanceof CacheControlDataSource)
            {
                // Get the cache scope from the data source.
                CacheControlDataSource.CACHE_SCOPE pScope = ((CacheControlDataSource)aDataSource).getCacheScope();
                // Check the cache scope.
                if (CacheControlDataSource.CACHE_SCOPE.PRIVATE == pScope)
                {
                    // Only the PRIVATE scope decides the result here. Any other scope leaves it
                    // null, meaning unknown, so FALSE can only come from a UserContextDataSource.
                    pResult = Boolean.TRUE;
                }
            }
        }
        // Return the result.
        return pResult;
    }

    /**
     * Derives a key for one data source from a key built for the whole request. With a non-null
     * vary list, Accept-Encoding and Range are always kept, but Accept-Language, the client ID and
     * the cookies are kept only when their header is named. Unnamed ones stay null or empty, so
     * requests that differ only in those headers map to the same key. A null vary list, or a data
     * source that is not a VaryDataSource, keeps all of them. The user ID is dropped only when
     * isPrivate returns FALSE, and an unknown scope is treated as private. bIsLogging is static,
     * so this refresh also governs logging in calls made on every other instance.
     */
    public void reset(DataSource aDataSource, DigestCacheKey aKey)
    {
        // Check the arguments.
        assert aDataSource != null;
        assert aKey != null;
        // Determine whether to log messages.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Write an entry message to the log file.
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aDataSource, aKey)",
                                        new Object[] { com.ibm.wps.state.logging.Helper.toString(aDataSource), aKey });

        // We have an object that depends on various headers which may or may not match the request.
        if (aDataSource instanceof VaryDataSource)
        {
            // Get a copy of the varying request headers names.
            String pHeaders[] = ((VaryDataSource)aDataSource).getVaryHeaders();
            // Is the copy of the headers not null?
            if (pHeaders != null)
            {
                // Are we logging?
                if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aDataSource, aKey)",
                                            "Data source depends on headers [{0}].", StringUtils.printArray(pHeaders));
                // This resource can be compressed, so the Accept-Encoding must be considered.
                acceptEncodingHeader = aKey.getAcceptEncodingHeader();
                // Handle byte range requests.
                byteRangeHeader = aKey.getByteRangeHeader();
                // The default values for the dependent headers.
                acceptLanguageHeader = null;
                // These defaults matter because this instance is reused. Without them, values from
                // a previous reset would survive for headers that are not in the vary list.
                clientID = null;
                // Only the count is reset here, and the buffer is kept for reuse. The hash code is
                // invalidated once at the end of the method.
                cookieCount = 0;
                // Visit each header in turn.
                for (int i=0; i<pHeaders.length; ++i)
                {
                    // The current header.
                    String pName = pHeaders[i];
                    // Accept-Language
                    if ("Accept-Language".equals(pName))
                    {
                        // A non-empty "locale" parameter of the data source overrides the
                        // request's Accept-Language. Otherwise the key's header is reused
                        // verbatim.
                        acceptLanguageHeader = getAcceptLanguageHeader(aDataSource, aKey);
                    }
                    // User-Agent
                    else if ("User-Agent".equals(pName))
                    {
                        // The client ID is taken from the key and not recomputed from any
                        // User-Agent text.
                        clientID = aKey.getClientID();
                    }
                    // Cookie
                    else if ("Cookie".equals(pName))
                    {
                        // Copies the key's cookie layout as it is, in whatever order the source
                        // key holds it.
                        setCookies(aKey);
                    }
                }
            }
            // The object does not vary with headers.
            else
            {
                // Use the key's headers.
                setHeaders(aDataSource, aKey);
            }
        }
        // The object is entirely independent so copy what we have.
        else
        {
            // Use the key's headers.
            setHeaders(aDataSource, aKey);
        }
        // Ask the data source what it thinks about the user ID.
        Boolean pPrivate = isPrivate(aDataSource);
        // Do we have any scope information?
        if (pPrivate == null || pPrivate.booleanValue())
        {
            // The object is private or its scope is unknown, so it depends on the user ID.
            userID = aKey.getUserID();
            // Are we logging?
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aDataSource, aKey)",
                                        "Data source depends on the user ID.");
        }
        // The object is not private and is shared by all potential users of the resource.
        else
        {
            // Clear the user ID.
            userID = null;
            // Are we logging?
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aDataSource, aKey)",
                                        "Data source does not depend on the user ID.");
        }
        // Propagate the virtual portal ID.
        virtualPortalID = aKey.getVirtualPortalID();
        // Propagate the server name.
        serverName = aKey.getServerName();
        // Invalidate the hash code.
        invalidate();
        // Report the modifiable digest key.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aKey)", this);
    }

    /**
     * Adopts the source key's cached hash code instead of invalidating. This stays correct only
     * while this method copies every field that the hash is built from. defaultLocale is not
     * copied and keeps its previous value.
     */
    public void reset(DigestCacheKey aKey)
    {
        // Check the arguments.
        assert aKey != null;
        // Copy the various fields.
        acceptEncodingHeader = aKey.getAcceptEncodingHeader();
        acceptLanguageHeader = aKey.getAcceptLanguageHeader();
        byteRangeHeader = aKey.getByteRangeHeader();
        clientID = aKey.getClientID();
        userID = aKey.getUserID();
        virtualPortalID = aKey.getVirtualPortalID();
        serverName = aKey.getServerName();
        // Copy the cookies.
        setCookies(aKey.getCookieCount(), aKey.getCookies());
        // Copy the cached hash code.
        hashCode = aKey.hashCode();
    }

    /**
     * reset(aKey) copied the source's hash code, which no longer matches once the Accept-Language
     * header is replaced. It must therefore be invalidated after the override, not before.
     */
    public void reset(Locale aLocale, DigestCacheKey aKey)
    {
        // Check the arguments.
        assert aKey != null;
        // Reset all field from the key.
        reset(aKey);
        // Override the accept language header with the supplied value.
        acceptLanguageHeader = getAcceptLanguageHeader(aLocale);
        // Invalidate the hash code.
        invalidate();
    }

    /**
     * clear() runs first, so every field, including userID, virtualPortalID, serverName and
     * defaultLocale, starts out null. That also zeroes the cached hash, which is why this path
     * does not call invalidate() itself. Only the exact VARY_HEADERS_UNKNOWN array, compared by
     * reference, means "varies with any header" and copies everything. Any other array, including
     * an empty one, limits the key to Accept-Encoding, Range and the listed headers.
     */
    private final void reset(Functional.UnaryOperator<String, Boolean> aIgnoreCookies,
                             ObjectID aClientID, DataSource aDataSource, HttpServletRequest aRequest)
    {
        // Check the arguments.
        assert aIgnoreCookies != null;
        assert aDataSource != null;
        assert aRequest != null;
        // Determine whether to log messages.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Write an entry message to the log file.
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aIgnoreCookies, aClientID, aDataSource, aRequest)",
                                        new Object[] { aIgnoreCookies, com.ibm.wps.state.logging.Helper.toString(aClientID),
                                                       com.ibm.wps.state.logging.Helper.toString(aDataSource),
                                                       com.ibm.wps.state.logging.Helper.toString(aRequest) });

        // Clear the old state.
        clear();
        // We have an object that depends on various headers which may or may not match the request.
        if (aDataSource instanceof VaryDataSource)
        {
            // Get a copy of the varying request headers names.
            String pHeaders[] = ((VaryDataSource)aDataSource).getVaryHeaders();
            // Are the headers the object varies with known?
            if (pHeaders != VaryDataSource.VARY_HEADERS_UNKNOWN)
            {
                // This resource can be compressed, so the Accept-Encoding must be considered.
                acceptEncodingHeader = aRequest.getHeader("Accept-Encoding");
                // Handle byte range requests.
                byteRangeHeader = aRequest.getHeader("Range");
                // Are we logging?
                if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aIgnoreCookies, aClientID, aDataSource, aRequest)",
                                            "Data source depends on [{0}].", StringUtils.printArray(pHeaders));
                // Visit each header in turn.
                for (int i=0; i<pHeaders.length; ++i)
                {
                    // The current header.
                    String pName = pHeaders[i];
                    // Accept-Language
                    if ("Accept-Language".equals(pName))
                    {
                        // The raw request header is stored here. The key-based reset instead
                        // rebuilds Accept-Language from a locale expansion.
                        acceptLanguageHeader = aRequest.getHeader("Accept-Language");
                    }
                    // User-Agent
                    else if ("User-Agent".equals(pName))
                    {
                        // The caller supplies the client ID. It is not derived from the User-Agent
                        // header in this class.
                        clientID = aClientID;
                    }
                    // Cookie
                    else if ("Cookie".equals(pName))
                    {
                        // Move the cookies from the request to this digest key.
                        setCookies(aIgnoreCookies, aRequest);
                    }
                }
            }
            // The object varies with any header.
            else
            {
                // Copy everything from the request.
                reset(aIgnoreCookies, aClientID, aRequest);
            }
        }
        // The object is entirely independent so copy everything from the request.
        else
        {
            // Copy everything from the request.
            reset(aIgnoreCookies, aClientID, aRequest);
        }
        // Report the modifiable digest key.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aIgnoreCookies, aClientID, aDataSource, aRequest)", this);
    }

    /**
     * Copies all headers and the filtered, sorted cookies. The request-based setCookies assigns
     * cookieCount on both of its paths, so no earlier cookies leak through. userID,
     * virtualPortalID, serverName and defaultLocale are not touched here. When this runs without a
     * preceding clear(), those fields keep their previous values.
     */
    private final void reset(Functional.UnaryOperator<String, Boolean> aIgnoreCookies,
                             ObjectID aClientID, HttpServletRequest aRequest)
    {
        // Check the arguments.
        assert aRequest != null;
        // Determine whether to log messages.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Write an entry message to the log file.
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aIgnoreCookies, aClientID, aRequest)",
                                        new Object[] { aIgnoreCookies, com.ibm.wps.state.logging.Helper.toString(aClientID),
                                                       com.ibm.wps.state.logging.Helper.toString(aRequest) });
        // Copy the headers from the request.
        setHeaders(aClientID, aRequest);
        // Move the cookies from the request to this digest key.
        setCookies(aIgnoreCookies, aRequest);
        // Invalidate the hash code.
        invalidate();
        // Report the modifiable digest key.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aIgnoreCookies, aClientID, aRequest)");
    }

    /**
     * Resets the digest key from the supplied arguments.
     * 
     * <p>This instance is reset from the supplied arguments.  The various headers
     * are copied and if the data source declares the object private, then the user ID
     * is copied into this instance.  Otherwise, the user ID is not copied and remains
     * <code>null</code>, meaning the object is shared amongst any user context.</p>
     * 
     * @param aIgnoreCookies A {@link Functional.UnaryOperator unary expression} that
     *        specifies which cookie {@link String names} must be ignored.
     * @param aUserID The user ID to use for private objects.
     * @param aVirtualPortalID The virtual portal ID.
     * @param aClientID The client ID of the request.
     * @param aDataSource The data source describing the object.
     * @param aRequest The servlet request to copy the headers and cookies from.
     */
    public void reset(Functional.UnaryOperator<String, Boolean> aIgnoreCookies,
                      ObjectID aUserID, ObjectID aVirtualPortalID,
                      ObjectID aClientID, DataSource aDataSource, HttpServletRequest aRequest)
    {
        // Check the arguments.
        assert aIgnoreCookies != null;
        // The data source is consulted twice: once for its vary headers and again for privacy.
        // userID is set only when isPrivate returns TRUE. Unlike reset(DataSource,
        // DigestCacheKey), an unknown scope therefore leaves the user ID null. No invalidate()
        // follows the final assignments, because the delegated reset already zeroed the cached
        // hash through clear().
        assert aDataSource != null;
        assert aRequest != null;
        // Determine whether to log messages.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Write an entry message to the log file.
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aDataSource, aRequest)",
                                        new Object[] { aIgnoreCookies, com.ibm.wps.state.logging.Helper.toString(aUserID),
                                                       com.ibm.wps.state.logging.Helper.toString(aVirtualPortalID),
                                                       com.ibm.wps.state.logging.Helper.toString(aClientID),
                                                       com.ibm.wps.state.logging.Helper.toString(aDataSource),
                                                       com.ibm.wps.state.logging.Helper.toString(aRequest) });
        // Reset this instance from the supplied arguments.
        reset(aIgnoreCookies, aClientID, aDataSource, aRequest);
        // Populate the user ID with the supplied value.
        if (aUserID != null && Boolean.TRUE.equals(isPrivate(aDataSource))) userID = aUserID;
        // Populate the virtual portal ID with the supplied value.
        virtualPortalID = aVirtualPortalID;
        // Report the modifiable digest key.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aDataSource, aRequest)");
    }

    /**
     * Without a data source, the user ID is stored unconditionally, even for shared objects. No
     * clear() runs on this path, so serverName and defaultLocale keep whatever values they had
     * before.
     */
    public void reset(Functional.UnaryOperator<String, Boolean> aIgnoreCookies,
                      ObjectID aUserID, ObjectID aVirtualPortalID,
                      ObjectID aClientID, HttpServletRequest aRequest)
    {
        // Check the arguments.
        assert aRequest != null;
        // Determine whether to log messages.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Write an entry message to the log file.
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aRequest)",
                                        new Object[] { aIgnoreCookies, com.ibm.wps.state.logging.Helper.toString(aUserID),
                                                       com.ibm.wps.state.logging.Helper.toString(aVirtualPortalID),
                                                       com.ibm.wps.state.logging.Helper.toString(aClientID),
                                                       com.ibm.wps.state.logging.Helper.toString(aRequest) });
        // Reset this instance from the supplied arguments.
        reset(aIgnoreCookies, aClientID, aRequest);
        // Populate the user ID with the supplied value.
        userID = aUserID;
        // Populate the virtual portal ID with the supplied value.
        virtualPortalID = aVirtualPortalID;
        // Invalidate the hash code.
        invalidate();
        // Report the modifiable digest key.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aIgnoreCookies, aUserID, aVirtualPortalID, aClientID, aRequest)");
    }

    /**
     * Each setter clears the cached hash code. Without that, hashCode() would keep returning the
     * value computed for the old state.
     */
    public void setAcceptEncodingHeader(String aAcceptEncoding)
    {
        // Store the supplied accept encoding header.
        acceptEncodingHeader = aAcceptEncoding;
        // Invalidate the hash code.
        invalidate();
    }

    public void setAcceptLanguageHeader(String aAcceptLanguage)
    {
        // Store the supplied accept language header.
        acceptLanguageHeader = aAcceptLanguage;
        // Invalidate the hash code.
        invalidate();
    }

    public void setByteRangeHeader(String aByteRange)
    {
        // Store the supplied byte range header.
        byteRangeHeader = aByteRange;
        // Invalidate the hash code.
        invalidate();
    }

    public void setClientID(ObjectID aUserAgent)
    {
        // Store the supplied user agent.
        clientID = aUserAgent;
        // Invalidate the hash code.
        invalidate();
    }

    /**
     * aKey must not be null. Its count and buffer are passed straight to setCookies(int,
     * String[]), so the same layout rules apply.
     */
    public void setCookies(DigestCacheKey aKey)
    {
        // Set the cookies from another key.
        setCookies(aKey.getCookieCount(), aKey.getCookies());
    }

    /**
     * aEntryCount counts names and values together, so it is twice the number of cookies, and
     * aCookies must already be laid out as names then values. Exactly aEntryCount entries are
     * copied and they are not re-sorted. With a count of zero or less nothing is copied and the
     * existing buffer is kept as it is. A negative count is stored unchanged.
     */
    public void setCookies(int aEntryCount, String[] aCookies)
    {
        // Store the number of cookies.
        cookieCount = aEntryCount;
        // We have at least one cookie.
        if (cookieCount > 0)
        {
            // Ensure that the buffer is large enough.
            assertCookieBuffer(cookieCount);
            // Copy the values from the supplied array.
            System.arraycopy(aCookies, 0, cookies, 0, cookieCount);
        }
        // Invalidate this instance.
        invalidate();
    }

    /**
     * Sets the cookie entries from the supplied {@link HttpServletRequest request}.
     * 
     * <p>This method sets the cookie {@link String strings} from the supplied {@link
     * HttpServletRequest servlet request}.  The cookies within the request can be ignored using
     * the {@link Functional.UnaryOperator unary expression} supplied.  The remaining cookies
     * are copied into the {@link #cookies cookie buffer} in the order they appear within the
     * request.  Finally, the {@link #sortCookies() cookies are sorted} in order to use this
     * instance as a digest key.</p>
     * 
     * <ul>
     *     <li>This method assumes the caller has previously cleared the cookie entries because
     *         no assert is made on the previous contents of {@link #cookies}.</li>
     * </ul>
     * 
     * @param aIgnoreCookies A {@link Functional.UnaryOperator unary expression} that determines
     *        whether to ignore the cookie or not.
     * @param aRequest The {@link HttpServletRequest servlet request} from which to move the
     *        cookies.
     */
    private final void setCookies(Functional.UnaryOperator<String, Boolean> aIgnoreCookies,
                                  HttpServletRequest aRequest)
    {
        // Check the arguments.
        assert aRequest != null;
        // Are we logging?
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "setCookies(aIgnoreCookies, aRequest)",
                                        new Object[] { aIgnoreCookies, aRequest.getClass() });
        // Get the cookies from the request.
        Cookie pCookies[] = aRequest.getCookies();
        // The request contained at least one cookie.
        if (pCookies != null)
        {
            // Get the number of cookies.
            int pCount = pCookies.length;
            // Both the names and the values of the cookies are stored in the buffer, so
            // provide storage for twice as many entries as cookies.
            assertCookieBuffer(pCount << 1);
            // The index within the supplied array of cookies.
            int i = 0;
            // The index within the accepted array of cookies.
            int j = 0;
            // Visit each cookie in turn.
            for (; i<pCount; ++i)
            {
                // Get the cookie at the specified index.
                Cookie pCookie = pCookies[i];
                // Get the name from the cookie.
                String pName = pCookie.getName();
                // Determine whether to ignore the cookie.
                Boolean pIgnore = aIgnoreCookies.unFct(pName);
                // Make a decision based upon the result.
                if (pIgnore != null && !pIgnore)
                {
                    // Get the value from the cookie.
                    String pValue = pCookie.getValue();
                    // The cookies can be sorted and compared according to their natural order.
                    // Copy the cookie entry for sorting.
                    cookies[j+pCount] = pValue;
                    // Copy the cookie name.
                    cookies[j++] = pName;
                    // Are we logging?
                    if (bIsLogging) LOGGER.log(LOG_LEVEL, "Cookie [{0}] accepted.", pName);
                }
                // We have ignored the cookie.
                else
                {
                    // Are we logging?
                    if (bIsLogging) LOGGER.log(LOG_LEVEL, "Cookie [{0}] ignored by expression [{1}]", new Object[] { pName, aIgnoreCookies });
                }
            }
            // Some cookies were ignored.
            if (j < pCount)
            {
                // Move the values right behind the names.
                System.arraycopy(cookies, pCount, cookies, j, j);
            }
            // Count each keys and its equivalent value.
            cookieCount = j << 1;
            // Sort the cookies.
            sortCookies();
        }
        // The request did not contain any cookies.
        else
        {
            // No cookies.
            cookieCount = 0;
            // Are we logging?
            if (bIsLogging) LOGGER.log(LOG_LEVEL, "No cookies available in the request.");
        }
        // Are we logging?
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "setCookies(aIgnoreCookies, aRequest)");
    }

    /**
     * Sets the default {@link Locale locale} used when expanding locales.
     * 
     * @param aDefaultLocale The default {@link Locale locale} or <code>null</code>.
     * @see #getDefaultLocale()
     */
    public void setDefaultLocale(Locale aDefaultLocale)
    {
        // Are we logging?
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "setDefaultLocale(aDefaultLocale)",
                                        new Object[] { aDefaultLocale });
        // Store the locale.
        defaultLocale = aDefaultLocale;
        // Are we logging?
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "setDefaultLocale(aDefaultLocale)");
    }

    /**
     * Sets the headers and cookies from the supplied data source and digest cache key.
     * 
     * @param aDataSource The data source that may define a locale parameter.
     * @param aKey The digest cache key from which to copy the headers and cookies.
     */
    private final void setHeaders(DataSource aDataSource, DigestCacheKey aKey)
    {
        // The AcceptEncodingHeader represents the compression scheme employed for the response.
        acceptEncodingHeader = aKey.getAcceptEncodingHeader();
        // Handle byte range requests by always treating them separately.
        byteRangeHeader = aKey.getByteRangeHeader();
        // The clientID identifies the source application for the request.
        clientID = aKey.getClientID();
        // The AcceptLanguageHeader represents the locale information for the response.
        acceptLanguageHeader = getAcceptLanguageHeader(aDataSource, aKey);
        // Copy the cookies as they may change the resulting object.
        setCookies(aKey);
    }

    /**
     * Copies only the four header fields, with Accept-Language taken verbatim. Cookies, userID,
     * virtualPortalID and serverName are left unchanged.
     */
    public void setHeaders(DigestCacheKey aKey)
    {
        // Copy the pertinent headers.
        acceptEncodingHeader = aKey.getAcceptEncodingHeader();
        acceptLanguageHeader = aKey.getAcceptLanguageHeader();
        byteRangeHeader = aKey.getByteRangeHeader();
        clientID = aKey.getClientID();
        // Invalidate the hash code.
        invalidate();
    }

    /**
     * Sets the headers from the supplied {@link HttpServletRequest request} and client ID.
     * 
     * <p>This method sets the headers from the supplied {@link HttpServletRequest request}
     * and client ID.  This method does not set cookies.</p>
     * 
     * @param aClientID The client ID of the request.
     * @param aRequest The servlet request to copy the headers from.
     */
    private final void setHeaders(ObjectID aClientID, HttpServletRequest aRequest)
    {
        // Check the arguments.
        assert aRequest != null;
        // Are we logging?
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "setHeaders(aClientID, aRequest)",
                                        new Object[] { com.ibm.wps.state.logging.Helper.toString(aClientID),
                                                       com.ibm.wps.state.logging.Helper.toString(aRequest) });
        // The AcceptEncodingHeader represents the compression scheme employed for the response.
        acceptEncodingHeader = aRequest.getHeader("Accept-Encoding");
        // The AcceptLanguageHeader represents the locale information for the response.
        acceptLanguageHeader = aRequest.getHeader("Accept-Language");
        // Handle byte range requests by always treating them separately.
        byteRangeHeader = aRequest.getHeader("Range");
        // The clientID identifies the source application for the request.
        clientID = aClientID;
        // Are we logging?
        if (bIsLogging) LOGGER.log(LOG_LEVEL, "Considering headers [{0}={1}, {2}={3}, {4}={5}, {6}={7}]",
                                           new Object[] { "Accept-Encoding", acceptEncodingHeader,
                                                          "Accept-Language", acceptLanguageHeader,
                                                          "Range", byteRangeHeader, "User-Agent",
                                                          com.ibm.wps.state.logging.Helper.toString(clientID) });
        // Are we logging?
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "setHeaders(aClientID, aRequest)");
    }

    /**
     * Sets the {@link #serverName server name} from the supplied {@link HttpServletRequest
     * HTTP servlet request}.
     * 
     * @param aRequest The {@link HttpServletRequest HTTP servlet request} from which to extract the
     *        server name.
     */
    public void setServerName(HttpServletRequest aRequest)
    {
        // Propagate the server name.
        setServerName(aRequest.getServerName());
    }

    public void setServerName(String aString)
    {
        // Propagate the server name.
        serverName = aString;
        // Invalidate this instance.
        invalidate();
    }

    public void setUserID(ObjectID aID)
    {
        // Store the supplied user ID.
        userID = aID;
        // Invalidate the hash code.
        invalidate();
    }

    public void setVirtualPortalID(ObjectID aID)
    {
        // Populate the virtual portal ID with the supplied value.
        virtualPortalID = aID;
        // Invalidate this instance.
        invalidate();
    }

    /**
     * Only the name half [0, cookieCount/2) is sorted, and swap() carries each value along with
     * its name. The sort is stable, so cookies with the same name keep their relative order from
     * the source. Identical cookie sets sent in different orders therefore produce the same
     * buffer. With cookieCount 0 or 1 the range is empty and nothing moves.
     */
    public void sortCookies()
    {
        // Sort the entries according to their natural order.
        Algorithm.stableSort(0, cookieCount>>1, this, KEY_COMPARATOR);
    }

    /**
     * The buffer holds n names in [0, n) followed by their n values in [n, 2n), where n is
     * cookieCount/2, so a value sits exactly n slots after its name. Swapping two names must swap
     * the two values at the same offset, or names and values would drift apart while sorting. For
     * example, with cookieCount 6 the names are at 0..2 and the values at 3..5, and swap(0, 2)
     * also swaps 3 and 5. The request-based setCookies builds this layout by packing the accepted
     * values right behind the accepted names. With cookies a, b and c where b is ignored, the
     * values are first written at 3 and 4 and then moved to 2 and 3, giving [a, c, va, vc] and
     * cookieCount 4.
     */
    public void swap(int i, int j)
    {
        // Swap the names.
        Algorithm.swap(cookies, i, j);
        // Swap the equivalent values stored in the second half of the buffer.
        Algorithm.swap(cookies, i+(cookieCount>>1), j+(cookieCount>>1));
    }

}
