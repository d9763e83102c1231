/*
 * Predicate that FilteredArrayIterator calls once per element; true lets the element be yielded
 * and false skips it.
 */
package com.ibm.wps.wsrp.consumer.util;

public interface IteratorFilter {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public boolean accept(Object aObject);
}
