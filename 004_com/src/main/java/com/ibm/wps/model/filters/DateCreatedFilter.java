package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.model.impl.CreationDateComparator;

import java.util.Date;

/**
* <p>
* Creation date filter. This filter can be used to allow only the objects that <br>
* have been created before or after given date. To ask for both objects that were created <br>
* before <b>and</b> after certain given date a second filter must be used behind this filter<br>
* to implement AND operation between filters.
* </p>
*
* @see LocatorFilter
*/
public class DateCreatedFilter extends CreationDateComparator implements LocatorFilter {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A null next filter means accepted objects are not checked further. Chaining a second
	 * instance with the opposite direction selects a range of creation dates.
	 */
	private final LocatorFilter iNextFilter;
	private final Date iDate;
	private final boolean fCreatedAfter;

	/**
	* Creates DateCreatedFilter that accepts objects that were created after 
	* given date.
	* @param aDate Date used for comparison
	*/
	public DateCreatedFilter(Date aDate) {
		this(aDate, true, null);
	}

	/**
	* Creates DateCreatedFilter that accepts objects that were created after 
	* given date and passes accepted objects to <code>aFilter</code>.
	* @param aDate Date used for comparison
	* @param aFilter Filter that is applied to objects that pass this filter
	*/
	public DateCreatedFilter(Date aDate, LocatorFilter aFilter) {
		this(aDate, true, aFilter);
	}

	/**
	* Creates DateCreatedFilter that accepts objects that were created <br>
	* by considering <code>fBeforeAfter</code> value the DateCreatedFilter works as follows, <br>
	* if <code>fBeforeAfter</code> value is <code>true</code> then objects that ocurred afterwards <br>
	* to <code>aDate</code> will pass. <br>
	* if <code>fBeforeAfter</code> value is <code>false</code> then objects that ocurred previous <br>
	* to <code>aDate</code> will pass. <br>
	* 
	* @param aDate Date used for comparison
	* @param fBeforeAfter <code>true</code> allow objects created after, <code>false</code> allows objects created before.
	*/
	public DateCreatedFilter(Date aDate, boolean fBeforeAfter) {
		this(aDate, fBeforeAfter, null);
	}

	/**
	* Creates DateCreatedFilter that accepts objects that were created <br>
	* by considering <code>fBeforeAfter</code> value the DateCreatedFilter works as follows, <br>
	* if <code>fBeforeAfter</code> value is <code>true</code> then objects that ocurred afterwards <br>
	* to <code>aDate</code> will pass. <br>
	* if <code>fBeforeAfter</code> value is <code>false</code> then objects that ocurred previous <br>
	* to <code>aDate</code> will pass.<br>
	* The accepted objects are passed to <code>aFilter</code>. 
	* 
	* @param aDate Date used for comparison
	* @param fBeforeAfter <code>true</code> allow objects created after, <code>false</code> allows objects created before.
	* @param aFilter Filter that is applied to objects that pass this filter
	*/
	public DateCreatedFilter(Date aDate, boolean fBeforeAfter, LocatorFilter aFilter) {

		// The Date is kept by reference. Changing that Date object later changes what this filter
		// accepts.
		this.iDate = aDate;
		this.fCreatedAfter = fBeforeAfter;
		this.iNextFilter = aFilter;
	}

	/**
	* Tests whether or not the specified object passes this filter.  
	* The method will test if an object is an instance of TimeStamped, and retrieves the timestamp
	* creation value. 
	* When filtering the object the DateCreatedFilter operates as follows: <br>
	* if fCreatedAfter=true then only objects that ocurred afterwards <br>
	* to <code>iDate</code> will pass. <br>
	* if fCreatedAfter=false then only objects that ocurred previous <br>
	* to <code>iDate</code> will pass. <br>
	* 
	* @param anObject 
	* @return true if the object passes this filter and the next filter, if any
	*/

	public boolean accept(Object anObject) {
		// Objects that are not TimeStamped are rejected without reading any date.
		if (anObject instanceof TimeStamped) {
			// A null creation date throws NullPointerException below, and so does a null iDate.
			Date dateCreated = ((TimeStamped) anObject).getCreated();

			// Both comparisons are strict, so an object created exactly at iDate passes in neither
			// direction. With iDate at 10:00, an object created at 10:00 is rejected whether
			// fCreatedAfter is true or false.
			if (fCreatedAfter) {
				// accept objects created after
				if (dateCreated.after(iDate)) {
					return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
				}
			} else {
				// accept objects created before
				if (dateCreated.before(iDate)) {
					return (iNextFilter == null) ? true : iNextFilter.accept(anObject);
				}
			}
		}
		return false;
	}
}
