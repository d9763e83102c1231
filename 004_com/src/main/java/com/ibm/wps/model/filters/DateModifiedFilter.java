package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.model.impl.LastModificationDateComparator;

import java.util.Date;

/**
* <p>
* Modification date filter. This filter can be used to allow only the objects that <br>
* have been modified before or after given date. To ask for both objects that were modified <br>
* before <b>and</b> after certain given date a second filter must be used behind this filter<br>
* to implement AND operation between filters. The AND filter can be instance of this filter<br>
* to ask for objects modified between two dates.
* </p>
*
* @see LocatorFilter
*/
public class DateModifiedFilter extends LastModificationDateComparator implements LocatorFilter {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A null next filter means accepted objects are not checked further.
	 */
	private final LocatorFilter iNextFilter;
	private final Date iDate;
	/**
	 * Despite its name, this holds the direction for the last modification date, not the creation
	 * date.
	 */
	private final boolean fCreatedAfter;

	/**
	* Creates DateModifiedFilter that accepts objects that were modified after 
	* given date.
	* @param aDate Date used for comparison
	*/
	public DateModifiedFilter(Date aDate) {
		this(aDate, true, null);
	}

	/**
	* Creates DateModifiedFilter that accepts objects that were modified after 
	* given date and passes accepted objects to <code>aFilter</code>.
	* @param aDate Date used for comparison
	* @param aFilter Filter that is applied to objects that pass this filter
	*/
	public DateModifiedFilter(Date aDate, LocatorFilter aFilter) {
		this(aDate, true, aFilter);
	}

	/**
	* Creates DateModifiedFilter that accepts objects that were modified <br>
	* by considering <code>fBeforeAfter</code> value the DateModifiedFilter works as follows, <br>
	* if <code>fBeforeAfter</code> value is <code>true</code> then objects that ocurred afterwards <br>
	* to <code>aDate</code> will pass. <br>
	* if <code>fBeforeAfter</code> value is <code>false</code> then objects that ocurred previous <br>
	* to <code>aDate</code> will pass. <br>
	* 
	* @param aDate Date used for comparison
	* @param fBeforeAfter <code>true</code> allow objects modified after, <code>false</code> allows objects modified before.
	*/
	public DateModifiedFilter(Date aDate, boolean fBeforeAfter) {
		this(aDate, fBeforeAfter, null);
	}

	/**
	* Creates DateModifiedFilter that accepts objects that were modified <br>
	* by considering <code>fBeforeAfter</code> value the DateModifiedFilter works as follows, <br>
	* if <code>fBeforeAfter</code> value is <code>true</code> then objects that ocurred afterwards <br>
	* to <code>aDate</code> will pass. <br>
	* if <code>fBeforeAfter</code> value is <code>false</code> then objects that ocurred previous <br>
	* to <code>aDate</code> will pass.<br>
	* The accepted objects are passed to <code>aFilter</code>. 
	* 
	* @param aDate Date used for comparison
	* @param fBeforeAfter <code>true</code> allow objects modified after, <code>false</code> allows objects modified before.
	* @param aFilter Filter that is applied to objects that pass this filter
	*/
	public DateModifiedFilter(Date aDate, boolean fBeforeAfter, LocatorFilter aFilter) {
		// The Date is kept by reference. Changing that Date object later changes what this filter
		// accepts.
		this.iDate = aDate;
		this.fCreatedAfter = fBeforeAfter;
		this.iNextFilter = aFilter;
	}

	/**
	* Tests whether or not the specified object passes this filter.  
	* The method will test if an object is an instance of TimeStamped, and retrieves the timestamp
	* modification date value. 
	* When filtering the object the DateModifiedFilter operates as follows: <br>
	* if <code>fBeforeAfter</code> value is <code>true</code> then objects that ocurred afterwards <br>
	* to <code>aDate</code> will pass. <br>
	* if <code>fBeforeAfter</code> value is <code>false</code> then objects that ocurred previous <br>
	* to <code>aDate</code> will pass. 
	* @param anObject 
	* @return true if the object passes this filter and the next filter, if any
	*/
	public boolean accept(Object anObject) {
		// Objects that are not TimeStamped are rejected without reading any date.
		if (anObject instanceof TimeStamped) {
			// This is the last modification date. A null value here, or a null iDate, throws
			// NullPointerException below.
			Date dateCreated = ((TimeStamped) anObject).getLastModified();

			// Both comparisons are strict, so a modification exactly at iDate is rejected either
			// way. For example, new DateModifiedFilter(start, true, new DateModifiedFilter(end,
			// false)) accepts only objects modified strictly between start and end.
			if (fCreatedAfter) {
				// accept objects modified after
				if (dateCreated.after(iDate)) {
					return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
				}
			} else {
				// accept objects modified before
				if (dateCreated.before(iDate)) {
					return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
				}
			}
		}

		return false;
	}

}
