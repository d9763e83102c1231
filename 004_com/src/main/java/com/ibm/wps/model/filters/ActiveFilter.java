package com.ibm.wps.model.filters;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;

/**
* @see LocatorFilter
*/
public class ActiveFilter implements LocatorFilter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Optional next filter. When it is null, an object that passes the state test is accepted
	 * outright.
	 */
	private final LocatorFilter iNextFilter;
	private final boolean iState;

	/**
	* Creates an ActiveFilter that accepts objects that are in active state 
	*/
	public ActiveFilter() {
		this(true, null);
	}

	/**
	* Creates an ActiveFilter that accepts objects that are in given state 
	*
	* @param activeFlag active state to accept
	*/
	public ActiveFilter(boolean activeFlag) {
		this(activeFlag, null);
	}

	/**
	* Creates an ActiveFilter that accepts objects that are in active state and passes positive objects to 
	* given aFilter
	*
	* @param aFilter filter that is applied to objects that pass this filter
	*/
	public ActiveFilter(LocatorFilter aFilter) {
		this(true, aFilter);
	}

	/**
	* Creates an ActiveFilter that accepts objects that are in given state and passes positive objects to 
	* given aFilter
	*
	* @param activeFlag active state to accept
	* @param aFilter filter that is applied to objects that pass this filter
	*/
	public ActiveFilter(boolean activeFlag, LocatorFilter aFilter) {

		this.iState = activeFlag;
		this.iNextFilter = aFilter;
	}

	/**
	* Accepts an object if it is ActiveFlag that is in the state specified when this filter was instantiated.
	* 
	* @param anObject 
	* @return true if given object is an instance of ActiveFlag and is in the specified state
	*/
	public boolean accept(Object anObject) {
		// Objects that are not ActiveFlag are rejected. So are objects whose isActive() throws
		// ModelException; that exception is dropped, not passed to the caller.
		if (anObject instanceof ActiveFlag) {
			try {
				if (((ActiveFlag) anObject).isActive() == iState) {
					// The next filter only sees objects already in the requested state, so chained
					// filters act as an AND.
					return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
				}
			} catch (ModelException me) {
			}
		}
		return false;
	}

}
