/* Stand-in for the application server's cache change event (com.ibm.websphere.cache.ChangeEvent):
 * the id and new value of an entry, how it changed (EXISTING_VALUE_CHANGED 1, NEW_ENTRY_ADDED 2,
 * EXISTING_ENTRY_REMOVED 3) and where from (LOCAL 1, REMOTE 2). */
package com.ibm.websphere.cache;

import java.util.EventObject;

public class ChangeEvent extends EventObject {
    public static final int EXISTING_VALUE_CHANGED = 1;
    public static final int NEW_ENTRY_ADDED = 2;
    public static final int EXISTING_ENTRY_REMOVED = 3;
    public static final int LOCAL = 1;
    public static final int REMOTE = 2;

    private final Object value;
    private final int cause;
    private final int source;
    private final String cacheName;

    public ChangeEvent(Object id, Object value, int causeOfChange, int sourceOfChange, String cacheName) {
        super(id);
        this.value = value;
        this.cause = causeOfChange;
        this.source = sourceOfChange;
        this.cacheName = cacheName;
    }

    public Object getId() {
        return getSource();
    }

    public Object getValue() {
        return value;
    }

    public int getCauseOfChange() {
        return cause;
    }

    public int getSourceOfChange() {
        return source;
    }

    public String getCacheName() {
        return cacheName;
    }
}
