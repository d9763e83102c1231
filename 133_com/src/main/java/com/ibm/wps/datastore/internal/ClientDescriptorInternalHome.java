package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;

/**
 * This is a restricted policy interface.
 */
public interface ClientDescriptorInternalHome extends ClientDescriptorHome, FindAllInternalHome {
}
