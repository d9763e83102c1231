package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * Iterator for the primative types
 */
public interface IntIterator {
    /** Copyright text. **/
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Is there another element
     * @return true if there are remaining elements
     */
    public boolean hasNext();

    /**
     * Gets the next element
     * @return the next int
     */
    public int next();

}
