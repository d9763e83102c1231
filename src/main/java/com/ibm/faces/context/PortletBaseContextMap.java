package com.ibm.faces.context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Base of the maps that the portlet external context hands to JSF: each subclass reads and
 * writes a portlet object's attributes or parameters. A map that does not override
 * <code>put</code> or <code>remove</code> is read only.</p>
 */
abstract class PortletBaseContextMap extends AbstractMap {

    /**
     * <p>Removes every key through <code>remove</code>, so a read only map refuses.</p>
     */
    public void clear() {
        Iterator keys = new ArrayList(keySet()).iterator();
        while (keys.hasNext()) {
            remove(keys.next());
        }
    }

    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    /**
     * <p>One key and value of a snapshot taken by <code>entrySet</code>.</p>
     */
    static class Entry implements Map.Entry {

        private final Object key;
        private final Object value;

        Entry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public Object setValue(Object value) {
            throw new UnsupportedOperationException();
        }

        public int hashCode() {
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry other = (Map.Entry) obj;
            return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }
    }
}
