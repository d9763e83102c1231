package com.ibm.wps.state.utils.collections.arrays;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * This class represents a sublist that is backed up by an InternalArrayList.
 * 
 * When modifying this contents of this SubList, it will modify the contents of
 * the parent which will be InternalArrayList and it's subclasses. You can and
 * should use indexes that are relative to the sublist. They will internally be
 * tuned to the offset provided.
 */

public class SubList implements List, RandomAccess, InternalArrayList {

    /**
     * Offset of this sublist's first element within the parent. Every relative index is shifted by
     * it before it is passed on.
     */
    protected final int idx;

    /**
     * Element count, kept only here. It changes only through this class's own add and remove
     * methods, so changes made directly on the parent do not update it.
     */
    protected int len;

    protected final InternalArrayList parent;

    public SubList(final int idx, final int len, InternalArrayList parent) {
        this.idx = idx;
        this.len = len;
        this.parent = parent;
    }

    /**
     * @see java.util.List#add(int, java.lang.Object)
     */
    public void add(final int index, final Object o) {
        // Inserting into the parent shifts everything after the insertion point, so this sublist
        // grows by one while its offset stays the same.
        parent.add(idx + index, o);
        len++;
    }

    /**
     * @see java.util.List#add(java.lang.Object)
     */
    public boolean add(final Object o) {
        // Position len is just past the last element of this sublist, e.g. offset 3 and len 2
        // insert at parent index 5.
        add(len, o);
        return true;
    }

    /**
     * @see java.util.List#addAll(java.util.Collection)
     */
    public boolean addAll(final Collection collection) {
        return addAll(len, collection);
    }

    /**
     * @see java.util.List#addAll(int, java.util.Collection)
     */
    public boolean addAll(final int index, final Collection collection) {
        parent.addAll(idx + index, collection);
        // Grows by the collection's size as given; an empty collection changes nothing.
        len += collection.size();
        return collection.size() > 0;
    }

    /**
     * @see java.util.List#clear()
     */
    public void clear() {
        // The range is taken from len before len is reset, otherwise nothing would be cleared.
        clear(0, len);
        len = 0;
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#clear(int,
     *      int)
     */
    public void clear(final int offset, final int count) {
        parent.clear(idx + offset, count);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#contains(int,
     *      int, java.lang.Object)
     */
    public boolean contains(final int offset, final int count, final Object o) {
        return parent.contains(idx + offset, count, o);
    }

    /**
     * @see java.util.List#contains(java.lang.Object)
     */
    public boolean contains(final Object o) {
        return contains(0, len, o);
    }

    /**
     * @see java.util.List#containsAll(java.util.Collection)
     */
    public boolean containsAll(final Collection collection) {
        return containsAll(0, len, collection);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#containsAll(int,
     *      int, java.util.Collection)
     */
    public boolean containsAll(final int offset, final int count, final Collection collection) {
        return parent.containsAll(idx + offset, count, collection);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#equals(int,
     *      int, java.lang.Object)
     */
    public boolean equals(final int offset, final int count, final Object o) {
        return parent.equals(idx + offset, count, o);
    }

    /**
     * @see java.util.List#equals(java.lang.Object)
     */
    public boolean equals(final Object o) {
        return equals(0, len, o);
    }

    /**
     * @see java.util.List#get(int)
     */
    public Object get(final int index) {
        return parent.get(idx + index);
    }

    /**
     * @see java.util.List#hashCode()
     */
    public int hashCode() {
        return hashCode(0, len);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#hashCode(int,
     *      int)
     */
    public int hashCode(final int offset, final int count) {
        return parent.hashCode(idx + offset, count);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#indexOf(int,
     *      int, java.lang.Object)
     */
    public int indexOf(final int offset, final int count, final Object o) {
        // The parent answers with an absolute index; subtracting the offset makes it relative
        // again, e.g. parent index 7 with offset 3 gives 4.
        final int pos = parent.indexOf(idx + offset, count, o);
        return pos < 0 ? pos : pos - idx;
    }

