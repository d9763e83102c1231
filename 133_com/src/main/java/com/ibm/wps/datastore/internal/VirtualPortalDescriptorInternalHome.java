package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface VirtualPortalDescriptorInternalHome extends VirtualPortalDescriptorHome, FindAllInternalHome {

}
