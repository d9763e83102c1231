package com.ibm.portal.community;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.community.exception.CommunityException;
import com.ibm.portal.community.exception.MissingAccessRightsException;
import com.ibm.portal.community.exception.ObjectNotFoundException;
import com.ibm.portal.um.Principal;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CommunityLocator
{
	/**
	 * Method for retrieving the communities a principal is member of, either
	 * directly, or transitively.
	 * 
	 * @param principal User for which the Communities should be retrieved. 
	 * @param transitive If true retrieved communities are a superset of directly 
	 * contained ones.
	 * @return Set with all communities.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<ObjectID> getCommunitiesForPrincipal(Principal principal, boolean transitive) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to filter a given set of communities against a principal.
	 * 
	 * @param communities Communities to filter.
	 * @param memberID Principal to filter against.
	 * @param everContained All responses with communities that are ever reachable by the user.
	 * @return Set of filtered communities.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<ObjectID> filterCommunitiesByMembership(Set<ObjectID> communities, Principal memberID, boolean everContained) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to filter a given set of communities against a user.
	 * 
	 * @param communities Communities to filter.
	 * @param user ID of the user to filter against.
	 * @param everContained All responses with communities that are ever reachable by the user.
	 * @return Set of filtered communities.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<ObjectID> filterCommunitiesByMembershipOID(Set<ObjectID> communities, ObjectID user, boolean everContained) throws CommunityException, MissingAccessRightsException;

	/**
	 * Returns a community ID of a role ID.
	 * 
	 * @param roleID role ID.
	 * @return Community ID
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 */
	public ObjectID getCommunityForRole(ObjectID roleID) throws ObjectNotFoundException, CommunityException;

	/**
	 * Returns a Community role for a specific Community role ID.
	 * 
	 * @param communityOID Community ID.
	 * @param roleOID Role ID.
	 * @return Community role.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public CommunityRole getCommunityRoleFromObjectID(
			ObjectID communityOID,
			ObjectID roleOID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Returns a Community role for a specific Community role ID.
	 * 
	 * @param roleOID Role ID.
	 * @return Community role.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public CommunityRole getCommunityRoleFromObjectID(
			ObjectID roleOID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Returns the Community roles defined in a Community.
	 * 
	 * @param communityOID Community ID.
	 * @return Set of CommunityRole.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<CommunityRole> getCommunityRolesForCommunity(ObjectID communityOID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Method to get CommunityRoles for a user.
	 * 
	 * @param communityOID Community ID.
	 * @param userOID User for which the community role should be retrieved.
	 * @param transitive If <code>true</code> returned set includes all transitively
	 *      contained roles.
	 * @return Set of CommunityRole of the user.
	 * @throws CommunityException if any other exception during the production of response.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<CommunityRole> getCommunityRolesForPrincipal(ObjectID communityOID, Principal userOID, boolean transitive) throws 
					CommunityException, MissingAccessRightsException;

	/**
	 * Returns the users and groups associated to a Community role.
	 * 
	 * @param commRole Community roles for which the members to retrieve.
	 * @return Set of principal objects. (users and groups)
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<Principal> getMembersOfCommunityRole(CommunityRole commRole) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;


	/**
	 * Returns the users and groups associated to all community roles within
	 * the community.
	 * 
	 * @param communityOID Community ID.
	 * @return Set of principal objects. (users and groups)
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<Principal> getMembersOfCommunity(ObjectID communityOID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Method to check if a current user is in a community role.
	 * @param communityRole Community Role.
	 * @return true or false depending if user is in the community role.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public boolean isUserInCommunityRole(CommunityRole communityRole) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Method to check if a user is in a community role.
	 * @param communityRole Community Role.
	 * @param user User whose membership shall be determined.
	 * @param everContained If <code>true</code> indirect membership via contained groups
	 *        and communities is taken into account.
	 * @return true or false depending if user is in the community role.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public boolean isUserInCommunityRole(CommunityRole communityRole, Principal user, boolean everContained) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;


	/**
	 * Check if provided userPrincipal is in domain role.
	 * 
	 * @param communityOID
	 * @param userPrincipal
	 * @param roleName
	 * @param domainObjGroupExtID
	 * @return true or false depending if user is in the domain role.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public boolean isUserInDomainRole(ObjectID communityOID, String userPrincipal, String roleName, String domainObjGroupExtID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;
	
	/**
	 * Find out if current user is a member of the given community.
	 * @param communityOID Community to check.
	 * @return <code>true</code> if user is a member of the community, <code>false</code>
	 *         otherwise.
	 * @throws ObjectNotFoundException If the given community does not exist.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public boolean isUserMemberOfCommunity(ObjectID communityOID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Get all portal roles for a specific domain role.
	 * 
	 * @param DomainRole domain role.
	 * 
	 * @return Map containing portal role IDs as keys and the
	 *         regarding names as value in a Set of Strings.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Map<ObjectID, Set<String>> getPortalRoleDataForDomainRole(DomainRole DomainRole) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Returns the domain role with the given name of a domain object.
	 * @param communityOID Community ID.
	 * @param domainObjOID Domain object ID.
	 * @param domainRoleName Name of the domain role.
	 * @return Returns the domain role.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system. 
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public DomainRole getDomainRoleByDomainObject(ObjectID communityOID, ObjectID domainObjOID, String domainRoleName) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	
	/**
	 * Method to retrieve the set of all domain roles in a specific community role.
	 * @param communityRole Target Community role.
	 * @return Set with DomainRole.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<DomainRole> getDomainRolesMappedToCommunityRole(CommunityRole communityRole) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;

	/**
	 * Method to retrieve all domain roles associated to a domain object
	 * @param communityOID Community ID of the domain object
	 * @param domainObjOID ID of the domain object
	 * @return Set with domain role.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<DomainRole> getAllDomainRolesByDomainObject(ObjectID communityOID, ObjectID domainObjOID) throws CommunityException, MissingAccessRightsException;

	/**
	 * Method to retrieve the set of domain roles bound to the specified domain object
	 * @param communityRole Target Community role.
	 * @param domainObjOID Domain object.
	 * @return Set with DomainRole.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
     * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<DomainRole> getMappedDomainRolesByDomainObject(CommunityRole communityRole, ObjectID domainObjOID) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;
	
	/**
	 * Returns the localized data from a list of roles.
	 * @param roles list of roles from which the data shall be extracted.
	 * @return list of Locallizedata.
	 * @throws ObjectNotFoundException If either one of the provided objects cannot be found in the system.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public List<Localized> getLocalizedDataForRoles(List<? extends AbstractRole> roles) throws ObjectNotFoundException, CommunityException, MissingAccessRightsException;
	
	/**
	 * Returns the access privilege a community role has.
	 * @param roleRef reference to community role.
	 * @return CommunityAccessPrivilege privilege assigned to the role.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public CommunityAccessPrivilege getAccessPrivilegeForCommunityRole(CommunityRole roleRef) throws CommunityException, MissingAccessRightsException;
	
	/**
	 * Returns a set of users that are in the given domain role.
	 * @param domainRole domain role to check.
	 * @return Set with users.
	 * @throws CommunityException For all other system exceptions.
	 * @throws MissingAccessRightsException If current community user does not have enough access privilege to perform the operation.
	 */
	public Set<Principal> getMembersOfDomainRole(DomainRole domainRole) throws CommunityException, MissingAccessRightsException;
	
	/**
	 * Returns all domain roles in a community, grouped by domain object.
	 * The map contains domain object IDs as keys and the domain roles as value.
	 * @param communityOID Community OID
	 * @return Map with domain role data
	 * @throws CommunityException
	 * @throws MissingAccessRightsException
	 */
	public Map<ObjectID, Set<DomainRole>> getDomainRolesInCommunity(ObjectID communityOID) throws CommunityException, MissingAccessRightsException;
}
