/*
 * Joins PseCollectionDescriptorHome with FindAllInternalHome and VirtualPortalShortIDAwareHome; it
 * declares no methods itself.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PseCollectionDescriptor;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface PseCollectionDescriptorInternalHome extends PseCollectionDescriptorHome,
		FindAllInternalHome<PseCollectionDescriptor>, VirtualPortalShortIDAwareHome {
	// no methods
}
