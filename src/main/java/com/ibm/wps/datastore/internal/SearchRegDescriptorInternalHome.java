/*
 * Joins SearchRegDescriptorHome with FindAllInternalHome and VirtualPortalShortIDAwareHome; it
 * declares no methods itself.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.SearchRegDescriptor;
import com.ibm.wps.datastore.SearchRegDescriptorHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface SearchRegDescriptorInternalHome extends SearchRegDescriptorHome,
		FindAllInternalHome<SearchRegDescriptor>, VirtualPortalShortIDAwareHome {
}
