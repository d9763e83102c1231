package com.ibm.wps.model.content.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * DESCRIPTION:<BR>
 * The CopyOnWriteList class acts as an array list, but copies all
 * elements (!) to a new location, when the list is beeing modified.
 * So this list is faster in copying than an array list,
 * but slower in modifying.
 */
public class CopyOnWriteList implements List
{
	private static final String COPYRIGHT = "" +
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
	"(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Vendor.";

	//*************************************************************
	//************************* FIELDS ****************************
	//*************************************************************

	private List iList;

	/**
	 * if false, add(Object) ignores objects already contained in the list.
	 */
	private final boolean allowDuplicates;

	/**
	 * flag, set to true, when the underlying array list is cloned and can be modified.
	 */
	protected boolean isCloned = false;

    //*************************************************************
	//********************* CONSTRUCTION **************************
	//*************************************************************

	/**
	 * Creates a new instance of CopyOnWriteList.
	 */
	public CopyOnWriteList(List list, boolean anAllowDuplicates)
	{
		// see if the underlying collection is also a cowCollection and if it is
		// cloned. when it's uncloned, use the underlying collection.
		// this prevents that uncloned copy on write collections store a reference
		// to another uncloned cow collection.
		if (list instanceof CopyOnWriteList)
		{
			// Same unwrapping as CopyOnWriteCollection: an uncloned source contributes its backing
			// list, a cloned source is wrapped so its later edits remain visible until this list
			// copies.
			CopyOnWriteList cow = (CopyOnWriteList) list;
			if (!cow.isCloned)
			{
				iList = cow.iList;
			}
			else
			{
				iList = cow;
			}
		}
		else
		{
			iList = list;
		}

		// With false, only add(Object) skips elements already contained; add(int, Object), set,
		// addAll and addAll(int, Collection) still insert duplicates.
		allowDuplicates = anAllowDuplicates;
	}

	//*************************************************************
	//************************ READ ONLY METHODS ******************
	//*************************************************************

	/**
	 * @see java.util.Collection#size()
	 */
	public int size()
	{
		return iList.size();
	}

	/**
	 * @see java.util.Collection#isEmpty()
	 */
	public boolean isEmpty()
	{
		return iList.isEmpty();
	}

	/**
	 * @see java.util.Collection#contains(java.lang.Object)
	 */
	public boolean contains(Object aObject)
	{
		return iList.contains(aObject);
	}

