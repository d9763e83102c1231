package com.ibm.wps.portlets.acl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents a List of valid Resources (i.e. portlet, page, etc.).
 * Objects added to this ResourceList must be of the type (or subtype) of AclResource.
 */
public class ResourceList extends ArrayList {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

//--------------------------------------------------------------------------
// Constructors
//--------------------------------------------------------------------------

	/**
	 * Constructor.  Calls super() (i.e. ArrayList) constructor
	 */
	public ResourceList() {
		super();
	}

	/**
	 * Constructor.  Shallow copy of another Resource list
	 */
	public ResourceList(ResourceList list) {
		super(list);
	}
	
//--------------------------------------------------------------------------
// Overrides
//--------------------------------------------------------------------------
	/**
	 * Add a resource to the list.
	 * @exception IllegalArgumentException This exception is thrown if the object being added is not an instance of AclResource.
	 */
	public boolean add(Object obj) throws IllegalArgumentException {
		// The cast picks the add(AclResource) overload, so only AclResources get through this
		// path. Anything else throws IllegalArgumentException, with the rejected object and the
		// current list in the message.
		if ( obj instanceof AclResource ) {
			add((AclResource) obj);
			return true;
		} else {
			throw new IllegalArgumentException("Only AclResources can be added to a ResourceList " + obj + " -> " + this);
		}
	}

	/**
	 * Add a resource to the list.
	 */
	public boolean add(AclResource resource) {
		super.add(resource);
		return true;
	}
	
	/**
	 * Add all resources of the collection to the list 
	 * @exception IllegalArgumentException This exception is thrown if an object being added is not an instance of AclResource.
	 */
	public boolean addAll(Collection coll) throws IllegalArgumentException {
		// A ResourceList source skips the per-element check, because its contents already passed
		// it.
		if ( coll instanceof ResourceList ) {
			addAll((ResourceList) coll);
			return true;
		}
				
		Iterator i = coll.iterator();
		while ( i.hasNext() ) {
			// Each element is checked on its own. A bad element throws after the earlier ones have
			// already been added.
			add(i.next());	//Ensure that each entry in the collection is <b>exactly</b> what we are looking for.
		}
		return true;
	}

	/**
	 * Add all resources of another resource list to the list.
	 */
	public boolean addAll(ResourceList coll) throws IllegalArgumentException {
		super.addAll(coll);
		return true;
	}
        
	/**
	 * Returns the IDs of all of the content (assuming the content all have IDs).
	 *
	 * @return the IDs of the content.
	 */
	public Set getIdSet() {
		HashSet set = new HashSet();
		
		Iterator i = iterator();
		while ( i.hasNext() ) {
			// Duplicate ids collapse into one set entry, so the set can be smaller than the list.
			set.add(((AclResource) i.next()).getId());
		}
		
		return set;
	}

	/**
	 * Returns the types of the content (assuming the content all have types).
	 *
	 * @return the types of the content.
	 */
	public Set getTypeSet() {
		HashSet set = new HashSet();
		
		Iterator i = iterator();
		while ( i.hasNext() ) {
			set.add(((AclResource) i.next()).getType());
		}
		
		return set;
	}
	
	/**
	 * Removes every resource whose id is not contained in the given set.
	 */
	public void retainAllIds(Set ids) {

		Iterator i = iterator();
		while ( i.hasNext() ) {
			if ( !(ids.contains(((AclResource) i.next()).getId())) ) {
				// Removal goes through the iterator, which allows dropping elements mid-iteration
				// without ConcurrentModificationException.
				i.remove();
			}
		}
	}

	/**
	 * Overrides the super implementation to ensure that only AclResources can be inserted.
	 */
	public void add(int pos,Object object) {
		if ( object instanceof AclResource ) {
			super.add(pos,object);
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Overrides the super implementation to ensure that only AclResources can be inserted.
	 */
	public boolean addAll(int pos,Collection collection) {
		// Every element is checked before any is inserted, so a rejected collection leaves the
		// list unchanged.
		Iterator i = collection.iterator();
		while ( i.hasNext() ) {
			if ( !(i.next() instanceof AclResource) ) {
				throw new IllegalArgumentException();
			}
		}
		
		return super.addAll(pos,collection);
	}
	
	/**
	 * Returns a shallow copy of this object (a new resource list).
	 */
	public Object clone() {
		// Builds a new ResourceList instead of calling super.clone. The resource objects
		// themselves are shared with this list.
		return new ResourceList(this);
	}

	/**
	 * Returns the index in this resource list of the resource object which is represented by the specified resource id
	 * or -1 if the resource object is not contained in this list.
	 *
	 * @param resourceId the resource id.
	 * @return the index in this resource list of the resource object which is represented by the specified resource id
	 * or -1 if the resource object is not contained in this list.
	 */
	public int indexOfResource(String resourceId) {

		int s = size();
		for (int i = 0; i < s; i++) {
			AclResource resource = (AclResource)get(i);
			// resourceId must be in the toString form, the type prefix plus the id, not a bare id.
			if (resource.toString().equals(resourceId)) {
				return i;
			}
		}
		return (-1);
	}
	
	/**
	 * Sorts the resource list (in alphabetical order)
	 */
	public void sort() {
		//Sort the list of resources
		Collections.sort(this, new Comparator() {
			public int compare(Object a, Object b) {
				// String.compareTo orders by char value, so upper-case names sort before
				// lower-case ones. A null name throws NullPointerException.
				return ((AclResource) a).getName().compareTo(((AclResource) b).getName());
			}
		});
	}

}
