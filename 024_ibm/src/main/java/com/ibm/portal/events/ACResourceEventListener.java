package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * This event is fired when new resources are created or an existing resource is removed or a resource state changed.
 */
public interface ACResourceEventListener extends EventListener {
    /**
     * resourceStateChanged reports the visibility after the change, as publiclyVisible.
     * Registration and deregistration pass only the id, so any other data about a deleted resource
     * must already be held by the listener.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * This method is invoked when a resource has been created.
     * @param resourceId the new resource's id, see {@link com.ibm.portal.ObjectID}
     */
    void resourceRegistered(ObjectID resourceId);

    /**
     * This method is invoked when a resource has been deleted.
     * @param resourceId the resource's id, see {@link com.ibm.portal.ObjectID}
     */
    void resourceDeregistered(ObjectID resourceId);

    /**
     * This method is invoked when a resource's state has been changed.
     * @param resourceId the resource's id, see {@link com.ibm.portal.ObjectID}
     * @param publiclyVisible true if a page is publicly visible, false otherwise.
     */
    void resourceStateChanged(ObjectID resourceId, boolean publiclyVisible);
}
