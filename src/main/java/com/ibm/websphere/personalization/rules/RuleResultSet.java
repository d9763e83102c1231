package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.resources.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * An ordered list of resources kept unique by id. keys holds exactly the ids of the entries in
 * values, and values keeps insertion order.
 */
public class RuleResultSet {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
	private ArrayList values;
	private HashSet keys;
	
	/**
	 * Creates an empty ruleresultset
	 */
	public RuleResultSet() {
		super();
		
		values = new ArrayList();
		keys = new HashSet();		
	}
	
	/**
	 * Clear the contents of the ruleresultset
	 * Parameters: None
	 * Returns: nothing
	 */
	public void clear() {
		keys.clear();
		values.clear();
		return;
	}
	
	/**
	 * Test for containment of a specific key in the container
	 * Parameters: key, a key that is either in or out of the resultset
	 * Returns: true if the key is in the result set			
	 */
	public boolean containsKey(Object key) {
		return keys.contains(key);
	}
	
	/**
	 * Check to see if the ruleresultset is empty.
	 * Parameters: none
	 * Returns: boolean indicating whether the resultset is empty.
	 */
	public boolean isEmpty() {		
		return values.isEmpty();
	}
	
	/**
	 * A list of the keys in the resultset
	 * Parameters: none
	 * Returns: an array of objects that represent the keys.
	 */
	public Object[] keySet() {		
		return keys.toArray(); 
	}
	
	/**
	 * Get the current number of objects in the resultset.
	 * Parameters:  none
	 * Returns: An integer indicating the current size.
	 */
	public int size() {		
		return values.size();				
	}
	
	
	/**
	 * Create a collection of the current set of values within the resultset.
	 * Parameters: none
	 * @return: an ArrayList that conveys the values of this resultset.
	 */
	public ArrayList values() {
		// Returns the live backing list, not a copy. Changes made through it bypass keys, so they
		// must not add or drop entries. Swapping positions, as addPredictionInfo does, keeps the
		// two in step.
		return values;
	}
	
	/**
	 *  ensureCapacity() will guarantee that the resultset can hold at least the 
	 *  number of values requested by the integer parameter.		
	 */
	public void ensureCapacity(int minCapacity) {			
		values.ensureCapacity(minCapacity);		
	}
	
	/**
	 * Add takes an object to add to the resultset.
	 * Parameters: resource, a Resource that is to be added to the result set
	 * Returns: a boolean indicating whether the object was added to the
	 * result set or not. This method returns false if a resource with
	 * the same id is already in the set.
	 */
	public boolean add(Resource resource) {
		return add(resource.getId(), (Object)resource);
	}
	
	/**
	 * Adds a value under the given key to the resultset.
	 * Parameters: key, the id of the value; val, the value to add
	 * Returns: a boolean indicating whether the value was added.
	 * This method returns false if the key is already in the set.
	 */	
	private boolean add(String key, Object val) {
		// The key is tested and recorded first. A duplicate id is rejected without changing the
		// list.
		boolean added = keys.add(key);
		if (added) {
			values.add(val);
		}
		
		return added;
	}
	
	/**
	 * Add all objects in the supplied collection, to this ruleresultset
	 * Parameters: resultSet, a Collection of Resource objects
	 * Returns: boolean indicating whether any element of the collection
	 * was added to the result set
	 */
	public boolean addAll(Collection resultSet) {
		boolean addedAll = false;
		
		for (Iterator it = resultSet.iterator(); (it.hasNext());) {
			Object val = it.next();
			// |= does not short-circuit, so every element is added even after one has succeeded.
			addedAll |= this.add((Resource)val);
		}
		return addedAll;
	}
	
	/**
	 * Checks to see if this ruleresultset contains the supplied object
	 * Parameters: resource, a Resource that may, or may not, be in this ruleresultset
	 * Returns: boolean indicating whether this container contains the supplied object
	 */
	public boolean contains(Resource resource) {
		return keys.contains(resource.getId());
	}
	
	/**
	 * Checks to see if this ruleresultset contains ALL of the objects in the supplied
	 * collection
	 * Parameters: resultset, a collection of objects
	 * Returns: a boolean indicating whether this RuleResultSet contains all the
	 * elements of the supplied collection
	 */
	public boolean containsAll(Collection resultSet) {
		boolean containsAll = true;
		
		for (Iterator it = resultSet.iterator(); (it.hasNext());) {
			Object val = it.next();
			// Every element is checked. An empty collection gives true.
			containsAll &= this.contains((Resource)val);
		}
		return containsAll;
	}
	
	/**
	 * remove an object from the resultset
	 * Parameters: o, an object to remove
	 * Returns: boolean indicating success of the removal.
	 */
	public boolean remove(Resource resource) {
		// Matching is by id, not equals. Only the first list entry with that id is removed, which
		// is the only one while ids stay unique.
		boolean removed = keys.remove(resource.getId());
		
		if (removed) {
			//need to find the object in the result
			for (int i = 0; i < values.size(); ++i) {
				if (resource.getId().equals(((Resource)values.get(i)).getId())) {
					values.remove(i);
					break;
				}
			}
		}
		return removed;
	}
	
