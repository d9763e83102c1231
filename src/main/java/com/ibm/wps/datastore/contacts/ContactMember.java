/*
 * Declares a contact member resource holding an owner ID, a reference ID, a replica ID and a
 * ContactMemberType. It also holds string values keyed by ContactMemberAttributeType.
 */
package com.ibm.wps.datastore.contacts;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Map;

public abstract interface ContactMember extends Resource {
	public abstract void setOwnerID(ObjectID ownerId);

	public abstract ObjectID getOwnerID();

	public abstract void setReferenceID(ObjectID referenceId);

	public abstract ObjectID getReferenceID();

	public abstract void setReplicaID(ObjectID replicaId);

	public abstract ObjectID getReplicaID();

	public abstract void setType(ContactMemberType type);

	public abstract ContactMemberType getType();

	/**
	 * Values are keyed by the enum, so each attribute holds at most one value. removeAttribute
	 * drops that entry, and getAttributes exposes the whole map.
	 */
	public abstract void setAttribute(ContactMemberAttributeType attribute,
			String value);

	public abstract void removeAttribute(ContactMemberAttributeType attribute);

	public abstract Map<ContactMemberAttributeType, String> getAttributes();
}
