/*
 * Exposes all values of each request parameter as a String array keyed by name. get returns the
 * request's array for that name, and entrySet takes a snapshot of every parameter name through
 * get. Writes throw UnsupportedOperationException because put and remove are not overridden.
 */
package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletRequest;

/**
 * <p>Implementation of a read only <code>Map</code> that wraps the parameter values of a
 * <code>PortletRequest</code>.</p>
 */
class PortletRequestParameterValuesMap extends PortletBaseContextMap {

    PortletRequestParameterValuesMap(PortletRequest request) {
        this.request = request;
    }

    public Object get(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        // Marker key asking whether this map is immutable
        if (key == "com.sun.faces.IMMUTABLE") {
            return "com.sun.faces.IMMUTABLE";
        }
        // A missing parameter gives null here, where the header values map gives an empty array.
        return request.getParameterValues(key.toString());
    }

    public Set entrySet() {
        Set entries = new HashSet();
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // Going through get gives each entry the same array that a lookup by that name
            // returns.
            entries.add(new PortletBaseContextMap.Entry(key, get(key)));
        }
        return entries;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PortletRequestParameterValuesMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    private PortletRequest request = null;
}
