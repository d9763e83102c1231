/*
 * Internal home interface joining VaultDataHome with FindAllInternalHome typed to VaultData, and
 * it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VaultData;
import com.ibm.wps.datastore.VaultDataHome;

public interface VaultDataInternalHome extends VaultDataHome,
    FindAllInternalHome<VaultData>
{
}
