package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.util.DataBackendException;

/**
 * Internal home that adds a lookup by unique name. It returns a single instance, or null when none
 * matches.
 */
public interface RoleInstanceInternalHome extends RoleInstanceHome, FindAllInternalHome {
    /**
     * Locate the RoleInstance by a specific unique name
     * 
     * @param uniqueName the unique name
     * @return RoleInstance if it is found otherwise null
     * @throws DataBackendException
     */
    public RoleInstance findByUniqueName(String uniqueName) throws DataBackendException;

}
