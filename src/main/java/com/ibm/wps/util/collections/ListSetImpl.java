/*
 * Keeps elements in one array, sorted by the comparator (natural order when it is null), so
 * lookups, adds and removes find their place by binary search through find and unbox, and
 * positional list and queue calls read the same array. After construction, changes go through
 * insertAt, removeAt, removeRange and replaceAt, apart from clear. Each change shifts the array,
 * grows it through realloc when needed, and calls dirty to clear the cached hash and bump
 * modCount. SubListImpl is a live view over a slice starting at off in the same buffer; it
 * forwards changes to the parent by absolute index and tracks its own length and expected
 * modCount. IteratorImpl and SubIteratorImpl walk the buffer by absolute index and throw
 * ConcurrentModificationException when modCount moves under them.
 */
package com.ibm.wps.util.collections;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.portal.util.collections.ListSet;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.RandomAccess;
import java.util.SortedSet;

/**
 * Sorted, duplicate-free set kept in an array; it can also be used as a list
 * and as a queue.
 */
public class ListSetImpl<T> extends AbstractList<T> implements ListSet<T>,
		java.util.SortedSet<T>, RandomAccess, List<T>, Collection<T>, Queue<T>,
		CountableIterableListModel<T>, Cloneable {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * List iterator over the parent buffer; idx is the index of the element next() would return,
	 * and isValid records that next() has returned an element not yet removed.
	 */
	private class IteratorImpl implements ListIterator<T> {

		protected boolean isValid = false;
		protected int	  idx;
		
		/**
		 * Captured when the iterator is created; each change made through this iterator refreshes
		 * it, while a change made through the list or another iterator leaves it stale so the next
		 * checked call throws ConcurrentModificationException.
		 */
		protected int expectedModCount = modCount;

		private final void checkModCount() {
			if (expectedModCount != modCount) {
				throw new ConcurrentModificationException();
			}
		}

		private IteratorImpl() {
			this(0);
		}
		
		private IteratorImpl(int i) {
			idx = i;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.ListIterator#add(java.lang.Object)
		 */
		public void add(T o) {
			checkModCount();
			// The element goes in at the cursor without consulting the comparator, so the caller
			// must keep the sort order; idx moves past it so a following next() returns the
			// element that was there before.
			insertAt(idx++, o);
			expectedModCount = modCount;
		}

		public boolean hasNext() {
			return idx < count;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.ListIterator#hasPrevious()
		 */
		public boolean hasPrevious() {
			return idx > 0;
		}

		@SuppressWarnings("unchecked")
		public T next() {
			checkModCount();
			if (idx >= count) {
				throw new NoSuchElementException();
			}
			isValid = true;
			// Post-increment returns the element at idx and leaves idx on the next one, e.g. idx 0
			// returns buffer[0] and leaves idx 1.
			return buffer[idx++];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.ListIterator#nextIndex()
		 */
		public int nextIndex() {
			return idx;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.ListIterator#previous()
		 */
		@SuppressWarnings("unchecked")
		public T previous() {
			checkModCount();
			if (idx <= 0) {
				throw new NoSuchElementException();
			}
			// Pre-decrement moves the cursor back first, so previous() right after next() returns
			// the same element again.
			return buffer[--idx];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.ListIterator#previousIndex()
		 */
		public int previousIndex() {
			return idx - 1;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			// remove is allowed once per next(); isValid is cleared below so a second remove()
			// throws IllegalStateException.
			if ( !isValid )
			{
				throw new IllegalStateException();
			}
			checkModCount();
			
			// assume that next() has been called.
			rangeCheck(--idx);
			// idx now points at the removed slot, where the following element lands once removeAt
			// shifts the tail left, so next() continues without skipping.
			removeAt(idx);
			isValid = false;
			expectedModCount = modCount;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.ListIterator#set(java.lang.Object)
		 */
		public void set(T o) {
			checkModCount();
			// idx - 1 is the element last returned by next(); the value is stored there without
			// re-sorting, so it must compare the same as the one it replaces.
			replaceAt(idx - 1, o);
			expectedModCount = modCount;
		}

	}

	/**
	 * Live view of count elements starting at parent index off; it shares the parent's buffer and
	 * comparator and holds no elements of its own. Its methods take view-relative indexes and add
	 * off before calling the parent, while find works on absolute indexes within off..off+count.
	 */
	private final class SubListImpl extends AbstractList<T> implements
			ListSet<T>, java.util.SortedSet<T>, RandomAccess, List<T>,
			Collection<T>, Queue<T>, Cloneable {

		/**
		 * Iterator for the view; idx stays an absolute parent index starting at off, so the bounds
		 * checks and nextIndex/previousIndex subtract or add off.
		 */
		private final class SubIteratorImpl extends IteratorImpl {
		
			private SubIteratorImpl() {
				this(0);
			}
			
			private SubIteratorImpl(int i) {
				// Example: a view at off 3 with i 2 starts the cursor at parent index 5.
				super(off + i);
			}
			
			/*
			 * (non-Javadoc)
			 * 
			 * @see java.util.Iterator#hasNext()
			 */
			public boolean hasNext() {
				// count here is the view's length, not the parent's, so iteration stops at the
				// view's end.
				return idx < off + count;
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.util.ListIterator#hasPrevious()
			 */
			public boolean hasPrevious() {
				return idx > off;
			}
			
			@SuppressWarnings("unchecked")
			public T next() {
				checkModCount();
				if (idx >= off + count) {
					throw new NoSuchElementException();
				}
				isValid = true;
				return buffer[idx++];
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.util.ListIterator#nextIndex()
			 */
			public int nextIndex() {
				return idx - off;
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.util.ListIterator#previous()
			 */
			@SuppressWarnings("unchecked")
			public T previous() {
				checkModCount();
				if (idx <= off) {
					throw new NoSuchElementException();
				}
				return buffer[--idx];
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.util.ListIterator#previousIndex()
			 */
			public int previousIndex() {
				return idx - off - 1;
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.util.Iterator#remove()
			 */
			public void remove() {
				// super.remove changes the parent directly, so the view's length, expected
				// modCount and cached hash are brought up to date here; without this the view
				// would throw ConcurrentModificationException on its next checked call.
				super.remove();
				--count;
				SubListImpl.this.expectedModCount = ListSetImpl.this.modCount;
				dirty();
			}

			// add and set go through the parent as well, so the view is brought up to date here too.
			public void add(T o) {
				super.add(o);
				++count;
				SubListImpl.this.expectedModCount = ListSetImpl.this.modCount;
				dirty();
			}

			public void set(T o) {
				super.set(o);
				SubListImpl.this.expectedModCount = ListSetImpl.this.modCount;
				dirty();
			}

			
		}

		/**
		 * off is fixed; count changes as elements are added or removed through this view; hashCode
		 * caches the sum of element hashes, with 0 meaning not computed.
		 */
		private final int		    off;
		private int	    			count = 0;
		private int					hashCode;

		/**
		 * Refreshed after each change made through this view; a change made directly on the parent
		 * or through another view makes checkModCount throw.
		 */
		private int					expectedModCount = ListSetImpl.this.modCount;

		private final void checkModCount() {
			if (expectedModCount != ListSetImpl.this.modCount) {
				throw new ConcurrentModificationException();
			}
		}

		/**
		 * No bounds are checked here; callers pass an off and count that fit within the parent.
		 */
		private SubListImpl(int off, int count) {
			this.off = off;
			this.count = count;
		}

		/**
		 * The copy is a second view over the same parent slice, not a copy of the elements.
		 */
		private SubListImpl(SubListImpl that) {
			this(that.off, that.count);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#add(int, java.lang.Object)
		 */
		public void add(int i, T o) {
			// The index is view-relative and the comparator is not consulted, so the caller must
			// keep the order.
			checkModCount();
			insertAt(i, o);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#add(java.lang.Object)
		 */
		public boolean add(T o) {
			checkModCount();
			int i = find(o);
			if (i < 0) {
				// find returns -(insertion point)-1 with an absolute insertion point, so -1 - i
				// gives that point and subtracting off makes it view-relative. Example: off 2 with
				// 10, 20, 30 at parent 2..4; adding 25 gives i = -5, -1 - i = 4, view index 2.
				insertAt(unbox(-1 - i) - off, o);
				return true;
			}
			return false;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#clear()
		 */
		public void clear() {
			checkModCount();
			// Goes through the view's removeRange so the parent shifts its tail left and the
			// view's count drops to 0.
			removeRange(0, count);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#clone()
		 */
		@Override
		public ListSetImpl<T>.SubListImpl clone() {
			checkModCount();
			return new SubListImpl(this);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.SortedSet#comparator()
		 */
		public Comparator<? super T> comparator() {
			return comparator;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#contains(java.lang.Object)
		 */
		public boolean contains(Object o) {
			checkModCount();
			return find(o) >= 0;
		}

		private final void dirty() {
			// Only the cached hash is reset here; the parent's dirty has already bumped modCount
			// during the forwarded change.
			hashCode = 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Queue#element()
		 */
		public T element() {
			return first();
		}

		private final void emptyCheck() {
			if (count == 0) {
				throw new NoSuchElementException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object that) {
			// Equal to any Collection of the same size that contains all of this view's elements,
			// list or set alike.
			if (that == this) {
				return true;
			}
			if (that instanceof Collection<?>) {
				Collection<?> thatCollection = (Collection<?>) that;
				return thatCollection.size() == count
						&& thatCollection.containsAll(this);
			}
			return false;
		}

		private final int find(Object o) {
			// binarySearch searches only the slice off..off+count but returns indexes relative to
			// the whole buffer, so callers subtract off where they need a view index.
			return Arrays.binarySearch(buffer, off, off + count, (T) o, comparator);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.SortedSet#first()
		 */
		public T first() {
			checkModCount();
			emptyCheck();
			// Also checks off against the parent's count, so a view whose start lies beyond the
			// parent's end throws IllegalStateException.
			ListSetImpl.this.rangeCheck(off);
			return buffer[off];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#get(int)
		 */
		public T get(int i) {
			checkModCount();
			rangeCheck(i);
			return buffer[off + i];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Sums element hashes; a sum of 0 is recomputed on every call because 0 marks the
			// cache as empty.
			if (hashCode == 0) {
				for (int i = count + off - 1; i >= off; --i) {
					hashCode += buffer[i].hashCode();
				}
			}
			return hashCode;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.SortedSet#headSet(java.lang.Object)
		 */
		public SortedSet<T> headSet(T toElement) {
			checkModCount();
			// Gives a parent view from off up to the absolute position of toElement, or its
			// insertion point when absent; toElement itself is excluded.
			return ListSetImpl.this.subList(off, unbox(find(toElement)));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#indexOf(java.lang.Object)
		 */
		public int indexOf(Object o) {
			checkModCount();
			int i = find(o);
			// Converts the absolute match index back to a view index.
			return i >= 0 ? i - off : -1;
		}

		private final void insertAt(int i, T o) {
			ListSetImpl.this.insertAt(off + i, o);
			// The parent changed its modCount and length, so the view's length, expected modCount
			// and hash must follow, or its next checked call throws
			// ConcurrentModificationException.
			++count;
			expectedModCount = ListSetImpl.this.modCount;
			dirty();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#isEmpty()
		 */
		public boolean isEmpty() {
			checkModCount();
			return count == 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#iterator()
		 */
		public SubListImpl.SubIteratorImpl iterator() {
			return new SubIteratorImpl();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.SortedSet#last()
		 */
		public T last() {
			checkModCount();
			emptyCheck();
			int i = off+count-1;
			ListSetImpl.this.rangeCheck(i);
			return buffer[i];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#lastIndexOf(java.lang.Object)
		 */
		public int lastIndexOf(Object o) {
			// Elements are unique, so the first and last index of an element are the same.
			return indexOf(o);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#listIterator()
		 */
		public SubIteratorImpl listIterator() {
			return iterator();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#listIterator(int)
		 */
		public SubIteratorImpl listIterator(final int i) {
			return new SubIteratorImpl(i);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Queue#offer(java.lang.Object)
		 */
		public boolean offer(T o) {
			return add(o);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Queue#peek()
		 */
		public T peek() {
			checkModCount();
			// Also returns null when the view's start lies beyond the parent's current end.
			return (count > 0 && off < ListSetImpl.this.count) ? buffer[off] : null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Queue#poll()
		 */
		public T poll() {
			checkModCount();
			// removeAt(0) takes the view's first element, which is parent index off.
			return (count > 0 && off < ListSetImpl.this.count) ? removeAt(0) : null;
		}

		private final void rangeCheck(int i) {
			// Checks the view-relative index first, throwing IllegalStateException, then the
			// absolute index against the parent.
			if (i<0 || i >= count) {
				throw new IllegalStateException();
			}
			ListSetImpl.this.rangeCheck(off + i);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Queue#remove()
		 */
		public T remove() {
			checkModCount();
			emptyCheck();
			ListSetImpl.this.rangeCheck(off);
			return removeAt(0);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#remove(int)
		 */
		public T remove(int i) {
			checkModCount();
			return removeAt(i);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#remove(java.lang.Object)
		 */
		public boolean remove(Object o) {
			checkModCount();
			int i = find(o);
			if (i >= 0) {
				// i is a match so unbox leaves it unchanged; subtracting off makes it
				// view-relative.
				removeAt(unbox(i)-off);
				return true;
			}
			return false;
		}

		private final T removeAt(int i) {
			T oldValue = ListSetImpl.this.removeAt(i+off);
			--count;
			expectedModCount = ListSetImpl.this.modCount;
			dirty();
			return oldValue;
		}
		
		protected void removeRange(int fromIndex, int toIndex) {
			ListSetImpl.this.removeRange(off+fromIndex, off+toIndex);
			// Example: removing view indexes 1 to 4 (exclusive) from a view of 5 leaves count 2.
			count -= toIndex - fromIndex;
			expectedModCount = ListSetImpl.this.modCount;
			dirty();
		}
		
		private final T replaceAt(int i, T o) {
			// Stored without re-sorting; the caller keeps the order.
			T oldValue = ListSetImpl.this.replaceAt(off+i, o);
			expectedModCount = ListSetImpl.this.modCount;
			dirty();
			return oldValue;
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#set(int, java.lang.Object)
		 */
		public T set(int i, T o) {
			checkModCount();
			return replaceAt(i, o);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#size()
		 */
		@Override
		public int size() {
			// No modCount check, so size can be read even after the parent has changed.
			return count;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.List#subList(int, int)
		 */
		public SubListImpl subList(int fromIndex, int toIndex) {
			checkModCount();
			// Indexes are shifted by off so the new view is taken directly on the parent, not
			// nested in this one.
			return ListSetImpl.this.subList(fromIndex + off, toIndex + off);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.SortedSet#subSet(java.lang.Object, java.lang.Object)
		 */
		public SubListImpl subSet(T fromElement, T toElement) {
			checkModCount();
			// Both bounds come from find on this view's slice and are absolute; fromElement is
			// included if present, toElement is excluded.
			return ListSetImpl.this.subList(unbox(find(fromElement)), unbox(find(toElement)));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.SortedSet#tailSet(java.lang.Object)
		 */
		public SubListImpl tailSet(T fromElement) {
			checkModCount();
			// off+count is the absolute end of this view.
			return ListSetImpl.this.subList(unbox(find(fromElement)), off+count);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Collection#toArray()
		 */
		public Object[] toArray() {
			checkModCount();
			// The runtime type is Object[] since newArray allocates Object[].
			Object[] newValues = newArray(count);
			System.arraycopy(buffer, off, newValues, 0, count);
			return newValues;
		}

	}

	/**
	 * Elements sit in slots 0..count-1 in comparator order; slots from count on are spare
	 * capacity.
	 */
	private T[]							  		buffer;
	/**
	 * Ordering for binary search and sorting; when null, Arrays uses the elements' natural
	 * ordering.
	 */
	private final java.util.Comparator<? super T>	comparator;
	private int									count;
	private static final int INVALID_INDEX		= -1;
	/**
	 * Sum of element hash codes; dirty resets it to 0, and 0 means it must be recomputed.
	 */
	private int									hashCode;
	private static final int					DEFAULT_CAPACITY = 11;

	/**
	 * Turns a binarySearch result into a position: a match index stays as is, and a miss encoded
	 * as -(insertion point)-1 becomes the insertion point. Example: searching 25 in 10, 20, 30
	 * returns -3, which becomes 2.
	 */
	private static final int unbox(int offOrInsert) {
		return offOrInsert >= 0 ? offOrInsert : -offOrInsert-1;
	}

	/**
	 * Allocates an Object[] and casts it, so the array's runtime class is Object[] whatever T is.
	 */
	private static final <T> T[] newArray(int size) {
		@SuppressWarnings("unchecked")
		T[] result = (T[])new Object[size];
		return result;
	}
	
	/**
	 * Capacity starts at the collection's size; addAll adds each element through add, so they are
	 * sorted and duplicates dropped.
	 */
	public ListSetImpl(java.util.Collection<? extends T> collection, Comparator<? super T> comparator) {
		this(comparator, collection.size());
		addAll(collection);
	}
	
	public ListSetImpl(Comparator<? super T> comparator) {
		this(comparator, DEFAULT_CAPACITY);
	}
	
	/**
	 * A capacity of 0 is allowed since the first insert grows the buffer through realloc; a
	 * negative one fails at array creation.
	 */
	public ListSetImpl(Comparator<? super T> comparator, int capacity) {
		buffer = newArray(capacity);
		count = 0;
		this.comparator = comparator;
	}

	public ListSetImpl(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
		this(iterable, comparator, DEFAULT_CAPACITY);
	}
	
	public ListSetImpl(Iterable<? extends T> iterable, Comparator<? super T> comparator, int capacity) {
		buffer = newArray(capacity);
		count = 0;
		this.comparator = comparator;
		// Each element goes through add, so order and uniqueness follow from the comparator
		// whatever order the iterable yields.
		for (Object o: iterable) {
			@SuppressWarnings("unchecked")
			T t = (T)o;
			add(t);
		}
	}

	/**
	 * The copy's buffer has exactly count slots and holds the same element references; the
	 * comparator is shared.
	 */
	private ListSetImpl(ListSetImpl<T> that) {
		assert that != null;
		comparator = that.comparator;
		count = that.count;
		buffer = newArray(count);
		System.arraycopy(that.buffer, 0, buffer, 0, count);
	}

	public ListSetImpl(T[] values, Comparator<? super T> comparator, boolean isSorted) {
		this(values, 0, values.length, comparator, isSorted);
	}

	/**
	 * Copies length elements from values starting at off; when isSorted is true the order is taken
	 * as given, and in either case no duplicates are removed, so the caller must pass distinct
	 * values.
	 */
	public ListSetImpl(T[] values, int off, int length, Comparator<? super T> comparator, boolean isSorted) {
		buffer = newArray(length);
		System.arraycopy(values, off, buffer, 0, length);
		if (!isSorted) {
			Arrays.sort(buffer, comparator);
		}
		this.comparator = comparator;
		this.count = length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	public void add(int i, T o) {
		// i may equal count, which appends; the comparator is not consulted, so the caller must
		// keep the order.
		if (i<0 || i > count) {
			throw new ArrayIndexOutOfBoundsException(i);
		}
		insertAt(i, o);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(T o) {
		int i = find(o);
		if (i < 0) {
			// Example: with 10, 20, 30, adding 25 gives i = -3, so it goes in at 2; adding 20
			// finds it and returns false without a change.
			insertAt(unbox(-1 - i), o);
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#clear()
	 */
	public void clear() {
		if (count > 0) {
			// Nulls the used slots so the removed elements can be collected; the capacity is kept.
			Arrays.fill(buffer, 0, count, null);
			count = 0;
			dirty();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public ListSetImpl<T> clone() {
		return new ListSetImpl<T>(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.SortedSet#comparator()
	 */
	public Comparator<? super T> comparator() {
		return comparator;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#contains(java.lang.Object)
	 */
	public boolean contains(Object o) {
		return find(o) >= 0;
	}

	private final void dirty() {
		hashCode = 0;
		// modCount is inherited from AbstractList; bumping it makes open iterators and views throw
		// ConcurrentModificationException on their next checked call.
		++modCount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Queue#element()
	 */
	public T element() {
		return first();
	}

	private final void emptyCheck() {
		if (count == 0) {
			throw new NoSuchElementException();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object that) {
		if (that == this) {
			return true;
		}
		if (that instanceof java.util.Collection<?>) {
			Collection<?> thatCollection = (Collection<?>) that;
			// Equal to any Collection of the same size containing all elements, list or set alike,
			// so element order plays no part.
			return thatCollection.size() == count
					&& thatCollection.containsAll(this);
		}
		return false;
	}

	private final int find(Object o) {
		// The result is a match index or -(insertion point)-1 within 0..count.
		return Arrays.binarySearch(buffer, 0, count, (T) o, comparator);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.SortedSet#first()
	 */
	public T first() {
		emptyCheck();
		return buffer[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#get(int)
	 */
	public T get(int i) {
		if (i<0 || i >= count) {
			throw new IndexOutOfBoundsException();
		}
		return buffer[i];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Summing element hashes is order-free; a sum of 0 is recomputed on every call.
		if (hashCode == 0) {
			for (int i = count - 1; i >= 0; --i) {
				hashCode += buffer[i].hashCode();
			}
		}
		return hashCode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.SortedSet#headSet(java.lang.Object)
	 */
	public SubListImpl headSet(T toElement) {
		// toElement is excluded whether present or not, since its match index or insertion point
		// is the exclusive end.
		return subList(0, unbox(find(toElement)));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	public int indexOf(Object o) {
		int i = find(o);
		return i >= 0 ? i : -1;
	}

	private final void insertAt(int i, T o) {
		// Grows first so the shift and store below stay within the array.
		realloc(1);
		if (i < count) {
			// Shifts count - i elements one slot right to open slot i; appending at i == count
			// needs no shift.
			System.arraycopy(buffer, i, buffer, i + 1, count - i);
		}
		buffer[i] = o;
		++count;
		dirty();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#isEmpty()
	 */
	public boolean isEmpty() {
		return count == 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#iterator()
	 */
	public IteratorImpl iterator() {
		return new IteratorImpl();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.SortedSet#last()
	 */
	public T last() {
		if (count == 0) {
			throw new NoSuchElementException();
		}
		return buffer[count - 1];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	public int lastIndexOf(Object o) {
		return indexOf(o);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#listIterator()
	 */
	public IteratorImpl listIterator() {
		return iterator();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#listIterator(int)
	 */
	public IteratorImpl listIterator(final int i) {
		return new IteratorImpl(i);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Queue#offer(java.lang.Object)
	 */
	public boolean offer(T o) {
		return add(o);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Queue#peek()
	 */
	public T peek() {
		// Returns the smallest element, or null when empty.
		return count>0 ? buffer[0] : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Queue#poll()
	 */
	public T poll() {
		// Queue order is sort order, so poll takes the smallest element.
		return count>0 ? removeAt(0) : null;
	}

	private final void rangeCheck(int i) {
		// Throws IllegalStateException, unlike get, which throws IndexOutOfBoundsException.
		if (i<0 || i >= count) {
			throw new IllegalStateException();
		}
	}
	
	private final void realloc(int n) {
		if (count + n > buffer.length) {
			// Doubles the length and adds n so a zero-length buffer still grows; example: a full
			// buffer of 11 gaining one element gets 23 slots.
			T[] newValues = newArray(buffer.length * 2 + n);
			System.arraycopy(buffer, 0, newValues, 0, count);
			buffer = newValues;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Queue#remove()
	 */
	public T remove() {
		emptyCheck();
		return removeAt(0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#remove(int)
	 */
	public T remove(int i) {
		rangeCheck(i);
		return removeAt(i);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	public boolean remove(Object o) {
		int i = find(o);
		if (i >= 0) {
			removeAt(i);
			return true;
		}
		return false;
	}

	private final T removeAt(int i) {
		T oldValue = buffer[i];
		// --count runs before the subtraction, so count - i counts the elements after i; example:
		// count 5, i 1 moves 3 elements left and leaves count 4.
		System.arraycopy(buffer, i + 1, buffer, i, --count - i);
		// to release the deleted object for garbage collection
		buffer[count] = null;
		dirty();
		return oldValue;
	}
	
	protected void removeRange(int fromIndex, int toIndex) {
		// Example: count 10, removing 2 to 5 gives newCount 7; elements 5..9 move to 2..6 and
		// slots 7..9 are nulled.
		int newCount = count + fromIndex - toIndex;
		if (toIndex < count) {
			System.arraycopy(buffer, toIndex, buffer, fromIndex, count - toIndex);
			Arrays.fill(buffer, newCount, count, null);
		}
		count = newCount;
		dirty();
	}
	
	private final T replaceAt(int i, T o) {
		T oldValue = buffer[i];
		// The slot is overwritten without re-sorting, so the new value must sort the same as the
		// old one.
		buffer[i] = o;
		dirty();
		return oldValue;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#set(int, java.lang.Object)
	 */
	public T set(int i, T o) {
		rangeCheck(i);
		return replaceAt(i, o);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#size()
	 */
	@Override
	public int size() {
		return count;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#subList(int, int)
	 */
	public SubListImpl subList(int fromIndex, int toIndex) {
	// No bounds check; the view starts at fromIndex, is toIndex - fromIndex long and is tied to
	// the current modCount.
	return new SubListImpl(fromIndex, toIndex-fromIndex);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.SortedSet#subSet(java.lang.Object, java.lang.Object)
	 */
	public SubListImpl subSet(T fromElement, T toElement) {
		// fromElement's index or insertion point starts the view and toElement's ends it,
		// exclusively.
		return subList(unbox(find(fromElement)), unbox(find(toElement)));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.SortedSet#tailSet(java.lang.Object)
	 */
	public SortedSet<T> tailSet(T fromElement) {
		// Runs from fromElement, or its insertion point, to the end.
		return subList(unbox(find(fromElement)), count);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#toArray()
	 */
	public T[] toArray() {
		// The runtime class is Object[], from newArray.
		T[] newValues = newArray(count);
		System.arraycopy(buffer, 0, newValues, 0, count);
		return newValues;
	}

	public void trimToSize() {
		if (count != buffer.length) {
			// toArray returns a copy exactly count long, which becomes the new buffer; later
			// growth goes through realloc again.
			buffer = toArray();
		}
	}
}
