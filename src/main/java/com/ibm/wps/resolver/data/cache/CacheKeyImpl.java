/*
 * Holds an immutable cache key made of a URI, mode, parameter map, object ID and digest. The hash
 * code is computed once through Helpers.calcHashCode after all fields are set and is returned as
 * is from hashCode. Equality goes through Helpers.equals, the same helpers ResettableCacheKey uses
 * for its hashing and equality. Because nothing changes after construction, clone returns the same
 * instance.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Immutable {@link CacheKey} implementation.
 */
public class CacheKeyImpl implements Unmodifiable, CacheKey,
    Serializable, DebugParser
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

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    // ========================================================================
    //
    // Instance Data
    //
    // ========================================================================

    private final String digest;

    /**
     * Cached because no field changes after construction; hashCode never recomputes it.
     */
    private final int hash;

    private final String mode;

    private final ObjectID oid;

    private final Map<String, String[]> params;

    private final URI uri;

    // ========================================================================
    //
    // Construction
    //
    // ========================================================================

    public CacheKeyImpl(final URI aURI, final String aMode, final Map<String, String[]> aParams, final ObjectID aID, final String aDigest)
    {
        super();

        // The URI is required; a null is caught only when assertions are on.
        assert aURI != null;

        this.mode = aMode;
        this.uri = aURI;
        // Parameters pass through Helpers.copyMap rather than being stored as given.
        this.params = Helpers.copyMap(aParams);
        this.oid = aID;
        this.digest = aDigest;
        // Computed last because calcHashCode reads the fields through this; calling it earlier
        // would hash nulls.
        this.hash = calcHashCode();
    }

    /**
     * Uses a precomputed hash code, which must match the one computed from
     * the given values.
     */
    public CacheKeyImpl(final URI aURI, final String aMode, final Map<String, String[]> aParams, final ObjectID aID, final String aDigest, final int aHashCode)
    {
        super();

        assert aURI != null;

        this.mode = aMode;
        this.uri = aURI;
        this.params = Helpers.copyMap(aParams);
        this.oid = aID;
        this.digest = aDigest;
        this.hash = aHashCode;

        assert hash == calcHashCode();
    }

    // ========================================================================
    //
    // Operations
    //
    // ========================================================================

    private final int calcHashCode()
    {
        return com.ibm.wps.resolver.data.cache.Helpers.calcHashCode(this);
    }

    public CacheKey clone()
    {
        // Returning this is enough since the key cannot change.
        return this;
    }

    public boolean equals(final Object aThat)
    {
        // The argument order is that other object first, then this key, as Helpers.equals expects.
        return com.ibm.wps.resolver.data.cache.Helpers.equals(aThat, this);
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

                dumpObject("mode", mode);

                // The object ID is labelled "userID" in the dump.
                dumpObject("userID", oid);

                dumpObject("digest", digest);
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
        // Always the value set in the constructor.
        return hash;
    }

    public String toString()
    {
        return Helper.toDebugString(this);
    }
}
