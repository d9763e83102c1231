package com.ibm.wps.resolver.xmlparser;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache that purge the oldest element from the cache whenever a element is in the cache beyond the allowed maximum.
 */
public class FixedSizeLruCache<K, V> extends LinkedHashMap<K, V> {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(FixedSizeLruCache.class);

    protected static final int LOG_LEVEL = 111;

    private static final long serialVersionUID = 1L;

    private final int maxSize;

    /**
     * Constructor.
     * 
     * @param maxSize
     *            maximum size.
     */
    public FixedSizeLruCache(final int maxSize) {
        // Access order is used. The eldest entry is therefore the least recently used,
        // and reads make an entry more recent.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    /**
     * The map never returns an object id.
     * 
     * @return always <code>null</code>.
     */
    public ObjectID getObjectID() {
        return null;
    }

    /**
     * @see java.util.LinkedHashMap#removeEldestEntry(java.util.Map.Entry)
     */
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Checked after each insert. With maxSize 2, a third put drops the first entry. With
        // maxSize 0, the new entry is itself removed, so the map stays empty.
        return size() > this.maxSize;
    }
}
