/*
 * Exposes a request's attributes as a map, with a list of local maps placed in front of them for
 * reads. get searches the local maps from the last added to the first and falls back to the
 * request attribute, while put and remove change only the request attributes. A key shadowed by a
 * local map therefore keeps reading its local value after a put. entrySet merges the request
 * attributes with every local map, and later maps override earlier ones and the request.
 */
package com.ibm.faces.context;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletRequest;

/**
 * <p>Implementation of a <code>Map</code> that wraps the attributes of a
 * <code>PortletRequest</code>. Local maps added to it hold entries that stand before the request
 * attributes, the last added first.</p>
 */
class PortletRequestMap extends PortletBaseContextMap {

    PortletRequestMap(PortletRequest request) {
        this.request = request;
    }

    /**
     * <p>Return the local map added last, or <code>null</code> when none was added.</p>
     */
    Map getLocalMap() {
        return localMaps.isEmpty() ? null : (Map) localMaps.get(localMaps.size() - 1);
    }

    void addLocalMap(HashMap map) {
        localMaps.add(map);
    }

    public Object get(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        // Walking backwards lets the newest local map win; containsKey means a local key mapped to
        // null still hides the request attribute.
        for (int i = localMaps.size() - 1; i >= 0; i--) {
            Map local = (Map) localMaps.get(i);
            if (local.containsKey(key)) {
                return local.get(key);
            }
        }
        // With local maps [{a=1}, {a=2}], get("a") gives 2, and get("b") reads the request
        // attribute "b".
        return request.getAttribute(key.toString());
    }

    public Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException();
        }
        String keyString = key.toString();
        // The returned old value is the request attribute, which can differ from what get showed
        // when a local map holds the key.
        Object result = request.getAttribute(keyString);
        request.setAttribute(keyString, value);
        return result;
    }

    public Object remove(Object key) {
        if (key == null) {
            return null;
        }
        String keyString = key.toString();
        Object result = request.getAttribute(keyString);
        request.removeAttribute(keyString);
        return result;
    }

    public Set entrySet() {
        Map all = new HashMap();
        Enumeration e = request.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            all.put(key, request.getAttribute(key));
        }
        for (Iterator i = localMaps.iterator(); i.hasNext();) {
            // putAll in list order lets the last added map override the request attributes and
            // earlier maps, which matches get's lookup order.
            all.putAll((Map) i.next());
        }
        Set entries = new HashSet();
        for (Iterator i = all.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            entries.add(new PortletBaseContextMap.Entry(entry.getKey(), entry.getValue()));
        }
        return entries;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PortletRequestMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    private PortletRequest request = null;

    private List localMaps = new ArrayList();
}
