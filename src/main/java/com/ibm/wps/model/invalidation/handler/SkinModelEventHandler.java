/*
 * Forwards skin administration callbacks to the owning ModelEventHandler as invalidation events
 * that name Skin.class as the resource type. A creation becomes a CreateInvalidationEvent with a
 * null invalidation id, a deletion becomes DELETED and a modification becomes MODIFIED_ATTRIBUTES,
 * each labelled "SkinModelEventHandler.<method>". An owner is required, because the default
 * constructor throws.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * This handler is executed when events occur on the skin model.
 */

class SkinModelEventHandler implements SkinAdministrationEventListener
{

    /**
     * Prevent the default constructor to be used.
     */
    public SkinModelEventHandler()
    {
        // Throwing guarantees that no handler exists without having been bound to an owner.
        throw new IllegalStateException("SkinModelEventHandler: Illegal instantiation.");
    }

    public SkinModelEventHandler(ModelEventHandler aOwner)
    {
        // A null argument is accepted here and causes a NullPointerException only when the first
        // event arrives.
        this.iOwner = aOwner;
    }

    public void created(User aUser, ObjectID anId)
    {
        // Skins have no invalidation id to pass on, so null fills that slot of the create event.
        this.iOwner.adminEvent("SkinModelEventHandler.created", aUser,
                (new CreateInvalidationEvent(InvalidationType.CREATED, anId, null, Skin.class)));
    }

    public void deleted(User aUser, ObjectID anId)
    {
        this.iOwner.adminEvent("SkinModelEventHandler.deleted", aUser, new InvalidationEvent(
                InvalidationType.DELETED, anId, Skin.class));
    }

    public void modified(User aUser, ObjectID anId)
    {
        // Any modification is treated as an attribute change, because this class has no separate
        // topology callback.
        this.iOwner.adminEvent("SkinModelEventHandler.modified", aUser, new InvalidationEvent(
                InvalidationType.MODIFIED_ATTRIBUTES, anId, Skin.class));
    }

    public void administrationFailed(User aUser, ObjectID anId, WpsException exception)
    {
        // Nothing to invalidate when the administration failed
    }

    /**
     * Target of every adminEvent call in this class; it is assigned once in the constructor.
     */
    private ModelEventHandler iOwner;

    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

}
