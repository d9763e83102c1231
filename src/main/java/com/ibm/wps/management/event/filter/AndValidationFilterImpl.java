/*
 * Combines any number of validation filters with a logical AND over one web module. Filters are
 * kept in insertion order and can be added, removed or cleared between calls. validate asks each
 * filter in turn and stops at the first one that returns false, so later filters are not run. With
 * no filters the result is true.
 */
package com.ibm.wps.management.event.filter;

import com.ibm.wps.management.event.WebmoduleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AndValidationFilterImpl implements ChainValidationFilter {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012" + " - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";
    private static final String LOG_CLASS = AndValidationFilterImpl.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    public static final String TYPE = "AND";
    /**
     * Insertion order is evaluation order; duplicates are allowed, and remove deletes only the
     * first equal entry.
     */
    private List<ValidationFilter> filters = new ArrayList<ValidationFilter>();
 
    /**
     * Creates a new instance of AndValidationFilterImpl
     */
    public AndValidationFilterImpl() {
    }
 
    public boolean add(ValidationFilter filter) {
        return filters.add(filter);
    }
 
    public void clear() {
        filters.clear();
    }
 
    public boolean remove(ValidationFilter filter) {
        return filters.remove(filter);
    }
 
    public int size() {
        return filters.size();
    }
 
 
    /**
     * Validate all filters. If one of them return false, the result is false, otherwise is true
     */
    public boolean validate(WebmoduleInfo ai) {
        boolean MTrace = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (MTrace) {
            LOGGER.entering(LOG_CLASS, "validate (appInfo, moduleInfo)", new Object[] { ai });
        }
 
        // Starting from true is what makes an empty chain pass.
        boolean result = true;
        int index = 0;
        // Example: for filters [true, false, X], result stays true after the first, becomes false
        // after the second, and the loop ends without calling X.
        while (index < filters.size() && result) {
            /**
             * The next filters are only evaluated, if no other filter returned 'false'
             */
            result = result && filters.get(index).validate(ai);
            index++;
        }
 
        if (MTrace) {
            LOGGER.exiting(LOG_CLASS, "validate (appInfo, moduleInfo)", result);
        }
 
        return result;
    }
 
    @Override
    public String toString() {
        // Reports only how many filters are held, not which ones.
        return getClass().getName() + "[size" + size() + "]";
    }
}
