package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * Type specific int set.
 * Implemented with the IntObjectTable 
 */
public class IntSet {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
                                                                                                                                                                                                                                   
	/**
	 * One shared value for every key. Only the keys of the backing table carry meaning.
	 */
	Object placeholder = new Object();
	IntObjectTable backing = new IntObjectTable();
	
	/**
	 * Add an element
	 * @param value the value to add
	 * @return true if the backing table returned a previous value for the key.
	 */
	public boolean add(int value) {
		// True signals the value was already in the set, not that it was newly added.
		return backing.put(value,placeholder) != null;
	}
	
	/**
	 * does the set contain the element
	 * @param value value to look for.
	 * @return true if the element is in the set
	 */
	public boolean contains(int value) {
		return backing.containsKey(value);
	}
	
	/**
	 * Remove the value from the set;
	 * @param value element to remove
	 */
	public boolean remove(int value) {
		// True only when the value was present before removal.
		return backing.remove(value) != null;
	}

	/**
	 * an iterator to itterate over all the elements in the set
	 */
	public IntIterator iterator() {
		// The set's iteration order is the backing table's key order.
		return backing.keys();
	}
	
	/**
	 * How many elements are in the set.
	 * @return the size of the set.
	 */
	public int size() {
		return backing.size();
	}
}
