package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ThemeDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface ThemeDescriptorInternalHome extends ThemeDescriptorHome, FindAllInternalHome {
}
