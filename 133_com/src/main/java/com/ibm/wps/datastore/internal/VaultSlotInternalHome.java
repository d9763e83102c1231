package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VaultSlotHome;

/**
 * This is a restricted policy interface.
 */
public interface VaultSlotInternalHome extends VaultSlotHome, FindAllInternalHome {
}
