package com.ibm.wps.model.filters;

import com.ibm.wps.model.factory.ModelFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides a chain of filters all having to accept.
 *
 */
public class FilterChain implements ModelFilter {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Filters are evaluated in the order they were added.
     */
    private List iFilters = null;

    /**
     * Constructs a filter chain.
     */
    public FilterChain() {
        this.iFilters = new ArrayList();
    }

    /**
     * Adds a filter to the chain.
     *
     * @param next The next filter.
     */
    public void addFilter( ModelFilter next) {
        // Duplicates are kept, and each copy runs again.
        this.iFilters.add(next);
    }

    /**
     * Accepts a model, if all of the filters in the chain accept it.
     *
     * @param obj The object to be tested.
     * In our case this will be instance of an object that implements the interface Model.
     * @return true iff all filters accept the model.
     */
    public boolean accept( Object obj) {
        boolean retVal = true;
        // The loop stops at the first rejection, so later filters are not called. An empty chain
        // accepts every object, including null.
        for (Iterator it = this.iFilters.iterator(); it.hasNext() && retVal;) {
            ModelFilter current = (ModelFilter) it.next();
            retVal = current.accept(obj);
        }
        return retVal;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer(30);
        sb.append("FilterChain has ");
        if (this.iFilters != null) sb.append(this.iFilters.size());
        sb.append(" element(s)");
        return sb.toString();
    }

}
