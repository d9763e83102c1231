package com.ibm.wps.vmm.adapter.util;

import com.ibm.wps.vmm.adapter.generic.Identifier;

import java.util.Comparator;

/**
 * <code>IdentifierComparator</code> implements a simple compare logic.
 * if at least one uniqueId is null, then it will compare based on uniqueName.
 * Otherwise, it will compare uniqueId.
 */

public class IdentifierComparator implements Comparator<Identifier> {
    private final static String COPYRIGHT = "Licensed Materials"
        + " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    @Override
    public int compare(Identifier o1, Identifier o2) {
        // The pair is first checked with o1's equals, and an equal pair compares as 0 before any
        // ordering is tried.
        if(o1.equals(o2))
            return 0;

        // If either unique id is null, the unique names decide, ignoring case, so o1's unique name
        // must then be non-null.
        if(o1.getUniqueID() == null || o2.getUniqueID() == null )
            return o1.getUniqueName().compareToIgnoreCase(o2.getUniqueName());

        return o1.getUniqueID().compareTo(o2.getUniqueID());				

    }
}
