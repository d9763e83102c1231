package com.ibm.portal.community;

import com.ibm.portal.ObjectID;

/**
 * Interface for roles that take part at domain context. These
 * roles can be mapped to an {@link CommunityRole}.
 */
public interface DomainRole extends AbstractRole
{
	/**
	 * Returns the object ID of domain object which the role belongs to.
	 * Domain object can be any managable object like a portal page or a portal group.
	 * @return domain object
	 */
	public ObjectID getDomainObjectOID();
	
	/**
	 * Method to check if domain role is a role for domain object manager
	 * @return true if domain role is a manager role.
	 */
	public boolean isManagerRole();
}
