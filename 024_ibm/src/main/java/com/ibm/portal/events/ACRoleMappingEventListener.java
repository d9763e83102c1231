package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;
import java.util.EventListener;

/**
 * This event is fired when a group or user role mapping changes.
 */
public interface ACRoleMappingEventListener extends EventListener {
    /**
     * One callback covers both additions and removals, with no flag telling them apart. principals
     * is a raw Collection of ACPrincipal that must be cast when read.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is invoked if the role mapping of a resource changes.
     * @param resourceId the resource's id, see {@link com.ibm.portal.ObjectID}
     * @param actionSet an {@link com.ibm.wps.ac.ActionSet}
     * @param principals a {@link java.util.Collection} of {@link com.ibm.wps.ac.ACPrincipal}s
     */
    void roleMappingModified(ObjectID resourceId, ActionSet actionSet, Collection principals);
}
