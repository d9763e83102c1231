package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * <p>
 * This event is fired after any Application Role changes.
 * </p>
 */
public interface ACApplicationRoleEventListener extends EventListener {
    /**
     * Both callbacks pass the role's name next to its id, so a listener handling
     * applicationRoleDeleted can log or match by name after the role itself is gone.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked when an Application Role has been created.
     * </p>
     * 
     * @param id
     *            {@link ObjectID} of the Application Role.
     * @param name
     *            {@link String} name of the Application Role.
     */
    void applicationRoleCreated(ObjectID id, String name);

    /**
     * <p>
     * This method is invoked when an Application Role has been deleted.
     * </p>
     * 
     * @param id
     *            {@link ObjectID} of the Application Role.
     * @param name
     *            {@link String} name of the Application Role.
     */
    void applicationRoleDeleted(ObjectID id, String name);
}
