/*
 * Internal home interface combining UDDIRegistryDescriptorHome with FindAllInternalHome typed to
 * UDDIRegistryDescriptor, and it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.UDDIRegistryDescriptorHome;

public interface UDDIRegistryDescriptorInternalHome extends
    UDDIRegistryDescriptorHome, FindAllInternalHome<UDDIRegistryDescriptor>
{
}
