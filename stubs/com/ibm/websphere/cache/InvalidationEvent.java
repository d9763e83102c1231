/* Stand-in for the application server's cache invalidation event (com.ibm.websphere.cache.InvalidationEvent):
 * the id and value dropped, why (EXPLICIT 1, LRU 2, TIMEOUT 3, DISK_TIMEOUT 4, CLEAR_ALL 5), and
 * where from (LOCAL 1, REMOTE 2). */
package com.ibm.websphere.cache;

import java.util.EventObject;

public class InvalidationEvent extends EventObject {
    public static final int EXPLICIT = 1;
    public static final int LRU = 2;
    public static final int TIMEOUT = 3;
    public static final int DISK_TIMEOUT = 4;
    public static final int CLEAR_ALL = 5;
    public static final int LOCAL = 1;
    public static final int REMOTE = 2;

    private final Object id;
    private final Object value;
    private final int cause;
    private final int source;
    private final String cacheName;

    public InvalidationEvent(Object id, Object value, int causeOfInvalidation, int sourceOfInvalidation, String cacheName) {
        super(cacheName == null ? "" : cacheName);
        this.id = id;
        this.value = value;
        this.cause = causeOfInvalidation;
        this.source = sourceOfInvalidation;
        this.cacheName = cacheName;
    }

    /** The invalidated id; null when the whole cache was cleared. */
    public Object getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }

    public int getCauseOfInvalidation() {
        return cause;
    }

    public int getSourceOfInvalidation() {
        return source;
    }

    public String getCacheName() {
        return cacheName;
    }
}
