package com.ibm.wps.util.collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Read-only list holding exactly one element.
 *
 * <p>Cloning returns the same instance, as the list can never be modified.</p>
 *
 */
public class UnmodifiableSingleElementList<T> extends ReadOnlyList<T>
                                              implements Set<T>, RandomAccess, Cloneable, Serializable {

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

    // Private ..........................................................

	/** The object maintained by this list instance. */
	private final T element;

    // Constructors .....................................................

    /**
     * Constructor - creates an immutable list with a single element.
	 * @param element the single element that this list will contain.
     */
    public UnmodifiableSingleElementList(T element) {
        super();
		
		this.element = element;
    }

    // Public methods .........................................................

    /**
     * Returns immutable (shared) instance as mutable clone is never exposed or possible.
     */
    public UnmodifiableSingleElementList<T> clone() {
        return this;
    }
    
    /**
     * Returns true if the element of this list equals the specified object.
     *
     * @param o object to test against.
     */
    public boolean contains(Object o) {
		// Delegates to the two-argument equals helper with the stored element.
		return equals(this.element, o);
    }

    /**
     * @see java.util.Collection#containsAll(java.util.Collection)
     */
	public boolean containsAll(Collection<?> c) {
		// A collection compared with itself holds only this element. An empty argument yields
		// true.
		if (c != this) {
			for (Object o : c) {
				if (!equals(o, element)) {
					return false;
				}
			}
		}
		
		return true;
    }

    /**
     * Returns <tt>true</tt> if this Collection and the specified object are equal.
     *
     * @param o another object.
     */
    public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		
		// Compares the stored elements directly, without size() or get() calls.
		if (o instanceof UnmodifiableSingleElementList) {
			return equals(((UnmodifiableSingleElementList<?>)o).element, element);
		}

		if (o instanceof List<?>) {
			final List<?> that = (List<?>)o;
			// Only a List of exactly one equal element matches. Non-list collections, sets
			// included, are never equal, even though this class implements Set.
			return that.size() == 1? equals(element, that.get(0)) : false;
		}
		
        return false;
    }

	public T get() {
		return element;
	}

	/**
	 * @see java.util.List#get(int)
	 */
	public T get(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException();
		}
		
		return element;
    }
	
	/**
	 * @see java.util.Collection#hashCode()
	 */
	public int hashCode() {
		// The List hash for one element is 31*1 plus the element's hash. An element hashing to 5
		// gives 36, and null gives 31.
		return 31 + (element == null ? 0 : element.hashCode());
	}

    /**
     * Returns zero if the parameter equals the element maintained, otherwise -1.
     *
	 * @param o parameter to find.
     */
    public int indexOf(Object o) {
		return equals(element, o) ? 0 : -1;
    }

    /**
     * Always returns false.
     *
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty() {
		return false;
    }
    
	/**
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	public int lastIndexOf(Object o) {
		// There is only one position, so the first and last match coincide.
		return indexOf(o);
	}

    /**
     * Always returns one as the List holds a single element.
     */
    public int size() {
        return 1;
    }

    /**
     * Returns an immutable view of a range of the fromIndex'ed SubList, from the
     * start position (inclusive) to the end position (exclusive).
     *
     * @param f start point in the List
     * @param t end point in the List
     * @return a new List representing a range of the specified List, from the start position
     *		 (inclusive) to the end position (exclusive).
     */
    public ReadOnlyList<T> subList(int f, int t) {
		// (0, 1) returns this list and (0, 0) or (1, 1) the shared empty list. Every other range throws.
		if (f == 1 && t == 1) {
			return UnmodifiableEmptyList.getInstance();
		}
		if (f == 0) {
			switch (t) {
				case 1:
					return this;
				
				case 0:
					return UnmodifiableEmptyList.getInstance();
			}
		}
		
		throw new IndexOutOfBoundsException();
    }
	
	/**
	 * @see java.util.Collection#toArray()
	 */
	public Object[] toArray() {
		return new Object[] { element };
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// String.valueOf renders a null element as "null" instead of throwing.
		return '[' + String.valueOf(element) + ']';
	}
}
