package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletRequest;

/**
 * <p>Implementation of a read only <code>Map</code> that wraps the properties (the request headers, first values) of a
 * <code>PortletRequest</code>.</p>
 */
class PortletRequestHeaderMap extends PortletBaseContextMap {

    PortletRequestHeaderMap(PortletRequest request) {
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
        return request.getProperty(key.toString());
    }

    public Set entrySet() {
        Set entries = new HashSet();
        Enumeration e = request.getPropertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            entries.add(new PortletBaseContextMap.Entry(key, get(key)));
        }
        return entries;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PortletRequestHeaderMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    private PortletRequest request = null;
}
