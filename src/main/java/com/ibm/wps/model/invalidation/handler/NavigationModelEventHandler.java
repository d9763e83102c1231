/*
 * Turns navigation administration callbacks into invalidation events and hands each one to the
 * owning ModelEventHandler through adminEvent, together with the acting user and a "Class.method"
 * label. Every event names NavigationNode.class as its resource type, and the callback that fires
 * decides the InvalidationType. The only usable constructor is the one that takes an owner,
 * because the no-argument one throws, so iOwner is set before any callback can run.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.NavigationAdministrationEventListener;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * This handler is executed when events occur on the navigation.
 */

class NavigationModelEventHandler implements NavigationAdministrationEventListener
{

    /**
     * Prevent the default constructor from being used.
     */
    public NavigationModelEventHandler()
    {
        // Throwing here means that every instance that exists was built through the owner-taking
        // constructor below.
        throw new IllegalStateException("NavigationModelEventHandler: Illegal instantiation.");
    }

    public NavigationModelEventHandler(ModelEventHandler aOwner)
    {
        // The owner is stored without a null check, so a null owner fails only later, with a
        // NullPointerException at the first callback.
        this.iOwner = aOwner;
    }

    /**
     * A navigation node has been created. The special CreateInvalidationEvent carries the invalidation id.
     */
    @Override
    public void created(User aUser, ObjectID anId, ObjectID anInvalidationId)
    {
        // The label string matches the one used by the two-argument overload, so the two creation
        // paths differ only in the invalidation id carried on the event.
        this.iOwner.adminEvent("NavigationModelEventHandler.created", aUser,
                (new CreateInvalidationEvent(InvalidationType.CREATED, anId, anInvalidationId, NavigationNode.class)));
    }

    public void deleted(User aUser, ObjectID anId)
    {
        // Deletion uses the plain InvalidationEvent, which has no invalidation-id argument.
        this.iOwner.adminEvent("NavigationModelEventHandler.deleted", aUser,
                new InvalidationEvent(InvalidationType.DELETED, anId, NavigationNode.class));
    }

    public void modified(User aUser, ObjectID anId)
    {
        // An edit to the node's own attributes maps to MODIFIED_ATTRIBUTES, which sets it apart
        // from contentModified on the same node id.
        this.iOwner.adminEvent("NavigationModelEventHandler.modified", aUser,
                new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, anId, NavigationNode.class));
    }

    @Override
    public void contentModified(User aUser, ObjectID anId)
    {
        // A content change maps to MODIFIED_TOPOLOGY rather than MODIFIED_ATTRIBUTES, so the owner
        // receives a different type for a structural change than for an attribute edit.
        this.iOwner.adminEvent("NavigationModelEventHandler.contentModified", aUser,
                new InvalidationEvent(InvalidationType.MODIFIED_TOPOLOGY, anId, NavigationNode.class));
    }

    public void administrationFailed(User aUser, ObjectID anId, WpsException exception)
    {
        // Nothing to invalidate when the administration failed
    }

    /**
     * A navigation node has been created without an invalidation id.
     */
    public void created(User aUser, ObjectID anId)
    {
        // Null fills the invalidation-id slot, and every other argument matches the three-argument
        // overload above.
        this.iOwner.adminEvent("NavigationModelEventHandler.created", aUser,
                (new CreateInvalidationEvent(InvalidationType.CREATED, anId, null, NavigationNode.class)));
    }

    /**
     * Receives every event built in this class; it is assigned once in the constructor and never
     * changed afterwards.
     */
    private ModelEventHandler iOwner;

    private final static String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

}
