/*
 * Relays virtual portal administration callbacks to the owning ModelEventHandler as invalidation
 * events whose resource type is VirtualPortal.class, each with the acting user and a
 * "VirtualPortalModelEventHandler.<method>" label. Creation uses a CreateInvalidationEvent with a
 * null invalidation id, deletion uses DELETED and modification uses MODIFIED_ATTRIBUTES. The
 * default constructor throws, so a handler can only be built with an owner.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.events.VirtualPortalAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * This handler is executed when events occur on the virtual portal model.
 */

class VirtualPortalModelEventHandler implements VirtualPortalAdministrationEventListener
{

    /**
     * Prevent the default constructor to be used.
     */
    public VirtualPortalModelEventHandler()
    {
        // Rejecting construction without an owner ensures that each instance went through the
        // constructor below.
        throw new IllegalStateException("VirtualPortalModelEventHandler: Illegal instantiation.");
    }

    public VirtualPortalModelEventHandler(ModelEventHandler aOwner)
    {
        // No validation is done, so a null owner is stored as is and causes a NullPointerException
        // on the first callback.
        this.iOwner = aOwner;
    }

    public void created(User aUser, ObjectID anId)
    {
        // Unlike the other handlers, this call does not wrap the create event in extra
        // parentheses, but it passes the same arguments: a CREATED type, the id, a null
        // invalidation id and the resource class.
        this.iOwner.adminEvent("VirtualPortalModelEventHandler.created", aUser,
                new CreateInvalidationEvent(InvalidationType.CREATED, anId, null, VirtualPortal.class));
    }

    public void deleted(User aUser, ObjectID anId)
    {
        this.iOwner.adminEvent("VirtualPortalModelEventHandler.deleted", aUser, new InvalidationEvent(
                InvalidationType.DELETED, anId, VirtualPortal.class));
    }

    public void modified(User aUser, ObjectID anId)
    {
        // A modification of a virtual portal is always reported as an attribute change, because no
        // topology type is produced in this class.
        this.iOwner.adminEvent("VirtualPortalModelEventHandler.modified", aUser, new InvalidationEvent(
                InvalidationType.MODIFIED_ATTRIBUTES, anId, VirtualPortal.class));
    }

    public void administrationFailed(User aUser, ObjectID anId, WpsException exception)
    {
    	// Nothing to invalidate when the administration failed
    }

    /**
     * The owner that every event goes to; it is assigned in the constructor and never changed
     * afterwards.
     */
    private ModelEventHandler iOwner;

    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
}
