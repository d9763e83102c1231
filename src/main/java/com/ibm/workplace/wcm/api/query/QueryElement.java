package com.ibm.workplace.wcm.api.query;

import java.util.List;

/**
 * A query element
 */
public interface QueryElement {
    /**
     * Let the caller know that the query element has nested elements
     *
     * @return true if nested elements exist, false if not.
     */
    public boolean hasElements();
    
    /**
     * Returns a <code>List</code> of <code>QueryElement</code> objects or null if no elements exist.
     *
     * @return an <code>List</code> of <code>QueryElement</code> objects
     */
    public List<? extends QueryElement> getElements();

}