	/**
	 * @see java.util.Collection#iterator()
	 */
	public Iterator iterator()
	{
		// The read-only wrapper keeps writes through the iterator away from a possibly shared
		// backing list; after cloning, the private copy's iterator is returned.
		if (isCloned)
		{
			// we can use the inner collection directly, because we have a cloned internal collection
			return iList.iterator();
		}
		else
		{
			// we wrap the inner collection in the unmodifyable adapter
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
	 * @see java.util.Collection#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] objectArray)
	{
		if (isCloned)
		{
			return iList.toArray(objectArray);
		}
		else
		{
			return Collections.unmodifiableList(iList).toArray(objectArray);
		}
	}

	//*************************************************************
	//************************* MODIFY METHODS ********************
	//*************************************************************

	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(Object object)
	{
		// there might be collection like a set, which might do nothing if they already contain
		// the object. We don't call cloneIt() before, because we want to ensure, that the same
		// behaviour to the underlying ArrayList can be expected. So we must first check, if the
		// object is already in it.
		if (!allowDuplicates && iList.contains(object))
		{
			// object is already in there.
			return false;
		}

		// list of references is modifyable
		cloneIt();
		// A duplicate returns false before any copy is made, so rejected adds never copy.
		return iList.add(object);
	}

	/**
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	public boolean remove(Object object)
	{
		// see discussion in add(..)
		if (iList.contains(object))
		{
			// Copies only on a hit; a missing element returns false and leaves the list uncloned.
			cloneIt();
			return iList.remove(object);
		}
		return false;
	}

	/**
	 * @see java.util.Collection#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection collection)
	{
		return iList.containsAll(collection);
	}

	/**
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection collection)
	{
		// list of references is modifyable
		cloneIt();
		return iList.addAll(collection);
	}

	/**
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection aList)
	{
		// see discussion in add(..)
		// list of references is modifyable
		cloneIt();
		return iList.removeAll(aList);
	}

	/**
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection aList)
	{
		// not sure, if retainAll is modifying
		// but because in this case all elements are removed, when the cow points
		// to an empty collection (or a collection not containing one of the
		// elements contained in this cow), we must clone the underlying
		// list
		cloneIt();
		return iList.retainAll(aList);
	}

	/**
	 * @see java.util.Collection#clear()
	 */
	public void clear()
	{
		// just drop the cloned status
		iList = Collections.EMPTY_LIST;
		// The previous backing list is untouched. The shared empty list is immutable, so the next
		// write copies it into a new ArrayList.
		isCloned = false;
	}

	/**
	 * If the underlying length-changing methods like clear(), add(), remove(), ... need
	 * to be invoked, the array stored must be cloned first.
	 */
	private void cloneIt()
	{
		// One copy per instance. Example: wrapping 4 elements and calling set twice copies 4
		// references once; the second set writes to the copy directly.
		if (!isCloned)
		{
			// we must clone the internal arraylist
			iList = new ArrayList(iList);
			isCloned = true;
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer("CowCollection(");
		if (isCloned)
		{
			str.append("cloned,");
		}
		else
		{
			str.append("original,");
		}

		str.append(iList.toString()).append(")");
		return str.toString();
	}

	/**
	 * @see java.util.List#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		return o == this || iList.equals(o);
	}

	/**
	 * @see java.util.List#hashCode()
	 */
	public int hashCode()
	{
		return iList.hashCode();
	}

    /* (non-Javadoc)
     * @see java.util.List#add(int, java.lang.Object)
     */
    public void add(int index, Object arg1)
    {
        // The copy happens before the index is checked, so an out-of-range index throws
        // IndexOutOfBoundsException but leaves this list cloned and otherwise unchanged.
        cloneIt();
        iList.add(index,arg1);
    }

    /* (non-Javadoc)
     * @see java.util.List#addAll(int, java.util.Collection)
     */
    public boolean addAll(int index, Collection c)
    {
        cloneIt();
        return iList.addAll(index, c);
    }

    /* (non-Javadoc)
     * @see java.util.List#get(int)
     */
    public Object get(int index)
    {
        // Index reads never copy and go straight to the current backing list.
        return iList.get(index);
    }

    /* (non-Javadoc)
     * @see java.util.List#indexOf(java.lang.Object)
     */
    public int indexOf(Object o)
    {
        return iList.indexOf(o);
    }

    /* (non-Javadoc)
     * @see java.util.List#lastIndexOf(java.lang.Object)
     */
    public int lastIndexOf(Object o)
    {
        return iList.lastIndexOf(o);
    }

    /* (non-Javadoc)
     * @see java.util.List#listIterator()
     */
    public ListIterator listIterator()
    {
        // List iterators are always read-only, even after cloning, unlike iterator().
        return Collections.unmodifiableList(iList).listIterator();
    }

    /* (non-Javadoc)
     * @see java.util.List#listIterator(int)
     */
    public ListIterator listIterator(int index)
    {
        return Collections.unmodifiableList(iList).listIterator(index);
    }

    /* (non-Javadoc)
     * @see java.util.List#remove(int)
     */
    public Object remove(int index)
    {
        // Copies before removing, so the removal never reaches a shared source list.
        cloneIt();
        return iList.remove(index);
    }

    /* (non-Javadoc)
     * @see java.util.List#set(int, java.lang.Object)
     */
    public Object set(int index, Object element)
    {
        cloneIt();
        return iList.set(index, element);
    }

    /* (non-Javadoc)
     * @see java.util.List#subList(int, int)
     */
    public List subList(int fromIndex, int toIndex)
    {
        // The view wraps the list held at call time; after a later cloneIt it keeps reading the
        // old backing list and is read-only in every case.
        return Collections.unmodifiableList(iList).subList(fromIndex, toIndex);
    }
}
