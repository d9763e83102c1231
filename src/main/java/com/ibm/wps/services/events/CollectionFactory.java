package com.ibm.wps.services.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *  Factory for Collection objects suitable for processing events.
 */
public class CollectionFactory {

    /**
     * Returns a new Map instance.
     */
    public static final Map newMap() {
        // Each call returns a new, unsynchronized map. Callers sharing it between threads must
        // lock it themselves.
        return new HashMap();
    }

    /**
     * Returns a new Set instance.
     */
    public static final Set newSet() {
        // Each call returns a new, unsynchronized set.
        return new HashSet();
    }

    /**
     * Returns a new Collection instance.
     */
    public static final Collection newCollection() {
        // Each call returns a new list that keeps insertion order and allows duplicates.
        return new ArrayList();
    }
}
