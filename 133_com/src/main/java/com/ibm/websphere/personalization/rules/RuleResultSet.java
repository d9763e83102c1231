/*
 * Keeps an ordered list of resources alongside a set of their ids, so each id enters the list at
 * most once. Every add first inserts the id into the set and stores the resource only when that
 * succeeds. Removal drops the id, then the first list entry with that id.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.resources.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Class which models a list of <code>com.ibm.websphere.personalization.resources.Resource</code>,
 * keeping each resource id at most once.
 */
public class RuleResultSet 
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724S31, " +
		"\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	/**
	 * Resources in insertion or index order; size, equality and hashing follow this list.
	 */
	private ArrayList values;
	private HashSet keys;
	
	public RuleResultSet()
	{
		this.values = new ArrayList();
		this.keys = new HashSet();
	}

	public void clear()
	{
		this.keys.clear();
		this.values.clear();
	}
	
	public boolean containsKey(Object key)
	{
		return this.keys.contains(key);
	}

	public boolean isEmpty()
	{
		return this.values.isEmpty();
	}
		
	public Object[] keySet()
	{
		return this.keys.toArray();
	}
	
	public int size()
	{
		return this.values.size();
	}
	
	/**
	 * Returns the held list itself, so changes made through it do not update keys.
	 */
	public ArrayList values()
	{
		return this.values;
	}

	public void ensureCapacity(int minCapacity)
	{
		this.values.ensureCapacity(minCapacity);
	}

	public boolean add(Resource resource) 
	{
		return add(resource.getId(), resource);
	}
	
	/**
	 * Set.add returns false for a duplicate id, so a second resource with id "a" is dropped and
	 * the first stays.
	 */
	private boolean add(String key, Object val)
	{
		boolean added = this.keys.add(key);
		
		if (added)
		{
			this.values.add(val);
		}
		
		return added;
	}
	
	public boolean addAll(Collection resultSet)
	{
		boolean addedAll = false;

		Iterator it = resultSet.iterator();
		while (it.hasNext())
		{
			Object val = it.next();
			// OR-ing makes the result true if any element was new, not only if all were.
			addedAll |= add((Resource) val);
		}
		
		return addedAll;
	}

	public boolean contains(Resource resource)
	{
		return this.keys.contains(resource.getId());
	}
	
	public boolean containsAll(Collection resultSet)
	{
		boolean containsAll = true;
		
		Iterator it = resultSet.iterator();
		
		while (it.hasNext())
		{
			Object val = it.next();
			// An empty collection yields true.
			containsAll &= contains((Resource) val);
		}
		
		return containsAll; 
	}

	public boolean remove(Resource resource) 
	{
		boolean removed = this.keys.remove(resource.getId());
		
		if (removed)
		{
			// find the entry in the value list by resource id
			for (int i=0; i < this.values.size(); i++)
			{
				// Matches by id rather than equals, so another object with the same id removes the
				// stored entry.
				if (resource.getId().equals(((Resource) this.values.get(i)).getId()))
				{
					// found it
					this.values.remove(i);
					break;
				}
			}
		}
		
		return removed;
	}
	

	public boolean removeAll(Collection c)
	{
		boolean changed = false;
		
		Iterator it = c.iterator();
		while (it.hasNext())
		{
			Resource val = (Resource) it.next();
			changed |= remove(val);
		}
		
		// true if at least one resource was removed
		return changed;
	}
	
	public Object[] toArray()
	{
		return this.values.toArray();
	}	
	
	public Object[] toArray(Object[] a)
	{
		return this.values.toArray(a);
	}
	
	public boolean add(int index, Resource resource)
	{
		boolean added = this.keys.add(resource.getId());
		
		if (added)
		{
			this.values.add(index, resource);
		}
		
		return added;
	}
	
	public boolean addAll(int index, Collection c)
	{
		boolean addedAll = false;
		
		Iterator it = c.iterator();
		int i=0;
		while (it.hasNext())
		{
			Object val = it.next();
			// i advances only on success, so a skipped duplicate leaves no gap: adding [x, dup, y]
			// at 2 puts x at 2 and y at 3.
			if (add(index+i, (Resource) val))
			{
				addedAll = true;
				i++;
			}
		}
				
		return addedAll;
	}
	
	public Resource get(int index)
	{
		return (Resource) this.values.get(index);
	}
	
	public Resource get(String key)
	{
		Resource res = null;
		
		for (int i=0; i < this.values.size(); i++)
		{
			// Returns the first entry with that id, or null if none has it.
			if (((Resource) this.values.get(i)).getId().equals(key))
			{
				// found it
				res = (Resource) this.values.get(i);
				break;
			}
		}
		
		return res;		
	}
	
	public int indexOf(Resource o)
	{
		return this.values.indexOf(o);
	}
	
	public Resource remove(int index)
	{
		Resource val = (Resource) this.values.get(index);
		
		// Goes through remove(Resource) so the id also leaves keys.
		remove(val);
		
		return val;
	}
	
	public void trimToSize()
	{
		this.values.trimToSize();
	}
	
	public boolean equals(Object obj)
	{
		// Order counts: the same resources in another order are not equal.
		return (obj instanceof RuleResultSet) && this.values.equals(((RuleResultSet) obj).values);
		
	}
	
	public int hashCode()
	{
		return this.values.hashCode();
	}
	
	public void limit(int limit)
	{
		// A zero or negative limit keeps everything.
		if (limit <= 0 || (this.values.size() <= limit))
		{
			return;
		}
		else
		{
			// Walks from the end so each removal shifts no entry still to visit; size 5 with limit
			// 3 removes indexes 4 then 3.
			for (int i=this.values.size()-1; i >= limit; i--)
			{
				remove((Resource) this.values.get(i));
			}
		}
	}	
}
