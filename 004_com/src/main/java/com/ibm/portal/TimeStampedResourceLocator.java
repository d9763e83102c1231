package com.ibm.portal;

import java.util.Date;

/**
 * A resource locator that is able to query by time.
 * 
 */

public interface TimeStampedResourceLocator extends Locator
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
     * Gets all resources created after a certain point in time.
     * @param aTime the time along the timeline.
     */
    public ListModel findAllCreatedAfter( Date aTime );
    
    
    /**
     * Gets all resources created before a certain point in time.
     * @param aTime the time along the timeline.
     */
    public ListModel findAllCreatedBefore( Date aTime );

    /**
     * Gets all resources modified after a certain point in time.
     * @param aTime the time along the timeline.
     */
    public ListModel findAllModifiedAfter( Date aTime );
    
    
    /**
     * Gets all resources modified before a certain point in time.
     * @param aTime the time along the timeline.
     */
    public ListModel findAllModifiedBefore( Date aTime );
    
}
