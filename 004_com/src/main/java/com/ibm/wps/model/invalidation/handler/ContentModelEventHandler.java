package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
	ContentModelEventHandler is a subscriber of page administration events. For each
	content-node event, it passes an invalidation event to its owner.
 */
class ContentModelEventHandler implements PageAdministrationEventListener
{
	/**
	 * Receives every invalidation event this handler builds. It is set once, by the constructor.
	 */
	private ModelEventHandler iOwner;

	public ContentModelEventHandler(ModelEventHandler aOwner)
	{ 
		super();
		iOwner = aOwner; 
	}

	/** Always throws, to prevent instantiation without an owner. */

	public ContentModelEventHandler()
	{ 
		super();
		throw new IllegalStateException("ContentModelEventHandler: Illegal instantiation."); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void created(User aUser, ObjectID aOid)
	{
		// No parent is known here, so the create event gets a null parent id. The overload below
		// carries one.
		iOwner.adminEvent("ContentModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, aOid, null, com.ibm.portal.content.ContentNode.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void created(User aUser, ObjectID aOid, ObjectID aParentId)
	{
		// Events are tagged with the ContentNode class, so the owner can tell them from
		// composition-node events.
		iOwner.adminEvent("ContentModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, aOid, aParentId, com.ibm.portal.content.ContentNode.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void deleted(User aUser, ObjectID aOid)
	{
		iOwner.adminEvent("ContentModelEventHandler.deleted", aUser, new InvalidationEvent(InvalidationType.DELETED, aOid, com.ibm.portal.content.ContentNode.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void modified(User aUser, ObjectID aOid)
	{
		// Attribute changes map to MODIFIED_ATTRIBUTES, while contentModified maps to
		// MODIFIED_TOPOLOGY.
		iOwner.adminEvent("ContentModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, aOid, com.ibm.portal.content.ContentNode.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void contentModified(User aUser, ObjectID aOid)
	{
		iOwner.adminEvent("ContentModelEventHandler.contentModified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_TOPOLOGY, aOid, com.ibm.portal.content.ContentNode.class)); 
	}

	/**
	 * A failed administration step sends no invalidation event.
	 */
	public void administrationFailed(User user, ObjectID oid, WpsException wpse) { /* nop */ }
}
