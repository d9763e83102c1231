/*
 * Exposes a portlet session's attributes as a mutable map. Each method calls the session directly
 * with the key's toString, and the calls without a scope argument use the session's portlet scope.
 * put and remove read the old value first so they can return it, and entrySet takes a snapshot of
 * every name with its value.
 */
package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletSession;

/**
 * <p>Implementation of a <code>Map</code> that wraps the portlet scoped attributes of a
 * <code>PortletSession</code>.</p>
 */
class PortletSessionMap extends PortletBaseContextMap {

    PortletSessionMap(PortletSession session) {
        this.session = session;
    }

    public Object get(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return session.getAttribute(key.toString());
    }

    public Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException();
        }
        String keyString = key.toString();
        // The session's setAttribute returns nothing, so the old value is read first to give put
        // its Map return value.
        Object result = session.getAttribute(keyString);
        session.setAttribute(keyString, value);
        return result;
    }

    public Object remove(Object key) {
        if (key == null) {
            // A null key counts as absent and returns null, where get and put throw.
            return null;
        }
        String keyString = key.toString();
        Object result = session.getAttribute(keyString);
        session.removeAttribute(keyString);
        return result;
    }

    public Set entrySet() {
        Set entries = new HashSet();
        Enumeration e = session.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // Each value is read as its name comes up, and the entries reject setValue.
            entries.add(new PortletBaseContextMap.Entry(key, session.getAttribute(key)));
        }
        return entries;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PortletSessionMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    private PortletSession session = null;
}
