package com.ibm.portal;

/**
 * A locator provider indicates that the object contains a lookup service.
 * For instance, a tree node is a locator provider.
 * <p>
 * The resources returned by this lookup service are not necessarily direct
 * children of the current node. They might refer to a completely different
 * part of the resource tree.
 */

public interface LocatorProvider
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
     * Obtains the locator for this object
     * @return the locator
     */
    public Locator getLocator(); 
}
