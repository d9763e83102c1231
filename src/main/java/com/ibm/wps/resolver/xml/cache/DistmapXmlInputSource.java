package com.ibm.wps.resolver.xml.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.ws.cache.Cache;

import java.net.URI;
import java.util.Date;
import java.util.Map;

import org.xml.sax.InputSource;

/**
 * Input source for a distributed map w/ info attached for ac enforcement
 */
public class DistmapXmlInputSource extends InputSource implements Addressable, TimeStamped {

    /***************************************************************************
     * STATICS
     **************************************************************************/
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Holdings 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    /***************************************************************************
     * CONSTRUCTORS
     **************************************************************************/

    /**
     * DistmapXmlInputSource constructor.
     */
    public DistmapXmlInputSource(final String cacheName, final Cache cache, final URI pocURI, final Map<String, String[]> params,
                                 final AccessControlEnforcement acEnforcement, final Context ctx, final Date lastMod) {
        // Holds request state for access-control enforcement. References are stored as given, with
        // no copies and no null checks.
        super();

        //Save the reference to the ac enforcement
        this.acEnforcement = acEnforcement;

        //Save the reference to the params
        this.params = params;

        //Save the reference to the cache
        this.cache = cache;

        //Save the reference to the pocURI
        this.pocURI = pocURI;

        //Save the reference to the lastMod
        this.lastMod = lastMod;

        //Save the reference to the cacheName
        this.cacheName = cacheName;

        //Save the reference to the ctx
        this.ctx = ctx;

    }

    /***************************************************************************
     * INSTANCE FIELDS
     **************************************************************************/
    private final Cache cache;
    /**
     * One date answers both getCreated and getLastModified.
     */
    private final Date lastMod;
    private final URI pocURI;
    private final Map<String, String[]> params;
    private final String cacheName;
    private final Context ctx;
    private final AccessControlEnforcement acEnforcement;

    /***************************************************************************
     * ADDRESSABLE METHODS
     **************************************************************************/

    /**
     * @see com.ibm.portal.resolver.data.Addressable#getURI()
     */
    public URI getURI() {
        // The POC URI passed at construction, not a URI derived from the cache name.
        return pocURI;
    }

    /**
     * @see com.ibm.portal.resolver.data.Addressable#getParameters()
     */
    public Map<String, String[]> getParameters() {
        // The same map the caller passed in, so later changes on either side are visible to both.
        return params;
    }

    /***************************************************************************
     * TIMESTAMPED METHODS
     **************************************************************************/
    public Date getCreated() {
        // No separate creation time is kept, so this reports the last-modified date.
        return lastMod;
    }

    public Date getLastModified() {
        return lastMod;
    }

    /***************************************************************************
     * PUBLIC METHODS
     **************************************************************************/

    public Cache getCache() {
        return cache;
    }

    public String getCacheName() {
        return cacheName;
    }

    public Context getContext() {
        return ctx;
    }

    public AccessControlEnforcement getAccessControlEnforcement() {
        // The enforcement passed at construction; it may be null, since the constructor does not
        // check it.
        return acEnforcement;
    }
}
