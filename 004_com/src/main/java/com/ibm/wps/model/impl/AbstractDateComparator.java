package com.ibm.wps.model.impl;

import com.ibm.portal.TimeStamped;

import java.util.Comparator;
import java.util.Date;

/**
 * Comparator used to sort elements according to date.
 */
public abstract class AbstractDateComparator implements Comparator {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Retrieves the date to be used in comparison.
     * @param obj TimeStamped object to retrieve the date from
     * @return date the date of this object
     */
    public abstract Date getDate(TimeStamped obj);

    /**
     * This method compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal to, or
     * greater than the second. 
     * 
     * @param one 
     * @param two 
     * @return int an int containing less than, equal to, or greater than
     */
    public int compare(Object one, Object two){
		// Both arguments must be TimeStamped, or ClassCastException is thrown. Neither date may be
		// null, because Date.compareTo dereferences both.
		Date a = getDate((TimeStamped)one);
		Date b = getDate((TimeStamped)two);
        // Earlier dates sort first: comparing 9:00 with 10:00 gives a negative result.
        return a.compareTo(b);
    }

    /**
     * Compares two objects.
     * @param other other object
     * @return true if date is same
     */
    public abstract boolean equals(Object other);    
}
