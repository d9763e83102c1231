package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * This is a template utility interface that defines an abstract comparison
 * method to compare two user objects.
 *
 */
public interface Comparator
{
    /**
     * Unlike java.util.Comparator, the result is a boolean less-than, so equal items give false in
     * both orders.
     */
    String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Compares two user objects. The result should be "true" if x is less than
     * y and "false" otherwise.
     */
    boolean compare(Object x, Object y);
}
