/*
 * Wraps another ObjectIDMapper with two caches, one for each direction, so a conversion reaches
 * the delegate only on a cache miss, and the delegate's answer is then stored for later calls. The
 * two caches are filled separately: converting a string to an ObjectID does not put the reverse
 * pair into the other cache.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public class CachedObjectIDMapper implements ObjectIDMapper {

    /**
     * Keyed by string representation and holding ObjectID values; only get(String) reads and fills
     * it.
     */
    protected final Cache             stringObjectID;
    /**
     * Keyed by ObjectID and holding string values; only get(ObjectID) reads and fills it.
     */
    protected final Cache             objectIDString;
    protected final ObjectIDMapper    delegate;
    private static final String       COPYRIGHT  = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger       LOGGER     = LogManager.getLogManager().getLogger(
            CachedObjectIDMapper.class);

    public CachedObjectIDMapper(Cache stringObjectID, Cache objectIDString, ObjectIDMapper delegate) {
        super();
        this.stringObjectID = stringObjectID;
        this.objectIDString = objectIDString;
        this.delegate = delegate;
    }

    /**
     * A null from the cache counts as a miss. If the delegate throws
     * InvalidStringRepresentationException, nothing is stored and the exception propagates, so the
     * same bad string goes to the delegate again on every call.
     */
    public ObjectID get(String representation) throws InvalidStringRepresentationException {
        ObjectID result = (ObjectID) stringObjectID.get(representation);
        if (result != null) {
            return result;
        } else {
            ObjectID fresh = delegate.get(representation);
            stringObjectID.put(representation, fresh);
            return fresh;
        }
    }

    public String get(ObjectID id) {
        String result = (String) objectIDString.get(id);
        if (result != null) {
            return result;
        } else {
            // Same pattern as get(String): on a miss the delegate's answer is stored under the id
            // and returned.
            String fresh = delegate.get(id);
            objectIDString.put(id, fresh);
            return fresh;
        }
    }

}
