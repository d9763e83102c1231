package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;

/**
 * This is a restricted policy interface.
 */
public interface ApplicationDescriptorInternalHome extends ApplicationDescriptorHome, FindAllInternalHome {
}