    /**
     * @see java.util.List#indexOf(java.lang.Object)
     */
    public int indexOf(final Object o) {
        return indexOf(0, len, o);
    }

    /**
     * @see java.util.List#isEmpty()
     */
    public boolean isEmpty() {
        return len <= 0;
    }

    /**
     * @see java.util.List#iterator()
     */
    public Iterator iterator() {
        return listIterator();
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#lastIndexOf(int,
     *      int, java.lang.Object)
     */
    public int lastIndexOf(final int offset, final int count, final Object o) {
        // Same conversion as in indexOf, from an absolute parent index to a relative one.
        final int pos = parent.lastIndexOf(idx + offset, count, o);
        return pos < 0 ? pos : pos - idx;
    }

    /**
     * @see java.util.List#lastIndexOf(java.lang.Object)
     */
    public int lastIndexOf(final Object o) {
        return lastIndexOf(0, len, o);
    }

    /**
     * @see java.util.List#listIterator()
     */
    public ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * @see java.util.List#listIterator(int)
     */
    public ListIterator listIterator(final int index) {
        // The second argument counts the elements from index to the end, e.g. len 5 and index 2
        // give 3.
        return new InternalListIterator(index, len - index, this);
    }

    /**
     * @see java.util.List#remove(int)
     */
    public Object remove(final int index) {
        // An empty sublist answers null without reaching the parent.
        if (len > 0) {
            len--;
            return parent.remove(idx + index);
        }
        return null;
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#remove(int,
     *      int, java.lang.Object)
     */
    public boolean remove(final int offset, final int count, final Object o) {
        // At most one element is removed, so len drops by one only when the parent reports a
        // removal.
        if (parent.remove(idx + offset, count, o)) {
            len--;
            return true;
        }
        return false;
    }

    /**
     * @see java.util.List#remove(java.lang.Object)
     */
    public boolean remove(final Object o) {
        return remove(0, len, o);
    }

    /**
     * @see java.util.List#removeAll(java.util.Collection)
     */
    public boolean removeAll(final Collection collection) {
        return removeAll(0, len, collection) > 0;
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#removeAll(int,
     *      int, java.util.Collection)
     */
    public int removeAll(final int offset, final int count, final Collection collection) {
        final int num = parent.removeAll(idx + offset, count, collection);
        // The parent reports how many elements it removed from the range, and len shrinks by that
        // number.
        len -= num;
        return num;
    }

    /**
     * @see java.util.List#retainAll(java.util.Collection)
     */
    public boolean retainAll(final Collection collection) {
        // True when at least one element was dropped, i.e. the list changed.
        return retainAll(0, len, collection) > 0;
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#retainAll(int,
     *      int, java.util.Collection)
     */
    public int retainAll(final int offset, final int count, final Collection collection) {
        final int num = parent.retainAll(idx + offset, count, collection);
        len -= num;
        return num;
    }

    /**
     * @see java.util.List#set(int, java.lang.Object)
     */
    public Object set(final int index, final Object o) {
        return parent.set(idx + index, o);
    }

    /**
     * @see java.util.List#size()
     */
    public int size() {
        return len;
    }

    /**
     * @see java.util.List#subList(int, int)
     */
    public List subList(final int from, final int to) {
        return new SubList(from, to - from, this);
    }

    /**
     * @see java.util.List#toArray()
     */
    public Object[] toArray() {
        return toArray(0, len);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#toArray(int,
     *      int)
     */
    public Object[] toArray(final int offset, final int count) {
        return parent.toArray(idx + offset, count);
    }

    /**
     * @see com.ibm.wps.state.utils.collections.arrays.InternalArrayList#toArray(int,
     *      int, java.lang.Object[])
     */
    public Object[] toArray(final int offset, final int count, final Object[] array) {
        return parent.toArray(idx + offset, count, array);
    }

    /**
     * @see java.util.List#toArray(java.lang.Object[])
     */
    public Object[] toArray(final Object[] array) {
        return toArray(0, len, array);
    }

}
