package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ServletDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface ServletDescriptorInternalHome extends ServletDescriptorHome, FindAllInternalHome {
}
