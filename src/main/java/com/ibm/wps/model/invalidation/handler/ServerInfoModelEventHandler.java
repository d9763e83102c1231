/*
 * Converts server info administration callbacks into invalidation events tagged with
 * ServerInfo.class and passes each one, with the user and a "Class.method" label, to the owner's
 * adminEvent. A creation is sent as a CreateInvalidationEvent with no invalidation id, while
 * deletions and modifications use a plain InvalidationEvent. The no-argument constructor throws,
 * so an owner must always be supplied.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ServerInfoModelEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * This handler is executed when events occur on the serverinfos
 */

public class ServerInfoModelEventHandler implements ServerInfoModelEventListener
{

    /**
     * Prevent the default constructor from being used.
     */
    public ServerInfoModelEventHandler()
    {
        // Failing at once rules out any instance that was not built through the owner-taking
        // constructor.
        throw new IllegalStateException("ServerInfoModelEventHandler: Illegal instantiation.");
    }

    public ServerInfoModelEventHandler(ModelEventHandler aOwner)
    {
        // No null check is made here, so a null owner surfaces as a NullPointerException on the
        // first callback.
        this.iOwner = aOwner;
    }

    /**
     * A server info object has been created. A special CreateInvalidationEvent without invalidation id is sent.
     */

    public void created(User aUser, ObjectID anId)
    {
        this.iOwner.adminEvent("ServerInfoModelEventHandler.created", aUser,
                (new CreateInvalidationEvent(InvalidationType.CREATED, anId, null, ServerInfo.class)));
    }

    public void deleted(User aUser, ObjectID anId)
    {
        // A deletion is reported as DELETED on the same id, with no invalidation id involved.
        this.iOwner.adminEvent("ServerInfoModelEventHandler.deleted", aUser,
                new InvalidationEvent(InvalidationType.DELETED, anId, ServerInfo.class));
    }

    public void modified(User aUser, ObjectID anId)
    {
        // Only attribute changes are reported, because no callback in this class produces
        // MODIFIED_TOPOLOGY for a server info.
        this.iOwner.adminEvent("ServerInfoModelEventHandler.modified", aUser,
                new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, anId, ServerInfo.class));
    }

    public void administrationFailed(User aUser, ObjectID anId, WpsException exception)
    {
        // Nothing to invalidate when the administration failed
    }

    /**
     * The owner that receives all events from this handler; it is set only by the constructor.
     */
    private ModelEventHandler iOwner;

    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

}
