/*
 * Sorts WireImpl objects into ascending ordinal order through the shared INSTANCE, checking
 * identity and null before casting the raw Object arguments.
 */
package com.ibm.wps.model.wire.impl.helper;

import com.ibm.wps.wire.WireImpl;

import java.util.Comparator;

/**
 * Orders wires by their ordinal; null sorts first.
 */
public class WireComparator implements Comparator {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM," + " 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
            + " (C) Copyright IBM Corp. 2001, 2014" + " - All Rights reserved." + " US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp."
            + "";

    public static final WireComparator INSTANCE = new WireComparator();

    private WireComparator() {
    };

    @Override
    public int compare(Object object1, Object object2) {
        // The same reference, two nulls included, returns 0, so neither null branch sees that
        // case.
        if (object1 == object2) {
            return 0;
        }

        if (object1 == null) {
            return -1;
        }

        if (object2 == null) {
            return 1;
        }

        WireImpl wb1 = (WireImpl) object1;
        WireImpl wb2 = (WireImpl) object2;

        // The ordinal difference decides the order: ordinals 7 and 2 give 5, which puts the second
        // wire first.
        return wb1.getOrdinal() - wb2.getOrdinal();
    }

}
