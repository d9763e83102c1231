package com.ibm.wps.model.filters;

import com.ibm.wps.model.factory.ModelFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * FilterChain handles a list of filters that are used 
 * in sequence.
 * </p>
 */
public class FilterChain implements ModelFilter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Filters run in the order they were added.
	 */
	private List iFilters = null;

	/**
	 * Constructor.
	 */
	public FilterChain() {
		iFilters = new ArrayList();
	}

	/**
	 * Adds a filter to this list of filters
	 * @param aFilter the Filter
	 */
	public void addFilter(ModelFilter aFilter) {
		// Null is not checked here. A null entry throws NullPointerException in accept once the
		// loop reaches it.
		iFilters.add(aFilter);
	}

	/**
	 * Tests whether an object passes this filter
	 * The method will accept object if it accepted by all filters in the list.
	 * @param aObject object to be tested
	 * @return boolean true if all filters accept the object
	 */
	public boolean accept(Object aObject) {
		// An empty chain accepts every object.
		boolean result = true;
		// The loop stops at the first rejection, so later filters are never called for that
		// object.
		for (Iterator iter = iFilters.iterator(); iter.hasNext() && result;) {
			result = ((ModelFilter) iter.next()).accept(aObject);
		}
		return result;
	}
	/**
	 * Returns the number of filters as a string.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(30);
		buffer.append("FilterChain has ");
		if (iFilters != null)
			buffer.append(iFilters.size());
		buffer.append(" element(s)");
		return buffer.toString();
	}

}
