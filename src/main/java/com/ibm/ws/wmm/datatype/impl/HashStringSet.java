/*
 * Wraps a LinkedHashSet of strings behind the member manager's StringSet interface, so the order
 * of adding is kept and duplicates are ignored. Iterators, arrays and equality all read the
 * wrapped set.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set of strings that keeps the order in which they were added.
 */
public class HashStringSet implements StringSet {
    private final LinkedHashSet values;

    public HashStringSet() {
        values = new LinkedHashSet();
    }

    public HashStringSet(int initialCapacity) {
        values = new LinkedHashSet(initialCapacity);
    }

    public boolean add(String value) {
        // Case matters here, so "cn" and "CN" are two entries; containsIgnoreCase is the test that
        // ignores case.
        return values.add(value);
    }

    public boolean remove(String value) {
        return values.remove(value);
    }

    public boolean contains(String value) {
        return values.contains(value);
    }

    public boolean containsIgnoreCase(String value) {
        // A linear scan in adding order; a null entry matches only a null value, and a null value
        // never matches a non-null string because equalsIgnoreCase returns false for null.
        for (Iterator it = values.iterator(); it.hasNext();) {
            String s = (String) it.next();
            if (s == null ? value == null : s.equalsIgnoreCase(value))
                return true;
        }
        return false;
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public boolean addAll(StringSet other) {
        boolean changed = false;
        for (StringIterator it = other.iterator(); it.hasNext();)
            changed |= values.add(it.next());
        return changed;
    }

    public String[] toStringArray() {
        return (String[]) values.toArray(new String[values.size()]);
    }

    public StringIterator iterator() {
        final Iterator it = values.iterator();
        return new StringIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public String next() { return (String) it.next(); }
            // remove acts on the wrapped set.
            public void remove() { it.remove(); }
        };
    }

    public boolean equals(Object o) {
        // Only another HashStringSet can be equal, whatever the order of its strings, since
        // LinkedHashSet equality is set equality; another StringSet holding the same strings is
        // not equal.
        return o instanceof HashStringSet && values.equals(((HashStringSet) o).values);
    }

    public int hashCode() {
        // Consistent with equals, as both come from the wrapped set.
        return values.hashCode();
    }

    public String toString() {
        return values.toString();
    }
}
