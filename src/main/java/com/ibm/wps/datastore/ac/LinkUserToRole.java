package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.drafts.ResourceDraft;

/**
 * This interface connects users with roles. Each <code>LinkUserToRole</code> object is linking a user with a
 * particular access control role with no scope. The scope is implied from the object's location. So each link
 * establishes the relationship between a user and a RoleInstance, which essentially describes the protected
 * resource on which the User possesses the Role.
 * 
 */
public interface LinkUserToRole extends ResourceDraft
{
	/**
	 * Get the OID of the user that is linked to the role
	 * @category getter
	 * @return the OID of the user that is linked to the role
	 */
	public ObjectID getPrincipalID();
	
	/**
	 * Get the OID of the role that is linked to the user
	 * @category GETTER
	 * @return the OID of the role that is linked to the user
	 */
	public ObjectID getRoleID();
}
