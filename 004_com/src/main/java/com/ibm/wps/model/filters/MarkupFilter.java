package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;

/**
* @see LocatorFilter
*/
public class MarkupFilter implements LocatorFilter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final LocatorFilter iNextFilter;
	/**
	 * Only the string form of the markup is kept, and it is what supportsMarkup is asked about.
	 */
	private final String markupString;

	/**
	* Creates an MarkupFilter that accepts objects that are MarkupCapable 
	* and support markup specified here 
	*
	* @param aMarkup MarkupCapables must support this markup
	*/
	public MarkupFilter(Markup aMarkup) {
		// Only aMarkup.toString() is stored. A null aMarkup throws NullPointerException here.
		this(aMarkup.toString(), null);
	}

	/**
	* Creates an MarkupFilter that accepts objects that are MarkupCapable 
	* and support markup specified here 
	*
	* @param aMarkup MarkupCapables must support this markup
	*/
	public MarkupFilter(String aMarkup) {
		this(aMarkup, null);
	}

	/**
	* Creates an MarkupFilter that accepts objects that are MarkupCapable 
	* and support markup specified here 
	*
	* Positive objects are given to given filter LocatorFilter aFilter
	*
	* @param aMarkup MarkupCapables must support this markup
	* @param aFilter LocatorFilter that is applied to objects that pass this filter
	*/
	public MarkupFilter(Markup aMarkup, LocatorFilter aFilter) {
		// Only aMarkup.toString() is stored. A null aMarkup throws NullPointerException here.
		this(aMarkup.toString(), aFilter);
	}

	/**
	* Creates an MarkupFilter that accepts objects that are MarkupCapable 
	* and support markup specified here 
	*
	* Positive objects are given to given filter LocatorFilter aFilter
	*
	* @param aMarkup MarkupCapables must support this markup
	* @param aFilter LocatorFilter that is applied to objects that pass this filter
	*/
	public MarkupFilter(String aMarkup, LocatorFilter aFilter) {
		markupString = aMarkup;
		iNextFilter = aFilter;
	}

	/**
	* Accepts an object if it is MarkupCapable that supports 
	* the markup specified when filter was created.
	* 
	* @param anObject 
	* @return true if given object is an instance of MarkupCapable and supports given markup 
	*/
	public boolean accept(Object anObject) {
		// Objects that are not MarkupCapable are rejected. So are objects whose supportsMarkup
		// throws ModelException; that exception is dropped, not passed to the caller.
		if (anObject instanceof MarkupCapable) {
			try {
				if (((MarkupCapable) anObject).supportsMarkup(markupString)) {
					// The next filter is consulted only for objects that support the markup,
					// giving AND semantics.
					return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
				}
			} catch (ModelException me) {
			}
		}

		return false;
	}
}
