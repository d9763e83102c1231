/*
 * Declares list operations that act either on one position or on a range of aLen elements starting
 * at aOff, matching java.util.List methods with range arguments added.
 */
package com.ibm.wps.state.utils.collections.arrays;

import java.util.Collection;

public interface InternalArrayList
{
    void add(int position, Object element);
    boolean addAll(int position, Collection aColletion);
    void clear(int aOff, int aLen);
    boolean contains(int aOff, int aLen, Object o);
    boolean containsAll(int aOff, int aLen, Collection c);
    boolean equals(int aOff, int aLen, Object obj);
    Object get(int position);
    int hashCode(int aOff, int aLen);
    int indexOf(int aOff, int aLen, Object o);
    int lastIndexOf(int aOff, int aLen, Object o);
    Object remove(int position);
    boolean remove(int aOff, int aLen, Object o);
    /**
     * Unlike Collection.removeAll, removeAll and retainAll here return an int rather than a
     * boolean.
     */
    int removeAll(int aOff, int aLen, Collection c);
    int retainAll(int aOff, int aLen, Collection c);
    Object set(int position, Object element);
    Object[] toArray(int aOff, int aLen);
    Object[] toArray(int aOff, int aLen, Object[] a);
}
