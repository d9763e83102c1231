/*
 * Builds read-only ListModel views through the static from overloads, which accept a Collection,
 * List, Enumeration or Iterator. Null or empty input yields the shared EMPTY_LIST instance.
 * Otherwise a ListModelImpl either wraps the given collection or drains the enumeration or
 * iterator into a new ArrayList. Both model types implement Collection, answer queries, and reject
 * every Collection mutator with UnsupportedOperationException.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Static helper for the creation of ListModel objects.
 */
public class ListModelHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Company, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Company 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
        
    // not instantiated
    private ListModelHelper() {}
    
    /**
     * A null or empty collection maps to the shared EMPTY_LIST, so callers can compare against it
     * with ==.
     */
    public static final ListModel from(final Collection aCollection)
    {
        if (aCollection == null)
        {
            return EMPTY_LIST;
        }
        return aCollection.isEmpty() ? EMPTY_LIST :
        	new ListModelImpl(aCollection);
    }
    
    /**
     * Java picks this overload over the Collection one when the argument's static type is List;
     * the result is the same.
     */
    public static final ListModel from(final List aList)
    {
        if (aList == null)
        {
            return EMPTY_LIST;
        }
        return aList.isEmpty() ? EMPTY_LIST :
        	new ListModelImpl(aList);
    }
    
    public static final ListModel from(final Enumeration anEnumeration)
    {
        if (anEnumeration == null)
        {
            return EMPTY_LIST;
        }
        // hasMoreElements only peeks, so no element is consumed before the constructor drains the
        // enumeration.
        return anEnumeration.hasMoreElements() ? new ListModelImpl(anEnumeration)
                : EMPTY_LIST;
    }
    
    public static final ListModel from(final Iterator anIterator)
    {
        if (anIterator == null)
        {
            return EMPTY_LIST;
        }
        // The check only peeks; the constructor then consumes the iterator, so the caller cannot
        // reuse it afterwards.
        return anIterator.hasNext() ? new ListModelImpl(anIterator)
                : EMPTY_LIST;
    }
    
    private static class ListModelImpl implements ListModel, Collection
    {
    	/**
    	 * Holds either the caller's collection itself or a private ArrayList, depending on which
    	 * constructor ran.
    	 */
    	private final Collection iList;
    	
    	public ListModelImpl(final Collection aCollection)
    	{
    		// Stores the reference without copying, so later changes to the caller's collection
    		// show through this model.
    		iList = aCollection;
    	}
    	
    	public ListModelImpl(final Enumeration anEnumeration)
    	{
    		iList = new ArrayList();
    		// Reads every remaining element in order; the enumeration is exhausted when the
    		// constructor returns.
    		while(anEnumeration.hasMoreElements())
    		{
    			iList.add(anEnumeration.nextElement());
    		}
    	}
    	
    	public ListModelImpl(final Iterator anIterator)
    	{
    		iList = new ArrayList();
    		while(anIterator.hasNext())
    		{
    			iList.add(anIterator.next());
    		}
    	}
        
        public String toString()
        {
        	StringBuffer sb = new StringBuffer("ListModel: ");
        	for (Iterator i = iList.iterator(); i.hasNext();)
        	{
        		sb.append(i.next());
        		// The separator is added only between elements, so the elements "a" and "b"
        		// produce "ListModel: a, b".
        		if (i.hasNext())
        		{
        			sb.append(", ");
        		}
        	}
        	return sb.toString();
        }
        
        public Iterator iterator()
        {
        	return iList.iterator();
        }
       
		public int size()
		{
			return iList.size();
		}
		
		public boolean isEmpty() {
			return iList.isEmpty();
		}
		
		public boolean contains(Object arg0) {
			return iList.contains(arg0);
		}
		public Object[] toArray() {
			return iList.toArray();
		}
		public Object[] toArray(Object[] arg0) {
			return iList.toArray(arg0);
		}
		public boolean add(Object arg0) {
			// Every mutator below throws, so a model built from a caller's collection never
			// changes that collection.
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean remove(Object arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean containsAll(Collection arg0) {
			return iList.containsAll(arg0);
		}
		public boolean addAll(Collection arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean removeAll(Collection arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean retainAll(Collection arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public void clear() {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
    }

    /**
     * Returned for every null or empty input, so all empty results share this one instance.
     */
    public static final ListModel EMPTY_LIST = new EmptyList();
    
    /**
     * One object serves as the model, its Locator and its own Iterator, so getLocator and iterator
     * allocate nothing.
     */
    private static class EmptyList implements SearchableListModel, Locator,
    		Iterator, Collection
    {
        private static final String cName = "EmptyListModel";
        
        public EmptyList()
        {
            super();
        }
        
        public Iterator iterator()
        {
            return this;
        }
        
        public Locator getLocator()
        {
            return this;
        }
        
        public boolean hasNext()
        {
            return false;
        }
        
        public Object next()
        {
            // hasNext is always false; a caller that calls next anyway gets null here.
            return null;
        }
        
        /**
         * The iterator never yields an element, so there is nothing to remove.
         */
        public void remove()
        {
            // nothing 
        }
        
        /**
         * An empty model holds no objects, so lookups by ID or unique name always find nothing.
         */
        public Object findByID(ObjectID anID)
        {
            return null;
        }
        
        public Object findByUniqueName(String name)
        {
            return null;
        }

        public String toString()
        {
        	return cName;
        }
        
        public int hashCode()
        {
        	// A constant is consistent with identity equality, because only this instance equals
        	// itself.
        	return 1;
        }
        
        public boolean equals(Object other)
        {
        	// definition of singleton
        	return this == other;
        }
        
		public int size()
		{
			return 0;
		}
		
		public boolean isEmpty() {
			return true;
		}
		
		public boolean contains(Object arg0) {
			return false;
		}
		public Object[] toArray() {
			// Both toArray variants return an empty result.
			return new Object[0];
		}
		public Object[] toArray(Object[] arg0) {
			// Following the Collection contract, a null after the last element marks the end; with
			// no elements that is index 0. For example, a String[3] is returned as the same array
			// with slot 0 set to null. A null argument throws NullPointerException when its length
			// is read.
			if (arg0.length > 0) {
				arg0[0] = null;
			}
			return arg0;
		}
		public boolean add(Object arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean remove(Object arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean containsAll(Collection arg0) {
			return false;
		}
		public boolean addAll(Collection arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean removeAll(Collection arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public boolean retainAll(Collection arg0) {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
		public void clear() {
			throw new UnsupportedOperationException("Collection is read-only.");
		}
    }
}
