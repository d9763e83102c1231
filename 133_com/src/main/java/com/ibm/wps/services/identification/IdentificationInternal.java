/*
 * Declares the internal side of the identification service. It offers three cache accessors, each
 * taking a supressNulls flag, and uncached counterparts of ID creation, unique-name assignment and
 * name resolution. It also declares transient ID creation from an rss string and a
 * reference-string lookup for an ID.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.util.DataBackendException;

public interface IdentificationInternal {
    public abstract Cache getOidByStringCache(boolean supressNulls);
    
    public abstract Cache getOidByRssCache(boolean supressNulls);
    
    public abstract Cache getOIDUniqueNameCache(boolean supressNulls);
    
    public abstract ObjectID createObjectIDUncached(ResourceType rt) throws DataBackendException;

    /**
     * Declares the same DuplicateNameException and DataBackendException as the public
     * setUniqueName, so callers of either path handle the same failures.
     */
    public abstract void setUniqueNameUncached(ObjectID oid, String uniqueName) throws DuplicateNameException, DataBackendException;
    
    public abstract ObjectID resolveUniqueNameUncached(String uniqueName);
    
    public abstract ObjectID createTransientObjectID(ResourceType resourceType, String rss)  throws DataBackendException;
    
    public abstract String getReferenceString(ObjectID oid);
}
