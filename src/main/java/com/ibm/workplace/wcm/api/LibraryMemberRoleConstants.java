package com.ibm.workplace.wcm.api;

/**
 * Holds the role name strings used as registry keys for the library member roles.
 */
public class LibraryMemberRoleConstants
{
    /**
     * LibraryMemberRoles passes these strings to Registry.get as keys, so changing one changes
     * which role that constant resolves to.
     */
    public static final String ADMINISTRATOR_STRING = "ADMINISTRATOR";
    public static final String MANAGER_STRING = "MANAGER";
    public static final String EDITOR_STRING = "EDITOR";
    public static final String CONTRIBUTOR_STRING = "CONTRIBUTOR";
    public static final String USER_STRING = "USER";
    public static final String SECURITY_ADMIN_STRING = "SECURITY_ADMIN";
    public static final String DELEGATOR_STRING = "DELEGATOR";
    public static final String PRIVILEGED_USER_STRING = "PRIVILEGED_USER";

}
