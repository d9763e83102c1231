package com.ibm.wps.model.content.impl;

import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Implementation of a Copy on write collection. Copy on Write means, that the internal
 * list of references to objects itself is only copied when somebody
 * tries to modify the collection.
 */
public class CopyOnWriteCollection implements Collection
{
	private static final String COPYRIGHT = "" +
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
	"(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Vendor.";

	//*************************************************************
	//************************* FIELDS ****************************
	//*************************************************************

	/**
	 * the internally used Collection
	 */
	protected Collection iCollection;

	/**
	 * flag, set to true, when the underlying array list is cloned and can be modified.
	 */
	protected boolean isCloned = false;

	//*************************************************************
	//********************* CONSTRUCTION **************************
	//*************************************************************

	/**
	 * Creates a new instance of CopyOnWriteCollection.
	 */
	public CopyOnWriteCollection(Collection collection)
	{
		// see if the underlying collection is also a cowCollection and if it is
		// cloned. when it's uncloned, use the underlying collection.
		// this prevents that uncloned copy on write collections store a reference
		// to another uncloned cow collection.
		if (collection instanceof CopyOnWriteCollection)
		{
			// An uncloned source is unwrapped to its backing collection, so wrappers never stack.
			// A cloned source is wrapped itself, so its later edits show through here until this
			// instance copies.
			CopyOnWriteCollection cow = (CopyOnWriteCollection) collection;
			if (!cow.isCloned)
			{
				iCollection = cow.iCollection;
			}
			else
			{
				iCollection = cow;
			}
		}
		else
		{
			iCollection = collection;
		}
	}

	//*************************************************************
	//************************ READ ONLY METHODS ******************
	//*************************************************************

	/**
	 * @see java.util.Collection#size()
	 */
	public int size()
	{
		return iCollection.size();
	}

	/**
	 * @see java.util.Collection#isEmpty()
	 */
	public boolean isEmpty()
	{
		return iCollection.isEmpty();
	}

	/**
	 * @see java.util.Collection#contains(java.lang.Object)
	 */
	public boolean contains(Object aObject)
	{
		return iCollection.contains(aObject);
	}

	/**
	 * @see java.util.Collection#iterator()
	 */
	public Iterator iterator()
	{
		// Before the first copy the backing collection may be shared, so the iterator is
		// read-only; after cloning, removal through the iterator only changes the private copy.
		if (isCloned)
		{
			// we can use the inner collection directly, because we have a cloned internal collection
			return iCollection.iterator();
		}
		else
		{
			// we wrap the inner collection in the unmodifyable adapter
			return Collections.unmodifiableCollection(iCollection).iterator();
		}
	}

	/**
	 * @see java.util.Collection#toArray()
	 */
	public Object[] toArray()
	{
		if (isCloned)
		{
			return iCollection.toArray();
		}
		else
		{
			return Collections.unmodifiableCollection(iCollection).toArray();
		}
	}

	/**
	 * @see java.util.Collection#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] objectArray)
	{
		if (isCloned)
		{
			return iCollection.toArray(objectArray);
		}
		else
		{
			return Collections.unmodifiableCollection(iCollection).toArray(objectArray);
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
		if (iCollection.contains(object))
		{
			// object is already in there.
			return false;
		}
		// list of references is modifyable
		cloneIt();
		// An element that is already contained (by equals) is never added, even when the backing
		// collection is a list; a duplicate returns false without copying.
		return iCollection.add(object);
	}

	/**
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	public boolean remove(Object object)
	{
		// see discussion in add(..)
		if (iCollection.contains(object))
		{
			// Copies only when something will actually be removed, so a miss never costs a copy.
			cloneIt();
			return iCollection.remove(object);
		}
		return false;
	}

	/**
	 * @see java.util.Collection#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection collection)
	{
		return iCollection.containsAll(collection);
	}

	/**
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection collection)
	{
		// list of references is modifyable
		cloneIt();
		// Always copies, even for an empty argument, and unlike add(Object) does not skip elements
		// already contained.
		return iCollection.addAll(collection);
	}

	/**
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection aCollection)
	{
		// see discussion in add(..)
		// list of references is modifyable
		cloneIt();
		return iCollection.removeAll(aCollection);
	}

	/**
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection aCollection)
	{
		// not sure, if retainAll is modifying
		// but because in this case all elements are removed, when the cow points
		// to an empty collection (or a collection not containing one of the
		// elements contained in this cow), we must clone the underlying
		// list
		cloneIt();
		return iCollection.retainAll(aCollection);
	}

	/**
	 * @see java.util.Collection#clear()
	 */
	public void clear()
	{
		// just drop the cloned status
		iCollection = Collections.EMPTY_LIST;
		// The old backing collection is left untouched. The shared empty list cannot be modified,
		// so the next write copies it into a fresh ArrayList through cloneIt.
		isCloned = false;
	}

	/**
	 * If the isn't already cloned, it will be. Invoke this method, if you intend to modify
	 * the collection.  All modifying methods, like add(), remove() etc. are invoking this method
	 * automatically.
	 */
	protected void cloneIt()
	{
		// Copies at most once per instance; afterwards the ArrayList belongs to this instance
		// alone. Example: wrapping a 3-element list and adding twice copies 3 elements once, then
		// grows to 5. Subclass mutators must call this first.
		if (!isCloned)
		{
			// we must clone the internal arraylist
			iCollection = new ArrayList(iCollection);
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

		str.append(StringUtils.printCollection(iCollection));
		str.append(")");
		return str.toString();
	}
}
