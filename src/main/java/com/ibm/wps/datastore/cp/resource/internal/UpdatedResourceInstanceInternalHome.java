/*
 * Joins UpdatedResourceInstanceHome, FindAllInternalHome and VirtualPortalShortIDAwareHome into an
 * internal home, and adds one query that selects updated resources by their last-update time.
 */
package com.ibm.wps.datastore.cp.resource.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.resource.UpdatedResourceInstance;
import com.ibm.wps.datastore.cp.resource.UpdatedResourceInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;

/**
 * findNotUpdated takes a single Date cutoff and returns a List, throwing DataBackendException when
 * the backend fails.
 */
public interface UpdatedResourceInstanceInternalHome extends UpdatedResourceInstanceHome, FindAllInternalHome<UpdatedResourceInstance>, VirtualPortalShortIDAwareHome {

	/**
	 * Find all UpdatedResources where lastUpdate is older than the endTime
	 */
	List<UpdatedResourceInstance> findNotUpdated(Date endTime) throws DataBackendException;
}
