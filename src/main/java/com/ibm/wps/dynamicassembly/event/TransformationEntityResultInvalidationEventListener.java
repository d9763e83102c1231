package com.ibm.wps.dynamicassembly.event;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

import java.util.EventListener;

/**
 * Told when the result of a transformation entity is no longer valid and must be transformed
 * again.
 */
public interface TransformationEntityResultInvalidationEventListener extends EventListener {

    void invalidate(User aUser, ObjectID anObjectID);
}
