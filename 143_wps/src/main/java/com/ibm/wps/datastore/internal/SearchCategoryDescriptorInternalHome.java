/*
 * Joins SearchCategoryDescriptorHome with FindAllInternalHome and VirtualPortalShortIDAwareHome,
 * adding no methods of its own.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface SearchCategoryDescriptorInternalHome extends SearchCategoryDescriptorHome,
		FindAllInternalHome<SearchCategoryDescriptor>, VirtualPortalShortIDAwareHome {
	// no methods
}
