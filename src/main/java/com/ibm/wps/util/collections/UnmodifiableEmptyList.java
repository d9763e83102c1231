package com.ibm.wps.util.collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Read-only empty list.
 *
 * <p>The primary property of this class is that it offers a singleton instance which is a read-only
 * empty list. Cloning and deserialisation both yield a shared instance.</p>
 *
 */
public class UnmodifiableEmptyList<T> extends ReadOnlyList<T> implements Set<T>, RandomAccess, Cloneable, Serializable {

    // Public static final ..............................................
    
    /** The singleton instance. */
    public final static UnmodifiableEmptyList<?> SINGLETON = new UnmodifiableEmptyList<Object>();

    // Protected static final ...........................................

    /** Copyright claim which must be displayed to the public users. */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    // Private static final .............................................

    /** Serialisation ID to allow for successive versions of serialisation to be compatible. */
    private static final long serialVersionUID = 6103L;

    // Public methods .........................................................
    
    @SuppressWarnings("unchecked")
    public static final <T> UnmodifiableEmptyList<T> getInstance() {
        // The unchecked cast cannot fail at use, because this list never holds or returns an
        // element of any type. So one shared instance serves every T.
        return (UnmodifiableEmptyList<T>)SINGLETON;
    }

    /**
     * Returns immutable (shared) instance as mutable clone is never exposed or possible.
     */
    public UnmodifiableEmptyList<T> clone() throws CloneNotSupportedException {
        // All instances are empty and unmodifiable, so a copy could not be told apart from this
        // one.
        return this;
    }
    
    /**
     * Always returns <code>false</code> .
     *
     * @param o element whose presence in this Collection is to be tested.
     * @return <tt>true</tt> if this Collection contains the specified element.
     */
    public boolean contains(Object o) {
        return false;
    }

    /**
     * Returns <tt>true</tt> if this Collection contains all of the elements in the
     * specified Collection.
     *
     * @param c a Collection whose elements will be tested for containment in this Collection.
     * @return <tt>true</tt> if this Collection contains all the elements in the
     *		 specified Collection.
     */
	public boolean containsAll(Collection<?> c) {
        // True only for an empty argument. A null argument throws NullPointerException here.
        return c.isEmpty();
    }

    /**
     * Compares the specified Object with this Collection for equality. This method
     * returns <tt>true</tt> if the specified Object is also an empty Collection.
     *
     * @param o Object to be compared for equality with the Collection.
     * @return <code>true</code> if this Collection is equal to the specified Object.
     * @see List#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        else
            if (o instanceof Collection) {
            // Any empty Collection compares equal, including empty sets, since this class also
            // implements Set.
            return ((Collection<?>)o).isEmpty();
        }
        else {
            return false;
        }
    }

    /**
     * Method will always throw <code>IndexOutOfBoundsException</code> as the list
     * is empty.
     *
     * @param index index of element to return.
     * @throws java.lang.IndexOutOfBoundsException always.
     */
    public T get(int index) {
        throw new IndexOutOfBoundsException();
    }
    
	public int hashCode() {
		// 1 is the List hash of no elements: the 31-based formula starts at 1 and adds nothing.
		// This matches UnmodifiableListImpl.hashCode for a zero length.
		return 1;
	}

     /**
     * Always returns -1 to act as if the collection does not contain the object.
     *
     * @param o element to search for.
     */
    public int indexOf(Object o) {
        return -1;
    }

    /**
     * Always returns true.
     *
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty() {
        return true;
    }
    
    /**
     * Always returns -1 to act as if the collection does not contain the object.
     *
     * @param o object to search for.
     */
    public int lastIndexOf(Object o) {
        return -1;
    }

    /**
     * Always results in the singleton instance to replace every instance read in.
     */
    private Object readResolve() {
        // Replaces every deserialised copy with SINGLETON, so identity checks against it keep
        // holding after a round trip.
        return SINGLETON;
    }

    /**
     * Always returns zero to indicate the List is empty.
     */
    public int size() {
        return 0;
    }

    /**
     * Returns this empty list for the range (0, 0); any other range is out of bounds.
     *
     * @param f start point in the List
     * @param t end point in the List
     * @return this empty list.
     */
    public UnmodifiableEmptyList<T> subList(int f, int t) {
        // If this is a legal list request, we can return the singleton.
        if (f == 0 && t == 0) {
            // (0, 0) is the only legal range on an empty list.
            return this;
        }

        // Any other pair is out of range, including negative or reversed bounds.
        throw new IndexOutOfBoundsException();
    }
}