	/**
	 * Remove all of the objects in the supplied collection from this RuleResultSet
	 * Parameters: c, a collection of objects to remove
	 * Returns: a boolean indicating whether any of the objects in the supplied collection
	 * was removed from this RuleResultSet
	 */
	public boolean removeAll(Collection c) {
		boolean changed = false;
		
		for (Iterator it = c.iterator(); (it.hasNext()); ) {
			Resource val = (Resource)it.next();
			changed |= this.remove(val);
		}
		return changed;
	}
	
	/**
	 * Casts this RuleResultSet to an Object[].  To cast to a Resource[], ensure that 
	 * all of the objects contained within this collection are Resource objects.
	 * Parameters: none
	 * Returns: an Object[] of all the values within this RuleResultSet
	 */
	public Object[] toArray() {
		return values.toArray();
	}
	
	/**
	 * Casts this RuleResultSet to an Object[].  The Object[] supplied in the parameter
	 * will be reused if possible.  To cast to a Resource[], ensure that 
	 * all of the objects contained within this collection are Resource objects.
	 * Parameters: a: an Object[] or Resource[] to reuse (if possible)
	 * Returns: an array of all the values within this RuleResultSet
	 */
	public Object[] toArray(Object[] a) {
		return values.toArray(a);
	}
	
	/**
	 * Inserts an object into this RuleResultSet, at the location specified by index.
	 * Parameters: index, the index to store the object in this RuleResultSet
	 * o, the object to insert into this RuleResultSet
	 * Returns: a boolean indicating whether the insert was successful
	 */
	public boolean add(int index, Resource resource) {
		boolean added = keys.add(resource.getId());
		if (added) {
			values.add(index, resource);
		}
		
		return added;			
	}
	
	/** 
	 * Insert all objects in the supplied collection, starting at the provided
	 * index
	 * Parameters: index, the index to store the objects
	 * c, a collection of objects to add to this RuleResultSet
	 * Returns: a boolean indicating whether any of the objects in c was 
	 * added
	 */
	public boolean addAll(int index, Collection c) {
		boolean addedAll = false;
           
        Iterator it = c.iterator();
        // i counts only the elements added, so a skipped duplicate takes no position.
        for (int i = 0; (it.hasNext()); ) {
            Object val = it.next(); 
            if (this.add(index + i, (Resource)val)) {
                addedAll = true;
                ++i;
            }
        }
        return addedAll;
	}
	
	/**
	 * Return the object in this RuleResultSet at a location specified by index
	 * Parameters: index, an integer that indicates a location with the resultset
	 * Returns: the object in this collection. Casting is required.
	 */
	public Resource get(int index) {
		return (Resource)values.get(index);
	}
	
	/**
	 * Return the object in this RuleResultSet at a location specified by key
	 * Parameters: key for the desired object within this RuleResultSet
	 * Returns: the object in the RuleResultSet associated with the key specified.
	 */
	public Resource get(String key) {
		Resource res = null;
        // Linear scan that returns the first resource with that id, or null.
        for (int i = 0; i < values.size(); ++i)
        {
            if (((Resource)values.get(i)).getId().equals(key))
            {
                res = (Resource)values.get(i);
                break;
            }
        }

        return res;
	}
	
	/**
	 * Obtain the index where the indicated object was found inside this RuleResultSet
	 * Paramaters: o, the object that is in the RuleResultSet
	 * Returns: the index of the object, or -1 if it is not found
	 */
	public int indexOf(Resource o) {
		// Uses the resource's equals, unlike contains and remove, which match by id.
		return values.indexOf(o);
	}
	
	/**
	 * remove the object at index
	 * Parameters: index, an integer that indicates a location within this RuleResultSet to delete
	 * Returns: the object removed from the collection
	 */	
	public Resource remove(int index) {
		// Delegates to remove(Resource), which removes by id; with unique ids that is the entry at
		// index.
		Resource val = (Resource)values.get(index);
		this.remove(val);
		return val;
	}
	
	/**
	 * trim this collection's additional capacity
	 * Parameters: none
	 * Return: nothing
	 */
	public void trimToSize() {
		values.trimToSize();
		return;
	}
	
	/**
	 * Compares a supplied object with this RuleResultSet to determine whether they are
	 * equal.
	 * Parameters: o, the object to compare
	 * Returns: a boolean indicating whether the objects are equal
	 */
	public boolean equals(Object o) {
		return (o instanceof RuleResultSet) && values.equals(((RuleResultSet) o).values);
	}
	
	/**
	 * Return the hashcode for this RuleResultSet
	 * Parameters:  none
	 * Returns: the hashcode for this RuleResultSet
	 */
	public int hashCode() {
		// Derived from the backing list, like equals.
		return values.hashCode();
	}
	
	// sensible value range is 0 to size
	public void limit(int limit) {
		// Zero or a negative limit keeps everything, as does a limit not below the size. Removal
		// runs from the tail so lower indices stay valid. For example, size 7 and limit 3 remove
		// indices 6 down to 3.
		if (limit <= 0 || values.size() <= limit)
			return;
		
		for (int i = values.size()-1; (i >= limit); --i) {
			this.remove((Resource)values.get(i));
		}		
	}
}
