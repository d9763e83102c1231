package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.SkinDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface SkinDescriptorInternalHome extends SkinDescriptorHome, FindAllInternalHome {
}
