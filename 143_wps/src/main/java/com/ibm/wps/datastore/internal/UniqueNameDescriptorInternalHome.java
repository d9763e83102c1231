/*
 * Internal home for unique name descriptors. Unlike the other homes here, it uses
 * VirtualPortalObjectIDAwareHome instead of the short-ID variant, and it adds two queries whose
 * names mark results spanning all virtual portals.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.vp.VirtualPortalObjectIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface UniqueNameDescriptorInternalHome extends UniqueNameDescriptorHome,
		FindAllInternalHome<UniqueNameDescriptor>, VirtualPortalObjectIDAwareHome {
	Collection<UniqueNameDescriptor> findByUniqueNameInAllVPs(String name) throws DataBackendException;

	Collection<ObjectID> getOIDsAllInAllVPs() throws DataBackendException;
}
