/*
 * Declares a resource that links one contact member to one contact group by their IDs.
 */
package com.ibm.wps.datastore.contacts;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public interface LinkContactMemberToGroup extends Resource {
	public ObjectID getGroupID();

	public ObjectID getMemberID();
}
