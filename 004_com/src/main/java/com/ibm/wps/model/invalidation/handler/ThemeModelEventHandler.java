/*
 * Forwards theme administration callbacks to the owning ModelEventHandler as invalidation events
 * of type CREATED, DELETED or MODIFIED_ATTRIBUTES, each tagged with the Class for
 * com.ibm.portal.admin.Theme. The owner's adminEvent invalidates isolated models immediately. It
 * then defers live-model invalidation to commit or rollback when the thread has a transaction
 * context, and performs it right away otherwise. The theme Class is resolved once and cached in a
 * static field.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * Handler of theme model access.
 */
class ThemeModelEventHandler implements ThemeAdministrationEventListener {
	/** The standard copyright statement. */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/** The model event handler owning this adapter. */
	private ModelEventHandler iOwner;

	/**
	 * Constructor requiring owner of adaptor
	 * @param aOwner Owning subject
	 */
	public ThemeModelEventHandler(ModelEventHandler aOwner) {
		super();
		// Not checked for null; a null owner fails only when an event arrives.
		iOwner = aOwner;
	}

	/**
	 * Constructor explicitely prohibiting default usage.
	 */
	public ThemeModelEventHandler() throws IllegalStateException {
		// Makes the owner-taking constructor the sole route to a working instance.
		throw new IllegalStateException("ThemeModelEventHandler: Illegal instantiation.");
	}

	/**
	 * @see com.ibm.portal.events.ThemeAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User, com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
	 */
	public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
	}
	/**
	 * @see com.ibm.portal.events.ThemeAdministrationEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void created(User subject, ObjectID objectID) {
		// No parent is known for a created theme, so null fills that slot; a null objectID causes
		// adminEvent to log and return without invalidation.
		iOwner.adminEvent(
			"ThemeModelEventHandler.created",
			subject,
			new CreateInvalidationEvent(
				InvalidationType.CREATED,
				objectID,
				null,
				themeClass == null ? (themeClass = classForName("com.ibm.portal.admin.Theme")) : themeClass));
	}
	/**
	 * @see com.ibm.portal.events.ThemeAdministrationEventListener#deleted(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void deleted(User subject, ObjectID objectID) {
		iOwner.adminEvent(
			"ThemeModelEventHandler.deleted",
			subject,
			new InvalidationEvent(
				InvalidationType.DELETED,
				objectID,
				themeClass == null ? (themeClass = classForName("com.ibm.portal.admin.Theme")) : themeClass));
	}
	/**
	 * @see com.ibm.portal.events.ThemeAdministrationEventListener#modified(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void modified(User subject, ObjectID objectID) {
		// Attribute changes and deletions differ only in the invalidation type; inside a
		// transaction both are queued and later replayed, with mode 1 on rollback.
		iOwner.adminEvent(
			"ThemeModelEventHandler.modified",
			subject,
			new InvalidationEvent(
				InvalidationType.MODIFIED_ATTRIBUTES,
				objectID,
				themeClass == null ? (themeClass = classForName("com.ibm.portal.admin.Theme")) : themeClass));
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
			// The checked exception is turned into an Error so the callbacks need no throws
			// clause; the original exception is not attached, only its message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/**
 * Null until the first event, then shared by all instances.
 */
static Class themeClass;
}
