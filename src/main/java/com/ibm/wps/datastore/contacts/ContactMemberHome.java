/*
 * Extends the generic resource home for contact members with lookups by attribute value or by
 * reference ID. It also adds a create method taking the owner, reference, replica and type.
 */
package com.ibm.wps.datastore.contacts;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public abstract interface ContactMemberHome extends ResourceHome<ContactMember> {
	/**
	 * Returns object IDs rather than loaded members, for the members whose attribute equals the
	 * given value.
	 */
	public abstract Collection<ObjectID> getOIDsByAttribute(
			ContactMemberAttributeType attribute,
			String value) throws DataBackendException;

	public abstract Collection<ContactMember> findByReferenceID(
			ObjectID referenceId) throws DataBackendException;

	public abstract ContactMember create(ObjectID ownerId,
			ObjectID referenceId, ObjectID replicaId,
			ContactMemberType type);
}
