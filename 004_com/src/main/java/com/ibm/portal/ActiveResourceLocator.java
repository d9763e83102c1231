package com.ibm.portal;

/**
 * A resource locator that is able to provide active/inactive
 * Raw resources.
 * 
 */

public interface ActiveResourceLocator extends Locator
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
     * The act of finding all active resources.
     */
    public ListModel findAllActive();
    
    
    
    /**
     * The act of finding all inactive resources.
     */
    public ListModel  findAllInactive();
}
