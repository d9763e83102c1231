package com.ibm.wps.app.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A map that keeps every value put under a key: <code>put</code> adds the value to the key's
 * list (once), <code>get</code> returns that list, and <code>values</code> returns a copy of all
 * values of all keys, each once.
 */
public class MultiMap extends HashMap<Object, Object> {

    private static final long serialVersionUID = 1L;

    public MultiMap(int initialCapacity) {
        super(initialCapacity);
    }

    /** Adds the value to the list of the key; returns the list. */
    @SuppressWarnings("unchecked")
    public Object put(Object key, Object value) {
        List<Object> list = (List<Object>) super.get(key);
        if (list == null) {
            list = new ArrayList<Object>(1);
            super.put(key, list);
        }
        if (!list.contains(value)) {
            list.add(value);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public Collection<Object> values() {
        LinkedHashSet<Object> all = new LinkedHashSet<Object>();
        for (Object list : super.values()) {
            all.addAll((Collection<Object>) list);
        }
        return new ArrayList<Object>(all);
    }
}
