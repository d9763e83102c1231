/*
 * Exposes every value of each request property as a String array keyed by property name. get turns
 * the request's enumeration into an array through toArray, and entrySet builds a snapshot by
 * calling get for each property name. put and remove are not overridden here, so writes throw
 * UnsupportedOperationException.
 */
package com.ibm.faces.context;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.portlet.PortletRequest;

/**
 * <p>Implementation of a read only <code>Map</code> that wraps the properties (the request headers, all values) of a
 * <code>PortletRequest</code>.</p>
 */
class PortletRequestHeaderValuesMap extends PortletBaseContextMap {

    PortletRequestHeaderValuesMap(PortletRequest request) {
        this.request = request;
    }

    public Object get(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        // Marker key asking whether this map is immutable
        if (key == "com.sun.faces.IMMUTABLE") {
            // A caller that passes this marker string gets it back, which marks the map as
            // immutable; the request is not asked.
            return "com.sun.faces.IMMUTABLE";
        }
        return toArray(request.getProperties(key.toString()));
    }

    public Set entrySet() {
        Set entries = new HashSet();
        Enumeration e = request.getPropertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // Going through get gives each entry the same array form that a lookup returns.
            entries.add(new PortletBaseContextMap.Entry(key, get(key)));
        }
        return entries;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PortletRequestHeaderValuesMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    /**
     * Drains the enumeration in order, so a property without values gives an empty array rather
     * than null.
     */
    private static String[] toArray(Enumeration values) {
        List list = new ArrayList();
        while (values.hasMoreElements()) {
            list.add(values.nextElement());
        }
        // The sized String array passed to toArray makes the result a String[], so the cast holds
        // while each element is a String.
        return (String[]) list.toArray(new String[list.size()]);
    }

    private PortletRequest request = null;
}
