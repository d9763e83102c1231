package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.wps.util.DataBackendException;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.List;
import java.util.Properties;

/**
 * Environment of PUMA: runs privileged actions, resolves parent DNs and gives access to the virtual principals and
 * store properties.
 */
public interface PumaEnvironment {

    /**
     * The alias name for external users parent DN.
     */
    public static final String EXTERNAL_USERS_PARENT_DN_ALIAS = "externalUsers";
    
    /**
     * Runs a privileged action unrestricted.
     * 
     * @param action
     *            the action to run
     * @return object returned by action if any.
     * @throws PrivilegedActionException
     */
    public <T> T runUnrestricted(PrivilegedExceptionAction<T> action) throws PrivilegedActionException;
    
    /**
     * Used to determine if a given principal is an external type.
     * 
     * @param entity
     *            Principal to determine if external
     * @return {@code true} if the principal is external
     */
    public boolean isExternal(Principal entity);
    
    /**
     * Checks the given principal against the parent DN of the given alias.
     * 
     * @param entity
     *            principal to be checked.
     * @param alias
     *            alias to be checked against.
     * @return {@code true} if the principal matches the parent DN.
     */
    public boolean matchesParentDN(Principal entity, String alias);

    /**
     * Gets the parent DN string from the parent alias DN.
     * 
     * @param alias
     *            name of alias
     * @return parent DN of the alias
     */
    public String getParentDN(String alias);

    /**
     * Gets the external parent DN string (the {@link #EXTERNAL_USERS_PARENT_DN_ALIAS} alias).
     * 
     * @return the external parent DN of the alias for external users.
     */
    public String getExternalParentDN();

    /**
     * Gets the list of all of the parent DNs defined.
     * 
     * @return the list of parent DNs.
     * @throws PumaSystemException
     *             if the parent DNs cannot be retrieved.
     */
    public List<String> getAllParentDNs() throws PumaSystemException;

    /**
     * Gets the anonymous user.
     * 
     * @return the anonymous user
     * @throws DataBackendException
     *             if the anonymous user cannot be retrieved.
     */
    public User getAnonymousUser() throws DataBackendException;

    /**
     * Gets the group containing all groups.
     * 
     * @return the group containing all groups
     * @throws DataBackendException
     *             if the group cannot be retrieved
     */
    public Group getAllGroupsGroup() throws DataBackendException;

    /**
     * Gets the group containing all of the external users.
     * 
     * @return the group containing all the external users
     * @throws DataBackendException
     *             if the group cannot be retrieved
     */
    public Group getAllExternalUserGroup() throws DataBackendException;

    /**
     * Gets the group containing all of the internal users.
     * 
     * @return the group containing all the internal users
     * @throws DataBackendException
     *             if the group cannot be retrieved
     */
    public Group getAllInternalUserGroup() throws DataBackendException;

    /**
     * Gets the group containing all of the authenticated users.
     * 
     * @return the group containing all authenticated users.
     * @throws DataBackendException
     *             if the group cannot be retrieved
     */
    public Group getAllAuthenticatedUserGroup() throws DataBackendException;

    /**
     * Examines the principal to determine if it is a virtual portal group or user.
     * 
     * @param principal
     *            the principal to examine
     * @return {@code true} if a virtual portal group or user.
     * @throws DataBackendException
     *             if the principal cannot be examined
     */
    public boolean isVirtualPrincipal(Principal principal) throws DataBackendException;

    /**
     * Determine whether a principal is virtual or not.
     * 
     * @param principal
     *            the principal to examine
     * @return {@code true} if the principal is virtual
     */
    public boolean isVirtual(Principal principal);

    /**
     * Retrieve store properties for Puma.
     * 
     * @return Properties object for the store
     */
    public Properties getStoreProperties();

    /**
     * Retrieve store properties for Puma for the given name.
     * 
     * @param name
     *            name of the store
     * @return Properties object for the store.
     */
    public Properties getStoreProperties(String name);

    /**
     * Gets the virtual principal associated with the given name.
     * 
     * @param virtualPrincipalName
     *            name of the virtual principal
     * @return virtual principal.
     */
    public Principal getVirtualPrincipal(VirtualPrincipalNames virtualPrincipalName);

    /**
     * An enum class to define the virtual portal principals. The virtual portal principals are
     * <ul>
     * <li>All Authenticated Portal Users</li>
     * <li>All External Portal Users</li>
     * <li>All Internal Portal Users</li>
     * <li>All Portal User Groups</li>
     * <li>Anonymous Portal User</li>
     * <li>System User</li>
     * </ul>
     */
    public static enum VirtualPrincipalNames {
        /**
         * Each constant overrides toString with a lower-case display name, so toString() and
         * name() differ: SystemUser.toString() is "system user" but name() is "SystemUser".
         * valueOf accepts only the name form, and valueOf("system user") throws
         * IllegalArgumentException, so code that stores or compares these values must use one form
         * consistently. Because every constant has a class body, its getClass() returns a
         * subclass. Use getDeclaringClass() or instanceof to test for VirtualPrincipalNames.
         */
        AllAuthenticatedPortalUsers {@Override public String toString() {return "all authenticated portal users";}}, 
        AllExternalPortalUsers {@Override public String toString() {return "all external portal users";}},
        AllInternalPortalUsers {@Override public String toString() {return "all internal portal users";}},
        AllPortalUserGroups {@Override public String toString() {return "all portal user groups";}},
        AnonymousPortalUser {@Override public String toString() {return "anonymous portal user";}},
        /**
         * Declaration order sets ordinal() and the order of values(). A new constant added at the
         * end leaves existing ordinals alone, while one inserted in the middle shifts every later
         * constant.
         */
        SystemUser {@Override public String toString() {return "system user";}};
    }
    
}
