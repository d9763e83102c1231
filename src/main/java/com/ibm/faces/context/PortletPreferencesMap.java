/*
 * Exposes a portlet's preferences to JSF as a map. get reads the first value of a preference, put
 * stores one value as a string, remove resets a preference, and entrySet takes a snapshot of every
 * name with its first value. Each call goes straight to the wrapped PortletPreferences, so the map
 * keeps no state of its own, and a ReadOnlyException becomes a FacesException.
 */
package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.faces.FacesException;
import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;

/**
 * <p>Implementation of a <code>Map</code> that wraps the <code>PortletPreferences</code> of a
 * request, one (first) value a key. Changes are not stored: the portlet stores them.</p>
 */
class PortletPreferencesMap extends PortletBaseContextMap {

    PortletPreferencesMap(PortletPreferences preferences) {
        this.preferences = preferences;
    }

    public Object get(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        // The null default makes a missing preference read as null, as an absent map key does.
        return preferences.getValue(key.toString(), null);
    }

    public Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException();
        }
        String keyString = key.toString();
        // The old value is read before the write so put can return it, as Map.put requires.
        Object result = preferences.getValue(keyString, null);
        try {
            // Any value is stored as its toString, so putting the Integer 10 stores "10"; a null
            // value is passed on as null.
            preferences.setValue(keyString, value == null ? null : value.toString());
        } catch (ReadOnlyException e) {
            throw new FacesException(e);
        }
        return result;
    }

    public Object remove(Object key) {
        if (key == null) {
            // A null key counts as absent and returns null, where get and put throw instead.
            return null;
        }
        String keyString = key.toString();
        Object result = preferences.getValue(keyString, null);
        try {
            // reset drops the stored value, so a later get may return the preference's default
            // rather than null.
            preferences.reset(keyString);
        } catch (ReadOnlyException e) {
            throw new FacesException(e);
        }
        return result;
    }

    public Set entrySet() {
        Set entries = new HashSet();
        Enumeration e = preferences.getNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // Entries hold the values at the time of the call, and their setValue throws.
            entries.add(new PortletBaseContextMap.Entry(key, preferences.getValue(key, null)));
        }
        return entries;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PortletPreferencesMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    private PortletPreferences preferences = null;
}
