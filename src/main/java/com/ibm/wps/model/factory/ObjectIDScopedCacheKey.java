/*
 * Pairs an ObjectID with a serializable hint to form an immutable cache key. Two keys are equal
 * only when both parts are equal, and the hash is computed once in the constructor.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.Serializable;

public class ObjectIDScopedCacheKey implements CacheKey, Serializable {

    private static final long serialVersionUID = 602L;
    private final ObjectID iID;
    private final Object iHint;
    private final int iHashCode;

    public ObjectIDScopedCacheKey(ObjectID id, Object hint) {
        // These checks run only when assertions are enabled; otherwise a null id or hint shows up
        // as a NullPointerException from the hashCode calls below.
        assert (id != null);
        assert (hint != null);
        assert (hint instanceof Serializable);

        iID = id;
        iHint = hint;
        // The sum of both hashes, e.g. 10 and 5 give 15; int addition wraps on overflow, so the
        // value is still deterministic.
        iHashCode = id.hashCode() + iHint.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean rc = false;
        if (obj instanceof ObjectIDScopedCacheKey) {
            final ObjectIDScopedCacheKey key = (ObjectIDScopedCacheKey) obj;
            // Equal parts always give equal sums, so differing hashes rule out equality before the
            // full comparison.
            if (iHashCode == key.iHashCode) {
                rc = (iID.equals(key.iID) && (iHint.equals(key.iHint))); 
            }
        }
        return rc;
    }

    @Override
    public int hashCode() {
        return iHashCode;
    }

    @Override
    public String toString() {
        return "ObjectIDScopedCacheKey{" + ObjectIDUtils.dump(iID) + "," + iHint.toString() + "}";
    }
    
}
