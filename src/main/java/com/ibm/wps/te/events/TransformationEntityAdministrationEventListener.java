package com.ibm.wps.te.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

import java.util.EventListener;

/**
 * Told when a transformation entity is modified or deleted by administration.
 */
public interface TransformationEntityAdministrationEventListener extends EventListener {

    void modified(User aUser, ObjectID anObjectID);

    void deleted(User aUser, ObjectID anObjectID);
}
