package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UDDIRegistryDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface UDDIRegistryDescriptorInternalHome extends UDDIRegistryDescriptorHome, FindAllInternalHome {
}
