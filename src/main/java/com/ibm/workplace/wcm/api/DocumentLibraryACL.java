package com.ibm.workplace.wcm.api;

/**
 * Handles the access control list for a resource.
 *
 */
public interface DocumentLibraryACL {

	/**
	 * Gets a list of the members having the given role.
	 * 
	 * @param role
	 *            Role for which users will be fetched.
	 * @return List of users having the given role.
	 */
	public String[] getMembers(LibraryMemberRole role);

	/**
	 * Gets a list of users who inherited the given role.
	 * 
	 * @param role
	 *            Role for which inherited users will be fetched.
	 * @return Inherited users having the role.
	 */
	public String[] getInheritedMembers(LibraryMemberRole role);

	/**
	 * Adds users to the given role.
	 * 
	 * @param role
	 *            Role to which users will be added
	 * @param users
	 *            Names of users to be added to the role
	 */
	public void addMembers(LibraryMemberRole role, String[] users);

	/**
	 * Removes users from the given role.
	 * 
	 * @param role
	 *            Role from which users will be removed
	 * @param users
	 *            Names of users to be removed from the role
	 */
	public void removeMembers(LibraryMemberRole role, String[] users);
	
	/**
	 * Checks if a given role is inherited.
	 * 
	 * @param role
	 *            Role to check.
	 * @return true if the role is inherited.
	 */
	public boolean isInherited(LibraryMemberRole role);

    /**
     * Defines the inherited role flag.
     * 
     * @param role
     *            The role for which to set the inherited flag
     * @param yesno
     *            The value of the flag
     */
	public void setInheritance(LibraryMemberRole role, boolean yesno);

	/**
	 * Checks if a given role is propagated from this resource to its children.
	 * 
	 * @param role
	 *            The role to be checked for propagation.
	 * @return true if the role is propagated to children.
	 */
	public boolean isPropagated(LibraryMemberRole role);

	/**
	 * Sets whether a given role should be propagated down the hierarchy from
	 * the given resource.
	 * 
	 * @param role
	 *            The role to set.
	 * @param yesno
	 *            true, to propagate settings or false to terminate propagation
     *            at this resource.
	 */
	public void setPropagation(LibraryMemberRole role, boolean yesno);
}
