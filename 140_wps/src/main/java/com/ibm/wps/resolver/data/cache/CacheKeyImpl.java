package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.ObjectID;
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
 * A key for a generic cache, made of the URI, the parameters, the mode,
 * an optional user identifier and an optional digest.
 */
public class CacheKeyImpl implements CacheKey, Serializable, DebugParser {

    // -------------------------------------------------------------- Constants

    private static final long                       serialVersionUID = 1L;

    // ------------------------------------------------------------ Member Data

    private final String                            digest;
    /**
     * Computed once at construction. It stays valid only because every field is final and is never
     * reassigned.
     */
    private final int                               hash;
    private final String                            mode;
    private final Map<String, String[]>             params;
    private final ObjectID                           oid;
    private final URI                               uri;

    /**
     * Constructor.
     * @param uri the URI of the resource. Cannot be <code>null</code>.
     * @param mode an optional mode character string or <code>null</code>.
     * @param params an optional set of parameters to discriminate cache elements for a given URI.
     * @param oid an optional user identifier.
     * @param digest an optional digest computed from the stateful characteristics of a <code>DataSource</code>.
     */
    public CacheKeyImpl(final URI uri,
                        final String mode,
                        final Map<String, String[]> params,
                        final ObjectID oid,
                        final String digest) {
        super();

        /*-----------------
         * First argument validation
         *-----------------
         */
        assert null != uri;

        /*=================
         * Store the normalized identifiers for this cache key
         *=================
         */
        this.mode = mode;
        this.uri = uri;
        // The key stores the result of copyMap instead of the caller's map, so later changes to
        // the caller's map are not read by this key.
        this.params = Helpers.copyMap(params);
        this.oid = oid;
        this.digest = digest;
        // This must stay last: calcHashCode is handed this instance, so every field it may read
        // has to be assigned first.
        this.hash = calcHashCode();
    }

    /**
     * Constructor taking a previously calculated hash code.
     * @param uri the URI of the resource. Cannot be <code>null</code>.
     * @param mode an optional mode character string or <code>null</code>.
     * @param params an optional set of parameters to discriminate cache elements for a given URI.
     * @param oid an optional user identifier.
     * @param digest an optional digest computed from the stateful characteristics of a <code>DataSource</code>.
     * @param hash the previously calculated hash code.
     */
    public CacheKeyImpl(final URI uri,
                        final String mode,
                        final Map<String, String[]> params,
                        final ObjectID oid,
                        final String digest,
                        final int hash) {
        super();

        /*-----------------
         * First argument validation
         *-----------------
         */
        assert null != uri;

        /*=================
         * Store the normalized identifiers for this cache key
         *=================
         */
        this.mode = mode;
        this.uri = uri;
        this.params = Helpers.copyMap(params);
        this.oid = oid;
        this.digest = digest;
        // The supplied hash is taken as given; it is checked against a fresh calculation only when
        // assertions are enabled.
        this.hash = hash;

        // A mismatch here would make equal keys hash differently and break lookups, so callers
        // must pass a hash from an equal key.
        assert this.hash == calcHashCode();
    }

    /*
     * Calculate the hash value for this cache key.
     */
    private final int calcHashCode() {
        return Helpers.calcHashCode(this);
    }

    /**
     * Return this instance since this implementation is never mutable.
     *
     * @return this instance.
     */
    @Override
	public CacheKey clone() {
        // Sharing the instance is correct only while all fields stay final and the stored
        // parameters are not modified.
        return (CacheKey)this;
    }

    /**
     * Determine if the target cache keys are equal.
     * @param myObj the target cache key to compare against.
     */
    @Override
	public boolean equals(final Object myObj) {
        /*=================
         * Test equality
         *=================
         */
        return Helpers.equals(myObj, this);
    }

    /**
     * Get the checksum digest component of this CacheKey
     * 
     * @return the checksum digest component of this CacheKey.
     */
    public String getDigest() {
        return digest;
    }

    /**
     * Generate a dump reader for tracing this instance.
     *
     * @param myDumpSpecification the specification of the dump.
     * @return a dump tracing this instance.
     */
    @Override
	public XMLReader getDumpReader(final Map myDumpSpecification) {
        // The user identifier appears as "userID" in the dump.
        return new DebugParserBase(this, myDumpSpecification) {
            @Override
			public void dump(final Object myContext) throws SAXException, IOException {
                dumpObject("uri", uri);
                dumpMap("params", params);
                dumpObject("mode", mode);
                dumpObject("userID", oid);
                dumpObject("digest", digest);
            }
        };
    }

    /**
     * Get the mode character string provided at construction time.
     *
     * @return the mode character string or <code>null</code>.
     */
    @Override
	public String getMode() {
        return mode;
    }

    /**
     * Get the identifier of the user that owns the cache.
     *
     * @return the user or <code>null</code>.
     */
    @Override
	public ObjectID getObjectID() {
        return oid;
    }

    /**
     * Get the cache query parameters.
     *
     * @return the parameters.
     */
    @Override
	public Map<String, String[]> getParameters() {
        return params;
    }

    /**
     * Get the identifier of the resource on which the cache is declared.
     *
     * @return the URI.
     */
    @Override
	public URI getURI() {
        return uri;
    }

    /**
     * Calculate the hash value for this cache key.
     */
    @Override
	public int hashCode() {
        // The cached value is returned; it must stay consistent with Helpers.equals for keys that
        // compare equal.
        return hash;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
        return Helper.toDebugString(this);
    }
}
