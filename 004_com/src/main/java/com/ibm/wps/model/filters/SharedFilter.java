package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.content.ShareableFlag;

/**
* @see LocatorFilter
*/
public class SharedFilter implements LocatorFilter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Optional next filter. When it is null, an object in the requested sharing state is accepted
	 * outright.
	 */
	private final LocatorFilter iNextFilter;
	private final boolean iState;

	/**
	* Creates an SharedFilter that accepts objects that are shared 
	*/
	public SharedFilter() {
		this(true, null);
	}

	/**
	* Creates an SharedFilter that accepts objects that are in given state 
	*
	* @param shareFlag sharing state to accept
	*/
	public SharedFilter(boolean shareFlag) {
		this(shareFlag, null);
	}

	/**
	* Creates an SharedFilter that accepts objects that are shared 
	* Positive objects are given to given filter LocatorFilter aFilter
	*
	* @param aFilter LocatorFilter that is applied to objects that pass this filter
	*/
	public SharedFilter(LocatorFilter aFilter) {
		this(true, aFilter);
	}

	/**
	* Creates an SharedFilter that accepts objects that are in given state 
	* Positive objects are given to given filter LocatorFilter aFilter
	*
	* @param shareFlag sharing state to accept
	* @param aFilter LocatorFilter that is applied to objects that pass this filter
	*/
	public SharedFilter(boolean shareFlag, LocatorFilter aFilter) {

		this.iState = shareFlag;
		this.iNextFilter = aFilter;
	}

	/**
	* Accepts an object if it is ShareableFlag that is in the state specified when this filter was instantiated.
	* 
	* @param anObject 
	* @return true if given object is an instance of ShareableFlag and is in the specified state
	*/
	public boolean accept(Object anObject) {
		// The && short-circuits, so isShareable() is only called on ShareableFlag instances. Every
		// other object is rejected whatever iState is.
		if (anObject instanceof ShareableFlag
			&& ((ShareableFlag) anObject).isShareable() == iState) {
			// The next filter only sees objects already in the requested state.
			return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
		}
		return false;
	}

}
