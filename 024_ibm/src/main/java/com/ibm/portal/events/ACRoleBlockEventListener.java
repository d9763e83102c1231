package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * This event is fired when permission inheritance or propagation on a resource is blocked or unblocked.
 */
public interface ACRoleBlockEventListener extends EventListener {
    /**
     * Both callbacks pass only the resource id, not whether the block was set or removed. A
     * listener that needs the new state must read it itself.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is invoked if the permission inheritance on a resource changes.
     * @param resourceId the resource's id, see {@link com.ibm.portal.ObjectID}
     */
    void inheritanceBlockChanged(ObjectID resourceId);

    /**
     * This method is invoked if the permission propagation on a resource changes.
     * @param resourceId the resource's id, see {@link com.ibm.portal.ObjectID}
     */
    void propagationBlockChanged(ObjectID resourceId);
}
