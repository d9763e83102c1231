/*
 * Orders TimeStamped objects by a date that subclasses pick through getDate, comparing with
 * Date.compareTo so that earlier dates sort first. Subclasses must also define equals.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.TimeStamped;

import java.util.Comparator;
import java.util.Date;

public abstract class AbstractDateComparator implements Comparator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    public AbstractDateComparator()
    {
    }
    
    public abstract Date getDate(TimeStamped model);
    
    /**
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(Object o1, Object o2) {
	// Both arguments are cast to TimeStamped, so any other object fails with ClassCastException. A
	// null date from getDate also fails instead of sorting.
	return this.getDate((TimeStamped)o1).compareTo(this.getDate((TimeStamped)o2));
    }

    public abstract boolean equals(Object obj);
}
