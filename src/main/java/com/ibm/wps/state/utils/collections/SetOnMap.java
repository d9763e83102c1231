package com.ibm.wps.state.utils.collections;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Set kept as the keys of a map, with each key added here mapped to PRESENT. Reads and bulk
 * removals go through the map's key set, so they act on the map directly.
 */
public class SetOnMap
extends AbstractSet
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Object PRESENT = new Object();

//Group: 2. Instance Data
	protected final Map delegate;
	protected final Set keySet;

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#iterator()
	 */
	public Iterator iterator()
	{
		return keySet.iterator();
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#size()
	 */
	public int size()
	{
		return delegate.size();
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection c)
	{
		return keySet.removeAll(c);
	}

	/* (non-Javadoc)
	 * @see java.util.Set#add(java.lang.Object)
	 */
	public boolean add(Object o)
	{
		// put returns the previous value, so this is true when the key had no non-null value
		// before and false when it was already a member.
		return delegate.put(o, PRESENT) == null;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#clear()
	 */
	public void clear()
	{
		delegate.clear();
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#contains(java.lang.Object)
	 */
	public boolean contains(Object o)
	{
		return keySet.contains(o);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection c)
	{
		return keySet.containsAll(c);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#isEmpty()
	 */
	public boolean isEmpty()
	{
		return delegate.isEmpty();
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#remove(java.lang.Object)
	 */
	public boolean remove(Object o)
	{
		// Remove the mapping of o, if any; return whether o was a key of the map.
		return keySet.remove(o);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection c)
	{
		return keySet.retainAll(c);
	}

//Group: 8. Public Constructors
	/**
	 * Constructor
	 * @param delegate
	*/
	public SetOnMap(Map delegate)
	{
		this.delegate = delegate;
		// The key set is fetched once; as a Map key set it stays a live view of delegate, so later
		// changes to the map show through it.
		keySet = this.delegate.keySet();
	}

}
