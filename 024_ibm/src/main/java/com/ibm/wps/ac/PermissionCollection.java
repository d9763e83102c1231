package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 * An abstraction of a collection of entitlements. The difference between a
 * collection and a simple list is that a collection hides its internal
 * representation.
 */
public abstract interface PermissionCollection extends Serializable
{
	/**
	 * Serializable, so implementations and every entry they hold must be serializable. This also
	 * applies to Entitlements, which extends this interface.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Makes this collection READ ONLY.
	 */
	public abstract void setReadOnly();
	/**
	 * Adds requested ActionSet to the entries
	 */
	public abstract void add(ObjectID targetObjectID, ActionSet actions);
	/**
	 * Array form of the ActionSet overload. How an empty or null array is handled is left to
	 * implementations.
	 */
	public abstract void add(ObjectID targetObjectID, Action[] actions);
	/**
	 * The individual Permission is also accepted.
	 */
	public abstract void add(Permission permission);
	/**
	 * A collection of Permissions is also accepted.
	 */
	public abstract void add(PermissionCollection permissions);
	/**
	 * Checks if the single Permission is implied by the existing list.
	 */
	public abstract boolean implies(Permission permission);
	/**
	 * Checks if the collecton of permissions is implied by the existing list.
	 */
	public abstract boolean implies(PermissionCollection permissions);
	/**
	 * Removes all permission entries.
	 */
	public abstract void clear();
}
