package com.ibm.wps.util.collections;

import com.ibm.portal.model.CountableIterableListModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * Read-only list backed by a private copy of its elements.
 *
 * <p>Cloning returns the same instance, as the list can never be modified.</p>
 */
public class UnmodifiableListImpl<T> extends ReadOnlyList<T>
                                 implements UnmodifiableList<T>, RandomAccess, Cloneable, Serializable {

	// Sublist implementation

	private final class UnmodifiableSubList extends ReadOnlyList<T> {
		
		// Static final fields

		/**
		 * Serialisation version id of this class.
		 */
		private static final long serialVersionUID = 6103L;
		
		// Private fields

		/** Length of the range in the backing buffer. */
		private final int len;
		
		/** High-level hash code based on the underlying buffer. */
		private final int hashCode;

		/** Offset of the range in the backing buffer. */
		private final int off;
		
		// Constructors

		public UnmodifiableSubList(int off, int len) {
			super();
			
			this.off = off;
			this.len = len;
			// Computed once, which is only valid because buffer is never written after
			// construction. For off 2 and len 3 it hashes buffer[2] to buffer[4].
			this.hashCode = UnmodifiableListImpl.hashCode(buffer, this.off, this.len);
		}
		
		// Public methods
		
		public boolean contains(Object o) {
			return UnmodifiableListImpl.this.contains(o, off, len);
		}

		public T get(int index) {
			if (index < 0 || index >= len) {
				throw new IndexOutOfBoundsException();
			}
			return buffer[off + index];
		}

		public int hashCode() {
			return hashCode;
		}

		public int indexOf(Object o) {
			int indexOf = UnmodifiableListImpl.this.indexOf(o, off, len);
			// The helper returns an index into the whole buffer, or -1. Subtracting off makes it
			// relative to this sublist. -1 is never >= off, because off is never negative.
			return indexOf >= off ? indexOf - off : indexOf;
		}

		public boolean isEmpty() {
			return len == 0;
		}

		public int size() {
			return len;
		}

		public ReadOnlyList<T> subList(int fromIndex, int toIndex) {
			// Bounds are checked against this sublist's length, not the whole buffer.
			if (fromIndex < 0 || toIndex < fromIndex || toIndex > len) {
				throw new ArrayIndexOutOfBoundsException();
			}

			// Return empty list for no elements.
			if (fromIndex == toIndex) {
				return UnmodifiableEmptyList.getInstance();
			}

			// If the range is the same, we can return the same instance.
			if (fromIndex == 0 && toIndex == len) {
				return this;
			}
			
			final int subSize = toIndex - fromIndex;

			// Return the appropriate single-element list if only one element.
			if (subSize == 1) {
				return new UnmodifiableSingleElementList<T>(buffer[off + fromIndex]);
			}

			// Offsets are added to this sublist's off, so nested sublists index the shared buffer
			// directly rather than chaining views.
			return new UnmodifiableSubList(off + fromIndex, subSize);
		}

		public Object[] toArray() {
			final Object[] ret = new Object[len];
			System.arraycopy(buffer, off, ret, 0, ret.length);
			return ret;
		}
	}

	// Private, protected and package static methods

	@SuppressWarnings("unchecked")
	private static final <T> T[] createArray(int len) {
		// The runtime type is Object[], not T[]. The array must therefore only be handed out as
		// Object[], as toArray does.
		return (T[])new Object[len];
	}
	
	/**
	 * Calculates a hash code just as <code>Collection.hashCode()</code> is supposed to.
	 * 
	 * <p>Equivalent to <code>hashCode(array, 0, array.length)</code>.</p>
	 * 
	 * @param array	array of objects.
	 */
	private static final int hashCode(Object array[]) {
		return hashCode(array, 0, array.length);
	}

	/**
	 * Calculates a hash code just as <code>Collection.hashCode()</code> is supposed to.
	 * 
	 * <p><code>off</code> is an offset to allow sublists to be implemented efficiently. There is no range check.</p>
	 * <p>If <code>off</code> plus <code>len</code> is less than the length of <code>array</code>, additional
	 * elements in the given array are still ignored for the returned hashcode.</p>
	 * 
	 * @param len	length of sublist.
	 * @param off	offset of the sublist.
	 * @param array	array of objects.
	 */
	private static final int hashCode(Object array[], int off, int len) {
		// Null array is an invalid case, fail fast.
		assert array != null;

		int hashCode = 1;
		// Same formula as List.hashCode, where a null element adds 0. For Integer 1 and 2:
		// 31*(31*1+1)+2 = 994.
		for(int i = off, end = off + len; i < end; ++i) {
			final Object e = array[i];
			hashCode = 31 * hashCode + (e == null ? 0 : e.hashCode());
		}
		return hashCode;
	}
	
	// Public ..............................................
	
	/**
	 * Regular constructor that takes a <code>Collection</code>.
	 * @param elements List of objects.
	 */
	public UnmodifiableListImpl(Collection<? extends T> elements) {
		// The buffer is sized from size() before iterating. A collection yielding more elements
		// than size() throws ArrayIndexOutOfBoundsException. One yielding fewer leaves trailing
		// null slots.
		buffer = createArray(elements.size());
		int i = 0;
		
		for (Object next : elements) {
			// Under erasure this cast is not checked at runtime.
			buffer[i++] = (T)next;
		}

		this.hashCode = hashCode(this.buffer);
	}

	/**
	 * Regular constructor that takes a <code>CountableIterableListModel</code>.
	 * @param model ListModel of objects.
	 */
	public UnmodifiableListImpl(CountableIterableListModel<? extends T> model) {
		buffer = createArray(model.size());
		int i = 0;
		
		for (Object next : model) {
			buffer[i++] = (T)next;
		}

		this.hashCode = hashCode(this.buffer);
	}

	/**
	 * Regular constructor that takes an array of elements
	 * @param elements Object array of objects.
	 */
	public UnmodifiableListImpl(T...elements) {
		buffer = createArray(elements.length);
		// Copies the elements, so later writes to the caller's array do not reach this list.
		System.arraycopy(elements, 0, buffer, 0, buffer.length);
		this.hashCode = hashCode(this.buffer);
	}
	
	/**
	 * Regular constructor that takes an array of elements
	 * @param elements array of objects.
	 * @param off	offset of elements to be used
	 * @param len	number of elements to be used
	 */
	public UnmodifiableListImpl(T elements[], int off, int len) {
		buffer = createArray(len);
		// arraycopy throws IndexOutOfBoundsException if off and len fall outside elements.
		System.arraycopy(elements, off, buffer, 0, buffer.length);
		this.hashCode = hashCode(this.buffer);
	}
		
	/**
	 * Copyright claim which must be displayed to the public users.
	 */
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Acme Ltd.";
	
	// Private static final fields
	
	/**
	 * Serialisation version id of this class.
	 */
	private static final long serialVersionUID = 6103L;

	// Private fields
	
	/**
	 * Backing buffer of elements - not to be modified once set.
	 */
	private final T[] buffer;
	
	/** High-level hash code based on the underlying buffer. */
	private final int hashCode;

	/**
	 * Returns <code>this</code> instance as the list can never be modified.
	 */
	public UnmodifiableListImpl<T> clone() {
		return this;
	}

	public boolean contains(Object o) {
		return contains(o, 0, buffer.length);
	}
	
	private boolean contains(Object o, int off, int len) {
		final int idx = indexOf(o, off, len);
		// A miss returns -1, which is below any offset, since offsets are never negative.
		return idx >= off;
	}
	
	/**
	 * Test for equality with another object.
	 */
	public boolean equals(Object o) {
		// Use optimised version if possible.
		if (this == o) {
			return true;
		}
		
		// Use optimised version if possible.
		if (o instanceof UnmodifiableListImpl<?>) {
			// Compares element by element with equals, treating two nulls as equal. Sublists and
			// other lists take the general path.
			return Arrays.equals(buffer, ((UnmodifiableListImpl<?>)o).buffer);
		}

		// Else use standard.
		return super.equals(o);
	}
	
	public T get(final int index) {
		if (index < 0 || index >= buffer.length) {
			throw new IndexOutOfBoundsException();
		}
		
		return buffer[index];
	}
	
	public int hashCode() {
		return hashCode;
	}

	public int indexOf(Object o) {
		return indexOf(o, 0, buffer.length);
	}
		
	/**
	 * Returns an index into the whole buffer, not relative to off.
	 */
	private int indexOf(Object o, int off, int len) {
		if (o == null) {
			// Null is matched by identity, since calling o.equals on null would throw.
			return indexOfNull(off, len);
		}
		
		final int end = off + len;
		
		for (int i = off; i < end; ++i) {
			if (o.equals(buffer[i])) {
				return i;
			}
		}
		
		return -1;
	}

    private int indexOfNull(int off, int len) {
        final int end = off + len;

        for (int i = off; i < end; ++i) {
            if (buffer[i] == null) {
                return i;
            }
        }

        return -1;
    }
    
	public boolean isEmpty() {
		return buffer.length == 0;
	}

	public int size() {
		return buffer.length;
	}
	
	public ReadOnlyList<T> subList(int fromIndex, int toIndex) {
		if (fromIndex < 0 || toIndex < fromIndex || toIndex > buffer.length) {
			// ArrayIndexOutOfBoundsException is a subclass of IndexOutOfBoundsException, so
			// callers catching the latter still work.
			throw new ArrayIndexOutOfBoundsException();
		}

		// Return empty list for no elements.
		if (fromIndex == toIndex) {
			return UnmodifiableEmptyList.getInstance();
		}
		
		// If the range is the same, we can return the same instance.
		if (fromIndex == 0 && toIndex == buffer.length) {
			return this;
		}
		
		final int subSize = toIndex - fromIndex;

		// Return the appropriate single-element list if only one element.
		if (subSize == 1) {
			// A one-element range is held by value, with no reference kept to this buffer.
			return new UnmodifiableSingleElementList<T>(buffer[fromIndex]);
		}

		return new UnmodifiableSubList(fromIndex, subSize);
	}

	public Object[] toArray() {
		final Object[] ret = new Object[buffer.length];
		// Returns a fresh array, so callers cannot write into the backing buffer.
		System.arraycopy(buffer, 0, ret, 0, ret.length);
		return ret;
	}
}
