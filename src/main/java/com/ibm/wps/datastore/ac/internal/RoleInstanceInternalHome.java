/*
 * Adds a lookup of a single RoleInstance by its unique name string to RoleInstanceHome and the
 * find-all contract for RoleInstance.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.util.DataBackendException;

public interface RoleInstanceInternalHome extends RoleInstanceHome, FindAllInternalHome<RoleInstance> {

    RoleInstance findByUniqueName(String roleName) throws DataBackendException;
}
