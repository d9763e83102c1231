/*
 * Turns markup administration callbacks into invalidation events and hands each one to the owning
 * ModelEventHandler's adminEvent. That method invalidates isolated models at once. It then either
 * queues the event in the thread's transaction context or invalidates live models immediately.
 * Every forwarded event is tagged with the Class for com.ibm.portal.admin.Markup, which is
 * resolved lazily into the static markupClass cache. Failed administrations are ignored.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.MarkupAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * Handler of markup model access.
 */
class MarkupModelEventHandler implements MarkupAdministrationEventListener {

	/** The standard copyright statement. */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/** The model event handler owning this adapter. */
	private ModelEventHandler iOwner;

	/**
	 * Constructor requiring owner of adaptor
	 * @param aOwner Owning subject
	 */
	public MarkupModelEventHandler(ModelEventHandler aOwner) {
		super();
		// The owner is not checked here; a null owner only shows up as a NullPointerException on
		// the first forwarded event.
		iOwner = aOwner;
	}

	/**
	 * Constructor explicitely prohibiting default usage.
	 */
	public MarkupModelEventHandler() throws IllegalStateException {
		throw new IllegalStateException(
				"MarkupModelEventHandler: Illegal instantiation.");
	}

	/**
	 * @see com.ibm.portal.events.MarkupAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User, com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
	 */
	public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
	}
	/**
	 * @see com.ibm.portal.events.MarkupAdministrationEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void created(User subject, ObjectID objectID) {
		// A created markup carries no parent, so the parent slot is null; if objectID is null,
		// adminEvent logs the call and returns without invalidating anything.
		iOwner.adminEvent(
			"MarkupModelEventHandler.created",
			subject,
			new CreateInvalidationEvent(
				InvalidationType.CREATED,
				objectID,
				null,
				markupClass == null ? (markupClass = classForName("com.ibm.portal.admin.Markup")) : markupClass));
	}
	/**
	 * @see com.ibm.portal.events.MarkupAdministrationEventListener#deleted(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void deleted(User subject, ObjectID objectID) {
		iOwner.adminEvent(
			"MarkupModelEventHandler.deleted",
			subject,
			new InvalidationEvent(
				InvalidationType.DELETED,
				objectID,
				markupClass == null ? (markupClass = classForName("com.ibm.portal.admin.Markup")) : markupClass));
	}
	/**
	 * @see com.ibm.portal.events.MarkupAdministrationEventListener#modified(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void modified(User subject, ObjectID objectID) {
		// Any change is reported as MODIFIED_ATTRIBUTES; inside a transaction the event waits for
		// commit, and on rollback it is replayed with mode 1.
		iOwner.adminEvent(
			"MarkupModelEventHandler.modified",
			subject,
			new InvalidationEvent(
				InvalidationType.MODIFIED_ATTRIBUTES,
				objectID,
				markupClass == null ? (markupClass = classForName("com.ibm.portal.admin.Markup")) : markupClass));
	}

	/**
	 * Converts exception to error
	 * @param aClass Name
	 * @return Class representing the class name
	 */
	static Class classForName(String aClass) {
		try {
			return Class.forName(aClass);
		} catch (ClassNotFoundException e) {
			// Rethrown as an unchecked Error so the listener methods need no throws clause; only
			// the message of the ClassNotFoundException is kept, not the exception itself as
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/**
 * Null until the first event needs it, then reused; being static, it is shared by all instances.
 */
static Class markupClass;
}
