package com.ibm.portal.ac.data;

import com.ibm.portal.ObjectID;

/**
 * Information on one particular role on a ProtectedResource.
 */
public interface Role {

    /**
     * Returns the RoleType that this Role object encapsulates.
     *
     * @return The RoleType for this Role object.
     * 
     * @see RoleType
     */
    public RoleType getRoleType();

    /**
     * Returns the ID of the resource that this role is attached to.
     * 
     * @return the ID of the resource that this role is attached to.
     */
    public ObjectID getResourceID();

    /**
     * This method returns true, if this Role is associated to an externally
     * defined role.
     * 
     * @return True, when this role is externalized; else false.
     */
    public boolean isExternalized();

    /**
     * Returns the name of the external role, if this Role is externalized.
     * 
     * @return The name of the externalized role.
     */
    public String getExternalizedRoleName();

    /**
     * Returns the alias of the external role, if this Role is externalized.
     * 
     * @return The alias of the externalized role.
     */
    public String getExternalizedRoleAlias();
    
}
