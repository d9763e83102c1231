package com.ibm.portal;

/**
 * A locator that is able to use filter based on the resource type
 *
 */

public interface ResourceTypeLocator extends Locator  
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
	 * Find all resources that match this resource type.
	 */ 
    public ListModel findByResourceType( ResourceType aResourceType );
}
