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
 * This class {@link ServerInfoModelEventHandler}, implements the needed
 * event handler for changes in the ServerInfo model.
 * Once we receive an event, we create an {@link InvalidationEvent} to be
 * distributed in the ModelLayer.
 */
public class ServerInfoModelEventHandler implements ServerInfoModelEventListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private ModelEventHandler   iOwner;

    /**
     * Always throws; an owner has to be given.
     */
    public ServerInfoModelEventHandler()
    {
        // Throwing here means the no-argument form can never produce an instance, so every handler
        // is built with an owner.
        throw new IllegalStateException("ServerInfoModelEventHandler: Illegal instantiation.");
    }

    /**
     * This constructor should be used after sub classing to initialise the
     * owner reference.
     * 
     * @param aOwner
     */
    public ServerInfoModelEventHandler(ModelEventHandler aOwner)
    {
        // Not checked for null; a null owner makes each event method below throw
        // NullPointerException.
        iOwner = aOwner;
    }

    /**
     * @see com.ibm.portal.events.ServerInfoModelEventListener#created(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void created(User fUser, ObjectID fOID)
    {
        // Only creation builds a CreateInvalidationEvent, passing null as its extra argument;
        // deletion and modification use the plain InvalidationEvent. All three events carry
        // ServerInfo.class as their model type.
        iOwner.adminEvent("ServerInfoModelEventHandler.created", fUser,
                new CreateInvalidationEvent(
                        InvalidationType.CREATED, fOID, null, ServerInfo.class));
    }

    /**
     * @see com.ibm.portal.events.ServerInfoModelEventListener#deleted(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void deleted(User fUser, ObjectID fOID)
    {
        iOwner.adminEvent("ServerInfoModelEventHandler.deleted", fUser,
                new InvalidationEvent(
                        InvalidationType.DELETED, fOID, ServerInfo.class));
    }

    /**
     * @see com.ibm.portal.events.ServerInfoModelEventListener#modified(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void modified(User fUser, ObjectID fOID)
    {
        // Any modification is reported as MODIFIED_ATTRIBUTES, whatever actually changed on the
        // object.
        iOwner.adminEvent("ServerInfoModelEventHandler.modified", fUser,
                new InvalidationEvent(
                        InvalidationType.MODIFIED_ATTRIBUTES, fOID, ServerInfo.class));
    }

    /**
     * @see com.ibm.portal.events.ServerInfoModelEventListener#administrationFailed(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
     */
    public void administrationFailed(User fRequestingUser, ObjectID operationTarget,
            WpsException exception)
    {
        // nothing to do.
    }
}
