package com.ibm.wps.model.impl;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only collection that always reports exactly one element. reset swaps that element so one
 * instance can be reused, and every mutator throws UnsupportedOperationException.
 */
public class ResettableSingleton implements Collection {

    private Object iElement;


    public ResettableSingleton(Object anElement) {
        assert anElement != null;
        iElement = anElement;
    }


    /**
     * Iterators already handed out keep the element they were created with and do not see this
     * replacement.
     */
    public void reset(Object anElement) {
        assert anElement != null;
        iElement = anElement;
    }


    /*
     * @see Collection#size()
     */
    public int size() {
        return 1;
    }

    /*
     * @see Collection#isEmpty()
     */
    public boolean isEmpty() {
        return false;
    }

    /*
     * @see Collection#contains(Object)
     */
    public boolean contains(Object other) {
        // Delegates to the element's equals, so a null argument is compared rather than rejected.
        return iElement.equals(other);
    }

    /*
     * @see Collection#iterator()
     */
    public Iterator iterator() {
        return new InternalIterator(iElement);
    }

    /*
     * @see Collection#toArray()
     */
    public Object[] toArray() {
        return new Object[] { iElement };
    }

    /*
     * @see Collection#toArray(Object[])
     */
    public Object[] toArray(Object[] array) {
        // Only index 0 of a non-empty caller array is written, and later slots keep their
        // contents. A zero-length array gets a new one-slot array of the same component type,
        // and a null array gets a new Object[1].
        if (array != null && array.length > 0) {
            array[0] = iElement;
            return array;
        } else if (array != null) {
            Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), 1);
            result[0] = iElement;
            return result;
        } else {
            return toArray();
        }
    }


    /*
     * UNSUPPORTED MUTATOR METHODS
     */

    /*
     * @see Collection#add(Object)
     */
    public boolean add(Object anElement) {
        throw new UnsupportedOperationException();
    }

    /*
     * @see Collection#remove(Object)
     */
    public boolean remove(Object anElement) {
        throw new UnsupportedOperationException();
    }

    /*
     * @see Collection#containsAll(Collection)
     */
    public boolean containsAll(Collection coll) {
        // True when every element of the argument equals ours, so an empty argument gives true.
        // A null argument gives false.
        if (coll != null) {
            for (Iterator it = coll.iterator(); it.hasNext();) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /*
     * @see Collection#addAll(Collection)
     */
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /*
     * @see Collection#removeAll(Collection)
     */
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /*
     * @see Collection#retainAll(Collection)
     */
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /*
     * @see Collection#clear()
     */
    public void clear() {
        throw new UnsupportedOperationException();
    }


    public String toString() {
        StringBuffer sb = new StringBuffer(64);
        sb.append('[');
        // Constructor and reset only assert non-null, and assertions may be disabled at runtime.
        if (iElement != null) {
            sb.append(iElement.toString());
        }
        sb.append(']');
        return sb.toString();
    }


    /**
     * Single-use iterator: it yields the element once and then reports no more.
     */
    private static class InternalIterator implements Iterator {

        private Object iElement;


        public InternalIterator(Object anElement) {
            iElement = anElement;
        }

        /*
         * @see Iterator#hasNext()
         */
        public boolean hasNext() {
            return iElement != null;
        }

        /*
         * @see Iterator#next()
         */
        public Object next() {
            if (iElement == null) {
                throw new NoSuchElementException();
            } else {
                Object result = iElement;
                // Clearing the reference marks exhaustion, so a second next() throws
                // NoSuchElementException.
                iElement = null;
                return result;
            }
        }

        /*
         * @see Iterator#remove()
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
