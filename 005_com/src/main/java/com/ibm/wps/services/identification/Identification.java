/*
 * Declares the abstract service through which resources get object IDs, bind unique names to them,
 * resolve names back, and reach two ID caches.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.DataBackendException;

/**
 * <p>
 * The core <code>Service</code> that allows to manage the
 * <code>ObjectID</code>s and Unique Names of all our
 * <code>Resource</code>s.
 * </p>
 */
public abstract class Identification extends Service
{
    private final static String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    public abstract ObjectID createObjectID(ResourceType aResourceType) throws DataBackendException;

    /**
     * A null or empty name removes the binding; an unchanged name does nothing; a taken name
     * throws DuplicateNameException.
     */
    public abstract void setUniqueName(ObjectID aObjectID, String aUniqueName)
            throws DuplicateNameException, DataBackendException;

    /**
     * Returns null when no name matches or the lookup fails.
     */
    public abstract ObjectID resolveUniqueName(String aUniqueName);

    public abstract Cache getOidByStringCache(boolean aCreateOnDemand);

    /**
     * Passing false yields null until the cache exists; once it does, createObjectID adds each new
     * ID to it.
     */
    public abstract Cache getOidByRssCache(boolean aCreateOnDemand);
}
