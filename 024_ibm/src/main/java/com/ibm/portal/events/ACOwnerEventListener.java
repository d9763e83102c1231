package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * <p>
 * This event is fired whenever the ownership of a resource changes.
 * </p>
 */
public interface ACOwnerEventListener extends EventListener {
    /**
     * ownerChanged takes the new owner before the old one. All three arguments are ObjectIDs, so a
     * swapped call still compiles.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked when the owner of a resource changes.
     * </p>
     * 
     * @param resourceId
     *            {@link ObjectID} of the resource
     * @param newOwnerId
     *            {@link ObjectID} of the new Owner
     * @param oldOwnerId
     *            {@link ObjectID} of the old Owner
     */
    void ownerChanged(ObjectID resourceId, ObjectID newOwnerId, ObjectID oldOwnerId);
}
