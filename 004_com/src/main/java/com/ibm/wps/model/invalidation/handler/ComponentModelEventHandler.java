/*
 * Turns component administration events into invalidation events for composition nodes and hands
 * each one to the owning ModelEventHandler's adminEvent. Each call is tagged with the calling
 * method's name and the acting user. Creation events carry the parent ID when the caller supplies
 * one and null otherwise. Attribute changes map to MODIFIED_ATTRIBUTES and content changes to
 * MODIFIED_TOPOLOGY, while failed administration produces no event.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
	ComponentModelEventHandler is a subscriber of component administration events.
	For each composition-node event, it passes an invalidation event to its owner.
 */
class ComponentModelEventHandler implements ComponentAdministrationEventListener
{
	/**
	 * Set only by the one-argument constructor. Every callback dereferences it, so a null owner
	 * makes each event throw NullPointerException.
	 */
	private ModelEventHandler iOwner;

	public ComponentModelEventHandler(ModelEventHandler aOwner)
	{ 
		super();
		iOwner = aOwner; 
	}

	/** Always throws, to prevent instantiation without an owner. */

	public ComponentModelEventHandler()
	{ 
		super();
		throw new IllegalStateException("ComponentModelEventHandler: Illegal instantiation."); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void created(User aUser, ObjectID aOid, ObjectID aParentId)
	{
		// The parent ID travels with the created event; the overload without a parent passes null
		// in its place.
		iOwner.adminEvent("ComponentModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, aOid, aParentId, com.ibm.portal.content.CompositionNode.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void deleted(User aUser, ObjectID aOid)
	{
		iOwner.adminEvent("ComponentModelEventHandler.deleted", aUser, new InvalidationEvent(InvalidationType.DELETED, aOid, com.ibm.portal.content.CompositionNode.class)); 
	}

	public void modified(User aUser, ObjectID aOid)
	{
		iOwner.adminEvent("ComponentModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, aOid, com.ibm.portal.content.CompositionNode.class)); 
	}

	public void contentModified(User aUser, ObjectID aOid)
	{
		// Content changes are reported as a topology change, not as an attribute change.
		iOwner.adminEvent("ComponentModelEventHandler.contentModified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_TOPOLOGY, aOid, com.ibm.portal.content.CompositionNode.class)); 
	}

	/**
	 * Failures yield no invalidation event, so the owner is not told of them.
	 */
	public void administrationFailed(User user, ObjectID oid, WpsException wpse) { /* nop */ }

	public void created(User aUser, ObjectID aOid)
	{
		iOwner.adminEvent("ComponentModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, aOid, null, com.ibm.portal.content.CompositionNode.class)); 
	}
}
