/*
 * Extends the generic resource home for contact groups with a name lookup and a create method that
 * takes every group field.
 */
package com.ibm.wps.datastore.contacts;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public abstract interface ContactGroupHome extends ResourceHome<ContactGroup> {
	/**
	 * Several groups may share a name, so a collection is returned. A backend error is declared.
	 */
	public abstract Collection<ContactGroup> findByName(String name)
			throws DataBackendException;

	public abstract ContactGroup create(ObjectID ownerId,
			String name, String description, ContactGroupType type);
}
