package com.ibm.wps.app.cai;

import java.util.Collection;

/**
 * Roles are addressed by name when members are added or removed. An unknown name raises
 * IllegalArgumentException, which is unchecked, so the compiler does not force callers to handle
 * it. Every collection returned here is a raw type, so its elements must be cast to the documented
 * element type. getMembers leaves out members who belong only through nested roles.
 */
public interface Community {
		
    /**
     * 
     * @return full list of named roles that represents 
     *         all possible roles within the community,
     *         contributions who have emedded an importable
     *         dependencies will show up here as roles any 
     *         additional roles a component would like to 
     *         create will be added here.
     */
    public Collection getRoles();
    
    /**
     * 
     * @param principal principal to check against component role mapping
     * @param businessComponent component belonging to this composit application
     * @return a Collection of <code>ComponentRole</code> resources
     *         listing component roles the principal belongs to on this component
     */
    public Collection getComponentRolesFor(CommunityMember principal, BusinessComponent businessComponent);
    
    /**
     * 
     * @return Collection of <code>CommunityMember</code> resources
     *         that explicitly belong to this composite applications 
     *         resources i.e. does not return implicit members of this
     *         community application i.e. those in nested roles.
     */
    public Collection getMembers();

    /**
	 * Instructs the community to add the member to the named role.
	 * @throws <code>IllegalArgumentException</code> raised in the role does not 
	 * exist within the community object
	 */
    public void addMemberToRole(CommunityMember entry, String roleName) throws IllegalArgumentException;
    
    /**
	 * Instructs the community to remove the member from the named role.
	 * @throws <code>IllegalArgumentException</code> raised in the role does not 
	 * exist within the community object
	 */
    public void removeMemberFromRole(CommunityMember entry, String roleName) throws IllegalArgumentException;
    
    /**
     * @return Collection of the managers of this community
     */
    public Collection getManagers();
}
