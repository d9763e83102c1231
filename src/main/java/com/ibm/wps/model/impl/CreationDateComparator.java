package com.ibm.wps.model.impl;

import com.ibm.portal.TimeStamped;

import java.util.Date;

/**
 * Compares two time stamped objects according to their creation date.
 * <p>
 */
public class CreationDateComparator extends AbstractDateComparator {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright ExampleCo Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with ExampleCo Corp.";

    /**
     * Returns whatever getCreated yields for ts. A null ts throws NullPointerException here.
     */
    public Date getDate(TimeStamped ts) {
        return ts.getCreated();
    }

    /**
     * Any two instances are equal because the class holds no per-instance state.
     */
    public boolean equals(Object obj) {
        return(obj instanceof CreationDateComparator);
    }
}
