package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.model.impl.CreationDateComparator;

import java.util.Date;

/**
 * A locator filter that filters Models for creation date.
 *
 */
public class DateCreatedFilter extends CreationDateComparator implements LocatorFilter {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Consulted only after the date check passes. Null ends the chain with acceptance.
     */
    private final LocatorFilter iNextFilter;

    private final java.util.Date iDate;

    /**
     * true passes creation dates after iDate, false passes those before it.
     */
    private final boolean fCreatedAfter;

    /**
     * Constructs a filter that allows only Models that were created after the specified
     *  date to pass.
     *
     * @param date the date.
     */
    public DateCreatedFilter( java.util.Date date) {
        // Default direction is "created after", with no further filter.
        this(date, true, null);
    }

    /**
     * Constructs a filter that allows only Models that were created after the specified
     *  date to pass.
     * @param date the date.
     * @param nextFilter The next filter to be applied or <code>null</code> if there are no more filters.
     */
    public DateCreatedFilter( java.util.Date date,  LocatorFilter nextFilter) {
        this(date, true, nextFilter);
    }

    /**
     * Constructs a filter that allows only Models that were created either before or
     * after a certain specified date to pass.
     *
     * @param date the date.
     * @param createdAfter <code>true</code> filters for Models that were created after the specified
     * date.
     * <code>false</code> filters for Models that were created before the specified
     *  date.
     */
    public DateCreatedFilter( java.util.Date date,  boolean createdAfter) {
        this(date, createdAfter, null);
    }

    /**
     * Constructor.  The regular constructors bind to this one.
     * @param nextFilter The next filter to be applied or <code>null</code> if there are no more filters.
     */
    public DateCreatedFilter( java.util.Date date,  boolean createdAfter,  LocatorFilter nextFilter) {
        this.iDate = date;
        this.fCreatedAfter = createdAfter;
        this.iNextFilter = nextFilter;
    }

    /**
     *
     * The method checks whether argument <code>obj</code>
     * has a creation date that is after or before a given date.
     * <p>
     * The search for object with creation date after the certain date is achieved when the filter was 
     * constructed using the constructor <code>{@link #DateCreatedFilter(Date, boolean)}</code> with second parameter
      * set to <code>true</code>. 
     * StandardMethod for processing of the argument is the following:
     * <pre>
     *
     *               1. Check if <code>obj</code> is instance of <code>{@link TimeStamped}</code>
     *               2. If yes, get the creation date.
     *               3. Check if this creation date is after the date specified in the constructor.
     *
     *               4. If no, return false.
     * </pre>
     *
     * This method has also been customized to look for objects having creation dates
     * before a certain date.
     * The latter is achieved when the filter was constructed using the constructor
     * <code>{@link #DateCreatedFilter(Date, boolean)}</code> with second parameter
     * set to <code>false</code>.
     * Then the following method is applied for each object <code>obj</code>, which is to be tested, is
     * as follows:
     * <pre>
     *  1. Check if <code>obj</code> is instance of <code>{@link TimeStamped}</code>
     *  2. If yes, get the creation date.
     *  3. Check if this creation date is before the date specified in the constructor.
     *  4. If no, return false.
     *</pre>
     *
     * @param obj The object to be tested.
     * In our case this will be instance of an object that implements the interface Locatable.
     * 
     * @return <code>true</code> if <code>obj</code> meets our filter creterium and <code>false</code>
     * in other case.  
     *
     * @see LocatorFilter#accept(java.lang.Object)
     *
     */
    public boolean accept( Object obj) {

        // Both comparisons are strict, so a creation date equal to iDate is rejected in either
        // mode. With iDate 10:00 in after mode, 10:01 passes but 10:00 does not.
        if (obj instanceof TimeStamped) {
            Date objDate = ((TimeStamped) obj).getCreated();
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
