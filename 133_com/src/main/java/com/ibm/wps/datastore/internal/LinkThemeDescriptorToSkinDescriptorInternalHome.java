package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface LinkThemeDescriptorToSkinDescriptorInternalHome extends LinkThemeDescriptorToSkinDescriptorHome, FindAllInternalHome {

}
