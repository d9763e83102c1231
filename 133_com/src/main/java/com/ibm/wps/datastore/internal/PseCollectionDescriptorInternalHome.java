package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface PseCollectionDescriptorInternalHome extends PseCollectionDescriptorHome, FindAllInternalHome {
}
