package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
	ClientModelEventHandler is a subscriber of client administration events. For each
	client event, it passes an invalidation event to its owner.
 */
class ClientModelEventHandler implements ClientAdministrationEventListener
{
	/**
	 * Receives every invalidation event this handler builds. It is set once, by the constructor.
	 */
	private ModelEventHandler iOwner;

	/**
	 * A null owner is accepted here and fails with a NullPointerException only at the first event.
	 */
	public ClientModelEventHandler(ModelEventHandler aOwner)
	{ 
		super();
		iOwner = aOwner; 
	}

	/** Always throws, to prevent instantiation without an owner. */

	public ClientModelEventHandler()
	{ 
		super();
		throw new IllegalStateException("ClientModelEventHandler: Illegal instantiation."); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void created(User aUser, ObjectID aOid)
	{
		// Client creation carries no parent, so the create event gets a null parent id.
		iOwner.adminEvent("ClientModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, aOid, null, com.ibm.portal.admin.Client.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void deleted(User aUser, ObjectID aOid)
	{
		// Every event is tagged with the Client class so the owner can tell which kind of resource
		// changed.
		iOwner.adminEvent("ClientModelEventHandler.deleted", aUser, new InvalidationEvent(InvalidationType.DELETED, aOid, com.ibm.portal.admin.Client.class)); 
	}

	/**
	 * Triggers creation of an invalidation entry.
	 */

	public void modified(User aUser, ObjectID aOid)
	{
		iOwner.adminEvent("ClientModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, aOid, com.ibm.portal.admin.Client.class)); 
	}

	/**
	 * A failed administration step sends no invalidation event.
	 */
	public void administrationFailed(User user, ObjectID oid, WpsException wpse) { /* nop */ }
}
