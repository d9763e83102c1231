/*
 * Declares a contact group resource with an owner ID, a name, a description and a
 * ContactGroupType, each with a setter and a matching getter.
 */
package com.ibm.wps.datastore.contacts;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public abstract interface ContactGroup extends Resource {
	public abstract void setOwnerID(ObjectID ownerId);

	public abstract ObjectID getOwnerID();

	public abstract void setName(String name);

	public abstract String getName();

	public abstract void setDescription(String description);

	public abstract String getDescription();

	public abstract void setType(ContactGroupType type);

	public abstract ContactGroupType getType();
}
