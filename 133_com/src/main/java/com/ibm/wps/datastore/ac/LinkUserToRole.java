package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * One link: a principal and a role that principal has.
 */
public interface LinkUserToRole extends ACResource {

    /**
     * Returns the OID of the principal that has the associated role.
     */
    public ObjectID getPrincipalID();

    /**
     * Returns the OID of the associated role.
     */
    public ObjectID getRoleID();

}
