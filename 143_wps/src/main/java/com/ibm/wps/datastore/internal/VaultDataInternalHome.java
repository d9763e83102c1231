package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VaultDataHome;

/**
 * Home interface for a vault data object.
 */
public interface VaultDataInternalHome extends VaultDataHome, FindAllInternalHome
{

}
