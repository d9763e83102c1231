/*
 * Internal home interface joining VaultSlotHome with FindAllInternalHome typed to VaultSlot, and
 * it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VaultSlot;
import com.ibm.wps.datastore.VaultSlotHome;

public interface VaultSlotInternalHome extends VaultSlotHome,
    FindAllInternalHome<VaultSlot>
{
}
