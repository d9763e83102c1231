package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

/**
 * Interface that needs to be implemented for all tree administration event listeners.
 */
public interface TreeAdministrationEventListener extends AdministrationEventListener {

    /**
     * Interface fields are implicitly public, static and final, so every listener implementation
     * inherits this constant. Because it is a compile-time constant, classes that read it hold
     * their own copy and must be recompiled when the text changes.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Method that is invoked whenever a new node is created in the page hierarchy via a tree administration.
     * 
     * @param  userPerformedCreation the user that performed the creation.
     * @param  parentID    the ID identifying the created object's parent.
     * @param  ID			  the ID of the new created node.
     */
    void created(User userPerformedCreation, ObjectID parentID, ObjectID ID);

    /**
     * Method that is invoked whenever a node is modified.
     * @param userPerformingContentModification	the user that performed the change.
     * @param objectID	the ID of the object being modified.
     */
    void contentModified(User userPerformingContentModification, ObjectID objectID);
}
