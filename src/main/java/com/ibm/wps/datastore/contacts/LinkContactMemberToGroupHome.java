/*
 * Extends the generic resource home for member-to-group links. Each link is addressed by a member
 * and a group passed as Identifiable.
 */
package com.ibm.wps.datastore.contacts;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public abstract interface LinkContactMemberToGroupHome extends
		ResourceHome<LinkContactMemberToGroup> {
	public abstract LinkContactMemberToGroup create(
			Identifiable member, Identifiable group);

	/**
	 * Looks up the single link for one member and group pair. A backend error is declared.
	 */
	public abstract LinkContactMemberToGroup find(Identifiable member,
			Identifiable group) throws DataBackendException;

	/**
	 * Returns every link that points at the given group.
	 */
	public abstract Collection<LinkContactMemberToGroup> findByGroup(
			Identifiable group) throws DataBackendException;

	/**
	 * Deletes the link for the pair, and may fail with a backend error or a
	 * concurrent-modification error.
	 */
	public abstract void delete(Identifiable member,
			Identifiable group) throws DataBackendException,
			ConcurrentModificationException;
}
