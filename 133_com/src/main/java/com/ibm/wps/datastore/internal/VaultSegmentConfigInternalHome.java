package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VaultSegmentConfigHome;

/**
 * This is a restricted policy interface.
 */
public interface VaultSegmentConfigInternalHome extends VaultSegmentConfigHome, FindAllInternalHome {
}
