/*
 * Defines each library member role as a constant, fetched from the Registry by the
 * LibraryMemberRole interface and a role name string from LibraryMemberRoleConstants. All lookups
 * run once, when the interface is first initialized, so each field then holds one fixed object
 * that every caller shares.
 */
package com.ibm.workplace.wcm.api;

/** 
 * Defines the set of accepted library member roles in the form of static definitions.
 */
public interface LibraryMemberRoles
{

    /**
     * The cast expects the Registry to return a LibraryMemberRole for this key. Any other object
     * makes the cast fail during interface initialization, and so does every constant after it.
     */
    public static final LibraryMemberRole Administrator = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.ADMINISTRATOR_STRING);
    public static final LibraryMemberRole Manager = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.MANAGER_STRING);
    public static final LibraryMemberRole Editor = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.EDITOR_STRING);
    public static final LibraryMemberRole Contributor = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.CONTRIBUTOR_STRING);
    public static final LibraryMemberRole User = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.USER_STRING);
    public static final LibraryMemberRole Delegator = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.DELEGATOR_STRING);
    public static final LibraryMemberRole Privileged_User = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.PRIVILEGED_USER_STRING);

    public static final LibraryMemberRole Security_Admin = (LibraryMemberRole) Registry.get(
            LibraryMemberRole.class, LibraryMemberRoleConstants.SECURITY_ADMIN_STRING);

}
