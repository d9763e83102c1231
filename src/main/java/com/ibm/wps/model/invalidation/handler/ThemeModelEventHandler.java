/*
 * Maps theme administration callbacks onto invalidation events tagged Theme.class and hands each
 * one to the owner's adminEvent with the user and a "ThemeModelEventHandler.<method>" label.
 * Creation sends a CreateInvalidationEvent whose invalidation id is null, deletion sends DELETED
 * and modification sends MODIFIED_ATTRIBUTES. Construction without an owner is refused, because
 * the default constructor throws.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * This handler is executed when events occur on the theme model.
 */

class ThemeModelEventHandler implements ThemeAdministrationEventListener
{

    /**
     * Prevent the default constructor to be used.
     */
    public ThemeModelEventHandler()
    {
        // Throwing means that every live instance came through the constructor that takes an
        // owner.
        throw new IllegalStateException("ThemeModelEventHandler: Illegal instantiation.");
    }

    public ThemeModelEventHandler(ModelEventHandler aOwner)
    {
        // The owner is not checked here, so passing null leads to a NullPointerException at the
        // first callback.
        this.iOwner = aOwner;
    }

    public void created(User aUser, ObjectID anId)
    {
        // The invalidation id is null because this creation callback receives none.
        this.iOwner.adminEvent("ThemeModelEventHandler.created", aUser,
                (new CreateInvalidationEvent(InvalidationType.CREATED, anId, null, Theme.class)));
    }

    public void deleted(User aUser, ObjectID anId)
    {
        this.iOwner.adminEvent("ThemeModelEventHandler.deleted", aUser, new InvalidationEvent(
                InvalidationType.DELETED, anId, Theme.class));
    }

    public void modified(User aUser, ObjectID anId)
    {
        // Any change to a theme is reported as MODIFIED_ATTRIBUTES, since no callback in this
        // class emits a topology change.
        this.iOwner.adminEvent("ThemeModelEventHandler.modified", aUser, new InvalidationEvent(
                InvalidationType.MODIFIED_ATTRIBUTES, anId, Theme.class));
    }

    /**
     * No event is created, so a failed administration step never reaches the owner.
     */
    public void administrationFailed(User aUser, ObjectID anId, WpsException exception)
    {
        // Nothing to invalidate when the administration failed
    }

    /**
     * The single receiver of this handler's events; the constructor sets it and nothing reassigns
     * it.
     */
    private ModelEventHandler iOwner;

    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

}
