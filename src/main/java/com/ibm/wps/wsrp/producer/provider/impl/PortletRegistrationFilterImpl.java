/*
 * Maps each registration handle to a set of portlet handles, held in one shared instance that
 * createReader and createWriter both return. Anything the writer makes available is therefore
 * visible to readers at once. All access synchronizes on that instance, and the iterator-taking
 * methods call the single-handle ones under the same lock, which Java's reentrant locks allow.
 */
package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.wps.wsrp.producer.provider.PortletRegistrationFilter;
import com.ibm.wps.wsrp.producer.provider.PortletRegistrationFilterWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Which portlet handles each consumer registration may use: the clones that the producer made for
 * that consumer. The reader and the writer share one table.
 */
public class PortletRegistrationFilterImpl implements PortletRegistrationFilterWriter {

    private static final PortletRegistrationFilterImpl INSTANCE = new PortletRegistrationFilterImpl();

    private final Map available = new HashMap();

    private PortletRegistrationFilterImpl() {
    }

    public static PortletRegistrationFilter createReader() {
        return INSTANCE;
    }

    public static PortletRegistrationFilterWriter createWriter() {
        return INSTANCE;
    }

    public synchronized Iterator getAvailable(String aRegistrationHandle) {
        Set handles = (Set) available.get(aRegistrationHandle);
        // An unknown registration gives an empty iterator. A known one gives an iterator over a
        // copy, so later changes don't affect it.
        return handles == null ? new ArrayList().iterator() : new ArrayList(handles).iterator();
    }

    public synchronized boolean isAvailable(String aRegistrationHandle, String aPortletHandle) {
        Set handles = (Set) available.get(aRegistrationHandle);
        return handles != null && handles.contains(aPortletHandle);
    }

    public synchronized void makeAvailable(String aRegistrationHandle, String aOfferedPortletHandle) {
        // The set is created on first use; adding the same handle twice keeps it once.
        Set handles = (Set) available.get(aRegistrationHandle);
        if (handles == null) {
            handles = new HashSet();
            available.put(aRegistrationHandle, handles);
        }
        handles.add(aOfferedPortletHandle);
    }

    /**
     * The caller's iterator is used up, and each item is cast to String.
     */
    public synchronized void makeAvailable(String aRegistrationHandle, Iterator aOfferedPortletHandles) {
        while (aOfferedPortletHandles.hasNext()) {
            makeAvailable(aRegistrationHandle, (String) aOfferedPortletHandles.next());
        }
    }

    public synchronized void remove(String aRegistrationHandle) {
        // Drops every handle of the registration at once.
        available.remove(aRegistrationHandle);
    }

    public synchronized void remove(String aRegistrationHandle, String aOfferedPortletHandle) {
        Set handles = (Set) available.get(aRegistrationHandle);
        // Removing the last handle leaves an empty set in place, which isAvailable and
        // getAvailable treat like an unknown registration.
        if (handles != null) {
            handles.remove(aOfferedPortletHandle);
        }
    }

    public synchronized void remove(String aRegistrationHandle, Iterator aOfferedPortletHandles) {
        while (aOfferedPortletHandles.hasNext()) {
            remove(aRegistrationHandle, (String) aOfferedPortletHandles.next());
        }
    }
}
