package com.ibm.workplace.wcm.api.query;

import java.util.Iterator;

/**
 * Iterator for the result set.
 */
public interface ResultIterator extends Iterator {

    /**
     * Returns the number of Objects in the result set.
     */
    int getSize();
        
}
