package com.ibm.portal;

/**
 * A filter that indicates which nodes to return. This is 
 * a generic locator filter. Other filter implementations for locators 
 * can exist and can have more sophisticated capabilities.
 */

public interface LocatorFilter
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
     * Returns true if a Object is accepted, and false if it is rejected.
     * @param aObject the object to inspect.
     * @return true if it accepts the object, false otherwise.
     */
    boolean accept( Object aObject );
}
