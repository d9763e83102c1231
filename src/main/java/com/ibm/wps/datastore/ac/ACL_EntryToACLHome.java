/*
 * Home for ACL_EntryToACL resources: creates entries and lists those belonging to one ACL ID,
 * either call may throw DataBackendException.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ACL_EntryToACLHome extends ResourceHome<ACL_EntryToACL> {

	public ACL_EntryToACL create() throws DataBackendException;

	public List<ACL_EntryToACL> findByACL(ObjectID aclID) throws DataBackendException;
}
