package com.ibm.portal.community;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.community.exception.CommunityException;
import com.ibm.portal.community.exception.MissingAccessRightsException;
import com.ibm.portal.um.Principal;

import java.util.Set;

public interface CommunityController extends CommunityLocator
{

	/**
	 * Removes a Community role.
	 * 
	 * @param commRole A community role.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void deleteCommunityRole(CommunityRole commRole) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to add a user to a community role.
	 * @param commRole New community role that is assigned to the user.
	 * @param users List of principal objs. to add for the given community role.
	 * @throws CommunityException If there are problems during community processing.         
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public void addMemberToCommunityRole(CommunityRole commRole, Set<Principal> users) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to add a user to a community role.
	 * @param commRole New community role that is assigned to the user.
	 * @param users Set of object IDs of the users to add for the given Community role.
	 * @throws CommunityException If there are problems during community processing.        
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public void addMemberToCommunityRoleOID(CommunityRole commRole, Set<ObjectID> users) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to remove a user from community
	 * @param commRole Community role.
	 * @param users Set of principal objects of the users that should removed
	 * from the role.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void removeMemberFromCommunityRole(CommunityRole commRole, Set<Principal> users) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to remove a user from community
	 * @param commRole Community role.
	 * @param users Set of object IDs of the users that should removed
	 * from the role.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void removeMemberFromCommunityRoleOID(CommunityRole commRole, Set<ObjectID> users) throws CommunityException, MissingAccessRightsException;

	/**
	 * Adds a new domain object reference to a community.  
	 * A domain object represents a value of a specific object type provided by a domain context, 
	 * e.g. a portal page, a content (site) area, etc.
	 * @param communityOID Community ID.
	 * @param domainObjOID Object ID for an domain object. 
	 * @param domainRoles Set of domain roles that should be associated with the domain object.
	 * @return Set of domain roles associated with the domain object.
	 * @throws CommunityException For all other system exceptions.
	 */
   public Set<DomainRole> addDomainObjectToCommunity(ObjectID communityOID, ObjectID domainObjOID, Set<? extends LocalizedDomainRole> domainRoles) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method for adding domain roles for an existing domain object
	 * into a Community.
	 * 
	 * @param domainObjOID Domain Object ID.
	 * @param communityOID Community ID.
	 * @param domainRoles Set of domain roles that should be associated with the domain object.
	 * @return Set of added domain roles.
	 * @throws CommunityException For all other system exceptions.
	 */
	public Set<DomainRole> addDomainRolesForDomainObject(ObjectID domainObjOID, ObjectID communityOID, Set<? extends LocalizedDomainRole> domainRoles) throws CommunityException, MissingAccessRightsException;

	/**
	 * Removes a domain object reference and all of its associated domain roles
	 * from a Community.
	 * @param domainObjOID Domain Object ID.
	 * @param communityOID Community ID.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void removeDomainObjectFromCommunity(ObjectID domainObjOID, ObjectID communityOID) throws CommunityException, MissingAccessRightsException;

	/**
	 * Removes a given set of domain roles of the provided domain object
	 * from a Community.
	 * @param domainObjOID Domain Object ID.
	 * @param communityOID Community ID.
	 * @param domainRoles Set of domain roleOIDs.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void removeDomainRolesFromDomainObject(ObjectID domainObjOID, ObjectID communityOID, Set<ObjectID> domainRoles) throws CommunityException, MissingAccessRightsException;

	/**
	 * Add a Portal role reference to the specified domain role.
	 * 
	 * @param domainRole domain role.
	 * @param portalRoleID Portal role ID.
	 * @param portalRoleName Portal role name.
	 * @return the domain role.
	 * @throws CommunityException For all other system exceptions.
	 */
	public DomainRole addPortalRoleToDomainRole(DomainRole domainRole, ObjectID portalRoleID,
			String portalRoleName) throws CommunityException, MissingAccessRightsException;

	/**
	 * Removes a Portal role reference from a domain role.
	 * 
	 * @param domainRole domain role.
	 * @param portalRoleID Portal role ID.
	 * @param portalRoleName Portal role name.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void removePortalRoleFromDomainRole(DomainRole domainRole, ObjectID portalRoleID,
			String portalRoleName) throws CommunityException, MissingAccessRightsException;

	/**
	 * Adds a domain role reference to a community role.
	 * 
	 * @param communityRole Community role
	 * @param domainRoleID ID of the domain role to add.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void addDomainRoleToCommunityRole(CommunityRole communityRole, ObjectID domainRoleID) throws CommunityException, MissingAccessRightsException;

	/**
	 * Adds a domain role reference to a community role.
	 * 
	 * @param communityRole Community role
	 * @param domainRole domain role to add.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void addDomainRoleToCommunityRole(CommunityRole communityRole, DomainRole domainRole) throws CommunityException, MissingAccessRightsException;

	/**
	 * Remove a domain role reference to a community role.
	 * 
	 * @param commRole community role.
	 * @param domainRoleID ID of the domain role to remove.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void removeDomainRoleFromCommunityRole(CommunityRole commRole, ObjectID domainRoleID) throws CommunityException, MissingAccessRightsException;

	/**
	 * Creates a new Community role.
	 * @param communityOID Community ID.
	 * @param roleName Role name for community role which is also the displayed name.
	 * @param l10nData any localized data for the community role to be added.
	 * @return Community role which has been created.
	 * @throws CommunityException If there are problems during community processing.
	 */
	public CommunityRole createCommunityRole(ObjectID communityOID, String roleName, Localized l10nData) throws CommunityException, MissingAccessRightsException;

	/**
	 * Deletes a community.
	 * @param communityOID Community Object ID.
	 * @throws CommunityException For all other system exceptions.
	 */
	public void deleteCommunity(ObjectID communityOID) throws CommunityException, MissingAccessRightsException;

	/**
	 * Updates a community role.
	 * 
	 * @param commRole A community role to set.
	 * @param l10nData any localized data for the community role to be added.
	 * @throws CommunityException For all other system exceptions.
	 */
	public CommunityRole updateCommunityRole(CommunityRole commRole, Localized l10nData) throws CommunityException, MissingAccessRightsException;


	/**
	 * Adds an access privilege to a community role.
	 * 
	 * @param commRole Community role that should be mapped to a privilege.
	 * @param privilege Privilege to map.
	 * @throws CommunityException If there are problems during community processing.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public void addAccessPrivilegeToCommunityRole(CommunityRole commRole, CommunityAccessPrivilege privilege) throws CommunityException, MissingAccessRightsException;

	/**
	 * Removes the privilege assignment from a community role.
	 * 
	 * @param commRole Community roles that should be dereferenced from the privilege.
	 * @param privilege Access level to de-reference.
	 * @throws CommunityException If there are problems during community processing.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public void removeAccessPrivilegeFromCommunityRole(CommunityRole commRole, CommunityAccessPrivilege privilege) throws CommunityException, MissingAccessRightsException;
	
	/**
	 * Notifies the community service that an extID has changed.
	 * 
	 * @param oldOids OIDs of any objects for whom the mapping has changed.
	 * @param replacement OID that has been replaced.
	 * @param replaceBy OID to use instead.
	 */
	public void extIDChanged(Set<ObjectID> oldOids, ObjectID replacement, ObjectID replaceBy);

	
}
