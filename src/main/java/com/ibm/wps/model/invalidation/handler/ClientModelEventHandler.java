package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * Handles the administration layer events of the Client class.
 * 
 */
class ClientModelEventHandler implements ClientAdministrationEventListener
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
    public ClientModelEventHandler(ModelEventHandler anOwner)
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
    public ClientModelEventHandler()
    {
        // This throws so that a handler can never exist without an owner to forward events to.
        throw new IllegalStateException("ClientModelEventHandler: Illegal instantiation.");
    }

    /**
     * An entity object has been created.
     *
     *@param aUser The user that performed the administration action.
     *@param anObjectID The object ID of the root of the tree
     */
    public void created(User aUser, ObjectID anObjectID)
    {
        // Client creation has no parent, so the parent is null. The cast gives the null literal
        // the ObjectID type, so it binds to the ObjectID parameter.
        iOwner.adminEvent("ClientModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, anObjectID, (ObjectID) null, Client.class));
    }


    /**
     * An entity object has been deleted.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectID The object ID of the entity.
     */
    public void deleted(User aUser, ObjectID anObjectID)
    {
        // The source string names the reporting method in the adminEvent trace. Every event from
        // this class is tagged with Client.class.
        iOwner.adminEvent("ClientModelEventHandler.deleted", aUser, new InvalidationEvent(InvalidationType.DELETED, anObjectID, Client.class));
    }


    /**
     * The content of an entity object has been changed.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectID The object ID of the entity.
     */
    public void modified(User aUser, ObjectID anObjectID)
    {
        // An attribute change maps to MODIFIED_ATTRIBUTES. This handler never reports a topology
        // change.
        iOwner.adminEvent("ClientModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, anObjectID, Client.class));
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
