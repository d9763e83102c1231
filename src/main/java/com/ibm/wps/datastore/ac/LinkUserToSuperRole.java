package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * One link: a principal and a super role that principal has.
 */
public interface LinkUserToSuperRole extends ACResource {

    public static final String COPYRIGHT = "xyz";

    /**
     * Returns the OID of the principal that has the associated role.
     */
    public ObjectID getPrincipalID();

    /**
     * Returns the OID of the associated super-role.
     */
    public ObjectID getSuperRoleID();

}
