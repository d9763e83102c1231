/*
 * Makes HashStringSet instances, either empty, with a given initial capacity, or filled from a
 * collection.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.StringSet;
import java.util.Collection;
import java.util.Iterator;

public class StringSetFactory {
    public static StringSet getInstance() {
        return new HashStringSet();
    }

    /** A set of the strings of a collection. */
    public static StringSet getInstance(Collection values) {
        // The collection's size becomes the initial capacity. Each element is cast to String, so a
        // non-string element throws ClassCastException, and a null collection throws
        // NullPointerException at size().
        StringSet set = new HashStringSet(values.size());
        for (Iterator it = values.iterator(); it.hasNext();)
            set.add((String) it.next());
        return set;
    }

    public static StringSet getInstance(int initialCapacity) {
        return new HashStringSet(initialCapacity);
    }
}
