/*
 * Read-only list of meta data names held in a Set, as built by AggregatedMetaDataImpl.gatherNames.
 * Iteration follows the set's order, and contains is a set lookup. The list is its own locator,
 * and its lookups by ID or unique name are unsupported.
 */
package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.MetaDataNameLocator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;

import java.util.Iterator;
import java.util.Set;

/**
 * List of meta data names backed by a set.
 */
public class NamesList implements SearchableListModel, MetaDataNameLocator {

	/**
	 * The set given to the constructor is used directly; it is not copied.
	 */
	private final Set iNames;

	public NamesList(Set inNames) {
		super();
		iNames = inNames;
	}

	@Override
	public Iterator iterator() throws ModelException {
		return iNames.iterator();
	}

	/**
	 * @see com.ibm.portal.LocatorProvider#getLocator()
	 */
	public Locator getLocator() {
		return this;
	}

	/**
	 * @see com.ibm.portal.MetaDataNameLocator#contains(java.lang.String)
	 */
	public boolean contains(String inName) {
		// Uses the set's own membership test.
		return iNames.contains(inName);
	}

	/**
	 * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
	 */
	@Override
	public Object findByID(ObjectID inID) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
	 */
	@Override
	public Object findByUniqueName(String inName) {
		throw new UnsupportedOperationException();
	}
}
