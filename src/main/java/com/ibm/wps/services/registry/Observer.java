package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;

/**
 * Defines an interface for observers that would like to be notified of changes in the state of the registry.  A bucket may have one or more observers that should be sent notification when an entry in the registry changes.
 * <br>
 */
public interface Observer {
    /**
     * Interface fields are implicitly public static final. getNotify is invoked from
     * Bucket.sendNotification outside the observer lock, on a snapshot of the registered
     * observers.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Called when an entry of the bucket has changed.
     * 
     * @param bucket the bucket where this entry originates
     * @param id the objectId of the entry that has changed
     */
    void getNotify( Bucket bucket, ObjectID id);
}
