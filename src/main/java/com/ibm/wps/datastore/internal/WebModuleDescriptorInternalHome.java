package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.WebModuleDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface WebModuleDescriptorInternalHome extends WebModuleDescriptorHome, FindAllInternalHome {
}
