package com.ibm.portal.community;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

/**
 * Common super interface of the two different role types of a community: domain
 * roles and community roles.
 */
public interface AbstractRole extends Identifiable
{
	/**
	 * Returns the object ID of the community which this role takes part at.
	 * @return objectID for the community.
	 */
	public ObjectID getCommunityOID();
	
	/**
	 * Returns the role name.
	 * @return name of the role.
	 */
	public String getRoleName();
}
