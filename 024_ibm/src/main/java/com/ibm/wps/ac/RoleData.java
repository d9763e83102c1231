package com.ibm.wps.ac;

import java.util.Collection;

/**
 * <p>
 * Additional information about a particular role.
 * </p>
 * 
 * @see Role
 */
public interface RoleData extends Role {
    /**
     * Hides the constant of the same name from Role. Implementations must keep the contract:
     * externalized roles return null from getName, and getMappedPrincipals returns an empty
     * collection, never null, when the role is not defined.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * <p>
     * Returns whether this role is an externalized role. An externalized role is a role which
     * is created inside the resource but with principal that are external to the resource model.
     * See the javadoc of the role management interfaces to get further information on externalized
     * roles and the way they ae managed.
     * </p>
     * 
     * @return 'True' if this role instance is created from an externalized role or was created to be one.
     *         'False' otherwise.
     */
    public boolean isExternalized ();
    
    /**
     * <p>
     * The role name which was given when creating the preliminary ActionSet using <code>RoleFactory</code>'s 
     * <code>createRole(roleName)</code> or <code>createRole(roleName, true)</code> methods. For roles created
     * as externalized the roleName is <code>null</code>. To provide a nice and unique name for those roles
     * applications should return internal names for externalized roles which hold all the information required
     * to recreate the role via <code>RoleFactory.createRole()</code> and to identify it on the resource the
     * role is defined on.
     * </p>
     * 
     * @return the name defining the role or <code>null</code> if this is an externalized role.
     */
    public String getName();
    
    /**
     * <p>
     * Returns the principals which where mapped to the role at the time the role instance was created. If the 
     * role is not defined, the collection must be empty and never <code>null</code>.
     * </p>
     * 
     * @return the principals mapped to this role instance store at creation time or an empty collection if none.
     */
    public Collection<ACPrincipal> getMappedPrincipals ();
    
    /**
     * <p>
     * Gets the alias for this role.
     * </p>
     * 
     * @return the alias for this externalized role instance.
     */
    public String getAlias ();
}
