package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.model.impl.LastModificationDateComparator;

import java.util.Date;

/**
 * A locator filter that filters Models for last modification date.
 *
 */
public class DateModifiedFilter extends LastModificationDateComparator implements LocatorFilter {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Consulted only after the date check passes. Null ends the chain with acceptance.
     */
    private final LocatorFilter iNextFilter;

    private final java.util.Date iDate;

    /**
     * Here this flag selects the direction for the last modification date. true passes dates after
     * iDate, false passes those before it.
     */
    private final boolean fCreatedAfter;

    /**
     * Constructs a filter that allows only Models thas have been modified after the specified
     *  date to pass.
     *
     * @param date the date.
     */
    public DateModifiedFilter( java.util.Date date) {
        // Default direction is "modified after", with no further filter.
        this(date, true, null);
    }

    /**
     * Constructs a filter that allows only Models thas have been modified after the specified
     *  date to pass.
     * @param date the date.
     * @param nextFilter The next filter to be applied or <code>null</code> if there are no more filters.
     */
    public DateModifiedFilter( java.util.Date date,  LocatorFilter nextFilter) {
        this(date, true, nextFilter);
    }

    /**
     * Constructs a filter that allows only Models thas have been modified either before or
     * after a certain specified date to pass.
     *
     * @param date the date
     * @param modifiedAfter <code>true</code> allows only Models that have been modified after the specified
     * date to pass. <code>false</code> allows only Models that have been modified before the specified
     *  date to pass.
     */
    public DateModifiedFilter( java.util.Date date,  boolean modifiedAfter) {
        this(date, modifiedAfter, null);
    }

    /**
     * Constructor.  The regular constructors bind to this one.
     * @param nextFilter The next filter to be applied or <code>null</code> if there are no more filters.
     */
    public DateModifiedFilter( java.util.Date date,  boolean createdAfter,  LocatorFilter nextFilter) {
        this.iDate = date;
        this.fCreatedAfter = createdAfter;
        this.iNextFilter = nextFilter;
    }

    /**
     *
     * The main functionality of this filter is to check whether the argument <code>obj</code>
     * has a last modification date that is after or before a certain date.
     * <p>
     * This task is achieved if the filter was constructed using the constructor
     * <code>{@link #DateModifiedFilter(Date, boolean)}</code> with second parameter
     * set to <code>true</code>. The methodwith which this filter tests whether the argument <code>obj</code>
     * fulfills this test is as follows:
     * <pre>
     *
     *               1. Check if <code>obj</code> is instance of <code>{@link TimeStamped}</code>
     *               2. If yes, get the date when the <code>obj</code> was last modified.
     *               3. Check if this date is after the date specified in the constructor.

     *               4. If no, return false.
     * </pre>
     *
     * The filter is also customized to look for objects last modified before a certain date.
     * The latter is achieved if the filter was constructed using the constructor
     * <code>{@link #DateModifiedFilter(Date,  boolean)}</code> with second parameter
     * set to <code>false</code>. Then the method for testing the argument <code>obj</code> 
     * is the following:
     * <pre>
     *  1. Check if <code>obj</code> is instance of <code>{@link TimeStamped}</code>
     *  2. If yes, get the date when the argument <code>obj</code> was last modified.
     *  3. Check if this date is before the date specified in the constructor.
 *  4. If no, return false.
     *</pre>
     *
     * @param obj The object to be tested.
     * In our case this will be instance of an object that implements the interface Locatable.
     * 
     * @return <code>true</code> if the argument <code>obj</code> meets our filter
     * creterium and <code>false</code> in other case.
     */
    public boolean accept( Object obj) {

        // Both comparisons are strict, so a modification date equal to iDate is rejected in either
        // mode. With iDate 10:00 in before mode, 09:59 passes but 10:00 does not.
        if (obj instanceof TimeStamped) {
            Date objDate = ((TimeStamped) obj).getLastModified();
            if (this.fCreatedAfter) {
                if (objDate.after(this.iDate)) return this.iNextFilter == null ? true : this.iNextFilter.accept(obj);
            } else {
                if (objDate.before(this.iDate)) return this.iNextFilter == null ? true : this.iNextFilter.accept(obj);
            }
        }

        // Reached for objects that are not TimeStamped and for dates on the wrong side of iDate.
        return false;

    }

}
