package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;

import java.util.Collection;

/**
 * This class represents a set of entitlements for all resources of a
 * particular type.
 */
public abstract interface Entitlements extends PermissionCollection
{
	/**
	 * Adds requested ActionSet to the entries
	 */
	public abstract void add(ObjectID targetObjectID, ActionSet actions);
	/**
	 * Redeclared with the same signatures as in PermissionCollection, so one implementation
	 * satisfies both interfaces.
	 */
	public abstract void add(ObjectID targetObjectID, Action[] actions);
	/**
	 * The individual Permission is also accepted.
	 */
	public abstract void add(Permission entitlement);
	/**
	 * A collection of Permissions/Entitlements is also accepted.
	 */
	public abstract void add(PermissionCollection entitlements);
	/**
	 * Gets the ObjectIDs of all entitlement targets.
	 *
	 * @return the list of ObjectID objects.
	 */
	public abstract Collection<ObjectID> getObjectIDs();
	/**
	 * Gets the ObjectIDs of entitlement targets that have the requested Action.
	 */
	public abstract Collection<ObjectID> getObjectIDs(Action action);
	/**
	 * Gets the ObjectIDs of entitlement targets that have the requested actions.
	 */
	public abstract Collection<ObjectID> getObjectIDs(ActionSet actions);
	/**
	 * Gets the ObjectIDs of entitlement targets that have any of the requested
	 * action sets.
	 */
	public abstract Collection<ObjectID> getObjectIDs(Collection<ActionSet> actions);
	/**
	 * Checks whether the requested actions are granted on the given object.
	 */
	public abstract boolean implies(ObjectID selectedObjectID, ActionSet actions);
	public abstract boolean implies(ObjectID selectedObjectID, Action action);
	public abstract boolean implies(ObjectID selectedObjectID, Action[] actions);
	/**
	 * Takes the actions as a bit mask; this interface does not define which bit stands for which
	 * action.
	 */
	public abstract boolean implies(ObjectID selectedObjectID, long desiredActionMask);

	/**
	 * Checks whether the requested actions are granted on the given object,
	 * taking an additional exception set into account.
	 */
	public abstract boolean implies(ObjectID objectID,  ActionSet actionSet, ActionSet exceptionSet);
	public abstract boolean implies(ObjectID targetObjectID, long desiredActionMask, ActionSet exceptionSet);
	public abstract boolean isEmpty();
	public abstract ObjectType getResourceType();
	/**
	 * Overload resolution picks this over add(PermissionCollection) only when the argument's
	 * static type is Entitlements. A variable typed as PermissionCollection calls the other
	 * method.
	 */
	public abstract void add(Entitlements entitlements);
	/**
	 * Returns an Entitlements whereas add returns nothing. Whether the receiver changes is up to
	 * the implementation, so callers should use the returned value.
	 */
	public abstract Entitlements mergeEntitlements(Entitlements entitlements);

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
}
