/*
 * Adds VirtualPortalShortIDAwareHome to SearchSourceDescriptorHome but, unlike most homes here,
 * not FindAllInternalHome.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface SearchSourceDescriptorInternalHome extends SearchSourceDescriptorHome, VirtualPortalShortIDAwareHome {
	// no methods
}
