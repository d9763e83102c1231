package com.ibm.wps.ac.community;

import com.ibm.portal.ObjectID;
import com.ibm.portal.community.CommunityRole;
import com.ibm.portal.community.DomainRole;
import com.ibm.portal.community.exception.CommunityException;
import com.ibm.portal.um.Principal;

import java.util.Set;

/**
 * Handles links between domain object which are targets of a community
 * to the domains of the community.
 */
public interface DomainObjectMembershipHandler {
    /**
     * Handles a member addition. Calls of this function are made for a setup where the same user becomes
     * a new community member of the community where the target domain object is part of.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param roles The domain roles of the <code>toDomainObject</code>.
     * @param users the principals which were added.
     * @param toDomainObject the target object which is a member of a community and whose domain roles were managed
     */
    public void memberAdded(Set<DomainRole> roles, Set<Principal> users, ObjectID toDomainObject) throws CommunityException;
    
    
    /**
     * Handles a member removal. Calls of this function are made for a setup where the same user is no
     * longer community member of the community where the target domain object is part of.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param roles The domain roles of the <code>toDomainObject</code>.
     * @param users the principals which were removed.
     * @param toDomainObject the target object which is a member of a community and whose domain roles were managed
     */
    public void memberRemoved(Set<DomainRole> roles, Set<Principal> users, ObjectID toDomainObject) throws CommunityException;
    
    /**
     * Handles a member addition which is caused by changing exit IDs of the domain object.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param roles The domain roles of the <code>toDomainObject</code>.
     * @param exitPoints the exit points of the domain object
     * @param toDomainObject the target object which is a member of a community and whose domain roles were managed
     */
    public void memberAddedForExitIDChanged(Set<DomainRole> roles, Set<ObjectID> exitPoints, ObjectID toDomainObject) throws CommunityException;
    
    /**
     * Handles a member removal which is caused by changing exit IDs of the domain object.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param roles The domain roles of the <code>toDomainObject</code>.
     * @param exitPoints the exit points of the domain object
     * @param toDomainObject the target object which is a member of a community and whose domain roles were managed
     */
    public void memberRemovedForExitIDChanged(Set<DomainRole> roles, Set<ObjectID> exitPoints, ObjectID toDomainObject) throws CommunityException;
    
    
    /**
     * Handles the change of exit IDs in other managers. For example if you change the location of a folder you might get a call to adjust the membership because the
     * exit Points from parent folders are different.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param roles the affected object IDs
     * @param exitPointsToBeAdded the exit point which was added
     * @param exitPointsToBeRemoved the exit point which was removed
     */
    public void extIDChanged(Set<ObjectID> roles, ObjectID exitPointsToBeAdded, ObjectID exitPointsToBeRemoved) throws CommunityException;

    /**
     * Handles a member addition to a community role. This allows defining domain object cases where changing a community role
     * can result in changing e.g. domain role assignments.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param role the community role for which where changes applied 
     * @param added the principals added to the community role 
     * @param domainObject the target domain object which is a community resource
     */
    public void memberAddedToCommunityRole(CommunityRole role, Set<Principal> added, ObjectID domainObject) throws CommunityException;

    
    /**
     * Handles a member removal from a community role. This allows defining domain object cases where changing a community role
     * can result in changing e.g. domain role assignments.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param role the community role for which where changes applied
     * @param removed the principals removed from the community role 
     * @param domainObject the target domain object which is a community resource
     */
    public void memberRemovedFromCommunityRole(CommunityRole role, Set<Principal> removed, ObjectID domainObject) throws CommunityException;
    
    /**
     * Handles the change of exit IDs in other managers. For example if you change the location of a folder you might get a call to adjust the membership because the
     * exit Points from parent folders are different.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param added the community role for which where changes applied
     * @param extID the exit points of the domain object
     * @param domainObject the target domain object which is a community resource
     */
    public void memberAddedToCommunityRoleForExitIDChanged(CommunityRole added, Set<ObjectID> extID, ObjectID domainObject) throws CommunityException;
    
    /**
     * Handles the change of exit IDs in other managers. For example if you change the location of a folder you might get a call to adjust the membership because the
     * exit Points from parent folders are different.
     * <br><br>
     * Must throw exceptions if something goes wrong.
     * @param removed the community role for which where changes applied 
     * @param extID the exit points of the domain object
     * @param domainObject the target domain object which is a community resource
     */
    public void memberRemovedFromCommunityRoleForExitIDChanged(CommunityRole removed, Set<ObjectID> extID, ObjectID domainObject) throws CommunityException;
    
    /**
     * Handles a community role addition. Calls of this function are made for a setup where a new community role is added
     * to the community.
     * Must throw exceptions if something goes wrong.
     * 
     * @param role the community role added to the community
     * @param domainObject the target domain object which is a community resource
     */
    public void communityRoleAdded(CommunityRole role, ObjectID domainObject) throws CommunityException;

    /**
     * Handles a community role removal. Calls of this function are made for a setup where a community role is removed
     * from the community.
     * Must throw exceptions if something goes wrong.
     * 
     * @param role the community role removed from the community
     * @param domainObject the target domain object which is a community resource
     */ 
    public void communityRoleRemoved(CommunityRole role, ObjectID domainObject) throws CommunityException;

    
    /**
     * Called after the principal was removed from all community roles, so that data stored for this
     * principal can be cleaned up.
     * 
     * @param principalID the principal ID under which the user was registered.
     * @param roles The domain roles of the <code>toDomainObject</code>.
     * @param toDomainObject the target object which is a member of a community and whose domain roles were managed
     */
    public void cleanupPrincipal(ObjectID principalID, Set<DomainRole> roles, ObjectID toDomainObject) throws CommunityException;
    
    /**
     * Checks if something prevents the removal of the community role.
     * @param role the community role to be removed
     * @param domainObject the target domain object which is a community resource
     * @return the VerificationResult if the removal is allowed 
     */
    public VerificationResult checkCommunityRoleRemovedAllowed(CommunityRole role, ObjectID domainObject) throws CommunityException;
    
    
    /**
     * Checks if something prevents the given principals from being added to the community role.
     * 
     * @param role the community role
     * @param member the principals to be added
     * @param toDomainObject the target object
     * @return the VerificationResult
     */
    public VerificationResult checkIsMemberAddedAllowed(CommunityRole role, Set<Principal> member, ObjectID toDomainObject) throws CommunityException;
    
    /**
     * Checks if something prevents the given principals from being removed from the community role.
     * 
     * @param role the community role
     * @param member the principals to be removed
     * @param toDomainObject the target object
     * @return the VerificationResult
     */
    public VerificationResult checkIsMemberRemovedAllowed(CommunityRole role, Set<Principal> member, ObjectID toDomainObject) throws CommunityException;
    
    
    
    /**
     * Find objectIDs which satisfy the type
     * @param fromDomainObject the domain ID on which the pattern should be executed
     * @param type the object ID type you want to have.
     * @param name the specific name of the object you want to have.
     * @return the object ID found
     */
    public ObjectID findDomainObject(ObjectID fromDomainObject, String type, String name) throws CommunityException;
}
