package com.ibm.portal;

/**
 * A locator that is able to use filters.
 * <p>
 * <a name="Filters">
 * <h3>About Filters</h3>
 * <a>
 * Only Filters known to the Resource Implementations can be used 
 * with this locator. 
 * <p>
 * Filters are Resource specific. If a filter is passed in that does 
 * not apply, the filter is ignored.
 * <p>
 * All filters specified in the documentation are supported by the aggregated implementations.
 * Some Resource or Storage implementations may support additional implementation
 * specific filters.
 */

public interface FilteredLocator extends Locator  
{
    /**
     * The copyright statement.
     */
    String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";


    
    /**
     * Find object(s) using the given filter. Filters are Object 
     * specific. If a filter is passed in that does not apply, the 
     * filter is ignored.
     *
     * @param    aQuery      A LocatorFilter which may contain 
     *                       filters on the object attributes.
     * @return   The found Object's
     */
    public ListModel findWithFilter( LocatorFilter aQuery );
}
