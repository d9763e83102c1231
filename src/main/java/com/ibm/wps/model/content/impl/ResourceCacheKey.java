/*
 * Immutable key for one cached resource, identified by its object ID, its markup name and whether
 * it is private. The dependency IDs travel with the key but take no part in hashing or equality.
 * The hash is computed once in the constructor and reused by both hashCode and equals.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.factory.CacheKey;

import java.io.Serializable;

/**
 * Cache key for the resource map
 */
public class ResourceCacheKey implements CacheKey, Identifiable, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

    /**
     * The resource object ID must not be null, because its hashCode is taken here. The dependency
     * array and the markup name may be null, and the array is stored as given, not copied.
     */
    public ResourceCacheKey(RuntimeContext aContext, ObjectID aResourceObjectID, boolean aIsPrivate, Object[] aDependsObjectIDs, String aMarkupName)
    {
        isPrivate = aIsPrivate;
        iResourceObjectID = aResourceObjectID;
        iDependsObjectIDs = aDependsObjectIDs; //allow null
        iMarkupName = aMarkupName; //allow null
        int markupHash = 0;
        if (iMarkupName != null )
        {
            markupHash = iMarkupName.hashCode() << 1;
        }
        // Shift binds tighter than XOR, so both hashes move left one bit and the privacy flag
        // alone sets bit 0. Example: a private key with markup hash 3 and object ID hash 5 gives 1
        // ^ 6 ^ 10 = 13, an odd value.
        iHashCode = (isPrivate ? 1 : 0) ^ markupHash ^ iResourceObjectID.hashCode() << 1;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object aObject)
    {
        // Comparing the cached hash first rejects most mismatches early. Since bit 0 of the hash
        // is the privacy flag, keys that differ only in privacy are already unequal here, although
        // isPrivate is never compared below.
        if ((aObject == null) || iHashCode != aObject.hashCode())
        {
            return false;
        }
        if (!(aObject instanceof ResourceCacheKey))
        {
            return false;
        }
        ResourceCacheKey lResourceCacheKey = (ResourceCacheKey) aObject;
        if (!iResourceObjectID.equals(lResourceCacheKey.iResourceObjectID))
        {
            return false;
        }
        /*
         * markupName is allowed to be null
         */
        if (iMarkupName == null ? lResourceCacheKey.iMarkupName != null : !iMarkupName.equals(lResourceCacheKey.iMarkupName))
        {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return iHashCode;
    }

    private final boolean isPrivate;

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() 
    {
        StringBuffer s = new StringBuffer();
        s.append("ResourceCacheKey(");
        s.append(iHashCode);
        s.append(", ");
        s.append(iResourceObjectID);
        s.append(", ");
        s.append(isPrivate);
        s.append(", ");
        s.append(iMarkupName);
        s.append(")");        
        return s.toString();
    }

    /**
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return iResourceObjectID;
    }

    /**
     * Gets the IDs dependency owners of this resource
     * @return Array of dependents, the same instance as passed in the constructor; may be null.
     */
    public Object[] getDependsObjectIDs() {
        return iDependsObjectIDs;
    }

    private final ObjectID iResourceObjectID;
    /**
     * This field is package-visible and left out of hashCode and equals, so two keys that differ
     * only in their dependencies count as equal.
     */
    final Object[] iDependsObjectIDs;// may be null
    private final int iHashCode;
    private final String iMarkupName; // may be null


    /**
     * @return The name of the markup, may be null.
     */
    public String getMarkupName()
    {
        return iMarkupName;
    }
}
