/*
 * Feeds transformation entity events from two listener interfaces into the owning
 * ModelEventHandler, and each callback builds an InvalidationEvent tagged with
 * TransformationEntity.class. Unlike the neighbouring handlers, this class has no creation
 * callback, no failure callback and no throwing default constructor, and it keeps its owner in a
 * final field. A modification maps to MODIFIED_ATTRIBUTES, a deletion to DELETED and an invalidate
 * call to MODIFIED_TOPOLOGY.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.dynamicassembly.event.TransformationEntityResultInvalidationEventListener;
import com.ibm.wps.model.invalidation.InvalidationEvent;
import com.ibm.wps.te.events.TransformationEntityAdministrationEventListener;
import com.ibm.wps.te.om.entity.TransformationEntity;

/**
 * This handler is executed when events occur on transformation entities.
 */
public class TransformationEntityEventHandler implements TransformationEntityAdministrationEventListener,
        TransformationEntityResultInvalidationEventListener
{

    /**
     * Final, so the owner bound at construction serves every callback for the whole life of the
     * handler.
     */
    private final ModelEventHandler iOwner;

    public TransformationEntityEventHandler(ModelEventHandler aModelEventHandler)
    {
        // Stored without a check, so a null owner fails only when the first event is forwarded.
        this.iOwner = aModelEventHandler;
    }
    

    public void modified(final User aUser, final ObjectID anObjectID)
    {
        // An attribute-level change is reported on the entity id as MODIFIED_ATTRIBUTES.
        this.iOwner.adminEvent("TransformationEntityEventHandler.modified", aUser, new InvalidationEvent(
                InvalidationType.MODIFIED_ATTRIBUTES, anObjectID, TransformationEntity.class));
    }

    public void deleted(final User aUser, final ObjectID anObjectID)
    {
        // A removal is reported as DELETED, using the plain event type because no invalidation id
        // is carried.
        this.iOwner.adminEvent("TransformationEntityEventHandler.deleted", aUser, new InvalidationEvent(
                InvalidationType.DELETED, anObjectID, TransformationEntity.class));
    }

    public void invalidate(final User aUser, final ObjectID anObjectID)
    {
        // An invalidate call is reported as MODIFIED_TOPOLOGY, so the owner receives a different
        // type here than from modified on the same entity id.
        this.iOwner.adminEvent("TransformationEntityEventHandler.invalidate", aUser, new InvalidationEvent(
                InvalidationType.MODIFIED_TOPOLOGY, anObjectID, TransformationEntity.class));
    }

    
    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

}
