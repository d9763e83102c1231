/*
 * Provides a mutable cache key meant for reuse: reset fills every field and recomputes the hash,
 * dispose clears them, and clone returns an immutable CacheKeyImpl with the same values. Hashing
 * and equality use the same Helpers methods as CacheKeyImpl, and clone passes the stored hash so
 * both keys report the same hash code. The expected order is reset before any lookup, clone before
 * storing the key, and dispose when done. reset keeps the caller's parameter map by reference, so
 * the map must not change while the key is in use.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.CloneableCacheKey;
import com.ibm.utilities.collections.Modifiable;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reusable {@link CacheKey}; {@link #clone()} returns an immutable copy.
 */
public class ResettableCacheKey implements CacheKey, Disposable,
    Cloneable, DebugParser, CloneableCacheKey, Modifiable
{
    // ========================================================================
    //
    // Constants
    //
    // ========================================================================

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
        + " (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users"
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";

    private static final String LOG_CLASS = ResettableCacheKey.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // ========================================================================
    //
    // Instance Data
    //
    // ========================================================================

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private String digest;

    /**
     * Valid only after reset; 0 before the first reset and after dispose.
     */
    private int hash;

    private String mode;

    private ObjectID oid;

    /**
     * The caller's map from reset, held by reference.
     */
    private Map<String, String[]> params;

    private URI uri;

    // ========================================================================
    //
    // Operations
    //
    // ========================================================================

    private final int calcHashCode()
    {
        return com.ibm.wps.resolver.data.cache.Helpers.calcHashCode(this);
    }

    /**
     * Passing hash lets CacheKeyImpl skip recomputing it. After dispose uri is null, which
     * CacheKeyImpl rejects when assertions are on.
     */
    public CacheKey clone()
    {
        return new CacheKeyImpl(uri, mode, params, oid, digest, hash);
    }

    public void dispose()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");

            DisposableLogger.logDispose();
        }

        // digest is not cleared here; the other value fields are set to null and the hash to 0.
        mode = null;

        oid = null;

        params = null;

        uri = null;

        hash = 0;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    public boolean equals(final Object aThat)
    {
        // Uses the same helper as CacheKeyImpl, in the same argument order.
        return Helpers.equals(aThat, this);
    }

    public String getDigest()
    {
        return digest;
    }

    public XMLReader getDumpReader(final Map aProperties)
    {
        return new DebugParserBase(this, aProperties)
        {
            public void dump(final Object obj) throws SAXException, IOException
            {
                dumpObject("uri", uri);

                dumpMap("params", params);

                dumpString("mode", mode);

                dumpObject("userID", oid);

                dumpString("digest", digest);
            }
        };
    }

    public String getMode()
    {
        return mode;
    }

    public ObjectID getObjectID()
    {
        return oid;
    }

    public Map<String, String[]> getParameters()
    {
        return params;
    }

    public URI getURI()
    {
        return uri;
    }

    public int hashCode()
    {
        // Not recomputed; a change to the parameter map after reset is not reflected here.
        return hash;
    }

    /**
     * Reinitializes this key; the parameter map is used as given, not copied.
     */
    public void reset(final URI aURI, final String aMode, final Map<String, String[]> aParams, final ObjectID aID, final String aDigest)
    {
        // Checked only with assertions on.
        assert aURI != null;

        // Logging is re-evaluated on each reuse of the key.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aURI, aMode, aParams, aID, aDigest)", new Object[] { aURI, aMode, aParams, aID, aDigest });

        this.mode = aMode;

        this.uri = aURI;

        // Not copied; the hash below is computed from the map as it is now.
        this.params = aParams;

        this.oid = aID;

        this.digest = aDigest;

        // Computed after every field is set, since calcHashCode reads them through this.
        this.hash = calcHashCode();

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aURI, aMode, aParams, aID, aDigest)");
    }

    public String toString()
    {
        return Helper.toDebugString(this);
    }
}
