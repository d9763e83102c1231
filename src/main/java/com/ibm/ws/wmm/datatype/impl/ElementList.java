/*
 * Base of the member manager's collections, storing elements in an ArrayList. Subclasses choose
 * list or set behaviour through the unique flag passed at construction.
 */
package com.ibm.ws.wmm.datatype.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The elements of the member manager's lists and sets, in the order they were added. A set
 * (unique) keeps no two equal elements.
 */
public abstract class ElementList implements java.io.Serializable {
    protected final List elements;
    private final boolean unique;

    protected ElementList(int initialCapacity, boolean unique) {
        elements = new ArrayList(initialCapacity);
        this.unique = unique;
    }

    protected boolean addElement(Object element) {
        // contains scans the list with equals, so a unique add takes time in proportion to the
        // size; a duplicate is refused and the method returns false.
        if (unique && elements.contains(element))
            return false;
        return elements.add(element);
    }

    protected boolean addElements(Object other) {
        boolean changed = false;
        // other must be an ElementList, or the cast throws ClassCastException; each element goes
        // through addElement, so a unique collection still refuses duplicates.
        for (Iterator it = ((ElementList) other).elements.iterator(); it.hasNext();)
            changed |= addElement(it.next());
        return changed;
    }

    protected boolean retainElements(Object other) {
        // retainAll keeps only the elements equal to one in other and returns whether any were
        // removed.
        return elements.retainAll(((ElementList) other).elements);
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void clear() {
        elements.clear();
    }

    public boolean equals(Object o) {
        // Equal only to an object of exactly the same class whose elements are equal and in the
        // same order.
        return o != null && o.getClass() == getClass() && elements.equals(((ElementList) o).elements);
    }

    public int hashCode() {
        // Equal collections always have the same size, so using the size keeps hashCode consistent
        // with equals.
        return elements.size();
    }

    public String toString() {
        return elements.toString();
    }
}
