package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Iterator;

/**
 * Protected activity whose permission is an implied collection
 * of DELETE over a sequence of operands.
 *
 */
public class ProtectedActivityDeleteImpl
    extends AbstractProtectedActivity
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Built once and shared by every call and every operand. Each operand receives the same set,
     * which holds only the DELETE encoding.
     */
    private static final ActionSet DELETE_ACTION_SET = new ActionSetImpl(
        ObjectIDConstants.ACTION_SET_UNDEFINED,
        ((ActionImpl) Action.DELETE).getEncoded());

    /**
     * create an instance of a protected activity.
     *
     * @param value The integer value assigned to the object for
     * identification purposes. The value must be unique within the
     * scope of the bundling identifier.
     *
     * @param activityName The human-readable name of the object.  Used in
     * logging messages.
     */
    public ProtectedActivityDeleteImpl(
        final int value, 
        final String activityName) 
    {
        super(value, activityName);
    }

    /**
     * Adds a DELETE permission to the collection for every ObjectID
     * delivered by the iterator.
     */
    protected void addPermissionCollection(
        Iterator i, PermissionCollection pc)
    {
        // An empty iterator adds nothing and leaves the collection unchanged. Repeated ObjectIDs
        // are passed to pc.add as many times as they occur.
        while (i.hasNext())
        {
            // Every element must be an ObjectID, otherwise the cast throws ClassCastException.
            // Elements added before the failing one stay in the collection.
            pc.add((ObjectID)i.next(), DELETE_ACTION_SET);
        }
    }

}
