/*
 * Adapts navigation administration callbacks into invalidation events tagged with the Class for
 * com.ibm.portal.navigation.NavigationNode, and passes each one to the owning ModelEventHandler's
 * adminEvent. That method invalidates isolated models right away. It then either parks the event
 * in the current thread's transaction context until commit or rollback, or invalidates live models
 * at once. Node creation can be reported with or without a parent, and content changes are kept
 * apart from attribute changes by the invalidation type chosen. The resolved Class is cached in a
 * static field shared by every instance.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.NavigationAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * Handler of navigation model access.
 */
class NavigationModelEventHandler implements NavigationAdministrationEventListener {
	/** The standard copyright statement. */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/** The model event handler owning this adapter. */
	private ModelEventHandler iOwner;

	/**
	 * Constructor requiring owner of adaptor
	 * @param aOwner Owning subject
	 */
	public NavigationModelEventHandler(ModelEventHandler aOwner) {
		super();
		// There is no null check; a missing owner surfaces only when the first event is forwarded.
		iOwner = aOwner;
	}

	/**
	 * Constructor explicitely prohibiting default usage.
	 */
	public NavigationModelEventHandler() throws IllegalStateException {
		// Throwing here leaves the owner-taking constructor as the only way to get a usable
		// adapter.
		throw new IllegalStateException("NavigationModelEventHandler: Illegal instantiation.");
	}

	/**
	 * @see com.ibm.portal.events.NavigationAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User, com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
	 */
	public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
		// Nothing at the moment.
	}
	/**
	 * Handles creation of a node without a known parent.
	 * @see com.ibm.portal.events.NavigationAdministrationEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void created(User subject, ObjectID objectID) {
		// Used when no parent is known, so the parent slot is null. It logs under the same
		// calling-method name as the three-argument overload, so traces cannot tell the two apart.
		iOwner.adminEvent(
			"NavigationModelEventHandler.created",
			subject,
			new CreateInvalidationEvent(
				InvalidationType.CREATED,
				objectID,
				null,
				navigationNodeClass == null
					? (navigationNodeClass = classForName("com.ibm.portal.navigation.NavigationNode"))
					: navigationNodeClass));
	}
	/**
	 * @see com.ibm.portal.events.NavigationAdministrationEventListener#contentModified(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void contentModified(User subject, ObjectID objectID) {
		// Content changes are reported as MODIFIED_TOPOLOGY, whereas modified reports
		// MODIFIED_ATTRIBUTES for the same node class.
		iOwner.adminEvent(
			"NavigationModelEventHandler.contentModified",
			subject,
			new InvalidationEvent(
				InvalidationType.MODIFIED_TOPOLOGY,
				objectID,
				navigationNodeClass == null
					? (navigationNodeClass = classForName("com.ibm.portal.navigation.NavigationNode"))
					: navigationNodeClass));
	}
	/**
	 * @see com.ibm.portal.events.NavigationAdministrationEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
	 */
	public void created(User subject, ObjectID objectID, ObjectID parentID) {
		// The parent ID travels inside the CreateInvalidationEvent. A null objectID still makes
		// adminEvent log and drop the event, whatever the parent is.
		iOwner.adminEvent(
			"NavigationModelEventHandler.created",
			subject,
			new CreateInvalidationEvent(
				InvalidationType.CREATED,
				objectID,
				parentID,
				navigationNodeClass == null
					? (navigationNodeClass = classForName("com.ibm.portal.navigation.NavigationNode"))
					: navigationNodeClass));
	}
	/**
	 * @see com.ibm.portal.events.NavigationAdministrationEventListener#deleted(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void deleted(User subject, ObjectID objectID) {
		// Deletions take the same route; within a transaction, rollback replays the queued event
		// with mode 1 instead of discarding it.
		iOwner.adminEvent(
			"NavigationModelEventHandler.deleted",
			subject,
			new InvalidationEvent(
				InvalidationType.DELETED,
				objectID,
				navigationNodeClass == null
					? (navigationNodeClass = classForName("com.ibm.portal.navigation.NavigationNode"))
					: navigationNodeClass));
	}
	/**
	 * @see com.ibm.portal.events.NavigationAdministrationEventListener#modified(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void modified(User subject, ObjectID objectID) {
		iOwner.adminEvent(
			"NavigationModelEventHandler.modified",
			subject,
			new InvalidationEvent(
				InvalidationType.MODIFIED_ATTRIBUTES,
				objectID,
				navigationNodeClass == null
					? (navigationNodeClass = classForName("com.ibm.portal.navigation.NavigationNode"))
					: navigationNodeClass));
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
			// The checked exception becomes an Error, so the listener methods declare nothing; the
			// original exception object is dropped and only its message survives.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/**
 * Filled lazily by the first event of any kind and reused afterwards.
 */
static Class navigationNodeClass;
}
