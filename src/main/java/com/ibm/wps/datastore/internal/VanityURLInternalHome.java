/*
 * Adds FindAllInternalHome to VanityURLHome, plus one query that returns a list of VanityURL
 * objects and may throw DataBackendException.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VanityURL;
import com.ibm.wps.datastore.VanityURLHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface VanityURLInternalHome extends VanityURLHome, FindAllInternalHome<VanityURL> {
	List<VanityURL> findAllWithPageRegisteredinPAC() throws DataBackendException;
}
