package com.ibm.wps.wsrp.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Collects what an iterator returns.
 */
public final class IteratorHelper {

    private IteratorHelper() {
    }

    /** A set of the elements the iterator returns; an empty set for a null iterator. */
    public static Set convertToSet(Iterator it) {
        Set result = new HashSet();
        while (it != null && it.hasNext())
            result.add(it.next());
        return result;
    }
}
