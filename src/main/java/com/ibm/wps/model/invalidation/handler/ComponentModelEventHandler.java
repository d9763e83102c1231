package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * Handles the administration layer events for Component objects.
 * 
 */
class ComponentModelEventHandler implements ComponentAdministrationEventListener
{
    private static final String COPYRIGHT=
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Co. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    /**
     * The model event handler knows what to do in order to propagate the events to the models.
     */
    private ModelEventHandler iOwner;

    /**
     * The constructor.
     *
     * @param anOwner the model event handler
     */
    public ComponentModelEventHandler(ModelEventHandler anOwner)
    {
        // Every event is forwarded to this owner. A null owner surfaces as a NullPointerException
        // on the first event.
        iOwner = anOwner;
    }

    /**
     * The standard empty constructor not in use.
     *
     * @not.called
     */
    public ComponentModelEventHandler()
    {
        // This throws so that a handler can never exist without an owner to forward events to.
        throw new IllegalStateException("ComponentModelEventHandler: Illegal instantiation.");
    }

    /**
     * An entity object has been created.
     *
     *@param auser The user that performed the administration action.
     *@param anObjectID The object ID of the root of the tree
     *@param aParentObjectID The object ID of the parent object
     */
    @Override
    public void created(User auser, ObjectID anObjectID, ObjectID aParentObjectID)
    {
        // The parent ObjectID passes through unchanged, so it may be null here as well.
        iOwner.adminEvent("ComponentModelEventHandler.created", auser, new CreateInvalidationEvent(InvalidationType.CREATED, anObjectID, aParentObjectID, LayoutNode.class));
    }

    /**
     * An entity object has been deleted.
     *
     *@param auser The user that performed the administration action.
     *@param anObjectID The object ID of the entity object
     */
    public void deleted(User auser, ObjectID anObjectID)
    {
        // Deletion forwards only the ObjectID. No parent is carried.
        iOwner.adminEvent("ComponentModelEventHandler.deleted", auser, new InvalidationEvent(InvalidationType.DELETED, anObjectID, LayoutNode.class));
    }

    /**
     * The content of an entity object has been changed.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectId The object ID of the entity object
     */
    public void modified(User aUser, ObjectID anObjectId)
    {
        // Attribute changes map to MODIFIED_ATTRIBUTES. Only contentModified reports a topology
        // change.
        iOwner.adminEvent("ComponentModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, anObjectId, LayoutNode.class));
    }

    /**
     * An entity object has been created.
     *
     *@param auser The user that performed the administration action.
     *@param anObjectID The object ID of the root of the tree
    */
    public void created(User auser, ObjectID anObjectID)
    {
        // This form carries no parent, so the parent is a typed null. Both creation forms log the
        // same source string, so a trace cannot tell them apart.
        iOwner.adminEvent("ComponentModelEventHandler.created", auser, new CreateInvalidationEvent(InvalidationType.CREATED, anObjectID, (ObjectID) null, LayoutNode.class));
    }

    /**
     * The topology of an entity object has been changed.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectId The object ID of the entity object
     */
    @Override
    public void contentModified(User aUser, ObjectID anObjectId)
    {
        // Unlike modified, a content change is reported as MODIFIED_TOPOLOGY. Events from this
        // class are tagged with LayoutNode.class.
        iOwner.adminEvent("ComponentModelEventHandler.contentModified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_TOPOLOGY, anObjectId, LayoutNode.class));
    }

    /**
     * The administration action did fail. Nothing is invalidated in this case.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectId The object ID of the entity.
     * @param aPortalServicesException The exception.
     */
    public void administrationFailed(User aUser, ObjectID anObjectId, WpsException aPortalServicesException)
    {
    }
}
