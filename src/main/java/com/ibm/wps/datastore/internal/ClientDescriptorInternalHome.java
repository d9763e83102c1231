/*
 * Internal home interface joining ClientDescriptorHome with FindAllInternalHome typed to
 * ClientDescriptor, and it declares no members of its own.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;

public interface ClientDescriptorInternalHome extends ClientDescriptorHome,
    FindAllInternalHome<ClientDescriptor>
{
}
