/*
 * Internal home interface combining VaultSegmentConfigHome with FindAllInternalHome typed to
 * VaultSegmentConfig, and it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VaultSegmentConfig;
import com.ibm.wps.datastore.VaultSegmentConfigHome;

public interface VaultSegmentConfigInternalHome extends VaultSegmentConfigHome,
    FindAllInternalHome<VaultSegmentConfig>
{
}
