package com.ibm.wps.model.content.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CopyOnWriteList<T> implements List<T>
{
    /**
     * Generated comment
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";

    /**
     * The collection we wrap
     */
    private List<T> iList;
    /**
	 * Should duplicates be allowed to be added?
	 */
	private final boolean allowDuplicates;
    /**
     * Is copying active
     */
    protected boolean isCloned = false;

    /**
     * Constructor.
     * 
     * If you construct this with another COW wrapper, then the other wrapper will be used
     * and no copy or clone operation will happen. Care must be taken to understand the implications.
     * 
     * @param aList
     */
    public CopyOnWriteList(List<T> aList, boolean allowDuplicates)
    {
        // Sharing rules are the same as in CopyOnWriteCollection. An uncopied source hands over
        // its list; a copied source is read through until this list copies.
        if (aList instanceof CopyOnWriteList)
        {
            CopyOnWriteList cow = (CopyOnWriteList)aList;
            if (!cow.isCloned)
            {
                // O.K. just take the other collection
                iList = cow.iList;
            }
            else
            {
                // The other wrapper was already copying,
                // We also share the copied collection
                iList = cow;
            }
        }
        else
        {
            // A normal collection -> use that
            iList = aList;
        }
    	// Fixed for the life of the list. It affects only add(T); the index-based add, addAll and
    	// set never check for duplicates.
    	this.allowDuplicates = allowDuplicates;
    }

    /**
     * @see java.util.Collection#size()
     */
    public int size()
    {
        // Needless to copy to fetch the size
        return iList.size();
    }

    /**
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty()
    {
        // Needless to copy to fetch the size
        return iList.isEmpty();
    }

    /**
     * @see java.util.Collection#contains(java.lang.Object)
     */
    public boolean contains(Object o)
    {
        // Needless to copy for read only access
        return iList.contains(o);
    }

    /**
     * @see java.util.Collection#iterator()
     */
    public Iterator<T> iterator()
    {
        if (isCloned)
        {
            return iList.iterator();
        }
        else
        {
            return Collections.unmodifiableList(iList).iterator();
        }
    }

    /**
     * @see java.util.Collection#toArray()
     */
    public Object[] toArray()
    {
        if (isCloned)
        {
            return iList.toArray();
        }
        else
        {
            return Collections.unmodifiableList(iList).toArray();
        }
    }

    /**
     * @see java.util.Collection#toArray(T[])
     */
    public Object[] toArray(Object a[])
    {
        if (isCloned)
        {
            return iList.toArray(a);
        }
        else
        {
            return Collections.unmodifiableList(iList).toArray(a);
        }
    }

    /**
     * @see java.util.Collection#add(T)
     */
    public boolean add(T o)
    {
        if (!allowDuplicates)
        {
            // Read only, no copying necessary to find out
            if (iList.contains(o))
            {
                return false;
            }
        }

        // When duplicates are allowed, every add copies, including the first one.
        cloneIt();

        return iList.add(o);
    }

    /**
     * @see java.util.Collection#remove(java.lang.Object)
     */
    public boolean remove(Object o)
    {
        // Read only, no copying necessary to find out
        if (iList.contains(o))
        {
            cloneIt();

            return iList.remove(o);
        }
        else
        {
            return false;
        }
    }

    /**
     * @see java.util.Collection#containsAll(java.util.Collection)
     */
    public boolean containsAll(Collection c)
    {
        // Read only, no copying necessary to find out
        return iList.containsAll(c);
    }

    /**
     * @see java.util.Collection#addAll(java.util.Collection)
     */
    public boolean addAll(Collection c)
    {
        // Copy necessary because really needed
        cloneIt();

        return iList.addAll(c);
    }

    /**
     * @see java.util.Collection#removeAll(java.util.Collection)
     */
    public boolean removeAll(Collection c)
    {
        cloneIt();
        return iList.removeAll(c);
    }

    /**
     * @see java.util.Collection#retainAll(java.util.Collection)
     */
    public boolean retainAll(Collection c)
    {
        cloneIt();
        return iList.retainAll(c);
    }

    /**
     * @see java.util.Collection#clear()
     */
    public void clear()
    {
        // The shared original is not cleared. The next write copies the immutable empty list into
        // a new ArrayList.
        iList = Collections.emptyList();
        isCloned = false;
    }

    /**
     * Implements the copy-on-write: on the first write the wrapped
     * list is copied into a new list, which is used from then on.
     */
    private void cloneIt()
    {
        if (!isCloned)
        {
            // The copy is always an ArrayList. Index operations on it then behave as ArrayList
            // does.
            iList = new ArrayList(iList);
            isCloned = true;
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer("CowCollection(");
        if (isCloned)
        {
            buffer.append("cloned,");
        }
        else
        {
            buffer.append("original,");                
        }
        buffer.append(iList.toString()).append(")");
        return buffer.toString();
    }

    /**
     * @see java.util.List#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        return iList.equals(o);
    }

    /**
     * @see java.util.List#hashCode()
     */
    public int hashCode()
    {
        return iList.hashCode();
    }

    public void add(int index, T element)
    {
        cloneIt();

        iList.add(index, element);
    }

    public boolean addAll(int index, Collection c)
    {
        cloneIt();

        return iList.addAll(index, c);
    }

    public T get(int index)
    {
        return iList.get(index);
    }

    public int indexOf(Object o)
    {
        return iList.indexOf(o);
    }

    public int lastIndexOf(Object o)
    {
        return iList.lastIndexOf(o);
    }

    public ListIterator<T> listIterator()
    {
        // List iterators stay read-only even after copying, unlike iterator(), which is writable
        // once copied.
        return Collections.unmodifiableList(iList).listIterator();
    }

    public ListIterator<T> listIterator(int index)
    {
        return Collections.unmodifiableList(iList).listIterator(index);
    }

    public T remove(int index)
    {
        cloneIt();

        return iList.remove(index);
    }

    public T set(int index, T element)
    {
        cloneIt();

        return iList.set(index, element);
    }

    public List<T> subList(int fromIndex, int toIndex)
    {
        // This is a read-only view of the list iList refers to now. After a first write copies the
        // list, the view keeps showing the old one.
        return Collections.unmodifiableList(iList).subList(fromIndex, toIndex);
    }
}
