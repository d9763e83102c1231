package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * One link: a super role and a role it includes.
 */
public interface LinkSuperRoleToRole extends ACResource {

    public static final String COPYRIGHT = "xyz";

    /**
     * Returns the OID of the super-role that has the associated role.
     */
    public ObjectID getSuperRoleID();

    /**
     * Returns the OID of the associated role.
     */
    public ObjectID getRoleID();
}
