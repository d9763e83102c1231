package com.ibm.wps.state.utils.collections.arrays;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Constants;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Array backed <code>List</code> that additionally offers range variants
 * (<code>offset</code>, <code>length</code>) of the query and bulk methods.
 * <p>
 * If <code>bNullObjects</code> is set, slots of <code>buffer</code> that are
 * freed by removals are reset to <code>null</code>.
 * </p>
 * <p>
 * When full, <code>buffer</code> grows to twice its length plus the number
 * of elements to be added. <code>trimToSize()</code> sets
 * <code>buffer.length = count</code>.
 * </p>
 */
public class ArrayList
implements List, Constants, RandomAccess, InternalArrayList, Serializable, DebugParser
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * 16 objects
	 */
	static final int DEFAULT_SIZE = 16;

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

//Group: 2. Instance Data
	protected final boolean bNullObjects;
	/**
	 * Backing array; only the first <code>count</code> slots are in use.
	 */
	protected Object[] buffer;

	/**
	 * Number of objects held by the array list
	 */
	protected int count;

	/**
	 * Twice the current length plus the requested growth: 16 slots growing by 1 give 33, and 0
	 * slots give 1. The doubling overflows int above Integer.MAX_VALUE / 2.
	 */
	private static int getGrowthSize(int length, int growth)
	{
		return (2 * length) + growth;
	}

	/* (non-Javadoc)
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	public void add(int index, Object o)
	{
		internalAdd(index, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#add(java.lang.Object)
	 */
	public boolean add(Object o)
	{
		// count is the next free slot and is advanced only after the store.
		if (this.buffer.length <= this.count)
			growBy(1);
		buffer[count++] = o;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection c)
	{
		int offset = count;
		int length = c.size();
		assertSize(length);
		internalCopy(offset, c);
		count += length;
		return length > 0;
	}

	/* (non-Javadoc)
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	public boolean addAll(int index, Collection c)
	{
		int added = internalAddAll(index, c);
		return added > 0;
	}

	private void assertSize(int length)
	{
		// Grows only when the free tail is too small: buffer 16, count 14, adding 5 leaves 2 free,
		// so the buffer becomes 2*16+5 = 37.
		if (buffer.length - count < length)
			growBy(length);
	}

	/* (non-Javadoc)
	 * @see java.util.List#clear()
	 */
	public void clear()
	{
		// From buffer[0] included to buffer[count] excluded
		if (bNullObjects)
			Arrays.fill(buffer, 0, count, null);
		// Without bNullObjects the old references stay in buffer after count is reset.
		count = 0;
	}

	public void clear(int offset, int length)
	{
		internalClear(offset, length);
	}

	public boolean contains(int offset, int length, Object o)
	{
		return internalContains(offset, length, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#contains(java.lang.Object)
	 */
	public boolean contains(Object o)
	{
		return internalContains(0, count, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection c)
	{
		int offset = 0;
		int length = count;
		return internalContainsAll(offset, length, c);
	}

	public boolean containsAll(int offset, int length, Collection c)
	{
		return internalContainsAll(offset, length, c);
	}

	public boolean equals(int offset, int length, Object o)
	{
		return internalEquals(offset, length, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		return internalEquals(0, count, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#get(int)
	 */
	public Object get(int index)
	{
		return buffer[index];
	}

	private Object[] getBuffer()
	{
		return buffer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map args)
	{
		return new DebugParserBase(this, args)
		{
			public void dump(Object h) throws SAXException, IOException
			{
				dumpList("buffer", ArrayList.this.getBuffer(), 0, ArrayList.this.count);
			}

		};
	}

	private void growBy(int length)
	{
		final Object newBuffer[] = new Object[getGrowthSize(buffer.length, length)];
		if (count > 0)
			System.arraycopy(buffer, 0, newBuffer, 0, count);
		this.buffer = newBuffer;
	}

	/* (non-Javadoc)
	 * @see java.util.List#hashCode()
	 */
	public int hashCode()
	{
		int offset = 0;
		int length = count;
		return internalHashCode(offset, length);
	}

	public int hashCode(int offset, int length)
	{
		return internalHashCode(offset, length);
	}

	public int indexOf(int offset, int length, Object o)
	{
		return internalIndexOf(offset, length, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	public int indexOf(Object o)
	{
		// Search element from buffer[0] to buffer[count - 1]
		return internalIndexOf(0, count, o);
	}

	private final boolean internalAdd(int index, Object o)
	{
		// Capacity is ensured before shifting so the shift stays inside the array. Inserting at
		// index == count appends without any copy.
		if (this.buffer.length <= this.count)
			growBy(1);

		// There is something to copy if it is not the last element being shifted!
		if (index < count)
			System.arraycopy(buffer, index, buffer, index + 1, count - index);
		// Set new element
		buffer[index] = o;
		count++;
		return true;
	}

	private final int internalAddAll(int index, Collection c)
	{
		final int length = c.size();
		// Capacity first, then shift the tail up by length to open a gap at index, then fill the
		// gap; filling before shifting would overwrite the tail.
		assertSize(length);
		// -1- Shift the objects
		if (index < count)
			System.arraycopy(buffer, index, buffer, index + length, count - index);
		// -2- Transfer the objects
		internalCopy(index, c);
		count += length;
		return length;
	}

	/**
	 * Closes the hole [offset, offset + length). Example: count 10, offset 3, length 2 moves
	 * buffer[5..9] to buffer[3..7], nulls slots 8 and 9 if bNullObjects, and leaves count 8. Zero
	 * or negative length removes nothing.
	 */
	private final int internalAdjustHole(int offset, int length)
	{
		// Nothing has been removed
		if (length <= 0)
			return length;
		// -1- Shift down the objects
		final int delimiter = offset + length;
		if (delimiter < count)
		{
			System.arraycopy(buffer, delimiter, buffer, offset, count - delimiter);
		}
		// -2- Clean up the freed slots if necessary
		if (bNullObjects)
			Arrays.fill(buffer, count - length, count, null);
		count -= length;
		return length;
	}

	private void internalClear(int offset, int length)
	{
	}

	private final boolean internalContains(int offset, int length, Object o)
	{
		// Scans from the end of the range back to offset and tests o.equals(element), whereas
		// indexOf tests element.equals(o).
		int index = offset + length - 1;
		for (; index >= offset; --index)
			if (buffer[index] == o || (o != null && o.equals(buffer[index])))
				return true;
		return false;
	}

	private final boolean internalContainsAll(int offset, int length, Collection c)
	{
		// RandomAccess collections are cast to List and read by index; otherwise each element of c
		// costs a linear scan of the range.
		final boolean bRandom = c instanceof RandomAccess;
		if (bRandom)
			return internalContainsAll(offset, length, (List) c);

		for (Iterator i = c.iterator(); i.hasNext();)
			// Try to find the next element in the present
			// if not found, then the collection is not entirely contained in the list
			if (!internalContains(offset, length, i.next()))
				return false;
		return true;
	}

	private final boolean internalContainsAll(int offset, int length, List l)
	{
		int index = l.size() - 1;
		for (; index >= 0; --index)
			if (!internalContains(offset, length, l.get(index)))
				return false;
		return true;
	}

	/**
	 * Copies all elements of another list of this type to <code>offset</code>.
	 *
	 * @param offset
	 * @param list
	 */
	private final void internalCopy(int offset, ArrayList list)
	{
		// Transfer the objects
		System.arraycopy(list.buffer, 0, buffer, offset, list.count);
	}

	private final void internalCopy(int offset, Collection c)
	{
		// See if we can get the buffer directly
		if (c instanceof ArrayList)
		{
			internalCopy(offset, (ArrayList) c);
		}
		else if (offset == 0 && count == 0)
		{
			// Only reached when the list is empty and the insertion is at 0. assertSize has made
			// buffer at least c.size() long, so toArray fills buffer in place rather than
			// returning a new array.
			c.toArray(buffer);
		}
		else
		{
			final boolean bList = c instanceof RandomAccess;
			if (bList)
				internalCopy(offset, (List) c);
			else
			{
				// The loop stops by position, so the iterator must yield c.size() elements.
				final int idx1 = offset + c.size();
				final Iterator i = c.iterator();
				int j = offset;
				for (; j < idx1; ++j)
					buffer[j] = i.next();
			}
		}

	}

	private final void internalCopy(int offset, List list)
	{
		final int idx1 = offset + list.size();
		int i = 0;
		int j = offset;
		for (; j < idx1; ++i, ++j)
			buffer[j] = list.get(i);
	}

	private final boolean internalEquals(int offset, int length, Object o)
	{
		if (!(o instanceof List))
			return false;
		List l = (List) o;
		int n = l.size();
		if (n != length)
			return false;

		Object e1;
		Object e2;

		int i = 0;
		int j = offset;
		for (; i < n; ++i, ++j)
		{
			e1 = buffer[j];
			e2 = l.get(i);
			if (e1 == null ? e2 != null : !e1.equals(e2))
				return false;
		}
		return true;
	}

	private final int internalHashCode(int offset, int length)
	{
		int h = 1;
		Object o;
		final int idx1 = offset + length;
		for (int i = offset; i < idx1; ++i)
		{
			o = buffer[i];
			// Same formula as java.util.List.hashCode over the range: for elements a, b it gives
			// 31*(31 + hash(a)) + hash(b), with null counting as 0.
			h = 31 * h + (o == null ? 0 : o.hashCode());
		}
		return h;
	}

	private final int internalIndexOf(int offset, int length, Object o)
	{
		Object oo;

		// Returns an absolute index into buffer, not one relative to offset, or -1; remove(offset,
		// length, o) relies on this.
		final int idx1 = offset + length;
		for (int i = offset; i < idx1; ++i)
		{
			oo = buffer[i];
			// Object is same, or is not null and is equal
			if (oo == o || (oo != null && oo.equals(o)))
				return i;
		}
		return -1;
	}

	private final int internalLastIndexOf(int offset, int length, Object o)
	{
		Object oo;
		for (int i = offset + length - 1; i >= offset; --i)
		{
			oo = buffer[i];
			// Object is same, or is not null and is equal
			if (oo == o || (oo != null && oo.equals(o)))
				return i;
		}
		return -1;
	}

	private final Object internalRemove(int index)
	{
		final Object delObj = buffer[index];
		// count is decremented first, so shiftLength counts the elements after index. Example:
		// count 5, index 1 moves buffer[2..4] to buffer[1..3] and frees buffer[4].
		--count;
		final int shiftLength = count - index;
		if (shiftLength > 0)
			System.arraycopy(buffer, index + 1, buffer, index, shiftLength);
		if (bNullObjects)
			buffer[count] = null;
		return delObj;
	}

	private final int internalRemoveAll(int offset, int length, Collection c)
	{
		final int idx1 = offset + length;
		// One-pass compaction: index0 is the write position for kept elements and c.contains is
		// called once per element. The gap from index0 to the range end is then closed; the result
		// is the number removed.
		int index0 = offset;
		for (int index1 = offset; index1 < idx1; ++index1)
		{
			final Object o = buffer[index1];
			if (c.contains(o))
				continue;
			// In all cases, it is "c.contains(...) == false"
			if (index0 < index1)
				buffer[index0] = o;
			++index0;
		}
		return internalAdjustHole(index0, idx1 - index0);
	}

	private final int internalRetainAll(int offset, int length, Collection c)
	{
		final int idx1 = offset + length;
		int index0 = offset;
		for (int index1 = offset; index1 < idx1; ++index1)
		{
			final Object o = buffer[index1];
			if (c.contains(o))
			{
				// In all cases, "c.contains(...) == true"
				if (index0 < index1)
					buffer[index0] = o;
				++index0;
			}
		}
		return internalAdjustHole(index0, idx1 - index0);
	}

	/**
	 * Always creates a new <code>Object[]</code>.
	 *
	 * @param offset
	 * @param length
	 * @return
	 */
	private final Object[] internalToArray(int offset, int length)
	{
		final Object[] result = new Object[length];
		System.arraycopy(buffer, offset, result, 0, length);
		return result;
	}

	private final Object[] internalToArray(int offset, int length, Object[] result)
	{
		assert result != null;
		final Object[] newArr;
		// result is reused when large enough, otherwise a new array of the same component type and
		// exact length is made. Every slot past length is set to null, not only the first.
		if (result.length < length)
		{
			final Class componentType = result.getClass().getComponentType();
			Object o = Array.newInstance(componentType, length);
			newArr = (Object[]) o;
		}
		else
		{
			newArr = result;
		}

		if (length > 0)
			System.arraycopy(buffer, offset, newArr, 0, length);
		if (length < newArr.length)
			Arrays.fill(newArr, length, newArr.length, null);
		return newArr;
	}

	/* (non-Javadoc)
	 * @see java.util.List#isEmpty()
	 */
	public boolean isEmpty()
	{
		return count <= 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Iterable#iterator()
	 */
	public Iterator iterator()
	{
		return listIterator();
	}

	public int lastIndexOf(int offset, int length, Object o)
	{
		return internalLastIndexOf(offset, length, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	public int lastIndexOf(Object o)
	{
		return internalLastIndexOf(0, count, o);
	}

	/* (non-Javadoc)
	 * @see java.util.List#listIterator()
	 */
	public ListIterator listIterator()
	{
		return listIterator(0);
	}

	/* (non-Javadoc)
	 * @see java.util.List#listIterator(int)
	 */
	public ListIterator listIterator(int index)
	{
		// The iterator spans index to count as read now; elements added later through the list
		// itself fall outside its range.
		final int length = count - index;
		return new InternalListIterator(index, length, this);
	}

	/* (non-Javadoc)
	 * @see java.util.List#remove(int)
	 */
	public Object remove(int index)
	{
		return internalRemove(index);
	}

	public boolean remove(int offset, int length, Object o)
	{
		int i = internalIndexOf(offset, length, o);
		if (i >= offset)
		{
			internalRemove(i);
			return true;
		}
		else
		{
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see java.util.List#remove(java.lang.Object)
	 */
	public boolean remove(Object o)
	{
		int i = indexOf(o);
		if (i >= 0)
		{
			internalRemove(i);
			return true;
		}
		else
		{
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see java.util.List#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection c)
	{
		int offset = 0;
		int length = count;
		return internalRemoveAll(offset, length, c) > 0;
	}

	public int removeAll(int offset, int length, Collection c)
	{
		return internalRemoveAll(offset, length, c);
	}

	/* (non-Javadoc)
	 * @see java.util.List#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection c)
	{
		int offset = 0;
		int length = count;
		return internalRetainAll(offset, length, c) > 0;
	}

	public int retainAll(int offset, int length, Collection c)
	{
		return internalRetainAll(offset, length, c);
	}

	/* (non-Javadoc)
	 * @see java.util.List#set(int, java.lang.Object)
	 */
	public Object set(int index, Object element)
	{
		final Object result = buffer[index];
		buffer[index] = element;
		return result;

	}

	/* (non-Javadoc)
	 * @see java.util.List#size()
	 */
	public int size()
	{
		return count;
	}

	/* (non-Javadoc)
	 * @see java.util.List#subList(int, int)
	 */
	public List subList(int fromIndex, int toIndex)
	{
		final int length = toIndex - fromIndex;
		return new SubList(fromIndex, length, this);
	}

	/* (non-Javadoc)
	 * @see java.util.List#toArray()
	 */
	public Object[] toArray()
	{
		return internalToArray(0, count);
	}

	/**
	 * Returns an array containing the elements from <code>offset</code>
	 * to <code>offset + length</code> in the same order that they exist
	 * in the list.
	 * @param offset
	 * @param length
	 * @return
	 */
	public Object[] toArray(int offset, int length)
	{
		return internalToArray(offset, length);
	}

	public Object[] toArray(int offset, int length, Object[] array)
	{
		return internalToArray(offset, length, array);
	}

	/* (non-Javadoc)
	 * @see java.util.List#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] array)
	{
		int length = count;
		return internalToArray(0, length, array);
	}

	/**
	 * Delegates to <code>Helper.toString(Object)</code>.
	 * @see java.util.List#toString()
	 */
	public String toString()
	{
		return Helper.toString(this);
	}

//Group: 4. Modifier Methods

	public void trimToSize()
	{
		if (buffer.length > count)
		{
			Object[] newBuffer = new Object[count];
			System.arraycopy(buffer, 0, newBuffer, 0, count);
			buffer = newBuffer;
		}
	}

//Group: 8. Public Constructors
	/**
	 * Constructs an array list that contains the elements of the specified
	 * collection, in the order they are returned by the collection's iterator.
	 *
	 * @param c the collection to be added to the new array list.
	 */
	public ArrayList(Collection c)
	{
		this(c.size(), true);
		addAll(c);
	}

	/**
	 * Constructs an array list with an initial capacity of <code>capacity</code>.
	 *
	 * @param capacity the initial capacity
	 */
	public ArrayList(int capacity)
	{
		this(capacity, true);
	}

	public ArrayList(int capacity, boolean bNullObjects)
	{
		// A negative capacity fails with NegativeArraySizeException; capacity 0 is allowed and the
		// first add grows to 1 slot.
		this.buffer = new Object[capacity];
		this.count = 0;
		this.bNullObjects = bNullObjects;
	}

}
