package com.ibm.portal.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.app.exceptions.ComponentException;

/**
 * This interface needs to be implemented if node in TreeModel wants to participate in membership chain.
 */
public interface Membership {
    /**
     * Returns ListModel containing ComponentRole objects for the given component.
     */
    ListModel getComponentRoles(String treePath);

    /**
     * Notification about added member, e.g. group or user.
     */
    void memberAdded(String treePath, ObjectID memberId, String roleId) throws ComponentException;

    /**
     * Notification about removed member, e.g. group or user.
     */
    void memberRemoved(String treePath, ObjectID memberId, String roleId) throws ComponentException;
}
